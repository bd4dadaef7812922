/*
 * Checks that AppPreferences holds no token until one is stored, then returns every stored field.
 * Each step uses a new AppPreferences instance, so the values must come from the stored
 * preferences rather than from one object's fields.
 */
package com.zenrozo.eap.alert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.zenrozo.eap.alert.data.source.local.AppPreferences;
import com.zenrozo.eap.alert.data.source.models.GetToken;

import org.junit.Test;

public class AppPreferencesTest extends AppTestBase {

    @Test
    public void tokenIsAbsentUntilStoredThenReadBackWhole() {
        // Reading before anything is stored gives null, not an empty token.
        assertNull(new AppPreferences(app()).getGetTokenObject());

        GetToken token = new GetToken("+14155550000", "123456");
        token.setAccess_token("abc");
        new AppPreferences(app()).putGetToken(token);

        GetToken stored = new AppPreferences(app()).getGetTokenObject();
        assertEquals("+14155550000", stored.getUsername());
        assertEquals("123456", stored.getPassword());
        assertEquals("abc", stored.getAccess_token());
    }
}
