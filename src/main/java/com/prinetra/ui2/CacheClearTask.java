package com.prinetra.ui2;

import com.prinetra.config.AppConfig;

import java.io.File;

/**
 * Runs the three directory calls, then has the owner recompute the cache sizes. calculateCacheSize
 * runs whether or not they throw. dismissLoadingDialog is called twice on every path, so it must
 * tolerate repeated calls.
 */
class CacheClearTask implements Runnable {
    final ProgressDialog page;

    CacheClearTask(ProgressDialog page) {
        this.page = page;
    }

    @Override
    public void run() {
        try {
            page.cacheDir = com.e.a.d.f.a(page.owner.getActivity());
            page.appDir = new File(AppConfig.APP_DIR);
            page.externalCacheDir = com.e.a.d.f.b(page.owner.getActivity());
            org.apache.commons.io.FileUtils.deleteDirectory(page.cacheDir);
            org.apache.commons.io.FileUtils.deleteDirectory(page.appDir);
            org.apache.commons.io.FileUtils.deleteDirectory(page.externalCacheDir);
            page.owner.calculateCacheSize();
            page.owner.dismissLoadingDialog();
        } catch (Exception e) {
            page.owner.calculateCacheSize();
            page.owner.dismissLoadingDialog();
        }
        page.owner.dismissLoadingDialog();
    }
}
