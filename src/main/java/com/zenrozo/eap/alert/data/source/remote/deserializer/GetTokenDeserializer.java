/*
 * Builds a GetToken from one JSON object: deserialize reads three string members through
 * getString, passes username and password to the constructor, then sets the access token.
 */
package com.zenrozo.eap.alert.data.source.remote.deserializer;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.zenrozo.eap.alert.data.source.models.GetToken;

import java.lang.reflect.Type;

/**
 * Reads the auth answer, a JSON object with username, password and access_token. Missing or null
 * members stay null.
 */
public class GetTokenDeserializer implements JsonDeserializer<GetToken> {

    @Override
    public GetToken deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        // getAsJsonObject throws IllegalStateException when the answer is not a JSON object, for
        // example a bare string or array.
        JsonObject object = json.getAsJsonObject();
        GetToken getToken = new GetToken(getString(object, "username"), getString(object, "password"));
        getToken.setAccess_token(getString(object, "access_token"));
        return getToken;
    }

    private static String getString(JsonObject object, String name) {
        JsonElement element = object.get(name);
        // A present primitive becomes text, so a number 123 yields "123"; an object member makes
        // getAsString throw.
        return element == null || element.isJsonNull() ? null : element.getAsString();
    }
}
