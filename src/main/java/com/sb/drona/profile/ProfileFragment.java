/*
 * Profile screen that shows the stored user's name, phone, e-mail and picture, and lets the user
 * replace the picture and save edits. onCreateView fills the fields from the first row of
 * QuizDatabaseHelper.getUserData and hands each button to its own listener class. An image result
 * delivered to onActivityResult stores the Uri in the ImageView's tag and starts ImageLoadTask.
 * That task calls loadBitmapFromUri in the background, which decodes the image, rotates it by
 * EXIF, circle-crops it and keeps it in pending_bitmap. ProfileUpdateListener later reads
 * pending_bitmap and mydatabase when the user saves.
 */
package com.sb.drona.profile;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.InputFilter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cb.generalknowledge.BitmapUtils;
import com.cb.generalknowledge.QuizDatabaseHelper;
import com.cb.generalknowledge.R;
import com.sb.drona.apputil.Application;

import java.io.ByteArrayInputStream;

public class ProfileFragment extends Fragment {
    TextView changePasswordView;
    Button updateButton;
    ImageView profileImage;
    /**
     * ImageLoadTask shows this before each load and hides it afterwards.
     */
    ProgressBar progressBar;
    View rootView;
    /**
     * Opened in onCreateView and reused by ProfileUpdateListener to save the edited profile.
     */
    QuizDatabaseHelper mydatabase;
    /**
     * Last circle-cropped picture from loadBitmapFromUri; null until a load succeeds or after one
     * fails, and written to the database on save.
     */
    Bitmap pending_bitmap;



    /**
     * Returns a new ARGB_8888 bitmap of the same size in which only a circle of radius half the
     * shorter side keeps the image. For example, a 300x200 bitmap gets radius 100 centred at
     * (149.3, 100.5), leaving the side strips and corners transparent.
     */
    public static Bitmap circleCrop(Bitmap bitmap) {
        Bitmap output = null;
        Log.v(bitmap.getHeight() +"",bitmap.getWidth()+"");
        output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(output);
        final Paint paint = new Paint();
        paint.setAntiAlias(true);

        canvas.drawARGB(0, 0, 0, 0);
        final Rect rect = new Rect(0, 0,  bitmap.getWidth(),  bitmap.getHeight());
        float x = 0;
        if(bitmap.getWidth()>bitmap.getHeight()){
            x = (float) (-0.7+bitmap.getWidth()/2);
            float y = (float) (0.5+bitmap.getHeight()/2);
            float r = (float) (bitmap.getHeight()/2);
            canvas.drawCircle(x, y, r, paint);
        }else{
            x = (float) (bitmap.getWidth()/2);
            float y = (float) (bitmap.getHeight()/2);
            float r = (float) (bitmap.getWidth()/2);
            canvas.drawCircle(x, y, r, paint);
        }

        // SRC_IN draws source pixels only where the destination already has alpha, that is inside
        // the circle just drawn.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);

        return output;

    }

