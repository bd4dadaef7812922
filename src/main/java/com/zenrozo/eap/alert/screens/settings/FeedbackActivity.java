/*
 * Lets the user type feedback and send it through the injected SettingsRemoteRepository. A
 * successful send shows a hint toast and closes the screen.
 */
package com.zenrozo.eap.alert.screens.settings;

import android.os.Bundle;
import android.widget.Toast;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenrozo.eap.alert.R;
import com.zenrozo.eap.alert.app.App;
import com.zenrozo.eap.alert.app.base.BaseActivity;
import com.zenrozo.eap.alert.data.source.models.Feedback;
import com.zenrozo.eap.alert.data.source.remote.SettingsRemoteRepository;
import com.google.android.material.textfield.TextInputEditText;

public class FeedbackActivity extends BaseActivity {

    @BindView(R.id.etFeedback)
    TextInputEditText etFeedback;
    @Inject
    SettingsRemoteRepository settingsRemoteRepository;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        ButterKnife.bind(this);
        // The repository is set only here, after the layout and views are bound, so a send click
        // has it ready.
        App.get(this).component().inject(this);
    }

    @OnClick(R.id.btnSend)
    public void onSendClick() {
        // Input that is too short is dropped with no message. For example, "  ab " trims to "ab",
        // which is 2 characters, under 3.
        if (etFeedback.getText().toString().trim().length() < 3) {
            return;
        }
        // The check above runs on trimmed text, but the untrimmed text is what gets sent.
        settingsRemoteRepository.sendFeedback(new Feedback(etFeedback.getText().toString()),
                new SettingsRemoteRepository.SendFeedbackCallback() {
                    @Override
                    public void onFailed(String error_message) {
                        // Failure shows error_message and keeps the screen, so the text can be sent
                        // again.
                        Toast.makeText(FeedbackActivity.this, error_message, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess() {
                        Toast.makeText(FeedbackActivity.this, getString(R.string.feedback_hint), Toast.LENGTH_SHORT).show();
                        finish();
                    }
                });
    }
}
