/*
 * Handles SMS broadcasts. Each PDU in the intent's "pdus" extra is parsed into an SmsMessage, a
 * code is cut from its body, and the code is handed to whichever SmsListener is bound. The
 * listener lives in a static field, so bindListener and unbindListener must bracket the time a
 * screen wants codes. With no listener bound, messages are still parsed and then dropped.
 */
package com.zenrozo.eap.alert.screens.login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;

import com.zenrozo.eap.alert.util.Constants;
import com.zenrozo.eap.alert.util.LogUtil;

public class SmsReceiver extends BroadcastReceiver {

    private static SmsListener mListener;

    public static void bindListener(SmsListener listener){
        mListener =listener;
    }

    public static void unbindListener(){
        mListener = null;
    }

    @Override
    public void onReceive(Context context, Intent intent ) {
        Bundle data  = intent.getExtras();

        try {
            // Any failure inside the try, such as null extras or a body too short for the
            // substring, is caught below and only logged, and the remaining PDUs of that broadcast
            // are skipped.
            Object[] pdus = (Object[]) data.get("pdus");

            for(int i=0; i < pdus.length; i++){
                SmsMessage sms = SmsMessage.createFromPdu((byte[]) pdus[i]);

                String message =  sms.getDisplayMessageBody();
                sms.getDisplayOriginatingAddress();

                String verifyCode = getVerificationCode(message);

                if (mListener != null) {
                    // Called once per PDU, with null when the body lacks the delimiter.
                    mListener.messageReceived(verifyCode);
                }
            }

        }catch(Exception e)
        {
            LogUtil.e( "Exception: " + e.getMessage());
        }
    }


    // The code is the 6 characters that follow ": " in the message body
    private String getVerificationCode(String message) {
        String code = null;
        int index = message.indexOf(Constants.CONS_OTP_DELIMITER);

        if (index != -1) {
            // Skips two characters past the start of the delimiter. For example, a delimiter found
            // at index 10 gives substring(12, 18).
            int start = index + 2;
            int length = 6;
            code = message.substring(start, start + length);
            return code;
        }

        return code;
    }
}
