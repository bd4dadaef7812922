/*
 * The settings screen. It shows the current user's name and avatar and lets the user edit the
 * default SMS text, send feedback, view their own contact details, log out, or open the about
 * link. onAttach creates a SettingPresenter, whose constructor calls setPresenter back, so the
 * presenter is set before onCreateView. Views are filled from AppConst.getCurrentUser() on
 * creation and again when the contact detail screen returns RESULT_OK.
 */
package com.zenrozo.eap.alert.screens.settings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenrozo.eap.alert.R;
import com.zenrozo.eap.alert.app.base.BaseFragment;
import com.zenrozo.eap.alert.data.source.local.AppPreferences;
import com.zenrozo.eap.alert.data.source.models.Contact;
import com.zenrozo.eap.alert.screens.profile.ContactDetailActivity;
import com.zenrozo.eap.alert.screens.profile.ContactDetailBaseActivity;
import com.zenrozo.eap.alert.util.AppConst;
import com.zenrozo.eap.alert.util.Constants;
import com.zenrozo.eap.alert.util.DialogCallback;
import com.zenrozo.eap.alert.util.Utils;
import com.google.common.base.Preconditions;

public class SettingFragment extends BaseFragment implements SettingContact.SettingView {

    /**
     * This code goes with the contact-detail launch. onActivityResult reacts to the result code
     * only, not to this value.
     */
    private static final int REQUEST_CODE_CURRENT_USER_VIEW = 101;

    SettingContact.SettingPresenter settingPresenter;

    @BindView(R.id.tvRealName)
    TextView tvRealName;

    @BindView(R.id.tvMessage)
    TextView tvMessage;

    @BindView(R.id.ivAvatar)
    ImageView ivAvatar;

    public static SettingFragment newInstance() {
        return new SettingFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The result is not stored here because the constructor registers itself through
        // setPresenter. The context must be an Activity, or the cast throws.
        new SettingPresenter(this, (Activity) context);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.setting_fragment, container, false);
        ButterKnife.bind(this, root);

        // A null current user leaves the name and avatar as the layout defines them.
        populateView(AppConst.getCurrentUser());

        return root;
    }

    private void populateView(Contact contact) {
        if (contact != null) {
            ivAvatar.setImageDrawable(Utils.generateTextDrawable(contact.getName()));
            tvRealName.setText(contact.getName());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any child activity that returns RESULT_OK triggers a refresh from the current user,
        // whatever its request code.
        switch (resultCode) {
            case Activity.RESULT_OK:
                populateView(AppConst.getCurrentUser());
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void setPresenter(SettingContact.SettingPresenter presenter) {

        this.settingPresenter = Preconditions.checkNotNull(presenter);
    }

    @OnClick(R.id.layoutSMSMessage)
    public void onLayoutSMSMessageClicked() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getString(R.string.edit_default_sms_message_title));

        final EditText editText = new EditText(getActivity());
        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        editText.setSingleLine(false);
        editText.setMaxLines(4);
        // Typing stops at 140 characters, and at most 4 lines are shown before the field scrolls.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(140)});
        editText.setImeOptions(EditorInfo.IME_FLAG_NO_ENTER_ACTION);
        editText.setVerticalScrollBarEnabled(true);
        // The current message is pre-filled, so Save with no edits writes the same text back.
        editText.setText(AppConst.getSmsMessage(getActivity()));
        builder.setView(editText);
        // Save trims the text, while Reset uses the default string. Both pass through
        // updateDefaultSMSContent, so the default must also meet its 10-character minimum.
        builder.setPositiveButton(getString(R.string.btn_save), (dialog, which) ->
                updateDefaultSMSContent(editText.getText().toString().trim()));
        builder.setNegativeButton(getString(R.string.btn_reset), (dialog, which) ->
                updateDefaultSMSContent(getString(R.string.default_sms_content)));
        builder.show();
    }

    @OnClick(R.id.layoutFeedback)
    public void onFeedbackClicked() {
        startActivity(new Intent(getActivity(), FeedbackActivity.class));
    }

    @OnClick(R.id.layoutCurrentUser)
    public void onCurrentUserClicked() {
        openContactDetail();
    }

    private void updateDefaultSMSContent(String content) {
        // Text under 10 characters only shows a toast and saves nothing. For example, "Call me"
        // has 7 characters. A null value skips this check and is saved.
        if (content != null && content.length() < 10) {
            Toast.makeText(getActivity(), getString(R.string.message_too_short), Toast.LENGTH_LONG).show();
        } else {
            // The new text is written to preferences and also to AppConst's copy in memory, so
            // later reads agree with what is stored.
            AppPreferences appPreferences = new AppPreferences(getContext());
            appPreferences.putString(Constants.CONS_SMS_MESSAGE, content);
            AppConst.setSmsMessage(content);
        }
    }

    @OnClick(R.id.layoutLogout)
    public void onLogout() {
        // Confirming logs out through Utils.onLogout and then finishes the host activity. Cancel
        // only closes the dialog.
        Utils.showWaringDialogPositiveNegative(getActivity(), getString(R.string.logout_confirm), R.string.btn_yes
                , R.string.btn_cancel, true, new DialogCallback() {
                    @Override
                    public void onDialogOkClicked() {
                        Utils.onLogout(getActivity());
                        getActivity().finish();
                    }

                    @Override
                    public void onDialogCancelClicked() {

                    }
                });
    }

    @OnClick(R.id.layoutAbout)
    public void onAboutClicked() {
        String url = getString(R.string.about_url);
        // The URL from resources is handed to whichever app handles ACTION_VIEW for it.
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));
        startActivity(i);
    }

    private void openContactDetail() {
        Bundle bundle = new Bundle();
        // The "FROM" extra tells ContactDetailActivity to show the current user. Its result comes
        // back to onActivityResult.
        bundle.putInt("FROM", ContactDetailBaseActivity.FROM_CURRENT_USER);
        Intent intent = new Intent(getActivity(), ContactDetailActivity.class);
        intent.putExtras(bundle);
        startActivityForResult(intent, REQUEST_CODE_CURRENT_USER_VIEW);
    }
}
