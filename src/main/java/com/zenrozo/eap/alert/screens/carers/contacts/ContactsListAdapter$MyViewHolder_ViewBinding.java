/*
 * Looks up the name, mobile and avatar views of one contact row inside the row view and writes
 * them into the holder's fields. unbind sets those fields back to null, and it may run only once
 * per binding.
 */
package com.zenrozo.eap.alert.screens.carers.contacts;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenrozo.eap.alert.R;

public class ContactsListAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private ContactsListAdapter.MyViewHolder target;

  public ContactsListAdapter$MyViewHolder_ViewBinding(ContactsListAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field from its description string, when the id is missing or
    // the view has another type. A row layout without these three views therefore fails when the
    // holder is created.
    target.txtContactName = Utils.findRequiredViewAsType(source, R.id.txt_contact_name, "field 'txtContactName'", TextView.class);
    target.txtContactMobile = Utils.findRequiredViewAsType(source, R.id.txt_contact_mobile, "field 'txtContactMobile'", TextView.class);
    target.imgUser = Utils.findRequiredViewAsType(source, R.id.img_user, "field 'imgUser'", ImageView.class);
  }

  @Override
  public void unbind() {
    ContactsListAdapter.MyViewHolder target = this.target;
    // The stored target is cleared before the fields, so a second unbind finds null and throws
    // instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtContactName = null;
    target.txtContactMobile = null;
    target.imgUser = null;
  }
}
