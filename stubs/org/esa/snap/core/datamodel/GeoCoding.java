// Stand-in for the host application's API: plain Swing, only the members the plug-in calls.
package org.esa.snap.core.datamodel;

/**
 * Maps image pixels to geographic positions and back, filling and returning the given position.
 */
public interface GeoCoding {

    PixelPos getPixelPos(GeoPos geoPos, PixelPos pixelPos);

    GeoPos getGeoPos(PixelPos pixelPos, GeoPos geoPos);
}
