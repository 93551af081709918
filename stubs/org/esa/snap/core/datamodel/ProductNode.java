// Stand-in for the host application's API: plain Swing, only the members the plug-in calls.
package org.esa.snap.core.datamodel;

public class ProductNode {

    private final String name;

    public ProductNode(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
