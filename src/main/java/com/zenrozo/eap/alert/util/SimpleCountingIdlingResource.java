package com.zenrozo.eap.alert.util;

import androidx.test.espresso.IdlingResource;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Idling resource that is idle while its counter is zero. Each increment must be matched by a
 * decrement; going below zero throws IllegalArgumentException.
 */
public final class SimpleCountingIdlingResource implements IdlingResource {

    private final String mResourceName;

    private final AtomicInteger counter = new AtomicInteger(0);

    private volatile ResourceCallback resourceCallback;

    public SimpleCountingIdlingResource(String resourceName) {
        mResourceName = resourceName;
    }

    @Override
    public String getName() {
        return mResourceName;
    }

    @Override
    public boolean isIdleNow() {
        return counter.get() == 0;
    }

    @Override
    public void registerIdleTransitionCallback(ResourceCallback resourceCallback) {
        this.resourceCallback = resourceCallback;
    }

    public void increment() {
        counter.getAndIncrement();
    }

    /**
     * Reaching zero tells the registered callback that the resource went idle.
     */
    public void decrement() {
        int count = counter.decrementAndGet();
        if (count < 0) {
            throw new IllegalArgumentException("decrement without a matching increment");
        }
        if (count == 0 && resourceCallback != null) {
            resourceCallback.onTransitionToIdle();
        }
    }
}
