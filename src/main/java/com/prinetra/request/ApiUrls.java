/*
 * Builds per-service base URLs and holds fixed H5 page URLs.
 */
package com.prinetra.request;

import com.prinetra.config.UrlConfig;

/**
 * 接口的地址都在这里
 */
public class ApiUrls {

    /**
     * Puts UrlConfig's main URL plus "/v1708" into the host and ends with the service name and a
     * slash, so callers append their path without a leading slash.
     */
    public static final String buildUrl(String service) {
        return String.format("https://private.client.%s/%s/", UrlConfig.getMainUrl() + "/v1708", service);
    }

    /**
     * These are built once at class load, while buildUrl reads UrlConfig again on every call.
     */
    public static final String chargeUrl = buildUrl("pay") + "h5/chargeClient?reqmethod=post";
    public static final String consumeUrl = buildUrl("pay") + "h5/consumeClient?reqmethod=post";
    public static final String giveUrl = buildUrl("pay") + "h5/giveClient?reqmethod=post";
    public static final String signInUrl = buildUrl("login") + "h5/signindraw?reqmethod=post";
    public static final String vipClassDescUrl = buildUrl("login") + "h5/getvipclassdesc?reqmethod=post";
}
