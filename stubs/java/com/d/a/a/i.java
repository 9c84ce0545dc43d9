// Stands for the async HTTP client's request parameters (RequestParams) under the obfuscated name
// the code uses: put with a(String, String), and toString() as a url-encoded query string.
package com.d.a.a;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

public class i {
    private final Map<String, String> params = new LinkedHashMap<String, String>();

    /** Puts one parameter; a null key or value is dropped. */
    public void a(String key, String value) {
        if (key != null && value != null) {
            params.put(key, value);
        }
    }

    /** "k1=v1&k2=v2", each part url-encoded as UTF-8; "" when empty. */
    @Override
    public String toString() {
        StringBuilder query = new StringBuilder();
        try {
            for (Map.Entry<String, String> p : params.entrySet()) {
                if (query.length() > 0) {
                    query.append('&');
                }
                query.append(URLEncoder.encode(p.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(p.getValue(), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return query.toString();
    }
}
