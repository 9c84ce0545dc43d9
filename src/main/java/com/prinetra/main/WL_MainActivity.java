/*
 * Hosts four tabbed fragments behind a RadioGroup. Each fragment is created on first selection,
 * and later switches only hide and show fragments in one transaction. On a fresh start the
 * activity opens the channel tab, fetches deferred app links, runs StartupLinkChecker on a new
 * thread and hands launch extras to PushActionDispatcher. When re-created from saved state (W
 * true), those steps are skipped and onAttachFragment links the restored fragments back into the
 * fields. Foreground time from onCreate or onRestart to onStop is reported in seconds.
 */
package com.prinetra.main;

import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.common.util.screen.ScreenUtils;
import com.facebook.applinks.AppLinkData;
import com.prinetra.event.GoBookShop;
import com.prinetra.request.ActivationInfoRequest;
import com.prinetra.request.BrowseDurationRequest;
import com.prinetra.services.push.PushActionDispatcher;
import com.prinetra.ui.PromotionDialog;
import com.prinetra.ui2.BookshelfFragment;
import com.prinetra.ui2.HomeFragment;
import com.prinetra.ui2.HomeListFragment;
import com.prinetra.ui2.UserCenterFragment;
import com.umeng.analytics.MobclickAgent;
import com.zhy.autolayout.c_2;

import de.greenrobot.event.EventBus;

import org.mivalor.comment.net.NetRequest;

