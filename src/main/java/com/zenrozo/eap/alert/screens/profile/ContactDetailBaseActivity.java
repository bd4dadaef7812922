package com.zenrozo.eap.alert.screens.profile;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;

import com.zenrozo.eap.alert.app.App;
import com.zenrozo.eap.alert.app.base.BaseActivity;
import com.zenrozo.eap.alert.data.source.ContactRepository;
import com.zenrozo.eap.alert.data.source.models.Contact;
import com.zenrozo.eap.alert.util.AppConst;
import com.zenrozo.eap.alert.util.Utils;

/**
 * Shared base of the contact view and edit screens. It injects the repository, reads the contact
 * and the "FROM" mode from the intent, and calls populateView once the subclass's onCreate has
 * set its layout, bound its views and read the intent.
 */
public class ContactDetailBaseActivity extends BaseActivity {

    /**
     * Values of the "FROM" extra: adding a new carer, the signed-in user's own profile, a carer
     * opened from the carers list.
     */
    public static final int FROM_NEW_CONTACT = 1013;
    public static final int FROM_CURRENT_USER = 1014;
    public static final int FROM_CARER_LIST = 1992;

    Contact contact;
    int mode;
    ProgressDialog progressDialog;
    ContactRepository contactRepository;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.get(this).component().inject(this);
    }

    /**
     * Runs after the subclass's onCreate has finished, so views are bound and contact is set.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        populateView();
    }

    /**
     * Reads "FROM" into mode and "CONTACT" into contact. Without a CONTACT extra, mode
     * FROM_CURRENT_USER takes the stored current user; otherwise, and when no user is stored, a new
     * Contact is used, so contact is never null afterwards.
     */
    void getContactFromIntent(Intent intent) {
        mode = intent.getIntExtra("FROM", 0);
        contact = (Contact) intent.getSerializableExtra("CONTACT");
        if (contact == null && mode == FROM_CURRENT_USER) {
            contact = AppConst.getCurrentUser();
        }
        if (contact == null) {
            contact = new Contact();
            contact.setCurrentUser(mode == FROM_CURRENT_USER);
        }
    }

    /**
     * Fills the views from contact. Called once after onCreate; subclasses override it.
     */
    public void populateView() {
    }

    @Override
    protected void onPause() {
        super.onPause();
        Utils.dismissPrecessDialog(this, progressDialog);
    }
}