    /**
     * Runs on ImageLoadTask's background thread. It first resolves the Uri to a file path through
     * the MediaStore DATA column and decodes that file. If anything throws, it falls back to
     * decoding the Uri stream directly, sampled toward 200x200. That includes a null result from
     * loadBitmapFromPath, because circleCrop then throws. A null return means both attempts
     * failed.
     */
    Bitmap loadBitmapFromUri(Uri selectedImage) {
        // Cleared first so that a failed load cannot leave an earlier picture behind to be saved.
        pending_bitmap = null;
        String mediaPath = null;
        String[] filePathColumn = { MediaStore.Images.Media.DATA };
        Cursor cursor = null;
        try {
            cursor = getActivity().getContentResolver()
                    .query(selectedImage, filePathColumn, null, null, null);
            cursor.moveToFirst();
            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
            mediaPath = cursor.getString(columnIndex);
            cursor.close();
            pending_bitmap = circleCrop(loadBitmapFromPath(mediaPath));
        } catch (Exception e1) {
            if (cursor != null) {
                cursor.close();
            }
            try {
                pending_bitmap = circleCrop(BitmapUtils.decodeSampledUri(getActivity(),selectedImage, 200,200));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return pending_bitmap;
    }

    /**
     * Decodes the file sampled toward 200x200 and returns a rotated copy matching the EXIF
     * orientation, so a photo tagged ROTATE_90 comes back upright. If reading EXIF fails, the
     * unrotated bitmap is returned. If decoding gave null, createBitmap throws and null is
     * returned.
     */
    Bitmap loadBitmapFromPath(String mediaPath) {
        Bitmap bitmap = null;
        try {

            bitmap = BitmapUtils.decodeSampledFile(mediaPath,200,200);

            ExifInterface ei = new ExifInterface(mediaPath);
            int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);

            Log.d("EXIF", "Exif: " + orientation);
            Matrix matrix = new Matrix();
            // Mirrored and normal orientations leave the image unrotated.
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                matrix.postRotate(90);
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                matrix.postRotate(180);
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                matrix.postRotate(270);
            }
            // For an orientation that adds no rotation the identity matrix gives a same-size copy;
            // filter true smooths the rotated pixels.
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix,
                    true); // rotating bitmap
        } catch (Exception e) {

        }
        return bitmap;
    }

    /**
     * Puts back the default picture first, then loads the returned Uri unless the result is
     * RESULT_CANCELED. The Uri travels in the view's tag because ImageLoadTask reads it from
     * there.
     */
    @Override
    public void onActivityResult(final int requestCode, int resultCode, final Intent data) {
        Bitmap defaultBitmap = BitmapUtils.decodeSampledResource(getResources(), R.drawable.drona_image, 250,250);
        profileImage.setImageBitmap(defaultBitmap);
        // The request code is not checked, so every result is handled the same way.
        if(resultCode != Activity.RESULT_CANCELED){
            Uri imageuri = data.getData();
            profileImage.setTag(imageuri);
            new ImageLoadTask(ProfileFragment.this).execute(profileImage);
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    public ProfileFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Only the first user row is read; with no rows the fields keep their layout defaults and the
     * default picture. The e-mail shown comes from Application.userEmail rather than the row.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Application.trackScreen("Profile");
        mydatabase = new QuizDatabaseHelper(getActivity());
        Cursor res =  mydatabase.getUserData();
        res.moveToFirst();
        rootView = inflater.inflate(R.layout.personal_layout, container, false);
        profileImage = (ImageView) rootView.findViewById(R.id.img_profile_pic);
        profileImage.setImageResource(R.drawable.drona_image);
        progressBar = (ProgressBar)  rootView.findViewById(R.id.profile_progressBar_img);
        EditText txtname = (EditText) rootView.findViewById(R.id.txt_profile_name);
        changePasswordView = (TextView) rootView.findViewById(R.id.txt_chnge_pwd);
        changePasswordView.setPaintFlags(changePasswordView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        changePasswordView.setOnClickListener(new ForgotPasswordClickListener(ProfileFragment.this));
        // INVISIBLE rather than GONE, so the hidden link still takes up its space in the layout.
        if(Application.userEmail.contains("facebook") || Application.loginType == 1){
            changePasswordView.setVisibility(View.INVISIBLE);
        }
        EditText txtemail = (EditText) rootView.findViewById(R.id.txt_profile_email);
        EditText txtphno = (EditText) rootView.findViewById(R.id.txt_profile_phno);
        updateButton = (Button) rootView.findViewById(R.id.btn_profile_update);
        if (res.getCount() > 0) {
            txtemail.setText(Application.userEmail);
            txtphno.setText(res.getString(res.getColumnIndex("PhNo")));
            txtname.setText(res.getString(res.getColumnIndex("Name")));
            try {
                // A null blob throws on length and is caught, and an empty one is skipped; both
                // leave the default picture.
                byte[] user_image = res.getBlob(res.getColumnIndex("user_image"));
                if (user_image.length > 0) {
                    Bitmap bitmap = BitmapFactory.decodeStream(new ByteArrayInputStream(user_image));
                    profileImage.setImageBitmap(bitmap);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        res.close();
        progressBar.setVisibility(View.GONE);
        progressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor("#663300"), PorterDuff.Mode.SRC_IN);
        // With no key listener the e-mail field shows its text but cannot be edited by typing.
        txtemail.setKeyListener(null);

        Button picUpButton = (Button) rootView.findViewById(R.id.btn_profile_img_upload);
        Button picCaptureButton = (Button) rootView.findViewById(R.id.btn_profile_capture);
        picUpButton.setOnClickListener(new PickImageClickListener(this));
        picCaptureButton.setOnClickListener(new CaptureImageClickListener(this));
        // The filter only blocks non-letters as typed; length and content are checked again by
        // ProfileUpdateListener on save.
        txtname.setFilters(new InputFilter[]{new LetterInputFilter(ProfileFragment.this)});

        // The constructor takes the phone field before the name field, unlike the order in which
        // they were looked up.
        updateButton.setOnClickListener(new ProfileUpdateListener(ProfileFragment.this,txtphno,txtname,txtemail));

        return rootView;
    }

}
