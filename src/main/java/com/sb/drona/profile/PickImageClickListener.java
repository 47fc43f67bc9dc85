/*
 * Opens the gallery's image picker from the profile fragment.
 */
package com.sb.drona.profile;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

/**
 * Asks the gallery for a picture; ProfileFragment.onActivityResult loads it.
 */
class PickImageClickListener implements View.OnClickListener {
    final ProfileFragment fragment;

    PickImageClickListener(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Request code 1 marks a gallery pick and the camera uses 2; started from the fragment,
        // the result returns to it.
        fragment.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1);
    }
}
