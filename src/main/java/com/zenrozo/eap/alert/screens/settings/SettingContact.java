/*
 * Groups the settings screen's view and presenter types, which add nothing to their base
 * interfaces.
 */
package com.zenrozo.eap.alert.screens.settings;

import com.zenrozo.eap.alert.app.base.BasePresenter;
import com.zenrozo.eap.alert.app.base.BaseView;

public interface SettingContact {

    interface SettingView extends BaseView<SettingPresenter> {
    }

    interface SettingPresenter extends BasePresenter {

    }
}
