/*
 * Measures disk usage in a Runnable. Three app directories are added into an app total, and the
 * reader cache directory is counted separately. The reader size, the app size and their sum are
 * then formatted with the settings fragment's formatSize and posted through its handler.
 */
package com.prinetra.ui2;

import org.apache.commons.io.FileUtils;

class CacheSizeTask implements Runnable {
    final SettingsFragment fragment;

    CacheSizeTask(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        try {
            // A directory that does not exist counts as zero bytes instead of being measured.
            long appDataSize = fragment.internalCacheDir.exists() ? FileUtils.sizeOfDirectory(fragment.internalCacheDir) : 0L;
            if (fragment.appDataDir.exists()) {
                appDataSize += FileUtils.sizeOfDirectory(fragment.appDataDir);
            }
            if (fragment.externalCacheDir.exists()) {
                appDataSize += FileUtils.sizeOfDirectory(fragment.externalCacheDir);
            }
            long cacheSize = fragment.readerCacheDir.exists() ? FileUtils.sizeOfDirectory(fragment.readerCacheDir) : 0L;
            String formattedReaderSize = fragment.formatSize(cacheSize);
            String formattedAppSize = fragment.formatSize(appDataSize);
            String formattedTotalSize = fragment.formatSize(cacheSize + appDataSize);
            fragment.handler.post(new PriceUpdateTask(this, formattedTotalSize, formattedReaderSize, formattedAppSize));
        } catch (Exception e) {
            // If any measurement throws, all three sizes are reported as a formatted zero, so the
            // display still gets values.
            String formattedReaderSize = fragment.formatSize(0L);
            String formattedAppSize = fragment.formatSize(0L);
            String formattedTotalSize = fragment.formatSize(0L);
            fragment.handler.post(new PriceUpdateTaskB(this, formattedReaderSize, formattedTotalSize, formattedAppSize));
        }
    }
}
