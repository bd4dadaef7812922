/*
 * Supplies the home pager's four pages. getItem creates a new fragment for the requested position,
 * and getPageTitle returns the matching entry from the titles array passed in.
 * FragmentStatePagerAdapter calls getItem whenever a page needs a fragment.
 */
package com.zenrozo.eap.alert.screens.home.mvp;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.zenrozo.eap.alert.app.base.BaseFragment;
import com.zenrozo.eap.alert.screens.carers.CarerListFragment;
import com.zenrozo.eap.alert.screens.history.AlertsFragment;
import com.zenrozo.eap.alert.screens.settings.SettingFragment;
import com.zenrozo.eap.alert.screens.sos.SOSFragment;

public class TabsAdapter extends FragmentStatePagerAdapter {
    /**
     * Must equal the number of cases in getItem; raising it without adding a case makes the extra
     * positions show a plain BaseFragment.
     */
    private final int NUMBER_OF_TABS = 4;
    private final int SOS_PAGE = 0;
    private final int CONTACT_PAGE = 1;
    private final int HISTORY_PAGE = 2;
    private final int SETTING_PAGE = 3;
    private final String[] titles;

    public TabsAdapter(FragmentManager fm, String[] titles) {
        super(fm);
        this.titles = titles;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Indexes titles directly, so an array shorter than four entries throws
        // ArrayIndexOutOfBoundsException for the later tabs.
        return titles[position];
    }

    @Override
    public int getCount() {
        return NUMBER_OF_TABS;
    }

    @Override
    public BaseFragment getItem(int position) {
        switch (position) {
            case SOS_PAGE:
                return SOSFragment.newInstance();
            case CONTACT_PAGE:
                return CarerListFragment.newInstance();
            case HISTORY_PAGE:
                return AlertsFragment.newInstance();
            case SETTING_PAGE:
                return SettingFragment.newInstance();
        }

        // Reached only for positions outside 0 to 3.
        return BaseFragment.newInstance();
    }
}
