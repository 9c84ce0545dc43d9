package com.prinetra.ui2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prinetra.main.WL_MainActivity;

import org.junit.Test;

public class ProbeTest extends BrowseTestSupport {
    static void dump(View v, String indent) {
        String id = v.getId() > 0 ? safeName(v) : "";
        String t = v instanceof TextView ? " '" + ((TextView) v).getText() + "'" : "";
        Object tag = v.getTag();
        System.out.println(indent + v.getClass().getSimpleName() + " " + id + (v.getVisibility() == View.VISIBLE ? "" : " [" + v.getVisibility() + "]") + t + " " + v.getWidth() + "x" + v.getHeight() + (tag != null ? " tag=" + tag.getClass().getSimpleName() : "") + (v.hasOnClickListeners() ? " CLICK" : ""));
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), indent + "  ");
    }
    static String safeName(View v) {
        try { return v.getResources().getResourceEntryName(v.getId()); } catch (Exception e) { return String.valueOf(v.getId()); }
    }

    @Test
    public void probe() throws Exception {
        WL_MainActivity main = startApp();
        settle(1500);
        dump(main.findViewById(com.galtano.app.R.id.content), "");
    }
}
