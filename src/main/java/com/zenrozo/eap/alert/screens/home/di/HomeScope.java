/*
 * Annotation with no elements; with no @Retention it keeps the default CLASS retention.
 */
package com.zenrozo.eap.alert.screens.home.di;

public @interface HomeScope {
}
