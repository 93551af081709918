// Stand-in for the host application's API: plain Swing, only the members the plug-in calls.
package com.bc.ceres.swing.figure;

import java.awt.Component;
import java.awt.Shape;
import java.awt.event.InputEvent;
import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.List;

public abstract class FigureEditorInteractor extends ViewportInteractor {

    private final List<AbstractInteractorInterceptor> interceptors = new ArrayList<>();

    public void addInterceptor(AbstractInteractorInterceptor interceptor) {
        interceptors.add(interceptor);
    }

    /**
     * The nearest FigureEditor among the event's component and its ancestors.
     */
    protected FigureEditor getFigureEditor(InputEvent event) {
        for (Component c = event.getComponent(); c != null; c = c.getParent()) {
            if (c instanceof FigureEditor) {
                return (FigureEditor) c;
            }
        }
        return null;
    }

    /**
     * Asks every interceptor; one refusal refuses the interaction.
     */
    protected boolean startInteraction(InputEvent event) {
        for (AbstractInteractorInterceptor interceptor : interceptors) {
            if (!interceptor.interactionAboutToStart(this, event)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Empty in this stub; the library's interactor tells its listeners here that the interaction
     * stopped.
     */
    protected void stopInteraction(InputEvent event) {
    }

    public void cancelInteraction(InputEvent event) {
        stopInteraction(event);
    }

    protected Shape toModelShape(InputEvent event, Shape viewShape) {
        return getViewport(event).getViewToModelTransform().createTransformedShape(viewShape);
    }

    protected Point2D toModelPoint(InputEvent event, Point2D viewPoint) {
        return getViewport(event).getViewToModelTransform().transform(viewPoint, null);
    }
}
