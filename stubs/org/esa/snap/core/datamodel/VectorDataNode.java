// Stand-in for the host application's API: plain Swing, only the members the plug-in calls.
package org.esa.snap.core.datamodel;

public class VectorDataNode extends ProductNode {

    public VectorDataNode(String name) {
        super(name);
    }
}
