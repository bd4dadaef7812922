/*
 * Looks up SOSFragment's two view fields by id in the inflated layout and fails if either view is
 * missing or has the wrong type; unbind sets them back to null.
 */
package com.zenrozo.eap.alert.screens.sos;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenrozo.eap.alert.R;
import com.zenrozo.eap.alert.views.CircleProgressbar;

public class SOSFragment_ViewBinding implements Unbinder {
  private SOSFragment target;

  public SOSFragment_ViewBinding(SOSFragment target, View source) {
    this.target = target;

    target.btnSOS = Utils.findRequiredViewAsType(source, R.id.btnSOS, "field 'btnSOS'", CircleProgressbar.class);
    target.tvSOSSentMessage = Utils.findRequiredViewAsType(source, R.id.tvSOSSentMessage, "field 'tvSOSSentMessage'", TextView.class);
  }

  @Override
  public void unbind() {
    SOSFragment target = this.target;
    // unbind works once only: target is nulled below, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnSOS = null;
    target.tvSOSSentMessage = null;
  }
}
