/*
 * Builds a JSON object text whose fields come out in the order they were first put, which
 * org.json's JSONObject does not keep.
 */
package com.syvetor.base.orderjson;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 按放入顺序输出字段的 JSON 对象
 */
public class OrderedJsonObject {

    /**
     * LinkedHashMap keeps insertion order. Re-putting an existing key replaces its value but keeps
     * its first position.
     */
    private final Map<String, Object> map = new LinkedHashMap<>();

    public OrderedJsonObject put(String key, Object value) {
        map.put(key, value);
        return this;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("{");
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            // The length is above 1 only after one field follows the brace. For example,
            // put("b",1).put("a","x") gives {"b":1,"a":"x"}.
            if (sb.length() > 1) {
                sb.append(',');
            }
            sb.append(JSONObject.quote(entry.getKey())).append(':');
            Object value = entry.getValue();
            if (value instanceof String) {
                sb.append(JSONObject.quote((String) value));
            } else {
                // Non-strings use their toString unquoted, so numbers and booleans appear as
                // literals, null appears as null, and a nested OrderedJsonObject appears as its
                // own JSON.
                sb.append(value);
            }
        }
        return sb.append('}').toString();
    }
}
