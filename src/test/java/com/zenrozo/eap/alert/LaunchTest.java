/*
 * Starts MainActivity with the package's own launcher intent, without signing anyone in, and
 * expects the first activity it starts to be MainIntroActivity. RoutingTest covers launches after
 * the intro has been seen.
 */
package com.zenrozo.eap.alert;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.zenrozo.eap.alert.app.base.MainActivity;
import com.zenrozo.eap.alert.screens.intro.MainIntroActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LaunchTest extends AppTestBase {

    @Test
    public void firstRunFromTheLauncherEndsOnTheIntro() {
        Intent launcher = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        assertEquals(MainIntroActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
