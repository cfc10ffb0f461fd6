package io.bidmachine.interstitial;

import io.bidmachine.AdRequest;

/**
 * Stand-in for the io.bidmachine library's interstitial request.
 */
public class InterstitialRequest extends AdRequest {

    public static class Builder extends AdRequest.Builder<Builder, InterstitialRequest> {
        public Builder() {
            super(new InterstitialRequest());
        }
    }
}
