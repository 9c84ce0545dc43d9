/*
 * Robolectric tests of the task screen. openTasks starts the app, opens the task list from the
 * profile area and waits until either the list or its retry view shows; rows reads every row
 * through the ListView's adapter, while shownRow scrolls until a row is wholly visible among the
 * list's children. click empties the record of started activities before tapping, so the Intent it
 * returns is the one that tap started. user reads the test user from the server state under its
 * lock, and the tests compare its points before and after a reward. The main field is set only by
 * openTasks, so it must run before main is used.
 */
package com.prinetra.ui2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.galtano.app.AppTest;
import com.galtano.app.R;
import com.galtano.server.Data;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.prinetra.commont.bean.Bean_TaskDay;
import com.prinetra.config2.AppSettings;
import com.prinetra.main.WL_MainActivity;
import com.prinetra.main.WL_NomalActivity;
import com.prinetra.main.Zz_NomalActivity;
import com.prinetra.request.ApiUrls;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/** N1–N3: the task list, doing a task, and the rewarded video for coins. */
public class TaskJobsTest extends AppTest {

    /**
     * Set by openTasks; N2 reads it after the task screen has been opened.
     */
    private WL_MainActivity main;

    /** The tasks screen as the user opens it: the profile tab, then its task entry. */
    private WL_NomalActivity openTasks() throws Exception {
        // a phone's screens are in touch mode: the list holds no selected row that a later layout scrolls back to
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        main = startApp();
        main.findViewById(R.id.d).performClick();
        settle(200);
        main.findViewById(R.id.user_task).performClick();
        // The task screen is built from the Intent that the task entry started, then brought up to
        // resumed.
        final WL_NomalActivity tasks = Robolectric.buildActivity(WL_NomalActivity.class, nextStarted(WL_NomalActivity.class)).setup().get();
        // Returns on success or on failure, since N1 needs the retry view of a failed load.
        await(new Callable<Boolean>() {
            public Boolean call() {
                return tasks.findViewById(R.id.pull_list_view).getVisibility() == View.VISIBLE || tasks.findViewById(R.id.list_retry_view).isShown();
            }
        });
        return tasks;
    }

    /** The list's rows by their text (section title or task name), in order. */
    private static Map<String, View> rows(WL_NomalActivity tasks) {
        ListView list = (ListView) tasks.findViewById(R.id.pull_list_view);
        ListAdapter adapter = list.getAdapter();
        Map<String, View> rows = new LinkedHashMap<String, View>();
        // Skips header and footer views; getView with a null convertView builds every row,
        // including rows that are off screen.
        for (int i = list.getHeaderViewsCount(); i < adapter.getCount() - list.getFooterViewsCount(); i++) {
            View row = adapter.getView(i, null, list);
            TextView name = (TextView) row.findViewById(R.id.item_task_name);
            TextView title = (TextView) row.findViewById(R.id.title_text);
            // Section rows have a title_text and no task name, so the key falls back to the title;
            // the LinkedHashMap keeps list order, and a repeated text would overwrite the earlier
            // row.
            rows.put((name != null ? name : title).getText().toString(), row);
        }
        return rows;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The list's row of that task once wholly on the screen, scrolling down the list as a user does to reach it. */
    private static View shownRow(WL_NomalActivity tasks, String task) throws Exception {
        ListView list = (ListView) tasks.findViewById(R.id.pull_list_view);
        // Starts each search from the top so an earlier scroll does not hide a row above.
        list.setSelection(0);
        // Up to 40 rounds, each scrolling by a third of the list's height (300 px for a 900 px
        // list); a row counts only when its visible rect is as tall as the row, so a half-shown
        // row is never tapped.
        for (int tries = 0; tries < 40; tries++) {
            settle(50);
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView name = (TextView) list.getChildAt(i).findViewById(R.id.item_task_name);
                Rect onScreen = new Rect();
                if (name != null && name.isShown() && task.equals(name.getText().toString())
                        && list.getChildAt(i).getGlobalVisibleRect(onScreen)
                        && onScreen.height() == list.getChildAt(i).getHeight()) return list.getChildAt(i);
            }
            list.scrollListBy(list.getHeight() / 3);
        }
        throw new AssertionError("no row " + task);
    }

