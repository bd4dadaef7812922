package com.zenrozo.eap.alert.screens.carers;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b_2;

import com.zenrozo.eap.alert.R;
import com.zenrozo.eap.alert.views.shimmer.ShimmerRecyclerView;
import com.github.fabtransitionactivity.SheetLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Binds views by id and routes fab clicks to onFabClick. unbind clears every field and may run
 * only once.
 */
public class CarerListFragment_ViewBinding implements Unbinder {
  private CarerListFragment target;

  private View view7f1000f2;

  public CarerListFragment_ViewBinding(final CarerListFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerViewContacts = b_2.a(source, R.id.recycler_view_contacts, "field 'recyclerViewContacts'", ShimmerRecyclerView.class);
    target.emptyView = b_2.a(source, R.id.empty_view, "field 'emptyView'", TextView.class);
    target.mSheetLayout = b_2.a(source, R.id.bottom_sheet, "field 'mSheetLayout'", SheetLayout.class);
    view = b_2.a(source, R.id.fab, "field 'mFab' and method 'onFabClick'");
    target.mFab = b_2.b(view, R.id.fab, "field 'mFab'", FloatingActionButton.class);
    // The fab view is kept so unbind can detach its click listener.
    view7f1000f2 = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void doClick(View clickedView) {
        target.onFabClick();
      }
    });
    target.tvTotalCarers = b_2.a(source, R.id.tvTotalCount, "field 'tvTotalCarers'", TextView.class);
  }

  @Override
  public void unbind() {
    CarerListFragment target = this.target;
    // A second unbind throws instead of passing silently.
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
