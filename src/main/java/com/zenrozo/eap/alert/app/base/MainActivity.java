/*
 * Routing screen that shows a layout and, on each resume, starts the intro, login or home
 * activity. The choice depends on a stored intro flag, MainIntroActivity.onDisplay and whether a
 * current Contact exists.
 */
package com.zenrozo.eap.alert.app.base;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.zenrozo.eap.alert.R;
import com.zenrozo.eap.alert.data.source.local.AppPreferences;
import com.zenrozo.eap.alert.data.source.models.Contact;
import com.zenrozo.eap.alert.screens.home.mvp.HomeActivity;
import com.zenrozo.eap.alert.screens.intro.MainIntroActivity;
import com.zenrozo.eap.alert.screens.login.SocialLoginActivity;
import com.zenrozo.eap.alert.util.Constants;

public class MainActivity extends AppCompatActivity {

    AppPreferences appPreferences;

    @Override
    public void onBackPressed() {
        //Back navigation is disabled on this screen
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.main_activity);
        appPreferences = new AppPreferences(this);
    }

    @Override
    protected void onResume() {
        // The redirect runs on every resume, so returning to this screen starts the routed
        // activity again.
        redirect();
        super.onResume();
    }

    /**
     * CONS_FINISH_INTRO is written before the intro starts, so the intro is chosen only on the
     * first resume even if the user leaves it early. While MainIntroActivity.onDisplay is true,
     * the intro branch is skipped as well. A null Contact.getCurrentUser() selects
     * SocialLoginActivity.
     */
    private void redirect() {
        Intent newIntent;
        //Show the intro once, otherwise go to login or home
        if (appPreferences.getBoolean(Constants.CONS_FINISH_INTRO, false) || MainIntroActivity.onDisplay) {
            if (Contact.getCurrentUser() == null) {
                newIntent = new Intent(this, SocialLoginActivity.class);
            } else {
                newIntent = new Intent(this, HomeActivity.class);
            }
        } else {
            appPreferences.putBoolean(Constants.CONS_FINISH_INTRO, true);
            newIntent = new Intent(this, MainIntroActivity.class);
        }

        startActivity(newIntent);
    }
}
