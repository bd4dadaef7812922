package com.zenrozo.eap.alert.screens.intro;

import android.Manifest;
import android.os.Bundle;

import com.zenrozo.eap.alert.R;
import com.zenrozo.eap.alert.data.source.local.AppPreferences;
import com.heinrichreimersoftware.materialintro.b.c_2;

/**
 * Intro carousel of five slides; the last two ask for permissions.
 */
public class MainIntroActivity extends com.heinrichreimersoftware.materialintro.a.a_2 {
    /**
     * Stays true from onCreate until onDestroy, so other code can tell whether the intro is on
     * screen.
     */
    public static boolean onDisplay;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setFullscreen(true);

        super.onCreate(savedInstanceState);
        setButtonBackVisible(false);

        onDisplay = true;

        AppPreferences appPreferences = new AppPreferences(this);
        // Written as soon as the intro opens, not when its last slide is done, so leaving midway
        // still counts as finished.
        appPreferences.putBoolean("finish_intro", true);

        addSlide(new c_2.a_2()
                .c(R.string.intro_welcome)
                .d(R.string.intro_welcome_description)
                .e(R.drawable.intro_sos)
                .a(R.color.colorPrimary)
                .b(R.color.colorAccent)
                .a(true)
                .a());

        addSlide(new c_2.a_2()
                .e(R.drawable.intro1)
                .a(R.color.white)
                .b(R.color.colorAccent)
                .a(true)
                .a());

        addSlide(new c_2.a_2()
                .e(R.drawable.intro2)
                .a(R.color.white)
                .b(R.color.colorAccent)
                .a(true)
                .a());

        // Only the last two slides carry permission arrays. This one passes true to a(boolean)
        // like the slides before it; the location slide passes false.
        addSlide(new c_2.a_2()
                .c(R.string.intro_sms_permission)
                .e(R.drawable.intro3)
                .a(R.color.colorPrimary)
                .b(R.color.colorAccent)
                .a(true)
                .a(new String[]{Manifest.permission.SEND_SMS})
                .a());

        // Both location permissions and READ_PHONE_STATE are asked together on this final slide.
        addSlide(new c_2.a_2()
                .c(R.string.intro_location_permission)
                .e(R.drawable.intro3)
                .a(R.color.colorPrimary)
                .b(R.color.colorAccent)
                .a(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.READ_PHONE_STATE})
                .a(false)
                .a());

    }

    @Override
    protected void onDestroy() {
        onDisplay = false;
        super.onDestroy();
    }
}