public class WL_MainActivity extends c_2 implements
        RadioGroup.OnCheckedChangeListener {

    /**
     * Set in onCreate to the most recently created instance.
     */
    public static WL_MainActivity instance;
    RadioButton shelfTab;
    RadioButton channelTab;
    RadioButton mineTab;
    RadioButton discoverTab;

    PromotionDialog progressDialog;

    String extraUrl;
    String extraTitle;
    protected com.gyf.barlibrary.e immersionBar;
    String shareText;
    ClipboardManager clipboard;

    /**
     * A value of -1 marks the current interval as already reported. onCreate and onRestart set it
     * to a fresh timestamp.
     */
    long startTime;
    long endTime;

    /**
     * Replaced on every switchTab call and committed there.
     */
    FragmentTransaction transaction;

    private RadioGroup tabGroup;
    private FragmentManager fragmentManager;
    private HomeFragment channelFragment;
    private HomeListFragment mineFragment;
    private BookshelfFragment shelfFragment;
    private UserCenterFragment discoverFragment;
    Handler handler;

    boolean isActive = true;
    boolean isRestarted = false;

    /**
     * Bundle key under which onSaveInstanceState keeps W.
     */
    public static final String V = "wl_main_restored";
    /**
     * True when this instance was re-created from a saved state; then no default tab is opened
     * and the startup tasks are not run again.
     */
    boolean W;

    /**
     * Sends token together with a MainSilentCallback in one ActivationInfoRequest.
     */
    void loadAppData(String token) {
        NetRequest.execute(new ActivationInfoRequest(new MainSilentCallback(this), token));
    }

    private void initViews() {


        fragmentManager = getSupportFragmentManager();
        tabGroup = (RadioGroup) findViewById(R.id.radio);
        tabGroup.setOnCheckedChangeListener(this);

        shelfTab = (RadioButton) findViewById(R.id.a);
        channelTab = (RadioButton) findViewById(R.id.b);
        mineTab = (RadioButton) findViewById(R.id.c);
        discoverTab = (RadioButton) findViewById(R.id.d);

        // Scales the 50-pixel design size to the screen width: a 1080-pixel-wide screen gives
        // 1080*50/720 = 75 pixels per icon.
        int tabIconSize = ScreenUtils.getScreenWidth() * 50 / 720;

        // 设置书架图标
        Drawable bookshelfIcon = getResources().getDrawable(R.drawable.app_icon01_bookshelf);
        bookshelfIcon.setBounds(0, 0, tabIconSize, tabIconSize);
        shelfTab.setCompoundDrawables(null, bookshelfIcon, null, null);
        // 设置频道图标
        Drawable channelIcon = getResources().getDrawable(R.drawable.app_icon03_channel);
        channelIcon.setBounds(0, 0, tabIconSize, tabIconSize);
        channelTab.setCompoundDrawables(null, channelIcon, null, null);
        // 设置我的图标
        Drawable mineIcon = getResources().getDrawable(R.drawable.app_icon02_mine);
        mineIcon.setBounds(0, 0, tabIconSize, tabIconSize);
        mineTab.setCompoundDrawables(null, mineIcon, null, null);
        // 设置发现图标
        Drawable discoverIcon = getResources().getDrawable(R.drawable.app_icon04_discovery);
        discoverIcon.setBounds(0, 0, tabIconSize, tabIconSize);
        discoverTab.setCompoundDrawables(null, discoverIcon, null, null);


        // A re-created instance opens no default tab, so the fragment state restored by the
        // framework is kept.
        if (W)
            return;

        switchTab(R.id.b);
    }


    /**
     * Sends whole seconds: a start of 10000 ms and an end of 75500 ms report 65. Nothing is sent
     * when the end is not after the start. Setting -1 stops repeat reports until onRestart opens a
     * new interval.
     */
    final void reportUsageTime() {
        if (startTime == -1)
            return;
        endTime = System.currentTimeMillis();
        if (endTime > startTime) {
            NetRequest.execute(new BrowseDurationRequest((endTime - startTime) / 1000, new MainIgnoreCallback(this)));

        }
        startTime = -1;
    }

    public void showProgress() {


        // Depends on progressDialog, which onCreate creates after initViews.
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }

    }

    /**
     * All tabs are deselected and all fragments hidden first; an unknown id therefore leaves
     * everything hidden. commitAllowingStateLoss lets a switch that comes after the state is saved
     * go through without an exception, but such a change may not survive re-creation.
     */
    public void switchTab(int checkedId) {

        shelfTab.setSelected(false);
        channelTab.setSelected(false);
        mineTab.setSelected(false);
        discoverTab.setSelected(false);

        // 开启一个Fragment事务
        transaction = fragmentManager.beginTransaction();
        // 隐藏所有Fragment
        hideAllFragments(transaction);

        if (checkedId == R.id.a) {// 书架
            shelfTab.setSelected(true);

            if (shelfFragment != null) {
                transaction.show(shelfFragment);
            } else {
                shelfFragment = new BookshelfFragment();
                transaction.add(R.id.content, shelfFragment);
            }
        } else if (checkedId == R.id.b) {// 频道
            channelTab.setSelected(true);

            if (channelFragment != null) {
                transaction.show(channelFragment);
            } else {
                channelFragment = new HomeFragment();
                transaction.add(R.id.content, channelFragment);
            }
        } else if (checkedId == R.id.c) {// 我的
            mineTab.setSelected(true);

            if (mineFragment != null) {
                transaction.show(mineFragment);
            } else {
                mineFragment = new HomeListFragment();
                transaction.add(R.id.content, mineFragment);
            }
        } else if (checkedId == R.id.d) {// 发现
            discoverTab.setSelected(true);

            if (discoverFragment != null) {
                transaction.show(discoverFragment);
            } else {
                discoverFragment = new UserCenterFragment();
                transaction.add(R.id.content, discoverFragment);
            }
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * Also makes every tab clickable again; fragments not yet created are skipped.
     */
    public void hideAllFragments(FragmentTransaction transaction) {
        shelfTab.setClickable(true);
        channelTab.setClickable(true);
        mineTab.setClickable(true);
        discoverTab.setClickable(true);

        if (shelfFragment != null) {
            transaction.hide(shelfFragment);
        }
        if (channelFragment != null) {
            transaction.hide(channelFragment);
        }
        if (mineFragment != null) {
            transaction.hide(mineFragment);
        }
        if (discoverFragment != null) {
            transaction.hide(discoverFragment);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * During re-creation the framework attaches restored fragments here. Filling the fields makes
     * switchTab show them instead of adding duplicates, and an already set field is never
     * overwritten.
     */
    @Override
    public void onAttachFragment(Fragment fragment) {
        if (shelfFragment == null && fragment instanceof BookshelfFragment) {
            shelfFragment = (BookshelfFragment) fragment;
        }
        if (channelFragment == null && fragment instanceof HomeFragment) {
            channelFragment = (HomeFragment) fragment;
        }
        if (mineFragment == null && fragment instanceof HomeListFragment) {
            mineFragment = (HomeListFragment) fragment;
        }
        if (discoverFragment == null && fragment instanceof UserCenterFragment) {
            discoverFragment = (UserCenterFragment) fragment;
        }

    }

    /**
     * Also fires when tabGroup.check is called from GoBookShop or the back key.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switchTab(checkedId);
    }


    @Override
    protected void onCreate(Bundle bundle) {
        setRequestedOrientation(5);
        super.onCreate(bundle);
        // Starts the first usage interval before anything else runs.
        startTime = System.currentTimeMillis();
        setContentView(R.layout.activity_main);

        // A saved state means a re-creation, also when it does not carry the key yet.
        if (bundle != null) {
            // Any saved state makes W true, because the default is true when the key is absent.
            W = bundle.getBoolean(WL_MainActivity.V, true);
        }


        instance = this;


        handler = new MainHandler(this);
        // Delivers GoBookShop to onEventMainThread.
        EventBus.getDefault().register(this);


        // 沉浸式状态栏
        immersionBar = com.gyf.barlibrary.e.a(this);
        immersionBar.c(true)
                .d(false)
                .a(R.color.white)
                .a(true)
                .a();

        initViews();


        // progressDialog holds an ExitDialog titled with the exit prompt.
        progressDialog = new ExitDialog(this, this);
        progressDialog.setTitleText(getString(R.string.prompt_exit));

        clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);


        // Runs only on a fresh start, so link checks and push dispatch do not repeat after
        // re-creation.
        if (!W) {

            // 获取 Facebook 延迟应用链接
            AppLinkData.fetchDeferredAppLinkData(this,
                    new AppLinkListener(this));
            Thread t = new Thread(new StartupLinkChecker(this));
            t.start();



            // Launch extras are dispatched only when the intent carries any.
            if (getIntent().getExtras() != null)
                PushActionDispatcher.dispatch(this, getIntent().getExtras());

        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);


        if (immersionBar != null)
            immersionBar.b();
    }

    public void onEventMainThread(GoBookShop event) {
        tabGroup.check(R.id.b);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The back key-down is always consumed here and never closes the activity. Off the shelf
        // tab it switches to the shelf; on the shelf it calls exitEditMode.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {

            int id = tabGroup.getCheckedRadioButtonId();

            if (id != R.id.a) {
                tabGroup.check(R.id.a);
            } else
                shelfFragment.exitEditMode();
            return true;
        }


        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this new intent before the checker thread
        // starts.
        setIntent(intent);
        Thread t = new Thread(new StartupLinkChecker(this));
        t.start();

    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        isRestarted = true;
        // Starts a new interval after onStop reported and cleared the previous one.
        startTime = System.currentTimeMillis();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key is written only when W is already true; a fresh instance's first save writes
        // nothing, and onCreate still reads true through the default.
        if (W) {
            outState.putBoolean(WL_MainActivity.V, true);
        }
    }


    @Override
    protected void onStop() {
        super.onStop();
        // Each stop reports the time since the last start, then clears the interval.
        reportUsageTime();
    }
}
