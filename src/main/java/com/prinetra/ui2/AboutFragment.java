package com.prinetra.ui2;

import android.view.View;
import android.widget.TextView;

import com.galtano.app.R;
import com.prinetra.config2.AppSettings;
import com.prinetra.ui.nav.NomalActivityLauncher;
import com.prinetra.utils.AppContext;

import java.util.Calendar;
import java.util.Locale;

import org.elrivex.mini.fragment.LayoutFragment;

public class AboutFragment extends LayoutFragment {

    TextView versionText;
    com.gyf.barlibrary.e immersionBar;


    @Override
    public int getLayoutId() {
        return R.layout.cmi_about_fragment;
    }

    @Override
    public void registerAndShowTitle() {
        super.registerAndShowTitle();
        setWlTitle(getString(R.string.about));
        immersionBar = com.gyf.barlibrary.e.a(this);
        immersionBar.c(true).d(false).a(true).a();
        versionText = (TextView) findViewById2(R.id.text_version);
        versionText.setText(getString(R.string.appversion) + "\uff1a"+ AppContext.getVersionName(getActivity()));
        setClickById(R.id.user_agreement);
        setClickById(R.id.user_strategy);
        // Calendar.getInstance() uses the device's default time zone, so the year is the local
        // year at the moment the view is built.
        Calendar calendar =Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        ((TextView)findViewById2(R.id.userstractegy_tv)).setText("\u00A9"+year+getString(R.string.copyright));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // equals is an exact locale match, so every other language, simplified Chinese included,
        // gets the second URL in each branch.
        if (v.getId() == R.id.user_agreement) {
            boolean isChinese = AppSettings.getInstance().getLanguage().equals(Locale.TRADITIONAL_CHINESE);
            NomalActivityLauncher.openUrlPage(getActivity(),isChinese?"https://m.readerapp.example/about/ftserviceRule.htm":"https://m.readerapp.example/about/serviceRule.htm",getString(R.string.user_service_rule));
        }else if(v.getId() == R.id.user_strategy){
            boolean isChinese = AppSettings.getInstance().getLanguage().equals(Locale.TRADITIONAL_CHINESE);
            NomalActivityLauncher.openUrlPage(getActivity(),isChinese?"https://m.readerapp.example/about/ftstrategyRule.htm":"https://m.readerapp.example/about/strategyRule.htm",getString(R.string.privacy_strategy));
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // immersionBar is only assigned in registerAndShowTitle, and this check skips the release
        // call if that method never ran.
        if (immersionBar != null) {
            immersionBar.b();
        }
    }
}
