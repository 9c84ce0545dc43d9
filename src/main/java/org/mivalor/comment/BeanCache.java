/*
 * Keeps one process-wide parser bean, which the response handlers use to turn reply text into
 * beans, mirrored in a public static map under the key "nomal_bean". getNormalBean fills the field
 * from the map on first use, or installs a DefaultResponseBean when the map has none.
 */
package org.mivalor.comment;

import com.e.a.c.h;

import java.util.HashMap;

import org.mivalor.comment.net.callback.ResponseBean;
import org.mivalor.comment.net.impl.DefaultResponseBean;

public class BeanCache {
    /**
     * Public and shared, so any code can place or replace the "nomal_bean" entry before the first
     * getNormalBean call.
     */
    public static final HashMap<String, Object> cache = new HashMap<String, Object>();

    private static h httpClient = null;

    private static int requestCount = 0;
    private static int errorCount = 0;

    private static ResponseBean normalBean = null;

    private static boolean initialized = false;

    public static ResponseBean getNormalBean() {
        if (normalBean == null) {
            if (cache.containsKey("nomal_bean")) {
                normalBean = (ResponseBean) cache.get("nomal_bean");
            } else {
                setNormalBean(new DefaultResponseBean());
            }
        }
        return normalBean;
    }

    public static void setNormalBean(ResponseBean normalBean) {
        BeanCache.normalBean = normalBean;
        // Null is never stored: after setNormalBean(null) the map still holds the previous bean,
        // and the next getNormalBean returns that one.
        if (BeanCache.normalBean != null) {
            cache.put("nomal_bean", BeanCache.normalBean);
        }
    }
}
