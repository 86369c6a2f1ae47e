// Stand-in for the Baidu Location SDK (com.baidu.location): only the members this app calls. Not the real SDK.
package com.baidu.location;

public interface BDLocationListener {

    void onReceiveLocation(BDLocation location);
}
