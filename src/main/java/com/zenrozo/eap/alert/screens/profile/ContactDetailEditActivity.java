/*
 * Lets the user edit a contact's name, phone, email, age, gender and address, and saves the
 * changes. onCreate builds updatedContact from contact. populateView fills the fields from contact
 * and then attaches listeners that write each edit into updatedContact. The fab, the save button
 * and the dialog's save choice all go through swichToViewMode, which validates, compares
 * updatedContact with contact, and then either leaves with no change or looks up the phone number
 * and saves through contactRepository. After a save, backToViewMode hands the result to the caller
 * and finishes; in mode FROM_CURRENT_USER it first opens HomeActivity.
 */
package com.zenrozo.eap.alert.screens.profile;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenrozo.eap.alert.R;
import com.zenrozo.eap.alert.data.source.ContactDataSource;
import com.zenrozo.eap.alert.data.source.models.Contact;
import com.zenrozo.eap.alert.screens.home.mvp.HomeActivity;
import com.zenrozo.eap.alert.util.AppConst;
import com.zenrozo.eap.alert.util.DialogCallback;
import com.zenrozo.eap.alert.util.Utils;
import com.zenrozo.eap.alert.views.phonefield.PhoneInputLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.common.base.Preconditions;

import java.util.Calendar;

public class ContactDetailEditActivity extends ContactDetailBaseActivity {
    /**
     * Holds the edited values. The text listeners, the gender spinner and saveContactEdited write
     * into it, and saveContactEdited compares it with contact to decide whether anything changed.
     */
    Contact updatedContact;
    Calendar myCalendar;
    DatePickerDialog.OnDateSetListener date;
    @BindView(R.id.fab)
    FloatingActionButton fab;

    @BindView(R.id.ivAvatar)
    ImageView ivAvatar;

    @BindView(R.id.btnRight)
    Button btnSave;

    @BindView(R.id.btnLeft)
    Button btnCancel;

    @BindView(R.id.etRealName)
    TextInputEditText etRealName;

    @BindView(R.id.phone_input_layout)
    PhoneInputLayout etPhone;

    @BindView(R.id.etEmail)
    TextInputEditText etEmail;

    @BindView(R.id.etDOB)
    TextInputEditText etDOB;

    @BindView(R.id.spinderGender)
    Spinner spinderGender;

    @BindView(R.id.etAddress)
    TextInputEditText etAddress;

    @BindView(R.id.layoutDob)
    RelativeLayout layoutDob;

    @BindView(R.id.layoutGender)
    RelativeLayout layoutGender;

