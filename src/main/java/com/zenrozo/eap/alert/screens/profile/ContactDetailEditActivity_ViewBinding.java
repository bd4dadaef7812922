/*
 * Connects the views of ContactDetailEditActivity to its fields and click methods, and undoes
 * those connections on unbind. The constructor looks up each view by id in source, which is the
 * window's decor view by default, and fails if a view is missing or has the wrong type. The fab
 * and the right and left buttons also get click listeners that call onFabClicked,
 * onSaveButtonClicked and onCancelButtonClicked. Those three views are kept in private fields so
 * that unbind can remove their listeners.
 */
package com.zenrozo.eap.alert.screens.profile;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenrozo.eap.alert.R;
import com.zenrozo.eap.alert.views.phonefield.PhoneInputLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;

public class ContactDetailEditActivity_ViewBinding implements Unbinder {
    /**
     * unbind sets this to null, which is how a second unbind is detected.
     */
    private ContactDetailEditActivity target;

    public ContactDetailEditActivity_ViewBinding(ContactDetailEditActivity target) {
        // Binds against the activity's decor view, so any view in its window can be found.
        this(target, target.getWindow().getDecorView());
    }

    public ContactDetailEditActivity_ViewBinding(final ContactDetailEditActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.fab, "field 'fab' and method 'onFabClicked'");
        target.fab = Utils.castView(view, R.id.fab, "field 'fab'", FloatingActionButton.class);
        // Kept so that unbind can remove the click listener; the save and cancel buttons are kept
        // the same way.
        fabView = view;
        // A debouncing listener drops a click that comes right after another debounced click, so a
        // fast double tap runs onFabClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onFabClicked();
            }
        });
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.btnRight, "field 'btnSave' and method 'onSaveButtonClicked'");
        target.btnSave = Utils.castView(view, R.id.btnRight, "field 'btnSave'", Button.class);
        btnSaveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSaveButtonClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnLeft, "field 'btnCancel' and method 'onCancelButtonClicked'");
        target.btnCancel = Utils.castView(view, R.id.btnLeft, "field 'btnCancel'", Button.class);
        btnCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCancelButtonClicked();
            }
        });
        target.etRealName = Utils.findRequiredViewAsType(source, R.id.etRealName, "field 'etRealName'", TextInputEditText.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.phone_input_layout, "field 'etPhone'", PhoneInputLayout.class);
        target.etEmail = Utils.findRequiredViewAsType(source, R.id.etEmail, "field 'etEmail'", TextInputEditText.class);
        target.etDOB = Utils.findRequiredViewAsType(source, R.id.etDOB, "field 'etDOB'", TextInputEditText.class);
        target.spinderGender = Utils.findRequiredViewAsType(source, R.id.spinderGender, "field 'spinderGender'", Spinner.class);
        target.etAddress = Utils.findRequiredViewAsType(source, R.id.etAddress, "field 'etAddress'", TextInputEditText.class);
        target.layoutDob = Utils.findRequiredViewAsType(source, R.id.layoutDob, "field 'layoutDob'", RelativeLayout.class);
        target.layoutGender = Utils.findRequiredViewAsType(source, R.id.layoutGender, "field 'layoutGender'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        ContactDetailEditActivity target = this.target;
        // Unbinding twice throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Each bound field is set to null so the activity no longer holds its views.
        target.fab = null;
        target.ivAvatar = null;
        target.btnSave = null;
        target.btnCancel = null;
        target.etRealName = null;
        target.etPhone = null;
        target.etEmail = null;
        target.etDOB = null;
        target.spinderGender = null;
        target.etAddress = null;
        target.layoutDob = null;
        target.layoutGender = null;

        // Removes the click listeners that call back into the activity.
        fabView.setOnClickListener(null);
        fabView = null;
        btnSaveView.setOnClickListener(null);
        btnSaveView = null;
        btnCancelView.setOnClickListener(null);
        btnCancelView = null;
    }

    private View fabView;
    private View btnSaveView;
    private View btnCancelView;
}
