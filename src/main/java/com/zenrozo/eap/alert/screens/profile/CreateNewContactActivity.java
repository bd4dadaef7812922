/*
 * Starts a new contact from a phone number that the user either types or picks from the device
 * contacts. Both routes lead to checkExistedContact, which refuses the user's own number and then
 * asks contactRepository for a contact with that number. A local match is rejected as a duplicate.
 * A non-local match can be assigned as a carer after the user confirms. No match opens
 * ContactDetailEditActivity in FROM_NEW_CONTACT mode with request code 101; a RESULT_OK from that
 * screen is passed on to this screen's caller, and this screen finishes either way.
 */
package com.zenrozo.eap.alert.screens.profile;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.telephony.TelephonyManager;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.b.a.PermissionCallbacks;
import com.b.a.PermissionRequest;
import com.b.a.RationaleCallbacks;
import com.b.a.RequestHandler;
import com.zenrozo.eap.alert.R;
import com.zenrozo.eap.alert.app.App;
import com.zenrozo.eap.alert.app.base.BaseActivity;
import com.zenrozo.eap.alert.data.source.ContactDataSource;
import com.zenrozo.eap.alert.data.source.ContactRepository;
import com.zenrozo.eap.alert.data.source.models.Contact;
import com.zenrozo.eap.alert.util.AppConst;
import com.zenrozo.eap.alert.util.DialogCallback;
import com.zenrozo.eap.alert.util.LogUtil;
import com.zenrozo.eap.alert.util.Utils;
import com.zenrozo.eap.alert.views.phonefield.PhoneInputLayout;