    private static Intent click(WL_NomalActivity tasks, String task) throws Exception {
        // Empties the queue of started activities so the result below belongs to this tap.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // drops what was started before
        }
        seen(shownRow(tasks, task).findViewById(R.id.item_task_root)).performClick();
        // Null when the tap started no activity.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static List<String> toasts() {
        List<String> out = new ArrayList<String>();
        for (Toast t : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            // Toasts without a custom view or without a toast_content text are skipped.
            TextView text = t.getView() == null ? null : (TextView) t.getView().findViewById(R.id.toast_content);
            if (text != null) out.add(text.getText().toString());
        }
        return out;
    }

    private Data.User user() {
        synchronized (server.state()) {
            return server.state().byOpenid("op10001reader");
        }
    }

    @Test
    public void N1_taskListShowsNewUserThenDailyTasksWithTheUsersProgress() throws Exception {
        login();
        Data d = server.state();
        synchronized (d) {
            // Today's sign-in and share are recorded and 600 online units are set, so the sign-in
            // and share rows show as done and the reading row shows 600.
            user().signDates.add(d.today());
            user().shareDates.add(d.today());
            user().onlineDate = d.today();
            user().onlineToday = 600;
        }
        // the daily request fails once (a broken task on the server): the error block's retry lists each task once
        JSONObject broken = new JSONObject();
        broken.put("group", "day");
        broken.put("type", "broken");
        synchronized (d) {
            // The broken task is present only while the screen opens and is removed before the
            // retry, so the retry's load succeeds.
            d.cfg.getJSONArray("tasks").add(broken);
        }
        final WL_NomalActivity tasks = openTasks();
        synchronized (d) {
            d.cfg.getJSONArray("tasks").remove(broken);
        }
        seen(tasks.findViewById(R.id.list_retry_view)).performClick();
        final ListView list = (ListView) tasks.findViewById(R.id.pull_list_view);
        await(new Callable<Boolean>() {
            public Boolean call() {
                return list.getVisibility() == View.VISIBLE;
            }
        });
        // Nine rows lie between headers and footers; the checks below name the first eight of
        // them.
        assertEquals(9, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());

        Map<String, View> rows = rows(tasks);
        List<String> order = new ArrayList<String>(rows.keySet());
        // Row 0 is the new-user section title, rows 1 and 2 its tasks, row 3 the daily title and
        // rows 4 to 7 the daily tasks.
        assertEquals(tasks.getString(R.string.newer_task), order.get(0));
        assertEquals(tasks.getString(R.string.daily_task), order.get(3));
        assertEquals(Arrays.asList("意见反馈", "五星好评"), order.subList(1, 3));
        assertEquals(Arrays.asList("每日签到", "分享好书", "阅读30分钟", "看视频"), order.subList(4, 8));
        View signIn = rows.get("每日签到");
        assertEquals(tasks.getString(R.string.lab_accomplished), text(signIn, R.id.item_task_configure));
        // A done task's row root is disabled, so tapping it does nothing.
        assertFalse(signIn.findViewById(R.id.item_task_root).isEnabled());
        assertEquals("10", text(signIn, R.id.item_task_rewardpoint));
        // The share reward, which the video task claims too, was given today: both tasks are done.
        assertEquals(tasks.getString(R.string.lab_accomplished), text(rows.get("分享好书"), R.id.item_task_configure));
        assertEquals(1, ((Bean_TaskDay) rows.get("看视频").findViewById(R.id.item_task_root).getTag()).getIsreward());
        assertEquals(tasks.getString(R.string.lab_get), text(rows.get("五星好评"), R.id.item_task_configure));
        View reading = shownRow(tasks, "阅读30分钟");
        // Shows the 600 set above against a target of 1800.
        assertEquals("600", text(reading, R.id.item_finish_time));
        assertEquals("/1800", text(reading, R.id.item_task_time));
        seen(reading.findViewById(R.id.progress_horizontal));
        // a row that counts no time shows no progress bar
        assertFalse(shownRow(tasks, "每日签到").findViewById(R.id.progress_horizontal).isShown());
    }

    @Test
    public void N2_taskRowsOpenWhatTheTaskAsks() throws Exception {
        login();
        WL_NomalActivity tasks = openTasks();

        // The sign-in row opens sub type 38 with the sign-in URL.
        Intent signIn = click(tasks, "每日签到");
        assertEquals(38, signIn.getIntExtra("zz_sub_type", 0));
        assertEquals(ApiUrls.signInUrl, signIn.getStringExtra("key_nomal_url"));
        Intent rate = click(tasks, "五星好评");
        assertEquals(34, rate.getIntExtra("zz_sub_type", 0));
        assertEquals("http://client.readerapp.example/appcomment/?language=2", rate.getStringExtra("key_nomal_urls"));
        Intent feedback = click(tasks, "意见反馈");
        // Feedback opens Zz_NomalActivity, not WL_NomalActivity, with sub type 35.
        assertEquals(Zz_NomalActivity.class.getName(), feedback.getComponent().getClassName());
        assertEquals(35, feedback.getIntExtra("zz_sub_type", 0));

        // Before the share tap, view d is checked in its radio group; afterwards view b must be.
        assertEquals(R.id.d, ((RadioGroup) main.findViewById(R.id.d).getParent()).getCheckedRadioButtonId());
        // The task screen covers the main screen, which is stopped meanwhile (B4).
        mainController.pause().saveInstanceState(new Bundle()).stop();
        click(tasks, "分享好书");
        settle(100);
        // Tapping the share task finishes the task screen.
        assertTrue(tasks.isFinishing());
        mainController.restart().resume();
        assertEquals(R.id.b, ((RadioGroup) main.findViewById(R.id.d).getParent()).getCheckedRadioButtonId());
        // Checks that the HomeFragment's view is shown once the main screen resumes.
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) seen(f.getView());
        }
        assertFalse(main.findViewById(R.id.user_task).isShown());
    }

    @Test
    public void N3_rewardedVideoGivesCoinsOnceADay() throws Exception {
        login();
        WL_NomalActivity tasks = openTasks();
        final int before = user().points;

        // Without a test fill the ad fails to load: the failure toast appears and the points do
        // not change.
        click(tasks, "看视频");
        await(new Callable<Boolean>() {
            public Boolean call() {
                return toasts().contains(RuntimeEnvironment.getApplication().getString(R.string.msg_ad_failed));
            }
        });
        assertEquals(before, user().points);

        // The test fill is set before each tap that should get an ad.
        RewardedAd.setTestFill();
        click(tasks, "看视频");
        await(new Callable<Boolean>() {
            public Boolean call() {
                // Waits for the locally stored point value to reach the server's new total, 20
                // more than before.
                return AppSettings.getInstance().getUserPointValue().equals(String.valueOf(before + 20));
            }
        });
        assertEquals(before + 20, user().points);
        assertTrue(toasts().toString(), toasts().contains("分享成功，获得20书币"));

        RewardedAd.setTestFill();
        // A third video on the same day gives the already-claimed toast and no more coins.
        click(tasks, "看视频");
        await(new Callable<Boolean>() {
            public Boolean call() {
                return toasts().contains("今日分享奖励已领取");
            }
        });
        assertEquals(before + 20, user().points);
    }
}
