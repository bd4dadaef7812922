/*
 * Connects CarerListFragment's annotated fields to views in its inflated layout and clears them
 * again. The constructor looks up each id in source and throws if a view is missing or has the
 * wrong type. It sends FAB clicks to onFabClick through a debouncing listener. unbind nulls every
 * field and removes that listener, and a second unbind throws.
 */
package com.zenrozo.eap.alert.screens.carers;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenrozo.eap.alert.R;
import com.zenrozo.eap.alert.views.shimmer.ShimmerRecyclerView;
import com.github.fabtransitionactivity.SheetLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class CarerListFragment_ViewBinding implements Unbinder {
  private CarerListFragment target;

  /**
   * Keeps the view found under R.id.fab so unbind can detach its click listener after the target's
   * fields are cleared.
   */
  private View view7f1000f2;

  public CarerListFragment_ViewBinding(final CarerListFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerViewContacts = Utils.findRequiredViewAsType(source, R.id.recycler_view_contacts, "field 'recyclerViewContacts'", ShimmerRecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", TextView.class);
    target.mSheetLayout = Utils.findRequiredViewAsType(source, R.id.bottom_sheet, "field 'mSheetLayout'", SheetLayout.class);
    view = Utils.findRequiredView(source, R.id.fab, "field 'mFab' and method 'onFabClick'");
    target.mFab = Utils.castView(view, R.id.fab, "field 'mFab'", FloatingActionButton.class);
    view7f1000f2 = view;
    // The debouncing listener ignores a click that arrives before the previous one is handled, so
    // a double tap starts one expansion.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onFabClick();
      }
    });
    target.tvTotalCarers = Utils.findRequiredViewAsType(source, R.id.tvTotalCount, "field 'tvTotalCarers'", TextView.class);
  }

  @Override
  public void unbind() {
    CarerListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewContacts = null;
    target.emptyView = null;
    target.mSheetLayout = null;
    target.mFab = null;
    target.tvTotalCarers = null;

    view7f1000f2.setOnClickListener(null);
    view7f1000f2 = null;
  }
}
