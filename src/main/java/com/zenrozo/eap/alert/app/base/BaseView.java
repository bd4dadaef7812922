/*
 * Contract letting a view receive its presenter of type T.
 */
package com.zenrozo.eap.alert.app.base;

public interface BaseView<T> {
    void setPresenter(T presenter);
}
