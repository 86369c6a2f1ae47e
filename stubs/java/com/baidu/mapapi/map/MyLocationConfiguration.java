// Stand-in for the Baidu Map SDK (com.baidu.mapapi): only the members this app calls. Not the real SDK.
package com.baidu.mapapi.map;

/**
 * How the "my location" point is shown: mode, direction on or off, marker image.
 */
public class MyLocationConfiguration {

    public enum LocationMode {
        FOLLOWING
    }

    /**
     * All three arguments are dropped here, unlike the real class, which keeps the mode, direction
     * flag and marker for drawing.
     */
    public MyLocationConfiguration(LocationMode mode, boolean enableDirection, BitmapDescriptor customMarker) {
    }
}
