package com.prinetra.ui2;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.support.v4.app.Fragment;

import com.galtano.app.AppTest;
import com.prinetra.main.WL_MainActivity;
import com.prinetra.main.WL_NomalActivity;
import com.prinetra.ui.nav.NomalActivityLauncher;

import org.junit.Test;
import org.robolectric.Robolectric;

public class DetailProbeTest extends AppTest {
    static void dump(View v, String ind) {
        String id = v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : "-";
        System.out.println(ind + v.getClass().getSimpleName() + " " + id + (v instanceof TextView ? " '" + ((TextView) v).getText() + "'" : "") + (v.hasOnClickListeners() ? " [click]" : "") + (v.getVisibility() != View.VISIBLE ? " hidden" : ""));
        if (v instanceof ViewGroup && !(v instanceof ListView)) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), ind + "  ");
    }

    @Test
    public void probe() throws Exception {
        login();
        WL_MainActivity main = startApp();
        NomalActivityLauncher.openBookDetail(main, 1, "1002", "");
        Intent intent = nextStarted(WL_NomalActivity.class);
        WL_NomalActivity a = Robolectric.buildActivity(WL_NomalActivity.class, intent).setup().get();
        settle(1500);
        BookDetailFragment f = null;
        for (Fragment x : a.getSupportFragmentManager().getFragments()) if (x instanceof BookDetailFragment) f = (BookDetailFragment) x;
        System.out.println("fragment " + f + " count " + (f == null ? -1 : f.adapter6.getCount()));
        ListView lv = f.pullListView;
        for (int i = 0; i < f.adapter6.getCount(); i++) {
            View row = f.adapter6.getView(i, null, lv);
            System.out.println("ROW " + i + " " + f.adapter6.getItem(i).getClass().getSimpleName());
            dump(row, "  ");
        }
        dump(a.getWindow().getDecorView(), "");
    }
}
