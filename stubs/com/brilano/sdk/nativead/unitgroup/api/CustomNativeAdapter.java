package com.brilano.sdk.nativead.unitgroup.api;

import com.brilano.sdk.core.api.ATBaseAdAdapter;

/**
 * Stand-in for the brilano SDK's base of a native network adapter: its loaded ads arrive as
 * CustomNativeAd through mLoadListener.onAdCacheLoaded.
 */
public abstract class CustomNativeAdapter extends ATBaseAdAdapter {
}
