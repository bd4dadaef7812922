/*
 * Tests the app's HTTP service against the test server. The stored access token is sent with
 * requests. An expired token is refreshed using the stored username and password, saved back, and
 * the request retried. Failures surface as GenericException with a localised message for each
 * status code. A final test round-trips a token and a zoned DateTime through the app's Gson.
 */
package com.zenrozo.eap.alert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.google.gson.Gson;
import com.zenrozo.eap.alert.app.App;
import com.zenrozo.eap.alert.app.di.HttpServiceModule;
import com.zenrozo.eap.alert.data.source.local.AppPreferences;
import com.zenrozo.eap.alert.data.source.models.Contact;
import com.zenrozo.eap.alert.data.source.models.GetToken;
import com.zenrozo.eap.alert.util.GenericException;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.junit.Test;

public class NetworkTest extends AppTestBase {

    @Test
    public void signedInRequestCarriesTheToken() throws Exception {
        Contact me = signIn("Fay");
        String token = new AppPreferences(app()).getGetTokenObject().getAccess_token();
        assertEquals(me.getId(), App.getHttpService().getCurrentUser().execute().body().getId());
        // A valid token is used as is, so the stored token does not change.
        assertEquals(token, new AppPreferences(app()).getGetTokenObject().getAccess_token());

        new AppPreferences(app()).remove("getToken");
        // With no stored token, the server answers 401 instead of returning the user.
        assertEquals(401, App.getHttpService().getCurrentUser().execute().code());
    }

    @Test
    public void expiredTokenIsRefreshedStoredAndTheRequestRetriedOnce() throws Exception {
        Contact me = signIn("Gus");
        String old = new AppPreferences(app()).getGetTokenObject().getAccess_token();
        server.expireTokens();

        assertEquals(me.getId(), App.getHttpService().getCurrentUser().execute().body().getId());
        String renewed = new AppPreferences(app()).getGetTokenObject().getAccess_token();
        assertNotEquals(old, renewed);
        // A second call succeeds with the renewed token.
        assertEquals(200, App.getHttpService().getCurrentUser().execute().code());

        // A refresh that the server refuses leaves the request unauthorized.
        GetToken stored = new AppPreferences(app()).getGetTokenObject();
        // Only the stored password is spoiled, so the refresh after the next expiry is refused
        // while the access token itself stays unchanged.
        stored.setPassword("wrong");
        new AppPreferences(app()).putGetToken(stored);
        server.expireTokens();
        assertEquals(401, App.getHttpService().getCurrentUser().execute().code());
    }

    @Test
    public void offlineAndServerErrorsBecomeGenericExceptions() throws Exception {
        signIn("Hal");
        server.failNext(500);
        assertFails(R.string.str_internal_server_error);
        server.failNext(406);
        assertFails(R.string.str_data_conflict_error);

        ConnectivityManager manager = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network is reported as an internet connection error, the same message that
        // code 0 maps to below.
        shadowOf(manager).setActiveNetworkInfo(null);
        assertFails(R.string.str_internet_connection_error);
    }

    @Test
    public void genericExceptionMessagePerCode() {
        assertEquals(app().getString(R.string.str_internet_connection_error), new GenericException(app(), 0, "").getMessage());
        assertEquals(app().getString(R.string.str_token_expired_error), new GenericException(app(), 401, "").getMessage());
        assertEquals(app().getString(R.string.str_data_conflict_error), new GenericException(app(), 406, "").getMessage());
        assertEquals(app().getString(R.string.str_internal_server_error), new GenericException(app(), 500, "").getMessage());
        // Codes without their own message, such as 404, fall back to the generic other-error text.
        assertEquals(app().getString(R.string.str_other_error), new GenericException(app(), 404, "").getMessage());
    }

    @Test
    public void tokenAndDateTimeSurviveTheAppsGson() {
        Gson gson = new HttpServiceModule().gson();
        GetToken token = new GetToken("+14155550000", "123456");
        token.setAccess_token("abc");
        GetToken back = gson.fromJson(gson.toJson(token), GetToken.class);
        assertEquals("+14155550000", back.getUsername());
        assertEquals("123456", back.getPassword());
        assertEquals("abc", back.getAccess_token());

        // A fixed +7 hour zone with non-zero milliseconds checks that both the instant and the
        // offset survive. The offset at instant 0 is the zone's fixed offset.
        DateTime time = new DateTime(2019, 3, 4, 5, 6, 7, 890, DateTimeZone.forOffsetHours(7));
        DateTime timeBack = gson.fromJson(gson.toJson(time), DateTime.class);
        assertEquals(time.getMillis(), timeBack.getMillis());
        assertEquals(time.getZone().getOffset(0), timeBack.getZone().getOffset(0));
    }

    private void assertFails(int message) throws Exception {
        try {
            App.getHttpService().getCurrentUser().execute();
            // fail throws an AssertionError, which the catch does not take, so a call that returns
            // normally fails the test.
            fail("no exception");
        } catch (GenericException e) {
            assertEquals(app().getString(message), e.getMessage());
        }
    }
}
