// Stand-in for the host application's API: plain Swing, only the members the plug-in calls.
package com.bc.ceres.glayer;

public interface LayerFilter {

    boolean accept(Layer layer);
}
