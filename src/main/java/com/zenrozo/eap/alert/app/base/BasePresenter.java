/*
 * Contract requiring presenters to expose a no-argument start method.
 */
package com.zenrozo.eap.alert.app.base;

public interface BasePresenter {
    void start();
}
