/*
 * Language picker offering traditional and simplified Chinese. It marks the current choice with a
 * check icon. On a tap it saves the chosen locale, posts RefreshLanguage so other screens can
 * react, and closes the activity with the exit transition.
 */
package com.prinetra.ui2;

import android.view.View;
import android.widget.ImageView;

import com.gyf.barlibrary.ImmersionBar;
import com.prinetra.R;
import com.prinetra.config2.AppSettings;
import com.prinetra.event.RefreshLanguage;

import de.greenrobot.event.EventBus;

import java.util.Locale;

import org.elrivex.mini.fragment.LayoutFragment;
import org.elrivex.mini.util.ActivityTransitions;

public class LanguageSelectFragment extends LayoutFragment {
    ImageView traditionalIcon;
    ImageView simplifiedIcon;
    ImmersionBar statusBar;

    @Override
    public int getLayoutId() {
        return R.layout.change_language_layout;
    }

    @Override public void registerAndShowTitle() {
        super.registerAndShowTitle();
        statusBar = ImmersionBar.with(this);
        statusBar.c(true).d(false).a(true).a();
        setClickById(R.id.change_language_traditional);
        setClickById(R.id.change_language_simplified);
        traditionalIcon = (ImageView) findViewById2(R.id.change_language_traditional_select);
        simplifiedIcon = (ImageView) findViewById2(R.id.change_language_simplified_select);
        setWlTitle(getString(R.string.setting_language));
        // Only Locale.CHINESE counts as simplified. Any other stored language, not just
        // traditional Chinese, shows the traditional check.
        if (AppSettings.getInstance().getLanguage().equals(Locale.CHINESE)) {
            simplifiedIcon.setVisibility(View.VISIBLE);
            traditionalIcon.setVisibility(View.GONE);
        } else {
            simplifiedIcon.setVisibility(View.GONE);
            traditionalIcon.setVisibility(View.VISIBLE);
        }
    }

    @Override public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.change_language_traditional) {
            AppSettings.getInstance().setLanguage(Locale.TRADITIONAL_CHINESE);
            EventBus.getDefault().post(new RefreshLanguage());
            // Disabling the tapped row ignores repeat taps while the activity is finishing.
            v.setEnabled(false);
            getActivity().finish();
            ActivityTransitions.applyExitTransition(getActivity());
        } else if (v.getId() == R.id.change_language_simplified) {
            AppSettings.getInstance().setLanguage(Locale.CHINESE);
            EventBus.getDefault().post(new RefreshLanguage());
            v.setEnabled(false);
            getActivity().finish();
            ActivityTransitions.applyExitTransition(getActivity());
        }
    }

    @Override public void onDestroy() {
        super.onDestroy();
        // statusBar is set only in registerAndShowTitle, hence the null check.
        if (statusBar != null) statusBar.b();
    }
}
