package com.velvatra.adapter.topon;

import com.velvatra.banner.api.MCBannerSize;
import com.velvatra.core.api.IAdInfo;
import com.brilano.sdk.core.api.ATAdInfo;

/**
 * The MC view of an AT ad info, with the banner size for banner events. A null ATAdInfo, as on
 * some display failures, gives null ids and no revenue.
 */
public class TopOnAdInfo implements IAdInfo {
    final ATAdInfo atAdInfo;
    final MCBannerSize bannerSize;

    public TopOnAdInfo(ATAdInfo atAdInfo) {
        this(atAdInfo, null);
    }

    public TopOnAdInfo(ATAdInfo atAdInfo, MCBannerSize bannerSize) {
        this.atAdInfo = atAdInfo;
        this.bannerSize = bannerSize;
    }

    @Override
    public String getAdUnitId() {
        return atAdInfo != null ? atAdInfo.getPlacementId() : null;
    }

    @Override
    public String getNetworkName() {
        return atAdInfo != null ? atAdInfo.getNetworkName() : null;
    }

    /**
     * The AT price is an eCPM, so one impression earns a thousandth of it.
     */
    @Override
    public double getRevenue() {
        return atAdInfo != null ? atAdInfo.getEcpm() / 1000 : 0;
    }
}
