package com.tallarel.app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity launch() {
        PackageInfo webViewPackage = new PackageInfo();
        webViewPackage.versionName = "120.0";
        // The WebView package is registered before setup() so the activity is created with it in
        // place.
        ShadowWebView.setCurrentWebViewPackage(webViewPackage);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void startLoadsTheBundledWebApp() {
        assertEquals("http://localhost", shadowOf(launch().getBridge().getWebView()).getLastLoadedUrl());
    }

    @Test
    public void backGoesBackInHistoryThenMovesTaskToBack() {
        MainActivity activity = launch();
        ShadowWebView webView = shadowOf(activity.getBridge().getWebView());
        // Two history entries allow exactly one goBack, so the second back press has no earlier
        // page and must move the task back without finishing.
        webView.pushEntryToHistory("http://localhost");
        webView.pushEntryToHistory("http://localhost/page");
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(1, webView.getGoBackInvocations());
        assertFalse(shadowOf(activity).isTaskMovedToBack());
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(shadowOf(activity).isTaskMovedToBack());
        assertFalse(activity.isFinishing());
    }
}
