/*
 * Connects SettingFragment to three display views and five clickable layouts. Each layout gets a
 * debounced listener that calls the matching fragment method. There is no one-argument constructor
 * because the fragment binds against the root it inflates in onCreateView. unbind clears the
 * fields and listeners and throws if it is called twice.
 */
package com.zenrozo.eap.alert.screens.settings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenrozo.eap.alert.R;

public class SettingFragment_ViewBinding implements Unbinder {
  private SettingFragment target;

  private View layoutSMSMessageView;

  private View layoutLogoutView;

  private View layoutFeedbackView;

  private View layoutAboutView;

  private View layoutCurrentUserView;

  /**
   * source must be the fragment's inflated root. Each lookup throws if its id is missing there, so
   * the layout must contain all eight views.
   */
  public SettingFragment_ViewBinding(final SettingFragment target, View source) {
    this.target = target;

    View view;
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
    target.tvRealName = Utils.findRequiredViewAsType(source, R.id.tvRealName, "field 'tvRealName'", TextView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tvMessage, "field 'tvMessage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layoutSMSMessage, "method 'onLayoutSMSMessageClicked'");
    layoutSMSMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLayoutSMSMessageClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutLogout, "method 'onLogout'");
    layoutLogoutView = view;
    // The logout row only opens the confirmation dialog. Logging out itself waits for the dialog's
    // OK.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogout();
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutFeedback, "method 'onFeedbackClicked'");
    layoutFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFeedbackClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutAbout, "method 'onAboutClicked'");
    layoutAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAboutClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutCurrentUser, "method 'onCurrentUserClicked'");
    layoutCurrentUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCurrentUserClicked();
      }
    });
  }

  /**
   * The fragment should call this once, when its view goes away, to drop the references to views
   * and listeners.
   */
  @Override
  public void unbind() {
    SettingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeat call fail at the check above before any view field is
    // used.
    this.target = null;

    target.ivAvatar = null;
    target.tvRealName = null;
    target.tvMessage = null;

    layoutSMSMessageView.setOnClickListener(null);
    layoutSMSMessageView = null;
    layoutLogoutView.setOnClickListener(null);
    layoutLogoutView = null;
    layoutFeedbackView.setOnClickListener(null);
    layoutFeedbackView = null;
    layoutAboutView.setOnClickListener(null);
    layoutAboutView = null;
    layoutCurrentUserView.setOnClickListener(null);
    layoutCurrentUserView = null;
  }
}
