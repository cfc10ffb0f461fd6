package io.bidmachine;

/**
 * Stand-in for the io.bidmachine library's ad request (placement id and bid payload), and the
 * base of the request builders.
 */
public abstract class AdRequest {
    String placementId;
    String bidPayload;

    public String getPlacementId() {
        return placementId;
    }

    public String getBidPayload() {
        return bidPayload;
    }

    public abstract static class Builder<B extends Builder<B, R>, R extends AdRequest> {
        protected final R request;

        protected Builder(R request) {
            this.request = request;
        }

        @SuppressWarnings("unchecked")
        public B setPlacementId(String placementId) {
            request.placementId = placementId;
            return (B) this;
        }

        @SuppressWarnings("unchecked")
        public B setBidPayload(String bidPayload) {
            request.bidPayload = bidPayload;
            return (B) this;
        }

        public R build() {
            return request;
        }
    }
}
