package com.sb.wordlearner;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Mirrors a WebView's loading progress in MeaningActivity. Every value goes to updateProgress.
 * Below 100 the loading dialog and progress bar are shown, and at 100 the dialog is dismissed and
 * the bar's animation cleared.
 */
class MeaningWebChromeClient extends WebChromeClient {

    final MeaningActivity activity;

    MeaningWebChromeClient(MeaningActivity mActivity) {
        activity = mActivity;
    }

    @Override
    public void onProgressChanged(WebView view, int progress) {
        activity.updateProgress(progress);
        if (progress == 100) {
            // Exceptions while dismissing are printed, not thrown, so the progress callback itself
            // always finishes.
            try {
                if (activity.loadingDialog.isShowing()) {
                    activity.loadingDialog.dismiss();
                }
                activity.progressBar.clearAnimation();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (!activity.isFinishing()) {
            activity.loadingDialog.show();
            activity.progressBar.setVisibility(View.VISIBLE);
        }

        super.onProgressChanged(view, progress);
    }

}
