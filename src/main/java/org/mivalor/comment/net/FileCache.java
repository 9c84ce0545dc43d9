/*
 * Stores response text on disk, one file per URL, named by the MD5-based name of the URL inside
 * AppConfig.cacheDir. Every read and write goes through getCachePath, which yields "" when no
 * directory is set, and each method then does nothing or returns an empty or false result.
 * isOffline ignores its url and returns the negation of com.e.a.b.a_2.d().
 */
package org.mivalor.comment.net;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.prinetra.config.AppConfig;

import java.io.File;
import java.io.IOException;

import org.apache.commons.io.FileUtils;

public class FileCache {
    private static final Md5FileNameGenerator md5Helper = new Md5FileNameGenerator();

    public static void writeCache(String url, String cacheString) {
        // A later write for the same URL replaces the earlier file.
        writeFile(url, cacheString);
    }

    public static boolean isOffline(String url) {
        return !com.e.a.b.a_2.d();
    }

    public static String getCache(String url) {
        if (hasCache(url)) {
            return readFile(url);
        }
        // An empty string means no cached file, so callers cannot tell a missing entry from an
        // empty cached body.
        return "";
    }

    private static void writeFile(String url, String fileContent) {
        String filePath = getCachePath(url);
        if (filePath.equals("")) {
            return;
        }

        // Every failure is printed or dropped, so a write never reports an error to the caller.
        try {
            FileUtils.writeStringToFile(new File(filePath), fileContent, "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
        } catch (NoSuchMethodError e1) {
            e1.printStackTrace();
        } catch (Exception e) {

        }

    }

    public static String encodeKey(String url) {
        // The same URL always maps to the same file name.
        return md5Helper.generate(url);
    }

    public static String readFile(String url) {
        String filePath = getCachePath(url);
        if (filePath.equals("")) {
            return "";
        }
        File file = new File(filePath);
        if (file.exists()) {
            try {
                return FileUtils.readFileToString(new File(filePath), "UTF-8");
            } catch (Exception e) {
                return "";
            }
        } else {
            return "";
        }

    }

    public static boolean hasCache(String url) {
        String filePath = getCachePath(url);
        if (filePath.equals("")) {
            return false;
        }
        File file = new File(filePath);
        if (file.exists()) {
            return true;
        }
        return false;
    }

    // Cache file path: cache directory plus the hashed url; empty when no directory is set
    private static String getCachePath(String url) {
        if (AppConfig.cacheDir == null) {
            return "";
        }
        // The directory and name are joined with no separator, so cacheDir must end with one:
        // "/data/cache/" plus the name gives a file inside that folder.
        return AppConfig.cacheDir + encodeKey(url);
    }
}
