/*
 * Keeps navigation inside the MeaningActivity's WebView and shows a bundled offline page when
 * loading fails.
 */
package com.sb.wordlearner;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public class MeaningWebViewClient extends WebViewClient {
    final MeaningActivity activity;

    protected MeaningWebViewClient(MeaningActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        view.loadUrl("file:///android_asset/nointernet.html");
        super.onReceivedError(view, errorCode, description, failingUrl);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Loading the URL here and returning true keeps every followed link in this WebView.
        view.loadUrl(url);
        return true;
    }
}
