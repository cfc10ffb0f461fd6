package com.brilano.sdk.core.common;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the brilano SDK's store of local extras, keyed by placement id.
 */
public class LocalExtraStore {
    private static final LocalExtraStore INSTANCE = new LocalExtraStore();
    private final Map<String, Map<String, Object>> extras = new ConcurrentHashMap<>();

    public static LocalExtraStore getInstance() {
        return INSTANCE;
    }

    public void saveExtra(String placementId, Map<String, Object> extra) {
        extras.put(placementId, extra);
    }

    public Map<String, Object> getExtra(String placementId) {
        return extras.get(placementId);
    }
}
