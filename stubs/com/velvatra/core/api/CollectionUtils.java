/*
 * Reads a typed value from a possibly null map and key; for example, "7.9" parses to 7.9, and
 * getIntFromMap then truncates it to 7.
 */
package com.velvatra.core.api;

import org.json.JSONObject;

import java.util.Map;

/**
 * Stand-in for the velvatra mediation SDK's map readers. A missing map, key or unreadable value
 * gives the default.
 */
public class CollectionUtils {
    public static String getStringFromMap(Map<String, Object> map, String key, String defaultValue) {
        Object value = map != null ? map.get(key) : null;
        return value != null ? value.toString() : defaultValue;
    }

    public static int getIntFromMap(Map<String, Object> map, String key, int defaultValue) {
        return (int) getDoubleFromMap(map, key, defaultValue);
    }

    public static double getDoubleFromMap(Map<String, Object> map, String key, double defaultValue) {
        Object value = map != null ? map.get(key) : null;
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        try {
            return value != null ? Double.parseDouble(value.toString()) : defaultValue;
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static JSONObject getJSONObjectFromMap(Map<String, Object> map, String key) {
        Object value = map != null ? map.get(key) : null;
        try {
            if (value instanceof JSONObject) {
                return (JSONObject) value;
            }
            if (value instanceof Map) {
                return new JSONObject((Map<?, ?>) value);
            }
            return value != null ? new JSONObject(value.toString()) : null;
        } catch (Exception e) {
            return null;
        }
    }
}
