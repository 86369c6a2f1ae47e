// Stand-in for the Baidu face liveness SDK (com.baidu.idl.face.platform): only the members this app calls. Not the real SDK.
package com.baidu.idl.face.platform;

/**
 * Outcome of a liveness check.
 */
public enum FaceStatusEnum {
    OK,
    Error_DetectTimeout,
    Error_LivenessTimeout,
    Error_Timeout
}
