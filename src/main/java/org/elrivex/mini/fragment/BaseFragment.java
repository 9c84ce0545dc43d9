/*
 * Base fragment for the app's screens. It opens the host activities with a sub-type and one extra,
 * then applies an enter transition. It shows and hides a single lazily created message dialog by
 * posting tasks to its handler. registerAndShowTitle registers the fragment with EventBus, and
 * onDestroy unregisters it. The dialog is dismissed on pause and on destroy, and onAttach caches
 * the activity and builds netManager from it.
 */
package org.elrivex.mini.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;

import com.facebook.a.t;
import com.prinetra.commont.bean.Base_Bean;
import com.prinetra.event.Event;
import com.prinetra.main.WL_NomalActivity;
import com.prinetra.main.Zz_NomalActivity;
import com.prinetra.utils.AppContext;

import de.greenrobot.event.EventBus;

import org.elrivex.mini.dialog.MessageDialog;
import org.elrivex.mini.util.ActivityTransitions;

public abstract class BaseFragment extends Fragment implements View.OnClickListener {
    /**
     * Built in onAttach from the attaching activity.
     */
    public t netManager;
    protected String title = "";
    /**
     * Created on the first showLoadingDialog and reused after that; ShowDialogTask and
     * DismissDialogTask read it when they run on the handler.
     */
    MessageDialog loadingDialog;
    /**
     * Bound to the looper of the thread that constructs the fragment; every dialog task is posted
     * here in order.
     */
    public Handler handler = new Handler();
    /**
     * Collects the shelf book ids and requests their update times when run; callers post it
     * themselves.
     */
    public Runnable updateBooksTask = new UpdateBooksTask(this);
    /**
     * Cached in onAttach so that getContext can return the activity instead of the application
     * context.
     */
    private Activity activity;

    /**
     * Static, so all fragments share one timestamp: a click in one fragment counts toward the
     * double-click test in another.
     */
    private static long lastClickTime;

    /**
     * Each call stores the current time, so the result depends on the previous call anywhere in
     * the app. For example, calls at t, t+800 and t+1600 ms return false, true and true, because
     * each gap is under 1000 ms.
     */
    public static boolean isDoubleClick() {
        long time = System.currentTimeMillis();
        boolean flag;

        if (time - lastClickTime < 1000L)// 双击
            flag = true;
        else
            flag = false;
        lastClickTime = time;

        return flag;

    }

    /**
     * Does nothing while the fragment is detached. The bean travels under "key_object_nomal" next
     * to the sub-type.
     */
    protected void startNomalActivityWithBean(int subFragment, Base_Bean bean) {
        if (getActivity() != null) {
            Intent toMyVipIntent = new Intent(getActivity(),
                    WL_NomalActivity.class);
            ActivityTransitions.setSubType(toMyVipIntent, subFragment);
            toMyVipIntent.putExtra("key_object_nomal", bean);
            startActivity(toMyVipIntent);
            ActivityTransitions.applyEnterTransition(getActivity());
        }
    }

    /**
     * The title goes under "key_title", the same key that readTitle reads back.
     */
    public void startNomalActivityWithTitle(int subFragment, String title) {
        if (getActivity() != null) {
            Intent toMyVipIntent = new Intent(getActivity(),
                    WL_NomalActivity.class);
            ActivityTransitions.setSubType(toMyVipIntent, subFragment);
            toMyVipIntent.putExtra("key_title", title);
            startActivity(toMyVipIntent);
            ActivityTransitions.applyEnterTransition(getActivity());
        }
    }

    /**
     * Keeps the current title when the intent is null or its "key_title" extra is missing or
     * empty.
     */
    public void readTitle(Intent data) {
        if (data != null) {
            String t = data.getStringExtra("key_title");
            if (!TextUtils.isEmpty(t))
                title = t;
        }
    }

    /**
     * Subclasses call this once, when their view is first inflated; onDestroy does the matching
     * unregister.
     */
    public void registerAndShowTitle() {
        EventBus.getDefault().register(this);
        setWlTitle(title);
    }

    protected void startNomalActivityWithFrom(int subFragment, String from) {
        if (getActivity() != null) {
            Intent toMyVipIntent = new Intent(getActivity(),
                    WL_NomalActivity.class);
            ActivityTransitions.setSubType(toMyVipIntent, subFragment);
            toMyVipIntent.putExtra("key_from", from);
            startActivity(toMyVipIntent);
            ActivityTransitions.applyEnterTransition(getActivity());
        }
    }

    /**
     * Inflates with no parent, so the root's layout params are not applied; getActivity must be
     * non-null here.
     */
    public View inflateView(int res) {
        return getActivity().getLayoutInflater().inflate(res, null);
    }

    protected void startZzActivity(int subFragment) {
        if (getActivity() != null) {
            Intent toMyVipIntent = new Intent(getActivity(),
                    Zz_NomalActivity.class);
            ActivityTransitions.setSubType(toMyVipIntent, subFragment);
            startActivity(toMyVipIntent);
            ActivityTransitions.applyEnterTransition(getActivity());
        }
    }

    public void startNomalActivityDefault(int subFragment) {

        startNomalActivityWithTitle(subFragment, "");
    }

    /**
     * Skipped unless the fragment is attached and resumed. The message is set at once, but show
     * runs later on the handler.
     */
    public void showLoadingDialog(String message) {
        if (getActivity() != null && isResumed()) {
            if (loadingDialog == null) {
                loadingDialog = new MessageDialog(getActivity());
            }
            loadingDialog.setMessage(message);
            handler.post(new ShowDialogTask(this));
        }

    }

    /**
     * Has no effect unless the host is a WL_NomalActivity.
     */
    public void setWlTitle(String content) {
        if (getActivity() instanceof WL_NomalActivity)
            ((WL_NomalActivity) getActivity()).setTitleText(content);
    }

    @Override
    public Context getContext() {
        // Before onAttach, this falls back to the application context.
        if (activity == null)
            return AppContext.getContext();

        return activity;
    }

    /**
     * Posted to the same handler as ShowDialogTask, so a pending show runs before this dismiss.
     */
    public void dismissLoadingDialog() {

        if (loadingDialog != null)
            handler.post(new DismissDialogTask(this));
    }

    /**
     * Gives every subclass an EventBus main-thread subscriber method, so register finds one;
     * subclasses override it to handle events.
     */
    public void onEventMainThread(Event event) {

    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        // Stores getActivity() rather than the context argument.
        this.activity = getActivity();
        netManager = t.a(getActivity());

    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onDestroy() {
        // Dismisses the dialog before unregistering from EventBus.
        dismissLoadingDialog();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Keeps the dialog from staying on screen after the fragment leaves the foreground.
        dismissLoadingDialog();
        super.onPause();
    }
}
