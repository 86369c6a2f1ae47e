// Stand-in for the Baidu Map SDK (com.baidu.mapapi): only the members this app calls. Not the real SDK.
package com.baidu.mapapi.map;

/**
 * A change of the map's status; here only the zoom level.
 */
public class MapStatusUpdate {

    final float zoom;

    MapStatusUpdate(float zoom) {
        this.zoom = zoom;
    }
}
