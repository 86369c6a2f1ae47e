// Stand-in for the Baidu face liveness SDK (com.baidu.idl.face.platform): only the members this app calls. Not the real SDK.
package com.baidu.idl.face.platform;

/**
 * Liveness actions; an action's name() keys its image in the completion map.
 */
public enum LivenessTypeEnum {
    Eye
}
