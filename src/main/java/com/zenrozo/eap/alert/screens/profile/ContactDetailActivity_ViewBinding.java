/*
 * Binds ContactDetailActivity's five display views and its edit and remove buttons from a root
 * view, and sends their clicks to onEditClicked and onRemoveClicked. The binding is made in the
 * activity's onCreate after setContentView, so the fields are filled before populateView runs in
 * onPostCreate. It keeps the target and both button views; unbind uses them to null every field
 * and detach both listeners.
 */
package com.zenrozo.eap.alert.screens.profile;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenrozo.eap.alert.R;

/**
 * Binds ContactDetailActivity's views and click handlers; unbind() reverses this and may run only
 * once.
 */
public class ContactDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null here marks the bindings as already cleared.
     */
    private ContactDetailActivity target;

    /**
     * The button views are held here because unbind nulls the target's button fields before it
     * removes the listeners.
     */
    private View btnEditView;

    private View btnRemoveView;

    public ContactDetailActivity_ViewBinding(ContactDetailActivity target) {
        // Binds against the window's decor view, so setContentView must run first.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup below throws, naming the quoted field, when its id is absent from source or its
     * view has another type, so the layout must contain all seven views.
     */
    public ContactDetailActivity_ViewBinding(final ContactDetailActivity target, View source) {
        this.target = target;

        View view;
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
        target.tvRealName = Utils.findRequiredViewAsType(source, R.id.tvRealName, "field 'tvRealName'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
        target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tvEmail, "field 'tvEmail'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
        // One lookup serves both the btnEdit field and the onEditClicked handler.
        view = Utils.findRequiredView(source, R.id.btnEdit, "field 'btnEdit' and method 'onEditClicked'");
        target.btnEdit = Utils.castView(view, R.id.btnEdit, "field 'btnEdit'", Button.class);
        btnEditView = view;
        // Debounced: a second tap before the first click's re-enable runs on the main thread is
        // dropped, so one tap opens one edit screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onEditClicked();
            }
        });
        // The remove button is bound in every mode; populateView only hides it outside
        // FROM_CARER_LIST, and its listener stays attached.
        view = Utils.findRequiredView(source, R.id.btnRemove, "field 'btnRemove' and method 'onRemoveClicked'");
        target.btnRemove = Utils.castView(view, R.id.btnRemove, "field 'btnRemove'", Button.class);
        btnRemoveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRemoveClicked();
            }
        });
    }

    @Override
    public void unbind() {
        ContactDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling all seven fields drops the binding's references to the views; the activity must
        // not touch them afterwards.
        target.ivAvatar = null;
        target.tvRealName = null;
        target.tvPhone = null;
        target.tvEmail = null;
        target.tvAddress = null;
        target.btnEdit = null;
        target.btnRemove = null;

        // Each listener is removed before its view reference is dropped, so no click reaches the
        // target after unbind.
        btnEditView.setOnClickListener(null);
        btnEditView = null;
        btnRemoveView.setOnClickListener(null);
        btnRemoveView = null;
    }
}
