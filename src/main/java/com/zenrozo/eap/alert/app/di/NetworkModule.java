/*
 * Builds the parts of the app's OkHttp client: a logging interceptor that hands each line to
 * Timber, a token interceptor whose token manager reads and updates the stored GetToken through
 * AppPreferences, and a disk cache in the app cache directory. okHttpClient joins them, adding the
 * logging interceptor ahead of the token interceptor. The token manager keeps no fields; each of
 * its methods builds a new AppPreferences from the captured context, so the stored GetToken is the
 * state that getToken, hasToken, clearToken and refreshToken share.
 */
package com.zenrozo.eap.alert.app.di;

import android.content.Context;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import com.zenrozo.eap.alert.app.App;
import com.zenrozo.eap.alert.data.source.local.AppPreferences;
import com.zenrozo.eap.alert.data.source.models.GetToken;
import com.zenrozo.eap.alert.data.source.remote.HttpApiService;

import retrofit2.Call;
import retrofit2.Response;

import java.io.File;
import java.io.IOException;

import timber.log.Timber;

public class NetworkModule {

    @ApplicationScope
    public HttpLoggingInterceptor loggingInterceptor(){

        // Every line given to log is forwarded unchanged to Timber.i.
        HttpLoggingInterceptor loggingIntreceptor  = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String s) {
                Timber.i(s);
            }
        });
        // BASIC logs only the request and response lines (method, URL, status, time, body size),
        // so headers such as Authorization stay out of the log.
        loggingIntreceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        return loggingIntreceptor;
    }

    @ApplicationScope
    public TokenInterceptor networkInterceptors(final Context context){
        // The anonymous TokenManager captures context, and in every method a missing stored
        // GetToken counts as having no token.
        return new TokenInterceptor(new TokenInterceptor.TokenManager() {
            @Override
            public String getToken() {
                AppPreferences appPreferences = new AppPreferences(context);
                if (appPreferences.getGetTokenObject()==null)
                    return null;
                return appPreferences.getGetTokenObject().getAccess_token();
            }

            @Override
            public boolean hasToken() {
                AppPreferences appPreferences = new AppPreferences(context);
                if (appPreferences.getGetTokenObject()==null)
                    return false;
                return appPreferences.getGetTokenObject().getAccess_token()!=null;
            }

            @Override
            public void clearToken() {
                AppPreferences appPreferences = new AppPreferences(context);
                GetToken getToken = appPreferences.getGetTokenObject();
                if (getToken==null)
                    return;
                // Only the access token is cleared; the rest of the stored object is written back
                // so refreshToken can send it to the token endpoint.
                getToken.setAccess_token(null);
                appPreferences.putGetToken(getToken);
            }

            @Override
            public synchronized String refreshToken()  {
                // Because the method is synchronized, concurrent 401 retries queue here, and a
                // thread that waited finds the token the first one stored and returns it without
                // another request.
                if (hasToken())
                    return getToken();
                Timber.d("We are going to refresh token");
                AppPreferences appPreferences = new AppPreferences(context);
                GetToken getToken = appPreferences.getGetTokenObject();
                if (getToken==null)
                    return null;

                HttpApiService httpApiService = App.getHttpService();
                if (httpApiService!=null){
                    // Sends the stored object, whose access token is null at this point because
                    // hasToken was false.
                    Call<GetToken> call = httpApiService.getToken(getToken);
                    try {
                        // execute blocks the calling interceptor thread while the lock is held.
                        Response<GetToken> response = call.execute();
                        if (response!=null && response.body()!=null){
                            GetToken refreshed = response.body();
                            // Only the access token is taken from the reply; the other stored
                            // fields keep their values.
                            getToken.setAccess_token(refreshed.getAccess_token());
                            appPreferences.putGetToken(getToken);
                            Timber.d("Token refreshed");
                            return refreshed.getAccess_token();
                        }

                    } catch (IOException ioException) {
                        return null;
                    }
                }
                // Reached when the service is null or the response has no body; after clearToken
                // this is null unless another thread stored a token.
                return getToken();


            }
        }, context);
    }

    @ApplicationScope
    public Cache cache(File cacheFile){
        // 10 * 1000 * 1000 = 10,000,000 bytes, the size above which OkHttp evicts cached
        // responses.
        return new Cache(cacheFile,10 * 1000 * 1000);
    }

    @ApplicationScope
    public File cacheFile(Context context){
        return new File(context.getCacheDir(), "okhttp_cache");
    }

    @ApplicationScope
    public OkHttpClient okHttpClient(TokenInterceptor interceptor, HttpLoggingInterceptor loggingInterceptor, Cache cache){
        return new OkHttpClient.Builder()
                .addInterceptor(loggingInterceptor)
                .addInterceptor(interceptor)
                    .cache(cache)
                .build();
    }



}
