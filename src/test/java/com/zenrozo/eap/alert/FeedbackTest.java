/*
 * Drives FeedbackActivity for a signed-in user. Text typed into the feedback field is sent on
 * click, and the test checks the outcome through the test server's recorded feedbacks and whether
 * the activity is finishing.
 */
package com.zenrozo.eap.alert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.zenrozo.eap.alert.screens.settings.FeedbackActivity;


import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class FeedbackTest extends AppTestBase {

    @Test
    public void feedbackIsSentThenToastAndClose() throws Exception {
        signIn("Dee");
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();

        ((EditText) activity.findViewById(R.id.etFeedback)).setText("Works well");
        activity.findViewById(R.id.btnSend).performClick();

        // The send completes asynchronously, so the test waits for the activity to finish before
        // it checks the server and the toast.
        waitFor(activity::isFinishing);
        assertTrue(server.feedbacks().contains("Works well"));
        assertEquals(app().getString(R.string.feedback_hint), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void feedbackUnderThreeCharsIsNotSent() throws Exception {
        signIn("Eve");
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        int sent = server.feedbacks().size();

        ((EditText) activity.findViewById(R.id.etFeedback)).setText(" ok ");
        // " ok " has four characters but only two once trimmed, so this test expects the length
        // rule to ignore surrounding spaces.
        activity.findViewById(R.id.btnSend).performClick();
        Thread.sleep(200);
        waitFor(() -> true);

        assertEquals(sent, server.feedbacks().size());
        assertFalse(activity.isFinishing());
    }
}
