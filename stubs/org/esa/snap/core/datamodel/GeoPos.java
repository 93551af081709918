// Stand-in for the host application's API: plain Swing, only the members the plug-in calls.
package org.esa.snap.core.datamodel;

public class GeoPos {

    public double lat;
    public double lon;

    public GeoPos() {
    }

    public GeoPos(double lat, double lon) {
        this.lat = lat;
        this.lon = lon;
    }
}
