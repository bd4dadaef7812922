/*
 * Finds the list, empty-state text and total-count text inside the fragment's root view and writes
 * them into its fields. unbind nulls those fields and may run only once.
 */
package com.zenrozo.eap.alert.screens.history;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenrozo.eap.alert.R;
import com.zenrozo.eap.alert.views.shimmer.ShimmerRecyclerView;

public class AlertsFragment_ViewBinding implements Unbinder {
  private AlertsFragment target;

  public AlertsFragment_ViewBinding(AlertsFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, when the id is missing or the view has a different
    // type.
    target.recyclerViewContacts = Utils.findRequiredViewAsType(source, R.id.recycler_view_contacts, "field 'recyclerViewContacts'", ShimmerRecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", TextView.class);
    target.tvTotalSMSSent = Utils.findRequiredViewAsType(source, R.id.tvTotalCount, "field 'tvTotalSMSSent'", TextView.class);
  }

  @Override
  public void unbind() {
    AlertsFragment target = this.target;
    // A second unbind finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewContacts = null;
    target.emptyView = null;
    target.tvTotalSMSSent = null;
  }
}
