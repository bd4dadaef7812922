/*
 * Marker annotation kept in class files but not visible to runtime reflection.
 */
package com.zenrozo.eap.alert.app.di;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface ApplicationScope {
}
