/*
 * Click handler for the profile screen's change-password text; it opens ForgotPasswordActivity
 * with the hosting fragment's activity as the launching context.
 */
package com.sb.drona.profile;

import android.content.Intent;
import android.view.View;

import com.cb.generalknowledge.ForgotPasswordActivity;

class ForgotPasswordClickListener implements View.OnClickListener {

    final ProfileFragment fragment;

    ForgotPasswordClickListener(ProfileFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.startActivity(new Intent(fragment.getActivity(), ForgotPasswordActivity.class));
    }
}
