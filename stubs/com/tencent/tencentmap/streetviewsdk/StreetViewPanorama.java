// Stand-in for the Tencent street-view SDK's StreetViewPanorama (not served): keeps the position
// and the indoor-guidance setting it is given.
package com.tencent.tencentmap.streetviewsdk;

public class StreetViewPanorama {
    private double latitude;
    private double longitude;
    private boolean indoorGuidanceEnabled = true;

    public void setIndoorGuidanceEnabled(boolean enabled) {
        indoorGuidanceEnabled = enabled;
    }

    public void setPosition(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
