package com.brilano.sdk.core.common.cache;

import com.brilano.sdk.core.api.ATAdRequest;

import java.util.Map;

/**
 * Stand-in for the brilano SDK's cache lookup options.
 */
public class AdRequestOption {
    private Map tkExtra;
    private ATAdRequest adRequest;

    public void setTkExtra(Map tkExtra) {
        this.tkExtra = tkExtra;
    }

    public void setAdRequest(ATAdRequest adRequest) {
        this.adRequest = adRequest;
    }
}
