package com.zenrozo.eap.alert.data.source.models;

import com.google.a.a.a_2;
import com.google.a.a.c_2;

/**
 * Holds one feedback string, stored exactly as passed, null included.
 */
public class Feedback {

    @c_2(a = "feedback")
    @a_2
    public String feedback;

    public Feedback(String feedback) {
        this.feedback = feedback;
    }
}
