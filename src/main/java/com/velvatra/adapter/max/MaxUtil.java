package com.velvatra.adapter.max;

import com.applovin.mediation.MaxAd;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON helpers for the mediation's notices.
 */
public class MaxUtil {

    /**
     * The loaded ad's network, unit and revenue.
     */
    public static JSONObject getMediationNotifyJSONObject(MaxAd maxAd) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("network_name", maxAd.getNetworkName());
            jsonObject.put("ad_unit_id", maxAd.getAdUnitId());
            jsonObject.put("revenue", maxAd.getRevenue());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
}
