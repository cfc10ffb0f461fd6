package com.velvatra.adapter.max;

import com.applovin.mediation.MaxAd;
import com.velvatra.core.api.IAdInfo;

/**
 * Ad info built from a MaxAd. The ad may be null (show reports mMaxAd, which may be unset); then
 * the getters give null and 0.
 */
public class MaxAdInfo implements IAdInfo {

    public final MaxAd maxAd;

    public MaxAdInfo(MaxAd maxAd) {
        this.maxAd = maxAd;
    }

    @Override
    public String getAdUnitId() {
        return maxAd != null ? maxAd.getAdUnitId() : null;
    }

    @Override
    public String getNetworkName() {
        return maxAd != null ? maxAd.getNetworkName() : null;
    }

    @Override
    public double getRevenue() {
        return maxAd != null ? maxAd.getRevenue() : 0;
    }
}
