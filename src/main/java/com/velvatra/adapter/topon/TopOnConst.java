package com.velvatra.adapter.topon;

import android.util.Log;

import com.velvatra.core.api.MCMediationAdapter;
import com.brilano.sdk.nativead.api.ATNativeMaterial;

/**
 * Format codes and log helpers shared by the TopOn adapter classes.
 */
public class TopOnConst {

    /**
     * Logs the text fields, types and image sizes of a native material under tag.
     */
    public static void print(String tag, ATNativeMaterial material) {
        Log.d(tag, "title=" + material.getTitle() + ", desc=" + material.getDescriptionText()
                + ", cta=" + material.getCallToActionText() + ", advertiser=" + material.getAdvertiserName()
                + ", domain=" + material.getDomain() + ", adType=" + material.getAdType()
                + ", interactionType=" + material.getNativeAdInteractionType()
                + ", iconUrl=" + material.getIconImageUrl() + ", mainImageUrl=" + material.getMainImageUrl()
                + ", mainImage=" + material.getMainImageWidth() + "x" + material.getMainImageHeight());
    }

    /**
     * The AT format code of an MC format: native "0", rewarded "1", banner "2", interstitial "3",
     * splash (app open) "4". Any other format gives "".
     */
    public static String getFormatString(int format) {
        switch (format) {
            case MCMediationAdapter.FORMAT_NATIVE:
                return "0";
            case MCMediationAdapter.FORMAT_REWARDED:
                return "1";
            case MCMediationAdapter.FORMAT_BANNER:
                return "2";
            case MCMediationAdapter.FORMAT_INTERSTITIAL:
                return "3";
            case MCMediationAdapter.FORMAT_APP_OPEN:
                return "4";
            default:
                return "";
        }
    }
}
