/*
 * Base activity that pairs each start and exit with a slide animation: startActivity and
 * startActivityForResult apply the enter pair, while finish and onBackPressed apply the exit pair.
 * onCreate also sets the crash-report user fields before subclasses build their screens.
 */
package com.zenrozo.eap.alert.app.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.zenrozo.eap.alert.R;
import com.crashlytics.android.Crashlytics;

public class BaseActivity extends AppCompatActivity {

    // Sets a fixed test identity for crash reports
    private void logUser() {
        Crashlytics.setUserIdentifier("12345");
        Crashlytics.setUserEmail("user@fabric.io");
        Crashlytics.setUserName("Test Contact");
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransitionExit();
    }

    /**
     * Throws on every call; the View parameter lets a layout bind it as an onClick handler.
     */
    public void forceCrash(View view) {
        throw new RuntimeException("This is a crash");
    }

    public void initToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransitionExit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        logUser();
    }

    /**
     * overridePendingTransition only takes effect when called right after startActivity or finish,
     * which is why each override calls it immediately after its super call.
     */
    protected void overridePendingTransitionEnter() {
        overridePendingTransition(R.animator.slide_from_right, R.animator.slide_to_left);
    }

    protected void overridePendingTransitionExit() {
        overridePendingTransition(R.animator.slide_from_left, R.animator.slide_to_right);
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        overridePendingTransitionEnter();
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
        overridePendingTransitionEnter();
    }

}
