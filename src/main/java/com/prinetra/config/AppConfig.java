package com.prinetra.config;

/**
 * The app's settings: the main domain of the API (a bare domain, see ApiUrls), the backup
 * domain, the site type sent with every POST, the chapter cache folder, the path segment of
 * public book lists, and the constants of the cache, ads and debug switches.
 */
public class AppConfig implements UrlSource {
    /** Root folder of the app's files on external storage. */
    public static final String APP_DIR = "/sdcard/galtano/";
    public static final String dataPath = APP_DIR + "data/";
    /** Ids of books that are not stored in the local shelf end with this. */
    public static final String novelIdSuffix = "_web";
    public static final String REWARDED_AD_UNIT_ID = "rewarded-video";
    public static final String TEST_DEVICE_ID = "";
    public static final boolean TEST_MODE = false;
    public static final boolean DEBUG = false;

    /** Folder of the GET response cache, ending with "/"; null disables the cache. */
    public static String cacheDir;

    private static final AppConfig instance = new AppConfig();

    public static AppConfig getInstance() {
        return instance;
    }

    @Override
    public String getUrl() {
        return "reader.example";
    }

    @Override
    public String getBackupUrl() {
        return "readerapp.example";
    }

    public String getSiteType() {
        return "1";
    }

    /** Chapter files live under this folder of the documents directory. */
    public String getCachePath() {
        return "/galtano/books/";
    }

    public String getPathSegment() {
        return "list/clientdefault";
    }

    public String getBillingKey() {
        return "";
    }
}
