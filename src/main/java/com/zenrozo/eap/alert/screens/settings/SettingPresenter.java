/*
 * The settings presenter. It null-checks its view and activity, registers itself with the view
 * through setPresenter, and its start does nothing.
 */
package com.zenrozo.eap.alert.screens.settings;

import android.app.Activity;

import com.google.common.base.Preconditions;

public class SettingPresenter implements SettingContact.SettingPresenter {

    private SettingContact.SettingView settingView;
    Activity activity;

    public SettingPresenter(SettingContact.SettingView view, Activity activity) {
        this.settingView = Preconditions.checkNotNull(view);
        this.activity = Preconditions.checkNotNull(activity);
        // This call fills SettingFragment.settingPresenter, which is why the fragment never keeps
        // the constructed object itself.
        this.settingView.setPresenter(this);
    }

    @Override
    public void start() {

    }
}
