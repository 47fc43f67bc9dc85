/*
 * Shows the menu screen, where three buttons each swap a new fragment into menu_container through
 * showPage. onCreate wires the buttons, calls SyncSetup.setupAccount and shows the home page on a
 * fresh start.
 */
package com.cb.generalknowledge;

import android.app.Fragment;
import android.os.Bundle;
import android.view.View;

import com.sb.drona.apputil.Application;
import com.sb.drona.apputil.SyncSetup;
import com.sb.drona.profile.HomeFragment;
import com.sb.drona.profile.MessagesFragment;
import com.sb.drona.profile.ProfileFragment;

/**
 * The main menu: the home, profile and messages pages. Its first start sets up the sync account.
 */
public class MenuActivity extends android.support.v7.app.AppCompatActivity implements View.OnClickListener {

    void showPage(Fragment page) {
        // replace drops whichever page is in the container. Because nothing is added to the back
        // stack, the back key leaves the activity instead of returning to the previous page.
        getFragmentManager().beginTransaction().replace(R.id.menu_container, page).commit();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_menu_home:
                showPage(new HomeFragment());
                break;
            case R.id.btn_menu_profile:
                showPage(new ProfileFragment());
                break;
            case R.id.btn_menu_messages:
                showPage(new MessagesFragment());
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu);
        Application.startTracking("Menu");
        findViewById(R.id.btn_menu_home).setOnClickListener(this);
        findViewById(R.id.btn_menu_profile).setOnClickListener(this);
        findViewById(R.id.btn_menu_messages).setOnClickListener(this);
        // Called on every creation of this activity, before the home page is shown.
        SyncSetup.setupAccount(this);
        // After a recreation the fragment manager restores the page that was showing, so home is
        // added only on a fresh start; adding it again would replace the restored page.
        if (savedInstanceState == null) {
            showPage(new HomeFragment());
        }
    }
}
