// Stand-in for Google Mobile Ads' AdRequest (com.google.android.gms.ads): an ad request made with
// its Builder; nothing is ever sent.
package com.google.android.gms.ads;

public class AdRequest {
    private AdRequest() {
    }

    public static class Builder {
        /** Test devices only matter to a real ad server; there is none here. */
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
