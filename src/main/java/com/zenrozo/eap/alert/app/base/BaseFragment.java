package com.zenrozo.eap.alert.app.base;

import androidx.fragment.app.Fragment;

/**
 * Common base of the home tab fragments. Each tab hides newInstance with its own; this one only
 * serves TabsAdapter's fallback page.
 */
public class BaseFragment extends Fragment {

    public static BaseFragment newInstance() {
        return new BaseFragment();
    }
}
