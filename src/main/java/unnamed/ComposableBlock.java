/*
 * Wraps a ScreenContent so that a destination can be shown for a Bundle of arguments, with tracked
 * and key carried alongside for callers.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

/** The content of one destination: builds its screen for the arguments of a back stack entry. */
public final class ComposableBlock {
    public final ScreenContent content;
    public final boolean tracked;
    public final int key;

    public ComposableBlock(ScreenContent content, boolean tracked, int key) {
        this.content = content;
        this.tracked = tracked;
        this.key = key;
    }

    /**
     * Builds a View on each call by delegating to content.show; nothing is cached.
     */
    public View invoke(Bundle arguments) {
        return content.show(arguments);
    }
}
