/*
 * Connects a CreateNewContactActivity to its views. The constructor finds the phone field and two
 * buttons under the source view and stores them on the activity. It also gives each button a
 * debounced click listener that calls pickFromContact or createNewCliced. unbind undoes this and
 * may run once, since it clears target first. The one-argument constructor uses the window's decor
 * view as the source.
 */
package com.zenrozo.eap.alert.screens.profile;

import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenrozo.eap.alert.R;
import com.zenrozo.eap.alert.views.phonefield.PhoneInputLayout;

public class CreateNewContactActivity_ViewBinding implements Unbinder {
  private CreateNewContactActivity target;

  private View btnPickContactView;

  private View btnCreateNewView;

  public CreateNewContactActivity_ViewBinding(CreateNewContactActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CreateNewContactActivity_ViewBinding(final CreateNewContactActivity target, View source) {
    this.target = target;

    View view;
    // If an id is missing or the view has the wrong type, ButterKnife throws, and the quoted text
    // names the field or method in the error.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.newPhoneField, "field 'etPhone'", PhoneInputLayout.class);
    view = Utils.findRequiredView(source, R.id.btnPickContact, "field 'btnPickContact' and method 'pickFromContact'");
    target.btnPickContact = Utils.castView(view, R.id.btnPickContact, "field 'btnPickContact'", ImageButton.class);
    btnPickContactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pickFromContact();
      }
    });
    // No activity field receives the create button. It is kept only so unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.newPhoneBtn, "method 'createNewCliced'");
    btnCreateNewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.createNewCliced();
      }
    });
  }

  @Override
  public void unbind() {
    CreateNewContactActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the rest makes a second unbind fail at the check above instead of
    // touching cleared views.
    this.target = null;

    target.etPhone = null;
    target.btnPickContact = null;

    btnPickContactView.setOnClickListener(null);
    btnPickContactView = null;
    btnCreateNewView.setOnClickListener(null);
    btnCreateNewView = null;
  }
}
