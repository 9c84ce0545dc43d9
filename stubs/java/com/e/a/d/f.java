// Stands for a storage helper under the obfuscated name the code uses: a(Context) the app's internal
// cache directory, b(Context) its external cache directory (the internal one when there is no
// external storage, so callers always get a directory).
package com.e.a.d;

import android.content.Context;

import java.io.File;

public class f {
    public static File a(Context context) {
        return context.getCacheDir();
    }

    public static File b(Context context) {
        File external = context.getExternalCacheDir();
        return external != null ? external : context.getCacheDir();
    }
}
