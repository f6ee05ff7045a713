/*
 * Stand-in for Google Mobile Ads' AdRequest, which no registry here serves: the ad service is not
 * rebuilt, so a request carries nothing. Only the members that the app calls.
 */
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
