package io.bidmachine.nativead;

import io.bidmachine.AdRequest;
import io.bidmachine.MediaAssetType;

/**
 * Stand-in for the io.bidmachine library's native request, with the media asset types asked for.
 */
public class NativeRequest extends AdRequest {
    MediaAssetType[] mediaAssetTypes;

    public static class Builder extends AdRequest.Builder<Builder, NativeRequest> {
        public Builder() {
            super(new NativeRequest());
        }

        public Builder setMediaAssetTypes(MediaAssetType... types) {
            request.mediaAssetTypes = types;
            return this;
        }
    }
}
