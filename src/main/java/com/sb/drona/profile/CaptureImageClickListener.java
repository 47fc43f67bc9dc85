/*
 * Starts the camera from the profile fragment.
 */
package com.sb.drona.profile;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

/**
 * Asks the camera for a picture; ProfileFragment.onActivityResult loads it.
 */
class CaptureImageClickListener implements View.OnClickListener {
    final ProfileFragment fragment;

    CaptureImageClickListener(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Started from the fragment, not its activity, so the result is delivered to the fragment;
        // request code 2 tells it apart from the gallery's 1.
        fragment.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), 2);
    }
}
