// Stand-in for the Baidu Location SDK (com.baidu.location): only the members this app calls. Not the real SDK.
package com.baidu.location;

/**
 * One location result. Without a known position latitude and longitude are 0.
 */
public class BDLocation {

    private final double latitude;
    private final double longitude;

    BDLocation(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
