package com.zenrozo.eap.alert.app.di;

import android.content.Context;

import b.aa;
import b.ac;
import b.u;

import com.zenrozo.eap.alert.util.GenericException;
import com.zenrozo.eap.alert.util.Utils;

import java.io.IOException;

public class TokenInterceptor implements u {



    private final TokenManager mTokenManager;
    private final Context context;

    public TokenInterceptor(TokenManager tokenManager, Context context){
        this.mTokenManager = tokenManager;
        this.context = context;
    }

    interface TokenManager{
        String getToken();
        boolean hasToken();
        void clearToken();
        String refreshToken() throws IOException;
    }





    @Override
    public ac intercept(u.a_2 chain) throws IOException {


        // Checked before the request is read or sent, so no call goes out while offline; code 0
        // marks this case.
        if (!Utils.isNetworkAvailable(context)) {
            throw new GenericException(context, 0, "No internet connection");
        }

        aa request = chain.a();

        // Content-Type is only set when a token exists, so unauthenticated requests keep their
        // original headers.
        if (mTokenManager.hasToken()){
            aa.a_2 requestBuilder = request.e()
            .b("Content-Type", "application/json")
            .b("Authorization", "JWT "+mTokenManager.getToken());
            request = requestBuilder.a();
        }

        ac response = chain.a(request);

        int resultCode = response.c();
        // Both 500 and 406 abort by throwing, so callers never receive these responses.
        if (resultCode == 500) {
            throw new GenericException(context, resultCode, response.e());
        }
        if (resultCode == 406) {
            throw new GenericException(context, resultCode, response.e());
        }

        // Unauthorized: drop the stored token, fetch a new one and retry the request once
        if (response.c() == 401) {
            // clearToken must run before refreshToken, otherwise hasToken stays true and
            // refreshToken just returns the rejected token.
            mTokenManager.clearToken();
            String token = ( mTokenManager.refreshToken());
            aa.a_2 builder = request.e()
                    .b("Content-Type", "application/json")
                    .b("Authorization", "JWT " + token);

            request = builder.a();
            // The retried response is returned as-is, so a second 401 is not retried and the
            // 500/406 checks do not apply to it.
            return chain.a(request);
        }

        return response;
    }
}
