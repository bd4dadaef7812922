/*
 * Starts MainActivity from the launcher intent after the intro has been marked as seen and checks
 * where it routes: to sign-in with no user, and to HomeActivity once a user is signed in.
 */
package com.zenrozo.eap.alert;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.zenrozo.eap.alert.app.base.MainActivity;
import com.zenrozo.eap.alert.data.source.local.AppPreferences;
import com.zenrozo.eap.alert.screens.home.mvp.HomeActivity;
import com.zenrozo.eap.alert.screens.intro.MainIntroActivity;
import com.zenrozo.eap.alert.screens.login.SocialLoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

public class RoutingTest extends AppTestBase {

    @Before
    public void introSeen() {
        // Both the static intro flag and the stored finish_intro preference are set before each
        // test, so MainActivity is expected to route past MainIntroActivity.
        MainIntroActivity.onDisplay = false;
        new AppPreferences(app()).putBoolean("finish_intro", true);
    }

    @Test
    public void afterTheIntroWithoutAUserTheLauncherOpensSignIn() {
        assertEquals(SocialLoginActivity.class.getName(), launch());
    }

    @Test
    public void withAStoredUserTheLauncherOpensHome() throws Exception {
        signIn("Ann");
        assertEquals(HomeActivity.class.getName(), launch());
    }

    private String launch() {
        Intent launcher = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        // Returns the class name of the first activity MainActivity started.
        return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
    }
}
