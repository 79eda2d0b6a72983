/*
 * Pairs a back stack, whose observer receives this state, with the frame that displays the top
 * entry.
 */
package unnamed;

import android.widget.FrameLayout;

/** The back stack and the container that shows its top screen. */
public final class NavControllerState {
    public final NavBackStack backStack = new NavBackStack(new StateObserver(this));
    public final FrameLayout container;

    public NavControllerState(FrameLayout container) {
        this.container = container;
    }

    /** Builds the top entry's screen afresh and puts it in the container. */
    public void show() {
        NavBackStack.Entry entry = backStack.currentDestination();
        // Clearing first leaves the container blank for an empty stack and drops the old view even
        // when the same entry stays on top.
        container.removeAllViews();
        if (entry != null) {
            container.addView(entry.destination.content.invoke(entry.arguments));
        }
    }
}
