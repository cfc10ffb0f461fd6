package io.bidmachine.banner;

import io.bidmachine.AdRequest;

/**
 * Stand-in for the io.bidmachine library's banner request, with its size.
 */
public class BannerRequest extends AdRequest {
    BannerSize size = BannerSize.Size_320x50;

    public static class Builder extends AdRequest.Builder<Builder, BannerRequest> {
        public Builder() {
            super(new BannerRequest());
        }

        public Builder setSize(BannerSize size) {
            request.size = size;
            return this;
        }
    }
}
