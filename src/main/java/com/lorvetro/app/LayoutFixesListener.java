/*
 * Pads the WebView by the system bar insets once a page has loaded, so its content stays out from
 * under the status and navigation bars. The insets listener copies each side's inset into padding,
 * and a fresh inset pass makes the padding take effect at once.
 */
package com.lorvetro.app;

import android.app.Activity;
import android.webkit.WebView;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.getcapacitor.WebViewListener;

public class LayoutFixesListener extends WebViewListener {

    /**
     * Held only to reach its window's decor view.
     */
    private final Activity activity;

    public LayoutFixesListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageLoaded(WebView webView) {
        // Android 15 draws edge to edge: keep the page clear of the system bars.
        ViewCompat.setOnApplyWindowInsetsListener(webView, (view, windowInsets) -> {
            Insets bars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
            view.setPadding(bars.left, bars.top, bars.right, bars.bottom);
            return windowInsets;
        });
        // Without this request, the new listener would first run at the next inset change rather
        // than now.
        activity.getWindow().getDecorView().requestApplyInsets();
    }
}