    /**
     * Default country for the phone field. initPhonePicker fills it from the SIM on its first call
     * and reuses it after that.
     */
    String countryCode = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_edit);
        ButterKnife.bind(this);
        getContactFromIntent(getIntent());
        // Built after getContactFromIntent, so it starts from the same values as contact. Edits go
        // here, and contact stays the baseline.
        updatedContact = new Contact(contact);
    }

    @Override
    public void populateView() {
        // The spinner and the phone defaults are set up and the stored values filled in before
        // onChangedListeners runs, so filling the fields does not fire the text listeners.
        initPhonePicker();
        initGenderPicker();
        fillEditDataIfNecessary();
        onChangedListeners();
    }

    private void fillEditDataIfNecessary() {
        // Returns before filling anything for a new contact with no phone number. Because && binds
        // tighter than ||, it also returns for any contact whose phone number is the empty string.
        // In both cases the fields stay blank, the phone stays editable and hideSomeFields is not
        // run.
        if (mode == FROM_NEW_CONTACT && contact.phone_number == null || "".equals(contact.phone_number)) {
            return;
        }
        Preconditions.checkNotNull(contact);
        if (contact.getName() != null)
            etRealName.setText(contact.getName());
        ivAvatar.setImageDrawable(Utils.generateTextDrawable(contact.getDisplayName()));
        if (contact.getPhone_number() != null)
            etPhone.setPhoneNumber(contact.getPhone_number());
        // Once an existing contact's number is shown it is locked, so the phone number cannot be
        // changed from this screen.
        etPhone.setEditable(false);
        if (contact.getEmail() != null)
            etEmail.setText(contact.getEmail());
        // Age is shown as plain digits in the DOB field, and only when it is above zero; for
        // example, age 34 gives the text "34".
        if(contact.getAge()>0)
            etDOB.setText(""+contact.getAge());
        if(contact.getAddress()!=null)
            etAddress.setText(contact.getAddress());
        hideSomeFields();
    }

    private void hideSomeFields() {
        // Gender and date of birth are shown only for the current user; for any other contact both
        // rows are hidden.
        if (!contact.isCurrentUser()) {
            layoutGender.setVisibility(View.GONE);
            layoutDob.setVisibility(View.GONE);
        }
    }

    private void initGenderPicker() {
        // Create an ArrayAdapter using the string array and a default spinner layout
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,
                R.array.gender, android.R.layout.simple_spinner_item);
        // Specify the layout to use when the list of choices appears
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // Apply the adapter to the spinner
        spinderGender.setAdapter(adapter);
        // getPosition matches the stored gender text against the entries of R.array.gender, so the
        // spinner opens on the saved value. A null or empty gender leaves the default selection.
        if (contact.getGender() != null && !"".equals(contact.getGender())) {
            int spinnerPosition = adapter.getPosition(contact.getGender());
            spinderGender.setSelection(spinnerPosition);
        }
        spinderGender.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The item's label text is stored as the gender, which is the same text
                // getPosition looks up on the next edit.
                updatedContact.setGender(parent.getItemAtPosition(position).toString());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    private void initPhonePicker() {
        etPhone.setHint(R.string.profile_hint_phone);
        if (countryCode == null)
            countryCode = Utils.getCountryCodeFromSIM(this);
        etPhone.setDefaultCountry(countryCode);
    }

    /**
     * The fab and the save button run the same validate-and-save path.
     */
    @OnClick(R.id.fab)
    public void onFabClicked() {
        Utils.closeKeyboard(this);
        swichToViewMode();
    }

    @OnClick(R.id.btnRight)
    public void onSaveButtonClicked() {
        Utils.closeKeyboard(this);
        swichToViewMode();
    }

    private void swichToViewMode() {
        // A failed check has already put an error on the field, so nothing is saved and the screen
        // stays open.
        if (!isValidInformation()) return;
        saveContactEdited();
    }

    @OnClick(R.id.btnLeft)
    public void onCancelButtonClicked() {
        Utils.closeKeyboard(this);
        showSaveWarningDialog();
    }

    /**
     * Back does not finish directly; like the cancel button, it asks whether to save.
     */
    @Override
    public void onBackPressed() {
        Utils.closeKeyboard(this);
        showSaveWarningDialog();
    }

    private boolean isValidInformation() {
        // Checks run in the order phone, name, address and stop at the first failure, so only one
        // field shows an error at a time.
        if (!etPhone.isValid()) {
            etPhone.setError(getString(R.string.profile_error_phone));
            return false;
        }
        // Only an empty name fails here. A name made only of spaces passes, although the name
        // listener does not store it.
        if (etRealName.getText() != null && etRealName.getText().toString().isEmpty()) {
            etRealName.setError(getString(R.string.profile_error_name));
            return false;
        }
        // Address is required only when editing the current user.
        if (contact.isCurrentUser() &&
                etAddress.getText() != null && etAddress.getText().toString().isEmpty()) {
            etAddress.setError(getString(R.string.profile_error_address));
            return false;
        }

        return true;
    }

    private void onChangedListeners() {
        etRealName.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Blank text is skipped, so clearing the name keeps the last non-blank value in
                // updatedContact. For example, typing "  anna " stores
                // capitalizeFirstLetter("anna").
                if (!"".equals(s.toString().trim())) {
                    String first = s.toString().trim();
                    updatedContact.setName(Utils.capitalizeFirstLetter(first));
                }
            }
        });
        etEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The untrimmed text is validated but the trimmed text is stored. An invalid
                // address only shows an error and leaves updatedContact's email as it was.
                if (!Utils.isValidEmail(etEmail.getText().toString())) {
                    etEmail.setError(getString(R.string.profile_error_email));
                } else {
                    updatedContact.setEmail(s.toString().trim());
                }
            }
        });
        etDOB.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Blank text is skipped, so clearing the field keeps the previous age. Any other
                // text is parsed as a whole number; for example, "34" sets age 34.
                if (!"".equals(s.toString().trim()))
                    updatedContact.setAge(Integer.valueOf(s.toString()));
            }
        });
    }

    private void saveContactEdited() {
        // Phone and address have no listeners, so they are read here at save time, before the
        // comparison.
        updatedContact.phone_number = etPhone.getPhoneNumber().trim();
        updatedContact.address = etAddress.getText().toString();
        // Unchanged data skips the repository and returns RESULT_CANCELED through
        // backToViewMode(false).
        if (updatedContact.equals(contact)) {
            backToViewMode(false);
        } else {
            updateContactToDb(updatedContact);
        }
    }

    /**
     * With an update, the screen returns RESULT_OK with "CONTACT" and "CONTACT_UPDATED"=true.
     * Otherwise it returns RESULT_CANCELED with an empty intent. Mode FROM_CURRENT_USER also opens
     * HomeActivity before finishing.
     */
    private void backToViewMode(boolean hasUpdate) {
        int resultCodeBackStack = Activity.RESULT_CANCELED;
        Intent returnIntent = new Intent();
        if (hasUpdate) {
            resultCodeBackStack = Activity.RESULT_OK;
            // By this point the save callback has replaced contact with the saved contact, so this
            // extra carries what the repository returned.
            returnIntent.putExtra("CONTACT",contact);
            returnIntent.putExtra("CONTACT_UPDATED",true);
        }
        setResult(resultCodeBackStack, returnIntent);
        if (mode == FROM_CURRENT_USER) {
            startHomeScreen();
        }
        finish();
    }

    private void startHomeScreen() {
        Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
        startActivity(intent);
        finish();
    }


    private void showSaveWarningDialog() {
        // Save runs the full validate-and-save path, so a failed check keeps the screen open with
        // the error shown.
        Utils.showWaringDialogPositiveNegative(this,
                getString(R.string.save_contact_dialog),
                R.string.btn_save, R.string.btn_dismiss, true, new DialogCallback() {
                    @Override
                    public void onDialogCancelClicked() {
                        // In mode FROM_NEW_CONTACT, dismissing finishes without setting a result.
                        // Other modes return RESULT_CANCELED through backToViewMode.
                        if (mode == FROM_NEW_CONTACT) {
                            finish();
                        } else {
                            backToViewMode(false);
                        }

                    }

                    @Override
                    public void onDialogOkClicked() {
                        swichToViewMode();
                    }
                });
    }

    private void updateContactToDb(Contact mContact) {
        // The progress dialog opened here stays up through both the lookup and the save. It is
        // dismissed in whichever callback ends the flow.
        progressDialog = Utils.showProcessDialog(this, getString(R.string.saving));

        contactRepository.getContactByPhoneNumber(mContact.phone_number, new ContactDataSource.GetContactCallback() {
            @Override
            public void onContactLoaded(Contact existedcontact, boolean isLocal) {
                // A contact found with this number but with a different id means the number is
                // taken, so the save is refused. A match with the same id is this contact, so the
                // save goes on.
                if (!existedcontact.getId().equals(contact.getId())) {
                    Utils.dismissPrecessDialog(ContactDetailEditActivity.this, progressDialog);
                    Utils.showWaringDialogPositive(ContactDetailEditActivity.this, getString(R.string.save_phone_existed_error));
                } else {
                    saveContactToDB(mContact);
                }
            }

            @Override
            public void onDataNotAvailable() {
                // No contact uses this number, so the save goes ahead.
                saveContactToDB(mContact);
            }
        });
    }

    private void saveContactToDB(Contact mContact) {
        // Mode FROM_CURRENT_USER or a current-user contact is saved as the current user. Every other
        // contact goes through saveContact.
        if (mode == FROM_CURRENT_USER || mContact.isCurrentUser()) {
            updateCurrentUser(mContact);
        } else {
            updateCarer(mContact);
        }
    }

    private void updateCurrentUser(Contact mContact) {
        // The current user is set before the repository call, so it holds the edited values even
        // if the save then fails.
        AppConst.setCurrentUser(mContact);
        contactRepository.saveCurrentUser(mContact, new ContactDataSource.SaveContactCallback() {
            @Override
            public void onContactSavedFailed(String message) {
                Utils.dismissPrecessDialog(ContactDetailEditActivity.this, progressDialog);
                Utils.showWaringDialogPositive(ContactDetailEditActivity.this, message);
            }

            @Override
            public void onContactSavedSucess(Contact contact) {
                // contact is replaced with a contact built from the saved result, so
                // backToViewMode sends the saved data back to the caller.
                ContactDetailEditActivity.this.contact = new Contact(contact);
                Utils.dismissPrecessDialog(ContactDetailEditActivity.this, progressDialog);
                backToViewMode(true);
            }
        });
    }

    private void updateCarer(Contact mContact) {
        contactRepository.saveContact(mContact, new ContactDataSource.SaveContactCallback() {
            @Override
            public void onContactSavedFailed(String message) {
                Utils.dismissPrecessDialog(ContactDetailEditActivity.this, progressDialog);
                Utils.showWaringDialogPositive(ContactDetailEditActivity.this, message);
            }

            @Override
            public void onContactSavedSucess(Contact contact) {
                ContactDetailEditActivity.this.contact = new Contact(contact);
                Utils.dismissPrecessDialog(ContactDetailEditActivity.this, progressDialog);
                backToViewMode(true);
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closes any open progress dialog whenever the screen leaves the foreground, including one
        // left open in the middle of a save.
        Utils.dismissPrecessDialog(this, progressDialog);

    }
}
