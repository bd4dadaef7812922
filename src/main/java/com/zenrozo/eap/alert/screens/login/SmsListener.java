/*
 * Callback for the code SmsReceiver cuts from each incoming SMS, which can be null.
 */
package com.zenrozo.eap.alert.screens.login;

public interface SmsListener {
    public void messageReceived(String messageText);
}
