/*
 * Shows the reward task screen. requestPage clears the shared items, hides the list and sends
 * GetTaskDayRequest through TaskListCallback, which adds the new-user tasks. The reply to its
 * follow-up DayAdTaskRequest then reaches parseList, which appends the daily tasks. Tapping a task
 * opens the sign-in page, loads a rewarded ad, returns to the book shop, opens screen 35 or opens
 * a rating page, chosen by the task's type and reward type. onEventMainThread reloads the list
 * through onRefresh when a Fuli event arrives.
 */
package com.prinetra.ui2;

import android.view.View;

import com.galtano.app.R;
import com.prinetra.config.AppConfig;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.prinetra.adapter2.TaskAdapter;
import com.prinetra.adapter2.TitleAdapter2;
import com.prinetra.commont.bean.Base_Bean;
import com.prinetra.commont.bean.Bean_TaskDay;
import com.prinetra.commont.bean.Bean_Title;
import com.prinetra.commont.bean.ListBean;
import com.prinetra.config2.AppSettings;
import com.prinetra.event.Fuli;
import com.prinetra.event.GoBookShop;
import com.prinetra.request.ApiUrls;
import com.prinetra.request.GetTaskDayRequest;
import com.prinetra.request.UserPointRequest;
import com.prinetra.ui.LoadingDialog;
import com.prinetra.ui.nav.NomalActivityLauncher;
import com.prinetra.main.MainTabController;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.elrivex.mini.fragment.PullListFragment;
import org.elrivex.mini.util.ActivityTransitions;
import org.elrivex.mini.util.NetworkUtils;
import org.elrivex.mini.util.ToastUtils;
import org.mivalor.comment.adapter.BaseListAdapter;
import org.mivalor.comment.adapter.ListAdapterBase;
import org.mivalor.comment.net.NetRequest;
import org.mivalor.comment.net.callback.ResultCallback;
import org.mivalor.comment.net.bean.Wf_BaseBean;

public class TaskRewardFragment extends PullListFragment<Base_Bean> {
    com.gyf.barlibrary.e immersionBar;
    public BaseListAdapter<Base_Bean> adapter16;
    /**
     * Shared with TaskListCallback, which fills in the new-user rows before parseList adds the
     * daily rows.
     */
    List<Base_Bean> items = new ArrayList<>();

    @Override
    public void onFirstPageLoaded() {
        adapter16.clearItems();
    }

    /**
     * Created in registerAndShowTitle. isLessThanFive and RewardAdLoadCallback both use it without
     * a null check, so the title setup must run first.
     */
    LoadingDialog loadingDialog3;

    /**
     * Stops with a no-network toast when offline. Otherwise it shows the loading dialog, clears
     * rewardEarned and starts loading a fresh rewarded ad. RewardAdLoadCallback dismisses the
     * dialog and shows the ad, using from as its reward mode.
     */
    public void isLessThanFive(int from) {
        if (!NetworkUtils.getInstance(getActivity()).isConnected()) {
            ToastUtils.showStatusToast(false, getContext().getString(R.string.msg_no_network));
            return;
        }
        if (!loadingDialog3.isShowing()) {
            loadingDialog3.show();
        }
        rewardEarned = false;
        // A new RewardedAd is created for every call because each such ad object can be loaded and
        // shown only once.
        rewardedAd = new RewardedAd(getActivity(), AppConfig.REWARDED_AD_UNIT_ID);
        RewardAdLoadCallback adLoadCallback = new RewardAdLoadCallback(this, from);
        AdRequest.Builder builder = new AdRequest.Builder();
        // In test mode the configured device is added as a test device when the request is built.
        if (AppConfig.TEST_MODE) {
            builder.addTestDevice(AppConfig.TEST_DEVICE_ID);
        }
        AdRequest adRequest = builder.build();
        rewardedAd.loadAd(adRequest, adLoadCallback);
    }

    @Override
    public void requestPage(int page, ResultCallback callback) {
        // Cleared on every request so a retry or reload does not repeat the new-user rows.
        items.clear();
        showLoading();
        showContent();
        pullListView.setVisibility(View.GONE);
        NetRequest.execute(new GetTaskDayRequest(new TaskListCallback(this, callback)));
    }

    @Override
    public void addItems(List<Base_Bean> datas) {
        adapter16.addItems(datas);
    }


