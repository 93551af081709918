// Stand-in for the host application's API: plain Swing, only the members the plug-in calls.
package com.bc.ceres.swing.figure;

import java.awt.event.InputEvent;

public abstract class AbstractInteractorInterceptor {

    /**
     * Returns false to refuse the interaction.
     */
    public abstract boolean interactionAboutToStart(Interactor interactor, InputEvent inputEvent);
}
