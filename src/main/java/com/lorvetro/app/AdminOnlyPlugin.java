/*
 * Keeps the app's WebView on the portal host and one configured path prefix, and hands every other
 * http or https link to an outside app. The bridge asks shouldOverrideLoad about each load, and
 * the returned Boolean decides who handles it. Other schemes get null, which leaves the decision
 * to the bridge.
 */
package com.lorvetro.app;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.getcapacitor.Plugin;
import com.getcapacitor.annotation.CapacitorPlugin;

@CapacitorPlugin(name = "AdminOnly")
public class AdminOnlyPlugin extends Plugin {

    @Override
    public Boolean shouldOverrideLoad(Uri url) {
        String scheme = url.getScheme();
        // Only web schemes are filtered here; null defers to the bridge's default handling.
        if (scheme == null || (!scheme.equals("http") && !scheme.equals("https"))) {
            return null;
        }

        String allowedPath = getContext().getString(R.string.allowed_path_prefix);
        String host = url.getHost() == null ? "" : url.getHost().toLowerCase();
        String path = url.getPath() == null || url.getPath().isEmpty() ? "/" : url.getPath();

        boolean isOurHost = host.equals("portal.example") || host.equals("www.portal.example");
        // Drops one trailing slash so the bare prefix also matches, e.g. prefix "/admin/" admits
        // path "/admin"; a lone "/" is kept.
        String allowedPathTrimmed = allowedPath.endsWith("/") && allowedPath.length() > 1
                ? allowedPath.substring(0, allowedPath.length() - 1)
                : allowedPath;
        boolean isAllowed = isOurHost && (path.startsWith(allowedPath) || path.equals(allowedPathTrimmed));

        if (isAllowed) {
            // False lets the WebView load the page itself.
            return false;
        }

        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, url);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getContext().startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
            // No app can handle this URL; the load stays cancelled anyway.
        }
        // True cancels the in-app load whether or not an outside app opened the URL.
        return true;
    }
}