    @Override
    public List<Base_Bean> parseList(Wf_BaseBean responseBean) {
        // The cast assumes the reply to DayAdTaskRequest is also a ListBean.GetTaskDay.
        ListBean.GetTaskDay signDays = (ListBean.GetTaskDay) responseBean;
        List<Bean_TaskDay> dailyTasks = signDays.getResult();
        if (dailyTasks != null && dailyTasks.size() != 0) {
            // The daily section sits between a title row and an empty-title row, both of type 2.
            // For example, 2 new-user tasks and 3 daily tasks give 1+2+1+3+1 = 8 rows.
            Bean_Title dailyTask = new Bean_Title(getContext().getString(R.string.daily_task));
            dailyTask.setWf_type(2);
            items.add(dailyTask);
            for (int i = 0; i < dailyTasks.size(); i++) {
                Bean_TaskDay task = dailyTasks.get(i);
                task.setWf_type(3);
                items.add(task);
            }
            dailyTask = new Bean_Title("");
            dailyTask.setWf_type(2);
            items.add(dailyTask);
        } else if (items == null || items.size() == 0) {
            return null;
        }
        return items;
    }

    @Override
    public void registerAndShowTitle() {
        super.registerAndShowTitle();
        setWlTitle(getString(R.string.freevip));
        immersionBar = com.gyf.barlibrary.e.a(this);
        immersionBar.c(true).d(false).a(true).a();
        pullListView2.setPullRefreshEnable(false);
        loadingDialog3 = new LoadingDialog(getActivity());
        loadingDialog3.setMessage(getString(R.string.progress_loading));
    }

    private String languageCode;
    AppSettings session;

    /**
     * The session is re-read on each call, and the point request is sent only for a logged-in
     * user. from is passed on to UserPointCallback2.
     */
    public void requestTaskReward(int from) {
        session = AppSettings.getInstance();
        if (session.isLoggedIn()) {
            NetRequest.execute(new UserPointRequest(new UserPointCallback2(this, from)));
        }
    }

    @Override
    public ListAdapterBase<Base_Bean> createAdapter() {
        adapter16 = new BaseListAdapter<>(getActivity());
        // Titles use keys 0 and 2 and tasks use keys 1 and 3. This keeps new-user and daily rows
        // under separate keys, each with its own adapter instance, and they must match the types
        // set in TaskListCallback and parseList.
        adapter16.addTypeAdapter(0, new TitleAdapter2(this));
        adapter16.addTypeAdapter(1, new TaskAdapter(this));
        adapter16.addTypeAdapter(2, new TitleAdapter2(this));
        adapter16.addTypeAdapter(3, new TaskAdapter(this));
        return adapter16;
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.item_task_root) {
            if (v.getTag() instanceof Bean_TaskDay) {
                Bean_TaskDay taskDay = (Bean_TaskDay) v.getTag();
                // For a task of type 1, reward type 2 opens the sign-in page and reward type 5
                // loads a rewarded ad in mode 1. Any other reward type posts GoBookShop, returns
                // to the main tabs and plays the exit transition.
                if (taskDay.getType() == 1) {
                    if (taskDay.getRewardtype() == 2) {
                        NomalActivityLauncher.openWebPage(getActivity(), ApiUrls.signInUrl, getContext().getString(R.string.reward_sign));
                    } else if (taskDay.getRewardtype() == 5) {
                        isLessThanFive(1);
                    } else {
                        EventBus.getDefault().post(new GoBookShop());
                        MainTabController.getInstance().backToMain();
                        ActivityTransitions.applyExitTransition(getActivity());
                    }
                } else {
                    if (taskDay.getRewardtype() == 1) {
                        startZzActivity(35);
                    } else {
                        // The rating page gets language code "1" for traditional Chinese and "2"
                        // for any other language.
                        languageCode = AppSettings.getInstance().getLanguage().equals(Locale.TRADITIONAL_CHINESE) ? "1" : "2";
                        NomalActivityLauncher.openNomalUrls(getActivity(), "http://client.readerapp.example/appcomment/?language=" + languageCode, getContext().getString(R.string.rate5star_message));
                    }
                }
            }
        }
    }

    RewardedAd rewardedAd;
    boolean rewardEarned;

    @Override
    public void onDestroy() {
        // The object is released before super.onDestroy. The rewarded ad reference is dropped
        // afterwards, so a later load starts from a fresh ad.
        if (immersionBar != null) {
            immersionBar.b();
        }
        super.onDestroy();
        if (rewardedAd != null) {
            rewardedAd = null;
        }
    }

    public void onEventMainThread(Fuli event) {
        // onRefresh goes back through requestPage, so items is cleared and the whole chain runs
        // again.
        onRefresh();
    }
}
