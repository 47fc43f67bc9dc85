/*
 * Decodes bitmaps from a content Uri, a drawable resource or a file path at reduced memory cost,
 * each by the same two-pass pattern. A bounds-only decode fills outWidth and outHeight,
 * calculateInSampleSize turns those into a power-of-two inSampleSize, and a second decode produces
 * the downsampled pixels. The Uri path falls back to a bundled drawable when the stream cannot be
 * opened.
 */
package com.cb.generalknowledge;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;

public class BitmapUtils {

    /**
     * Returns the largest power of two that keeps both halved dimensions above the request. For a
     * 4000x3000 image asked for at 500x500, the halves are 2000x1500 and the loop moves 1, 2, 4,
     * stopping because 500 is not above 500; it returns 4, for a 1000x750 decode. The options must
     * already hold a bounds pass's sizes.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int inSampleSize;
        int height = options.outHeight;
        int width = options.outWidth;
        // An image no larger than the request in both directions is decoded at full size.
        if (height > reqHeight || width > reqWidth) {
            int halfHeight = height / 2;
            int halfWidth = width / 2;
            for (inSampleSize = 1; halfHeight / inSampleSize > reqHeight && halfWidth / inSampleSize > reqWidth; inSampleSize *= 2) {
            }
        } else {
            inSampleSize = 1;
        }
        return inSampleSize;
    }

    public static Bitmap decodeSampledUri(Activity activity, Uri uri, int reqWidth, int reqHeight) {
        Bitmap scaled;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // The bounds pass consumes the first stream, so a second one serves the real decode; both
        // are closed after it.
        try (InputStream bounds = activity.getContentResolver().openInputStream(uri);
             InputStream stream = activity.getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(bounds, null, options);
            options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
            // Turning bounds-only off is what makes the next decode return pixels; with it still
            // on, no bitmap would come back.
            options.inJustDecodeBounds = false;
            scaled = BitmapFactory.decodeStream(stream, null, options);
        } catch (IOException ioex) {
            // A failure to open the Uri yields the default drawable at 150x150 rather than an
            // empty result.
            scaled = decodeSampledResource(activity.getResources(), R.drawable.drona_image, 150, 150);
        }
        return scaled;
    }

    public static Bitmap decodeSampledResource(Resources res, int resId, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(res, resId, options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(res, resId, options);
    }

    public static Bitmap decodeSampledFile(String imagePath, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // The bounds pass returns no bitmap; it only fills the options.
        BitmapFactory.decodeFile(imagePath, options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        Bitmap returnBitmap = BitmapFactory.decodeFile(imagePath, options);
        // A missing or unreadable file decodes to null.
        if (returnBitmap != null) {
            Log.v("width final" + returnBitmap.getWidth(), "height final" + returnBitmap.getHeight());
        }
        // Returns a fresh decode with the same options, a different bitmap object from the one
        // measured above.
        return BitmapFactory.decodeFile(imagePath, options);
    }
}
