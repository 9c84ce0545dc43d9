// Stands for a Glide-style disk-cache strategy under the obfuscated name the code uses: ALL keeps
// the loaded image on disk, NONE does not (com.a.a.f_2 hands it to Universal-Image-Loader's
// cacheOnDisk).
package com.a.a.d.b;

public enum e {
    ALL(true),
    NONE(false);

    private final boolean cacheOnDisk;

    e(boolean cacheOnDisk) {
        this.cacheOnDisk = cacheOnDisk;
    }

    public boolean cachesOnDisk() {
        return cacheOnDisk;
    }
}
