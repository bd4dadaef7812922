/*
 * Looks up the code field and the verify button under a root view, stores them in
 * VerifyPhoneActivity's fields, and sends button clicks to onVerifyClicked. The binding keeps the
 * target and the button view so unbind can clear the fields and detach the listener.
 */
package com.zenrozo.eap.alert.screens.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenrozo.eap.alert.R;

/**
 * Binds VerifyPhoneActivity's views and click handler; unbind() reverses this and may run only
 * once.
 */
public class VerifyPhoneActivity_ViewBinding implements Unbinder {
    private VerifyPhoneActivity target;

    private View btnVerifyView;

    public VerifyPhoneActivity_ViewBinding(VerifyPhoneActivity target) {
        // Views are looked up under the window's decor view, so setContentView must already have
        // run.
        this(target, target.getWindow().getDecorView());
    }

    public VerifyPhoneActivity_ViewBinding(final VerifyPhoneActivity target, View source) {
        this.target = target;

        View view;
        // Throws, naming the quoted field, when the id is absent from source or the view is not an
        // EditText.
        target.etCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'etCode'", EditText.class);
        // One lookup serves both the field and the click handler, so its description names both
        // for the error message.
        view = Utils.findRequiredView(source, R.id.btnVerify, "field 'btnVerify' and method 'onVerifyClicked'");
        target.btnVerify = Utils.castView(view, R.id.btnVerify, "field 'btnVerify'", Button.class);
        // Kept because unbind nulls target.btnVerify before it removes the listener.
        btnVerifyView = view;
        // The debouncing listener ignores a click that arrives before the previous click's
        // re-enable has run on the main thread, so a fast double tap starts one token request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onVerifyClicked();
            }
        });
    }

    @Override
    public void unbind() {
        VerifyPhoneActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a second unbind fail the check above.
        this.target = null;

        target.etCode = null;
        target.btnVerify = null;

        btnVerifyView.setOnClickListener(null);
        btnVerifyView = null;
    }
}
