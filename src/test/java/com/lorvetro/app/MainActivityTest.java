/*
 * Robolectric tests of MainActivity that check its start URL, its filtering of navigation through
 * the bridge, and the system-bar padding. Each test starts from a fresh activity built in start().
 */
package com.lorvetro.app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.net.Uri;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity activity;

    @Before
    public void start() {
        PackageInfo webView = new PackageInfo();
        webView.packageName = "com.google.android.webview";
        webView.versionName = "130.0";
        // Must be set before setupActivity, so the activity sees a WebView package with a version
        // when it is created.
        ShadowWebView.setCurrentWebViewPackage(webView);
        activity = Robolectric.setupActivity(MainActivity.class);
    }

    /**
     * Returns launchIntent's result; in these tests false goes with no activity started, and true
     * with the URL handed out to another activity.
     */
    private boolean load(String url) {
        return activity.getBridge().launchIntent(Uri.parse(url));
    }

    @Test
    public void opensTheAdminArea() {
        assertEquals("https://portal.example/admin/", shadowOf(activity.getBridge().getWebView()).getLastLoadedUrl());
    }

    @Test
    public void filtersNavigation() {
        // The mixed-case host still counts as the portal, so this URL is not handed out.
        assertFalse(load("https://WWW.Portal.example/admin/x"));
        assertFalse(load("http://portal.example/admin"));
        assertFalse(load("data:,x"));
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Begins with "/admin" but lies outside "/admin/", so it is handed out.
        String outside = "https://portal.example/administrator";
        assertTrue(load(outside));
        assertEquals(outside, shadowOf(activity).getNextStartedActivity().getDataString());
        // From here Robolectric treats every intent as resolvable; the site root must still be
        // handed out.
        shadowOf(activity.getApplication()).checkActivities(true);
        assertTrue(load("https://portal.example/"));
    }

    @Test
    public void padsEachPageClearOfTheSystemBars() {
        var webView = activity.getBridge().getWebView();
        new LayoutFixesListener(activity).onPageLoaded(webView);
        // Insets of 1, 2, 3, 4 should become padding left 1, top 2, right 3, bottom 4.
        ViewCompat.dispatchApplyWindowInsets(webView, new WindowInsetsCompat.Builder()
                .setInsets(WindowInsetsCompat.Type.systemBars(), Insets.of(1, 2, 3, 4)).build());
        assertArrayEquals(new int[] {1, 2, 3, 4}, new int[] {webView.getPaddingLeft(),
                webView.getPaddingTop(), webView.getPaddingRight(), webView.getPaddingBottom()});
    }
}