public class CreateNewContactActivity extends BaseActivity implements PermissionCallbacks,
        RationaleCallbacks {
    /* Permission */
    private static final int REQUEST_PERMISSIONS = 0xca;

    /* Request code for select contact from phone */
    static final int PICK_CONTACT = 1123;
    @BindView(R.id.newPhoneField)
    PhoneInputLayout etPhone;

    @BindView(R.id.btnPickContact)
    ImageButton btnPickContact;

    /**
     * Set by the inject call in onCreate and used by every lookup and assignment.
     */
    ContactRepository contactRepository;
    /**
     * Shared by the lookup and the carer assignment. Each one opens a new dialog into this field,
     * and onPause dismisses whichever dialog is current.
     */
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.phone_enter_activity);
        ButterKnife.bind(this);
        // Injection sets contactRepository before any click can reach checkExistedContact.
        App.get(this).component().inject(this);
        // READ_CONTACTS is requested at start, but the screen opens whether or not it is granted.
        requestContactsPermission();
        initPhonePicker();
    }

    @OnClick(R.id.newPhoneBtn)
    public void createNewCliced() {
        Contact contact;
        // An invalid number shows an error and stops; a Contact is created only for a valid
        // number.
        if (!etPhone.isValid()) {
            etPhone.setError(getString(R.string.profile_error_phone));
            return;
        } else {
            contact = new Contact();
            contact.phone_number = etPhone.getPhoneNumber();
        }
        checkExistedContact(contact);

    }

    private void checkExistedContact(final Contact contact) {
        // Puts the number into the field, so a picked number and a typed number are both read back
        // from etPhone for the checks below.
        etPhone.setPhoneNumber(contact.getPhone_number());
        // The user's own number is refused before any repository call.
        if (etPhone.getPhoneNumber().equals(AppConst.getCurrentPhonNumber())) {
            etPhone.setError(getString(R.string.error_create_phone_yourself));
            return;
        }
        progressDialog = Utils.showProcessDialog(this, getString(R.string.loading));
        contactRepository.getContactByPhoneNumber(etPhone.getPhoneNumber(), new ContactDataSource.GetContactCallback() {
            @Override
            public void onContactLoaded(final Contact existedcontact, boolean isLocal) {
                Utils.dismissPrecessDialog(CreateNewContactActivity.this, progressDialog);
                // A match reported as local is refused with the duplicate error. A non-local match
                // is offered to the user for assignment as a carer.
                if (isLocal) {
                    etPhone.setError(getString(R.string.error_create_phone_duplicate));
                } else {
                    Utils.showWaringDialogPositiveNegative(CreateNewContactActivity.this,
                            getString(R.string.create_phone_existed, contact.phone_number),
                            R.string.btn_yes, R.string.btn_no, true,
                            new DialogCallback() {
                                // Answering no only closes the dialog, and the user stays on this
                                // screen.
                                @Override
                                public void onDialogCancelClicked() {

                                }

                                @Override
                                public void onDialogOkClicked() {
                                    progressDialog = Utils.showProcessDialog(CreateNewContactActivity.this,
                                            getString(R.string.saving));
                                    // Assignment uses the found contact's id. On success the
                                    // result has CONTACT_UPDATED but no CONTACT extra.
                                    contactRepository.assignContactAsCarer(existedcontact.id, new ContactDataSource.SaveContactCallback() {
                                        @Override
                                        public void onContactSavedFailed(String message) {
                                            Utils.dismissPrecessDialog(CreateNewContactActivity.this, progressDialog);
                                            Utils.showWaringDialogPositive(CreateNewContactActivity.this, message);
                                        }

                                        @Override
                                        public void onContactSavedSucess(Contact contact) {
                                            Utils.dismissPrecessDialog(CreateNewContactActivity.this, progressDialog);
                                            Intent returnIntent = new Intent();
                                            returnIntent.putExtra("CONTACT_UPDATED", true);
                                            setResult(Activity.RESULT_OK, returnIntent);
                                            finish();
                                        }
                                    });
                                }
                            });
                }
            }

            @Override
            public void onDataNotAvailable() {
                // Contact not exists, start Edit UI
                Utils.dismissPrecessDialog(CreateNewContactActivity.this, progressDialog);
                // The new contact holds only the phone number and opens in the edit screen.
                openContactEditDetail(contact, true);
            }
        });
    }

    @OnClick(R.id.btnPickContact)
    public void pickFromContact() {
        // Without READ_CONTACTS the picker does not open. The permission is requested instead, and
        // the user must tap again after granting it.
        if (Utils.isPermissionEnabled(this, Manifest.permission.READ_CONTACTS)) {
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setType(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE);
            startActivityForResult(intent, PICK_CONTACT);
        } else {
            requestContactsPermission();
        }
    }

    private void initPhonePicker() {
        etPhone.setHint(R.string.profile_hint_phone);
        TelephonyManager tm = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
        // The default country comes straight from the SIM's ISO country code.
        String countryCode = tm.getSimCountryIso();
        LogUtil.d(countryCode);
        etPhone.setDefaultCountry(countryCode);
    }

    private void openContactEditDetail(Contact contact, boolean isEditable) {
        Bundle bundle = new Bundle();
        // A null contact is allowed, and the bundle then carries only FROM.
        if (contact != null) {
            LogUtil.d(contact.toString());
            bundle.putSerializable("CONTACT", contact);
        }
        // FROM is always FROM_NEW_CONTACT from this screen, whether or not a contact is passed.
        bundle.putInt("FROM", ContactDetailBaseActivity.FROM_NEW_CONTACT);

        Intent intent;
        if (isEditable) {
            intent = new Intent(this, ContactDetailEditActivity.class);
        } else {
            intent = new Intent(this, ContactDetailActivity.class);
        }

        intent.putExtras(bundle);
        // onActivityResult matches request code 101.
        startActivityForResult(intent, 101);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 101: {
                // Only RESULT_OK is forwarded, passing on the edit screen's intent unchanged. On
                // any other result this screen still finishes, with no result set.
                if (Activity.RESULT_OK == resultCode) {
                    setResult(Activity.RESULT_OK, data);
                }
                finish();
                break;
            }
            case PICK_CONTACT: {
                // A picked contact that is null or has a null or empty phone number is ignored,
                // and the screen stays open.
                Contact contact = Utils.getContactFromIntent(this, data);
                //  Can choice contact without phone number
                if (contact != null && contact.phone_number != null && !"".equals(contact.phone_number)) {
                    checkExistedContact(contact);
                }
                break;
            }
        }
    }

    private void requestContactsPermission() {
        // The request starts only when the permission is missing.
        if (!Utils.isPermissionEnabled(this, Manifest.permission.READ_CONTACTS)) {
            new PermissionRequest.Builder(this)
                    .permissions(new String[]{Manifest.permission.READ_CONTACTS})
                    .rationale(this)
                    .callbacks(this)
                    .start(REQUEST_PERMISSIONS);
        }
    }

    @Override
    public void onShowRationalDialog(RequestHandler request, int permCode) {
        // No rationale is shown; the request proceeds at once.
        request.proceed();
    }

    @Override
    public void onShowSettings(RequestHandler request, int permCode) {
        // The settings step hands the pending request to Utils.showPermissionSettingDialog.
        Utils.showPermissionSettingDialog(request, this);

    }

    /**
     * Nothing happens on grant or denial, so picking needs another tap.
     */
    @Override
    public void onPermissionsGranted(int permCode) {

    }

    @Override
    public void onPermissionsDenied(int permCode) {

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closes any open progress dialog when the screen pauses, including one left by a lookup
        // or assignment still in progress.
        Utils.dismissPrecessDialog(this, progressDialog);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
