/*
 * Settings screen with these parts: toggles for image loading and subscription messages stored in
 * AppSettings; entries that open the about, help and support pages; a cache-clear popup; and a
 * logout dialog reachable only by logged-in users. registerAndShowTitle collects the cache
 * directories and starts CacheSizeTask on a background thread with this fragment. onResume
 * re-syncs both toggles from AppSettings, so their selection always reflects the stored flags.
 */
package com.prinetra.ui2;

import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.cachelib.core.util.StorageUtils;
import com.galtano.app.R;
import com.prinetra.config.AppConfig;
import com.gyf.barlibrary.ImmersionBar;
import com.prinetra.config2.AppSettings;
import com.prinetra.reader.chapter.ChapterCache;
import com.prinetra.ui.PromotionDialog;
import com.prinetra.ui.nav.NomalActivityLauncher;
import com.prinetra.ui2.ProgressDialog;
import com.prinetra.utils.AppContext;
import org.elrivex.mini.fragment.LayoutFragment;
import org.elrivex.mini.util.ToastUtils;

import java.io.File;
import java.text.DecimalFormat;
import java.util.Locale;

public class SettingsFragment extends LayoutFragment {

    public File internalCacheDir;
    public File appDataDir;
    public File externalCacheDir;
    public File readerCacheDir;
    PromotionDialog cacheDialog;
    ProgressDialog clearCachePopup;
    TextView cacheSizeView;

    @Override
    public int getLayoutId() {
        return R.layout.menu_settings1;
    }

    public String formatSize(long size){
             // The output always has two decimals and drops a leading zero. For example, 0 gives
             // ".00B", 512 gives "512.00B", 1536 gives "1.50K" and 3 * 1024 * 1024 gives "3.00M".
             // The thresholds are powers of 1024, and anything from 1024^3 up is shown in G.
             DecimalFormat df=new DecimalFormat("#.00");
        if(size<1024){
            return df.format((double) size)+"B";
        }
        if(size<1024*1024){
            return df.format(size/1024.0)+"K";
        }
        if(size<1024*1024*1024){
            return df.format(size/(1024.0*1024.0))+"M";
        }
        return df.format(size/(1024.0*1024.0*1024.0))+"G";
    }

    ImmersionBar statusBar;

    @Override
    public void registerAndShowTitle() {
        super.registerAndShowTitle();
        setWlTitle(getString(R.string.set_center));
        // The dialog stored in cacheDialog is a LogoutDialog titled with the logout string; the
        // setting_promotion entry opens it.
        cacheDialog = new LogoutDialog(this, getActivity());
        cacheDialog.setTitleText(getString(R.string.logout));
        // Whether the logout entry is shown is decided once here, not again on resume.
        if(AppSettings.getInstance().isLoggedIn()){
            findViewById2(R.id.setting_promotion).setVisibility(View.VISIBLE);
        }else {
            findViewById2(R.id.setting_promotion).setVisibility(View.GONE);
        }
        cacheSizeView=(TextView)findViewById2(R.id.setting_values);
        setClickById(R.id.setting_about);
        setClickById(R.id.setting_faq);
        setClickById(R.id.setting_clear);
        setClickById(R.id.setting_loadingimg);
        setClickById(R.id.setting_promotion);
        setClickById(R.id.setting_support);
        setClickById(R.id.setting_subscribemessage);
        internalCacheDir = StorageUtils.getInternalCacheDir(getActivity());
        appDataDir = new File(AppConfig.dataPath);
        externalCacheDir = StorageUtils.getExternalCacheDir(getActivity());
        readerCacheDir = new File(ChapterCache.getCacheRoot());
        clearCachePopup = new ProgressDialog(this, getActivity());
        // The clear-cache popup resizes when the soft keyboard appears.
        clearCachePopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        calculateCacheSize();
        statusBar = ImmersionBar.with(this);
        statusBar.c(true).d(false).a(true).a();
    }

    public void calculateCacheSize() {
        // Each call starts a fresh thread, so the size is measured off the main thread.
        new Thread(new CacheSizeTask(this)).start();
    }


    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.setting_about) {
            startNomalActivityDefault(5);
        } else if (view.getId() == R.id.setting_faq) {
            // Traditional Chinese gets its own help page; every other language gets the default
            // page.
            if(AppSettings.getInstance().getLanguage().equals(Locale.TRADITIONAL_CHINESE)) {
                NomalActivityLauncher.openUrlPage(getActivity(), "https://m.bookapp.example/about/fthelp.htm", getString(R.string.help));
            }else{
                NomalActivityLauncher.openUrlPage(getActivity(), "https://m.bookapp.example/about/help.htm", getString(R.string.help));
            }
        }else if (view.getId() == R.id.setting_clear) {
            // The isShowing checks keep repeated taps from showing a popup twice.
            if(!clearCachePopup.isShowing())clearCachePopup.show();
        }else if (view.getId() == R.id.setting_loadingimg) {
            // A tap flips both the stored flag and the view's selected state, keeping them in
            // step.
            if(view.isSelected()){
                AppSettings.getInstance().setLoadImage(false);
                view.setSelected(false);
            }else{
                AppSettings.getInstance().setLoadImage(true);
                view.setSelected(true);
            }
        }else if (view.getId() == R.id.setting_promotion) {
            if(!cacheDialog.isShowing()) cacheDialog.show();
        }else if (view.getId() == R.id.setting_subscribemessage) {
            if(view.isSelected()){
                AppSettings.getInstance().setSub(false);
                view.setSelected(false);
            }else{
                AppSettings.getInstance().setSub(true);
                view.setSelected(true);
            }
            // Only the subscription toggle confirms with a toast.
            ToastUtils.showStatusToast(true, AppContext.getInstance().getString(R.string.save_success));
        }else if (view.getId() == R.id.setting_support) {
            startNomalActivityDefault(45);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (statusBar != null) {
            statusBar.b();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        findViewById2(R.id.setting_loadingimg).setSelected(AppSettings.getInstance().isLoadImage());
        findViewById2(R.id.setting_subscribemessage).setSelected(AppSettings.getInstance().isSubscribed());
    }



}
