// Stand-in for the Baidu Location SDK (com.baidu.location): only the members this app calls. Not the real SDK.
package com.baidu.location;

/**
 * Location settings; the stand-in uses openGps and scanSpan.
 */
public class LocationClientOption {

    public enum LocationMode {
        Hight_Accuracy
    }

    boolean openGps;
    int scanSpan;

    public void setLocationMode(LocationMode mode) {
    }

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    /** Coordinates are reported as Android's LocationManager gives them. */
    public void setCoorType(String coorType) {
    }

    /** 0: report once; 1000 ms or more: report again every scanSpan ms until stop(). */
    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    /** No address lookup in the stand-in. */
    public void setIsNeedAddress(boolean isNeedAddress) {
    }
}
