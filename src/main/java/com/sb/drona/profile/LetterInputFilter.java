/*
 * Input filter the profile screen puts on its name field so that only letters can be typed or
 * pasted.
 */
package com.sb.drona.profile;

import android.text.InputFilter;
import android.text.Spanned;

class LetterInputFilter implements InputFilter {

    final ProfileFragment fragment;

    LetterInputFilter(ProfileFragment profileFragment) {
        fragment = profileFragment;
    }

    /*
         * Rejects the entered text if it contains anything other than letters
         */
    public CharSequence filter(CharSequence source, int start, int end,
                               Spanned dest, int dstart, int dend) {

        for (int i = start; i < end; i++) {
            if (!Character.isLetter(source.charAt(i))) {
                // An empty string drops the whole inserted chunk, so pasting "ab1" inserts nothing
                // and a space is refused too; null keeps the input unchanged.
                return "";
            }
        }

        return null;
    }
}
