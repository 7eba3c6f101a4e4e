/*
 * Makes the system back action step back through the WebView's page history, and moves the app to
 * the background only once no history remains.
 */
package com.tallarel.app;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.activity.OnBackPressedCallback;

import com.getcapacitor.BridgeActivity;

public class MainActivity extends BridgeActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Enabled from creation, this callback takes every back press, so back never finishes the
        // activity.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // A null bridge or WebView counts as having no history.
                WebView webView = bridge != null ? bridge.getWebView() : null;
                if (webView != null && webView.canGoBack()) {
                    webView.goBack();
                    return;
                }
                // No WebView history left: send the app to the background instead of finishing it
                MainActivity.this.moveTaskToBack(true);
            }
        });
    }
}
