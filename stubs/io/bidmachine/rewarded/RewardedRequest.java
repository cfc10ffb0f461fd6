package io.bidmachine.rewarded;

import io.bidmachine.AdRequest;

/**
 * Stand-in for the io.bidmachine library's rewarded request.
 */
public class RewardedRequest extends AdRequest {

    public static class Builder extends AdRequest.Builder<Builder, RewardedRequest> {
        public Builder() {
            super(new RewardedRequest());
        }
    }
}
