// Stands for a storage helper under the name the code uses: the internal and the external cache
// directory of the app, as com.e.a.d.f (the same helper under its obfuscated name) gives them.
package com.cachelib.core.util;

import android.content.Context;

import com.e.a.d.f;

import java.io.File;

public class StorageUtils {
    public static File getInternalCacheDir(Context context) {
        return f.a(context);
    }

    public static File getExternalCacheDir(Context context) {
        return f.b(context);
    }
}
