package com.prinetra.ui2;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.galtano.app.AppTest;
import com.galtano.app.R;
import com.prinetra.main.WL_MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** Helpers of the shelf, home and browsing tests: views by id, clicks and the screens they start. */
public abstract class BrowseTestSupport extends AppTest {

    /** The shown views with the given id under root, in tree order. */
    static List<View> all(View root, int id) {
        List<View> out = new ArrayList<View>();
        collect(root, id, out);
        return out;
    }

    private static void collect(View v, int id, List<View> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v.getId() == id) out.add(v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), id, out);
    }

    /** The words of the shown text views in v (v's own included), in tree order. */
    static List<String> texts(View v) {
        List<String> out = new ArrayList<String>();
        if (v.getVisibility() != View.VISIBLE) return out;
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        return out;
    }

    /**
     * The first view with the given id whose words hold the text (any, for null), as a user reaches it: the
     * list scrolls (its own setSelection) to one row after another from the top until such a view shows.
     */
    static View inList(AbsListView list, int id, String text) throws Exception {
        for (int p = 0; p < list.getCount(); p++) {
            list.setSelection(p);
            shadowOf(Looper.getMainLooper()).idle();
            for (View v : all(list, id)) if (text == null || texts(v).contains(text)) return v;
        }
        throw new AssertionError("no " + text + " in the list");
    }

    /** The words of the views with the given id in the rows of the list, in list order (scrolled through, back at the top). */
    static List<String> rowTexts(AbsListView list, int id) {
        java.util.TreeMap<Integer, String> byRow = new java.util.TreeMap<Integer, String>();
        for (int p = 0; p < list.getCount(); p++) {
            list.setSelection(p);
            shadowOf(Looper.getMainLooper()).idle();
            for (View v : all(list, id)) byRow.put(list.getPositionForView(v), ((TextView) v).getText().toString());
        }
        list.setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        return new ArrayList<String>(byRow.values());
    }

    /** The first shown view with the given id in the activity, waiting for it. */
    static View shown(final Activity activity, final int id) throws Exception {
        await(new Callable<Boolean>() {
            public Boolean call() {
                return !all(activity.getWindow().getDecorView(), id).isEmpty();
            }
        });
        return all(activity.getWindow().getDecorView(), id).get(0);
    }

    /** Forgets the activities started so far. */
    static void clearStarted() {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // drained
        }
    }

    /** Clicks the view and answers the screen code (zz_sub_type) of the sub-screen it starts. */
    static Intent clickOpens(View v, Class<?> host) throws Exception {
        clearStarted();
        v.performClick();
        Intent i = nextStarted(host);
        assertNotNull(i);
        return i;
    }

    /** Starts the activity of the intent the app started, as the system would. */
    static <T extends Activity> T launch(Intent intent, Class<T> cls) throws Exception {
        T a = Robolectric.buildActivity(cls, intent).setup().get();
        settle(300);
        return a;
    }

    /** The app started and its shelf tab chosen. */
    WL_MainActivity startOnShelf() throws Exception {
        WL_MainActivity main = startApp();
        main.findViewById(R.id.a).performClick();
        settle(300);
        return main;
    }

    static BookshelfFragment shelf(WL_MainActivity main) {
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof BookshelfFragment) return (BookshelfFragment) f;
        return null;
    }

    /** Waits until the server logged a popup statistic (activestatistics) of the given type and count type. */
    void awaitStat(final String type, final String countType) throws Exception {
        await(new Callable<Boolean>() {
            public Boolean call() {
                synchronized (server.state()) {
                    for (java.util.Map<String, String> row : server.state().log)
                        if ("activestatistics".equals(row.get("kind")) && type.equals(row.get("acivetype"))
                                && countType.equals(row.get("acivecounttype"))) return true;
                }
                return false;
            }
        });
    }

    /** The fragment a host activity shows. */
    @SuppressWarnings("unchecked")
    static <T> T fragment(android.support.v4.app.FragmentActivity host, Class<T> cls) {
        for (android.support.v4.app.Fragment f : host.getSupportFragmentManager().getFragments())
            if (cls.isInstance(f)) return (T) f;
        throw new AssertionError("no " + cls.getSimpleName() + " in " + host);
    }

    /** The content view of one of the app's popup windows (BasePopupWindow). */
    static View popupView(Object popup) throws Exception {
        java.lang.reflect.Field f = com.prinetra.customviews.popup.BasePopupWindow.class.getDeclaredField("contentView");
        f.setAccessible(true);
        return (View) f.get(popup);
    }
}
