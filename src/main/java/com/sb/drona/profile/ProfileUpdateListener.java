/*
 * Validates the edited profile and, if it passes, saves it to the local database and requests a
 * user sync. The phone must be at least 10 characters and match Patterns.PHONE once trimmed. The
 * name must have 3 or more characters, no digit and none of !@#$%^&*()_. A valid save writes the
 * name, phone, e-mail and, when a picture was loaded, its PNG bytes, and then refreshes
 * Application's cached name and phone.
 */
package com.sb.drona.profile;

import android.content.ContentValues;
import android.graphics.Bitmap;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.sb.drona.Sync.SyncManager;
import com.sb.drona.apputil.Application;

import java.io.ByteArrayOutputStream;
import java.util.regex.Pattern;

class ProfileUpdateListener implements View.OnClickListener {

    final EditText emailField;
    final EditText phoneField;
    final EditText nameField;
    final ProfileFragment fragment;

    ProfileUpdateListener(ProfileFragment fragment, EditText phoneField, EditText nameField, EditText emailField){
        this.fragment = fragment;
        this.phoneField = phoneField;
        this.nameField = nameField;
        this.emailField = emailField;
    }


    @Override
    public void onClick(View v) {

        String phno = phoneField.getText().toString();
        // Pattern.quote wraps the symbols in \Q...\E so they stay literal inside the character
        // class; "Ann_" matches and is rejected.
        String pattern = ".*["+ Pattern.quote("!@#$%^&*()_")+"].*";
        String name = nameField.getText().toString();
        // Length counts the untrimmed text, so "12345" fails here, while a 10-character value
        // padded with spaces passes on to the pattern check on the trimmed text.
        if(phno.length()<10){
            Application.showToast(fragment.getActivity(), "Phone number must contain 10digits");
        }else if (!Patterns.PHONE.matcher(phno.trim()).matches()) {
            Application.showToast(fragment.getActivity(), "Phone number must contain 10digits");
        }else if(name.length()<3 || name.matches(".*\\d+.*") || name.matches(pattern)){
            Application.showToast(fragment.getActivity(), "Name should have only characters and should be above 3 chars");
        }else{
            ByteArrayOutputStream user_image = new ByteArrayOutputStream();
            ContentValues initialValues = new ContentValues();
            initialValues.put("Name", "" + name);
            initialValues.put("PhNo", phno);
            initialValues.put("Email", emailField.getText().toString());
            try {
                // With no picture loaded this session, pending_bitmap is null; compress then
                // throws, and the row is saved without user_image. PNG is lossless, so the quality
                // argument 0 has no effect.
                fragment.pending_bitmap.compress(Bitmap.CompressFormat.PNG, 0, user_image);
                initialValues.put("user_image", user_image.toByteArray());
            } catch (Exception e) {
                e.printStackTrace();
            }

            fragment.mydatabase.saveUserData(initialValues);
            Toast.makeText(fragment.getActivity(), "Updated Successfully", Toast.LENGTH_SHORT).show();

            // Updated only after the save, so later readers of these static fields see the values
            // just written.
            Application.userName = name;
            Application.userPhone = phno;

            new SyncManager(fragment.getActivity().getApplicationContext()).syncUserUpdate();
        }
    }
}
