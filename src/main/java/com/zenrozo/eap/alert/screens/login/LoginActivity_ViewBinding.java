/*
 * Wires LoginActivity's views and clicks. The constructor looks up each required view by id in the
 * source view, which is the window's decor view by default. It casts each view into the target's
 * fields and installs debouncing click listeners that call onVerifyPhoneClicked and
 * onTermsClicked. unbind undoes this once, nulling the target's fields and removing both
 * listeners; a second call throws IllegalStateException because target is already null.
 */
package com.zenrozo.eap.alert.screens.login;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenrozo.eap.alert.R;
import com.zenrozo.eap.alert.views.phonefield.PhoneInputLayout;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View btnVerifyPhoneView;

  private View linkTermsView;

  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or the view has another type; the quoted text names the field in
    // that error.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.phone_input_layout, "field 'etPhone'", PhoneInputLayout.class);
    view = Utils.findRequiredView(source, R.id.btnVerifyPhone, "field 'btnVerifyPhone' and method 'onVerifyPhoneClicked'");
    target.btnVerifyPhone = Utils.castView(view, R.id.btnVerifyPhone, "field 'btnVerifyPhone'", Button.class);
    // The raw View is kept so that unbind can clear its listener after the target field is nulled.
    btnVerifyPhoneView = view;
    // DebouncingOnClickListener drops clicks that arrive before its posted reset runs, so a rapid
    // double tap calls login only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onVerifyPhoneClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.linkTerms, "field 'linkTerms' and method 'onTermsClicked'");
    target.linkTerms = Utils.castView(view, R.id.linkTerms, "field 'linkTerms'", TextView.class);
    linkTermsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onTermsClicked();
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.btnVerifyPhone = null;
    target.linkTerms = null;

    btnVerifyPhoneView.setOnClickListener(null);
    btnVerifyPhoneView = null;
    linkTermsView.setOnClickListener(null);
    linkTermsView = null;
  }
}
