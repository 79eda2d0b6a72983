/*
 * Wraps one WebView so ViewActions.perform can reach it.
 */
package unnamed;

import android.webkit.WebView;

public final class WebViewState {
    public final WebView webView;

    public WebViewState(WebView webView) {
        this.webView = webView;
    }
}
