// Stand-in for Play services' analytics event builder: the hit is a map of its fields.
package com.google.android.gms.analytics;

import java.util.LinkedHashMap;
import java.util.Map;

public class n {
    private final Map<String, String> hit = new LinkedHashMap<String, String>();

    public n a(String category) {
        hit.put("category", category);
        return this;
    }

    public n b(String action) {
        hit.put("action", action);
        return this;
    }

    public n c(String label) {
        hit.put("label", label);
        return this;
    }

    public Map<String, String> a() {
        return new LinkedHashMap<String, String>(hit);
    }
}
