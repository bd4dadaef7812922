/*
 * OkHttp application interceptor that fails at once when there is no network, adds a JWT
 * Authorization header when a token is stored, and throws a GenericException for the
 * E_INTERNAL_SERVER and E_CONFLICT_DATA status codes. A 401 on any path not ending in /auth clears
 * the token, asks the TokenManager for a new one and sends the request a second time. All token
 * storage and refreshing sits behind TokenManager, so this class holds no token state of its own.
 */
package com.zenrozo.eap.alert.app.di;

import android.content.Context;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import com.zenrozo.eap.alert.util.GenericException;
import com.zenrozo.eap.alert.util.Utils;

import java.io.IOException;

public class TokenInterceptor implements Interceptor {



    private final TokenManager mTokenManager;
    private final Context context;

    public TokenInterceptor(TokenManager tokenManager, Context context){
        this.mTokenManager = tokenManager;
        this.context = context;
    }

    /**
     * getToken can return null, and refreshToken can block on a network request.
     */
    interface TokenManager{
        String getToken();
        boolean hasToken();
        void clearToken();
        String refreshToken() throws IOException;
    }





    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {


        if (!Utils.isNetworkAvailable(context)) {
            throw new GenericException(context, GenericException.E_NO_CONNECTION, "No internet connection");
        }

        Request request = chain.request();

        // header replaces any existing value; without a token the request goes out unchanged, with
        // no Content-Type header either.
        if (mTokenManager.hasToken()){
            Request.Builder requestBuilder = request.newBuilder()
            .header("Content-Type", "application/json")
            .header("Authorization", "JWT "+mTokenManager.getToken());
            request = requestBuilder.build();
        }

        Response response = chain.proceed(request);

        int resultCode = response.code();
        if (resultCode == GenericException.E_INTERNAL_SERVER) {
            // The response is closed before throwing so its connection is released, and the caller
            // never sees the body.
            response.close();
            throw new GenericException(context, resultCode, response.message());
        }
        if (resultCode == GenericException.E_CONFLICT_DATA) {
            response.close();
            throw new GenericException(context, resultCode, response.message());
        }

        // Unauthorized: drop the stored token, fetch a new one and retry the request once. A
        // refused token request itself is returned, since refreshing would send it again.
        if (response.code() == 401 && !request.url().encodedPath().endsWith("/auth")) {
            response.close();
            mTokenManager.clearToken();
            String token = ( mTokenManager.refreshToken());
            Request.Builder builder = request.newBuilder()
                    .header("Content-Type", "application/json")
                    .header("Authorization", "JWT " + token);

            request = builder.build();
            // The response to the retry goes back as is, without the status checks above.
            return chain.proceed(request);
        }

        return response;
    }
}
