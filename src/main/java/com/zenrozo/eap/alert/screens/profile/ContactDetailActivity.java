package com.zenrozo.eap.alert.screens.profile;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenrozo.eap.alert.R;
import com.zenrozo.eap.alert.data.source.ContactDataSource;
import com.zenrozo.eap.alert.data.source.models.Contact;
import com.zenrozo.eap.alert.util.DialogCallback;
import com.zenrozo.eap.alert.util.Utils;

/**
 * Read-only view of one contact: a carer (FROM_CARER_LIST), the current user
 * (FROM_CURRENT_USER) or a new contact (FROM_NEW_CONTACT, which goes straight to the edit
 * screen). Edits happen in ContactDetailEditActivity; a successful edit or a removed carer returns
 * RESULT_OK with "CONTACT_UPDATED"=true.
 */
public class ContactDetailActivity extends ContactDetailBaseActivity {

    private static final int REQUEST_CODE_EDIT = 1015;

    @BindView(R.id.ivAvatar)
    ImageView ivAvatar;

    @BindView(R.id.tvRealName)
    TextView tvRealName;

    @BindView(R.id.tvPhone)
    TextView tvPhone;

    @BindView(R.id.tvEmail)
    TextView tvEmail;

    @BindView(R.id.tvAddress)
    TextView tvAddress;

    @BindView(R.id.btnEdit)
    Button btnEdit;

    @BindView(R.id.btnRemove)
    Button btnRemove;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_detail);
        ButterKnife.bind(this);
        getContactFromIntent(getIntent());
        // A new contact has nothing to show yet.
        if (mode == FROM_NEW_CONTACT) {
            onEditClicked();
        }
    }

    @Override
    public void populateView() {
        ivAvatar.setImageDrawable(Utils.generateTextDrawable(contact.getDisplayName()));
        tvRealName.setText(contact.getDisplayName());
        tvPhone.setText(contact.getPhone_number());
        tvEmail.setText(contact.getEmail());
        tvAddress.setText(contact.getAddress());
        // Only a carer can be removed.
        btnRemove.setVisibility(mode == FROM_CARER_LIST ? View.VISIBLE : View.GONE);
    }

    /**
     * Opens the edit screen with the same mode and the shown contact.
     */
    @OnClick(R.id.btnEdit)
    public void onEditClicked() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("CONTACT", contact);
        bundle.putInt("FROM", mode);
        Intent intent = new Intent(this, ContactDetailEditActivity.class);
        intent.putExtras(bundle);
        startActivityForResult(intent, REQUEST_CODE_EDIT);
    }

    @OnClick(R.id.btnRemove)
    public void onRemoveClicked() {
        Utils.showWaringDialogPositiveNegative(this,
                getString(R.string.remove_carer_confirm, contact.getDisplayName()),
                R.string.btn_yes, R.string.btn_no, true, new DialogCallback() {
                    @Override
                    public void onDialogCancelClicked() {
                    }

                    @Override
                    public void onDialogOkClicked() {
                        removeCarer();
                    }
                });
    }

    private void removeCarer() {
        progressDialog = Utils.showProcessDialog(this, getString(R.string.loading));
        contactRepository.removeCarer(contact.getId(), new ContactDataSource.DeleteContactCallback() {
            @Override
            public void onContactDeleted() {
                Utils.dismissPrecessDialog(ContactDetailActivity.this, progressDialog);
                Intent returnIntent = new Intent();
                returnIntent.putExtra("CONTACT_UPDATED", true);
                setResult(Activity.RESULT_OK, returnIntent);
                finish();
            }

            @Override
            public void onFailedToDelelte(String message) {
                Utils.dismissPrecessDialog(ContactDetailActivity.this, progressDialog);
                Utils.showWaringDialogPositive(ContactDetailActivity.this, message);
            }
        });
    }

    /**
     * The edit screen returns RESULT_OK with "CONTACT" and "CONTACT_UPDATED"=true; that intent is
     * handed on as this screen's result. A new contact's detail screen closes on any return.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CODE_EDIT) return;
        if (resultCode == Activity.RESULT_OK) {
            contact = (Contact) data.getSerializableExtra("CONTACT");
            setResult(Activity.RESULT_OK, data);
            populateView();
        }
        if (mode == FROM_NEW_CONTACT) {
            finish();
        }
    }
}
