/*
 * Loads the image whose Uri is stored in an ImageView's tag on a background thread and shows it in
 * that view. onPreExecute shows the fragment's progress bar, doInBackground decodes, rotates and
 * circle-crops the image through ProfileFragment.loadBitmapFromUri, and onPostExecute shows the
 * result. When decoding returned null, it shows a toast and the default picture instead, then
 * hides the progress bar.
 */
package com.sb.drona.profile;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;

import com.cb.generalknowledge.BitmapUtils;
import com.cb.generalknowledge.R;
import com.sb.drona.apputil.Application;

public class ImageLoadTask extends AsyncTask<ImageView, Void, Bitmap> {

    final ProfileFragment fragment;
    ImageView target = null;

    public ImageLoadTask(ProfileFragment fragment) {
        super();
        this.fragment = fragment;
    }

    protected Bitmap loadImage(ImageView... params) {
        // Only the first ImageView passed to execute is used; it is kept so that onPostExecute, on
        // the main thread, can set the bitmap on it.
        target = params[0];
        return fragment.loadBitmapFromUri((Uri) target.getTag());
    }

    protected void showResult(Bitmap result) {
        if (result == null) {
            Application.showToast(fragment.getActivity(),"Unable to upload image please try later");
            result  = BitmapUtils.decodeSampledResource(fragment.getResources(), R.drawable.drona_image, 250,250);
        }
        target.setImageBitmap(result);
        fragment.progressBar.setVisibility(View.GONE);
        super.onPostExecute(result);

    }

    @Override
    protected Bitmap doInBackground(ImageView... params) {

        return loadImage(params);

    }

    @Override
    protected void onPostExecute(Bitmap result) {

        showResult(result);
    }

    @Override
    protected void onPreExecute() {
        fragment.progressBar.setVisibility(View.VISIBLE);
        super.onPreExecute();
    }


}
