// Stand-in for the ads SDK's ad request: built, then handed to AdView.loadAd, which loads nothing.
package com.google.android.gms.ads;

public class AdRequest {

    /**
     * Offers only build() here; the SDK's builder also takes request options.
     */
    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
