/*
 * Fills SocialLoginActivity's btnLogin and tvTerms from the decor view, or from a given source
 * view. It attaches no click listeners, since the activity sets those itself. unbind nulls both
 * fields and can run once; a second call throws IllegalStateException.
 */
package com.zenrozo.eap.alert.screens.login;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenrozo.eap.alert.R;

public class SocialLoginActivity_ViewBinding implements Unbinder {
  private SocialLoginActivity target;

  public SocialLoginActivity_ViewBinding(SocialLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SocialLoginActivity_ViewBinding(SocialLoginActivity target, View source) {
    this.target = target;

    // Throws if either id is absent from the layout or has a different view type.
    target.btnLogin = Utils.findRequiredViewAsType(source, R.id.btnLogin, "field 'btnLogin'", Button.class);
    target.tvTerms = Utils.findRequiredViewAsType(source, R.id.tvTerms, "field 'tvTerms'", TextView.class);
  }

  @Override
  public void unbind() {
    SocialLoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnLogin = null;
    target.tvTerms = null;
  }
}
