/*
 * Sends text messages through the platform SmsManager on an AsyncTask and reports the result to an
 * optional callback on the main thread. sendInvitation builds an invitation text for a contact and
 * sends it without a callback.
 */
package com.zenrozo.eap.alert.util;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.telephony.SmsManager;

import com.zenrozo.eap.alert.data.source.models.Contact;

import java.util.ArrayList;

public class SMSUtils {
    public static void sendInvitation(Contact contact) {
        // Requires a non-null contact and a current user, since the user's name is read without a
        // null check.
        String content = "Hi " + contact.name + ", "
                + AppConst.getCurrentUser().name + " has nominated you as his/her carer. Please visit this website to download Carer Alert app to get started.https://sos-app.example/";
        sendSMS(null, contact.phone_number, content, null);
    }

    public static void sendSMS(Context context, String phone_receiver, String content, final SendSMSCallback callback) {
        new AsyncTask<Void, Void, Boolean>() {
            @Override
            protected void onPostExecute(Boolean result) {
                if (callback != null) {
                    if (result) {
                        callback.onSendSussessfully(null);
                    } else {
                        callback.onSendSOSFailed();
                    }
                }
            }

            @Override
            protected Boolean doInBackground(Void... voids) {
                // True only means SmsManager accepted the call without throwing. No sent or
                // delivery intents are passed, so actual delivery is never confirmed.
                try {
                    SmsManager smsManager = SmsManager.getDefault();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                        LogUtil.d("Checking SubscriptionId");
                        try {
                            // If reading the subscription id throws, the catch switches to the
                            // manager for subscription id 1 and sends through that.
                            LogUtil.d("SubscriptionId is " + smsManager.getSubscriptionId());
                        } catch (Exception e) {
                            LogUtil.d(e.getMessage());
                            int subscriptionId = 1;
                            LogUtil.d("Fixed SubscriptionId to " + subscriptionId);
                            smsManager = SmsManager.getSmsManagerForSubscriptionId(subscriptionId);
                        }
                    }
                    // Text that does not fit one message (160 GSM characters, 70 in other scripts)
                    // is split and sent as one multipart message. For example, 200 Latin
                    // characters go multipart, while 160 are sent as a single message.
                    if (smsManager.divideMessage(content).size() > 1) {
                        ArrayList<String> parts = smsManager.divideMessage(content);
                        smsManager.sendMultipartTextMessage(phone_receiver, null, parts, null, null);
                    } else {
                        smsManager.sendTextMessage(phone_receiver, null, content, null, null);
                    }
                } catch (Exception ex) {
                    // Any failure is logged only at debug level and returned as false, which
                    // reaches onSendSOSFailed.
                    LogUtil.d(ex.getMessage());

                    return false;
                }
                return true;
            }
        }.execute();
    }

    /**
     * sendSMS calls onSendSussessfully with null on success and onSendSOSFailed on failure.
     */
    public interface SendSMSCallback {
        void onSendSussessfully(String message);

        void onSendSOSFailed();

        void onPaidCarersEmpty();
    }
}
