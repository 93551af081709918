// Stand-in for the host application's API: plain Swing, only the members the plug-in calls.
package org.esa.snap.core.datamodel;

import java.util.ArrayList;

public class ProductNodeGroup<T extends ProductNode> extends ArrayList<T> {

    /**
     * The node of that name, or null.
     */
    public T get(String name) {
        for (T node : this) {
            if (node.getName().equals(name)) {
                return node;
            }
        }
        return null;
    }
}
