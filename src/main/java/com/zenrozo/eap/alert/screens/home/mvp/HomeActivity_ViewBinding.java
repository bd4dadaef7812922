/*
 * Binds HomeActivity's bubbleTab, viewPager and adView fields to views found by id, and clears
 * them again in unbind.
 */
package com.zenrozo.eap.alert.screens.home.mvp;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenrozo.eap.alert.R;
import com.zenrozo.eap.alert.views.BubbleTab;
import com.google.android.gms.ads.AdView;

public class HomeActivity_ViewBinding implements Unbinder {
    private HomeActivity target;

    public HomeActivity_ViewBinding(HomeActivity target) {
        // Searches the window's decor view, so the activity's content view must already be set
        // when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public HomeActivity_ViewBinding(HomeActivity target, View source) {
        this.target = target;

        // Each required lookup throws if the id is absent or the view is not of the given type,
        // and the error message names the field.
        target.bubbleTab = Utils.findRequiredViewAsType(source, R.id.bubbleTab, "field 'bubbleTab'", BubbleTab.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.adView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'adView'", AdView.class);
    }

    @Override
    public void unbind() {
        HomeActivity target = this.target;
        // Setting target to null first makes a second unbind throw instead of clearing the fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.bubbleTab = null;
        target.viewPager = null;
        target.adView = null;
    }
}
