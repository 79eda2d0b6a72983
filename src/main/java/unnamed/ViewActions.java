/*
 * Static action helpers on web views.
 */
package unnamed;

import android.webkit.WebView;

public final class ViewActions {
    private ViewActions() {
    }

    /** The back action of a web view: goes back in its history when it can. */
    public static void perform(WebViewState state) {
        WebView webView = state.webView;
        // At the first history entry canGoBack is false, and the call does nothing.
        if (webView.canGoBack()) {
            webView.goBack();
        }
    }
}
