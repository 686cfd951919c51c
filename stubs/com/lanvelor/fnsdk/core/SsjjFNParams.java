// Stand-in for the FN platform core (the host that loads this adapter); the real one is not available here.
package com.lanvelor.fnsdk.core;

import java.util.HashMap;

/**
 * Named arguments of SsjjFNAdapter.invoke.
 */
public class SsjjFNParams {

    private final HashMap<String, Object> values = new HashMap<>();

    public void put(String key, Object value) {
        values.put(key, value);
    }

    /**
     * @return the Integer under key, or def when there is none
     */
    public Integer get(String key, Integer def) {
        Object value = values.get(key);
        return value instanceof Integer ? (Integer) value : def;
    }

    public Object getObj(String key) {
        return values.get(key);
    }
}
