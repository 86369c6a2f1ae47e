// Stand-in for the Baidu Map SDK (com.baidu.mapapi): only the members this app calls. Not the real SDK.
package com.baidu.mapapi;

/**
 * Coordinate systems the map uses.
 */
public enum CoordType {
    GCJ02
}
