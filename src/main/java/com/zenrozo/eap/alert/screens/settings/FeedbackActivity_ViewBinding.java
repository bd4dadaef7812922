/*
 * Connects FeedbackActivity to its feedback text field and send button. A debounced click on the
 * button calls onSendClick. The one-argument constructor uses the window's decor view as the
 * source. unbind clears the field and the listener, and a second call throws.
 */
package com.zenrozo.eap.alert.screens.settings;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenrozo.eap.alert.R;
import com.google.android.material.textfield.TextInputEditText;

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  private View btnSendView;

  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    target.etFeedback = Utils.findRequiredViewAsType(source, R.id.etFeedback, "field 'etFeedback'", TextInputEditText.class);
    view = Utils.findRequiredView(source, R.id.btnSend, "method 'onSendClick'");
    btnSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendClick();
      }
    });
  }

  @Override
  public void unbind() {
    FeedbackActivity target = this.target;
    // target is nulled just below, so this check stops a repeat unbind from dereferencing views
    // that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etFeedback = null;

    btnSendView.setOnClickListener(null);
    btnSendView = null;
  }
}
