/*
 * Static shortcuts that return the main and backup URLs held by the AppConfig singleton.
 */
package com.prinetra.config;

public class UrlConfig
{

    public static String getMainUrl()
    {
        return AppConfig.getInstance().getUrl();
    }

    public static String getBackupUrl()
    {
        return AppConfig.getInstance().getBackupUrl();
    }

}
