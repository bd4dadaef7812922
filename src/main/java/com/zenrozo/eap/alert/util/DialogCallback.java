/*
 * Receives the OK or Cancel choice made in a dialog.
 */
package com.zenrozo.eap.alert.util;

public interface DialogCallback {
    void onDialogOkClicked();

    void onDialogCancelClicked();
}
