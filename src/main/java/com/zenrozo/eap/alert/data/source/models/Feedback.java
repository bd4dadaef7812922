/*
 * Carries one free-text feedback string, which Gson serializes under the key feedback.
 */
package com.zenrozo.eap.alert.data.source.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Feedback {

    @SerializedName("feedback")
    @Expose
    public String feedback;

    public Feedback(String feedback) {
        this.feedback = feedback;
    }
}
