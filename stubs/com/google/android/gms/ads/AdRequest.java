/*
 * Stand-in for Google Mobile Ads' AdRequest, which no registry here serves: the ad service is not
 * rebuilt, so a request carries nothing and never fills. Only the members that the app calls.
 */
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.function.Supplier;

public class AdRequest {

    /** A load never fills: the listener set by then hears onAdFailedToLoad, later on the main looper. */
    void failLater(Supplier<AdListener> listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener.get() != null) {
                listener.get().onAdFailedToLoad(3); // no fill
            }
        });
    }

    public static class Builder {
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
