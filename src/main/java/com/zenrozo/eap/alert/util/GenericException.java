/*
 * An IOException that turns a numeric error code into a localized, user-facing message, chosen
 * once in the constructor and returned by getMessage.
 */
package com.zenrozo.eap.alert.util;

import android.content.Context;

import com.zenrozo.eap.alert.R;

import java.io.IOException;

public class GenericException extends IOException {
    public static final int E_NO_CONNECTION = 0;
    public static final int E_OTHER = 1;
    public static final int E_TOKEN = 401;
    public static final int E_CONFLICT_DATA = 406;
    public static final int E_INTERNAL_SERVER = 500;

    Context context;
    int code;
    String message;

    public GenericException(Context context, int code, String serverMessage) {
        this.context = context;
        this.code = code;
        // Codes must match exactly, so any code not listed, including E_OTHER or 404, gets
        // str_other_error. The context must be non-null because every branch reads a string from
        // it.
        switch (code) {
            case E_TOKEN:
                this.message = context.getString(R.string.str_token_expired_error);
                break;
            case E_NO_CONNECTION:
                this.message = context.getString(R.string.str_internet_connection_error);
                break;
            case E_CONFLICT_DATA:
                this.message = context.getString(R.string.str_data_conflict_error);
                break;
            case E_INTERNAL_SERVER:
                this.message = context.getString(R.string.str_internal_server_error);
                break;
            default:
                this.message = context.getString(R.string.str_other_error);
                break;
        }
    }

    @Override
    public String getMessage() {
        return message;
    }
}
