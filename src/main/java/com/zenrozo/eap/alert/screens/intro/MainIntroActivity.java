/*
 * Shows a five-slide onboarding pager built on the material-intro IntroActivity, in fullscreen and
 * with the back button hidden. The first three slides show artwork and welcome text. The last two
 * attach runtime permission arrays for the intro library to request: SMS sending first, then
 * coarse and fine location with phone state. Creating the screen also records in AppPreferences
 * that the intro is finished, and the static onDisplay flag is true from onCreate until onDestroy.
 */
package com.zenrozo.eap.alert.screens.intro;

import android.Manifest;
import android.os.Bundle;

import com.zenrozo.eap.alert.R;
import com.zenrozo.eap.alert.data.source.local.AppPreferences;
import com.zenrozo.eap.alert.util.Constants;
import com.heinrichreimersoftware.materialintro.app.IntroActivity;
import com.heinrichreimersoftware.materialintro.slide.SimpleSlide;

public class MainIntroActivity extends IntroActivity {
    public static boolean onDisplay;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setFullscreen(true);

        super.onCreate(savedInstanceState);
        setButtonBackVisible(false);

        onDisplay = true;

        AppPreferences appPreferences = new AppPreferences(this);
        // The flag is written when the screen is created, not when the last slide is left, so it
        // is already true if the user quits the intro midway.
        appPreferences.putBoolean(Constants.CONS_FINISH_INTRO, true);

        addSlide(new SimpleSlide.Builder()
                .title(R.string.intro_welcome)
                .description(R.string.intro_welcome_description)
                .image(R.drawable.intro_sos)
                .background(R.color.colorPrimary)
                .backgroundDark(R.color.colorAccent)
                .scrollable(true)
                .build());

        // The two middle slides have no title or description, only an image on a white background.
        addSlide(new SimpleSlide.Builder()
                .image(R.drawable.intro1)
                .background(R.color.white)
                .backgroundDark(R.color.colorAccent)
                .scrollable(true)
                .build());

        addSlide(new SimpleSlide.Builder()
                .image(R.drawable.intro2)
                .background(R.color.white)
                .backgroundDark(R.color.colorAccent)
                .scrollable(true)
                .build());

        // Only the last two slides carry permission arrays. This one passes true to
        // scrollable(boolean) like the slides before it; the location slide passes false.
        addSlide(new SimpleSlide.Builder()
                .title(R.string.intro_sms_permission)
                .image(R.drawable.intro3)
                .background(R.color.colorPrimary)
                .backgroundDark(R.color.colorAccent)
                .scrollable(true)
                .permissions(new String[]{Manifest.permission.SEND_SMS})
                .build());

        // Reuses the intro3 image of the SMS slide, and its three permissions are requested
        // together as one group.
        addSlide(new SimpleSlide.Builder()
                .title(R.string.intro_location_permission)
                .image(R.drawable.intro3)
                .background(R.color.colorPrimary)
                .backgroundDark(R.color.colorAccent)
                .permissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.READ_PHONE_STATE})
                .scrollable(false)
                .build());

    }

    @Override
    protected void onDestroy() {
        // Also runs when the activity is destroyed for a configuration change, so the flag is
        // briefly false until the new instance's onCreate sets it again.
        onDisplay = false;
        super.onDestroy();
    }
}
