/*
 * Shows the signed-in user's membership status and auto-renewal details, and opens a cancellation
 * page. readTitle takes a serialized Bean_Member from the intent. registerAndShowTitle binds the
 * views and fills them from that member and the current user held in AppSettings. Without a
 * member, only the avatar, name and title are set. The cancel button is the only click this
 * fragment handles itself.
 */
package com.prinetra.ui2;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gyf.barlibrary.ImmersionBar;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.prinetra.R;
import com.prinetra.commont.ImageOptions;
import com.prinetra.commont.bean.Bean_Member;
import com.prinetra.config2.AppSettings;
import com.prinetra.main.WL_NomalActivity;
import com.prinetra.ui.nav.NomalActivityLauncher;

import java.util.Locale;

import org.elrivex.mini.fragment.LayoutFragment;
import org.elrivex.mini.util.TimeFormatter;

public class MemberCenterFragment extends LayoutFragment {
    ImageView avatarView;
    TextView nameView;
    TextView statusView;
    TextView autoRenewDesc1;
    TextView autoRenewDesc2;
    TextView autoRenewDesc3;
    TextView autoRenewDesc4;
    TextView autoRenewTitle1;
    TextView autoRenewTitle2;
    TextView autoRenewTitle3;
    TextView autoRenewTitle4;
    TextView cancelButton;
    TextView manageDescView;
    TextView manageTitleView;

    ImmersionBar immersionBar;
    Bean_Member member;
    RelativeLayout autoRenewLayout;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_member_center;
    }

    @Override
    public void readTitle(Intent intent) {
        super.readTitle(intent);
        member = (Bean_Member) intent.getSerializableExtra("key_object_nomal");
    }

    @Override
    public void registerAndShowTitle() {
        super.registerAndShowTitle();
        immersionBar = ImmersionBar.with(this);
        immersionBar.c(true).d(false).a(true).a();
        setWlTitle(getString(R.string.s_member_center));
        avatarView = (ImageView) findViewById2(R.id.avatarView);
        nameView = (TextView) findViewById2(R.id.nameView);
        statusView = (TextView) findViewById2(R.id.statusTxt);
        autoRenewDesc1 = (TextView) findViewById2(R.id.autoRenewDesc1);
        autoRenewDesc2 = (TextView) findViewById2(R.id.autoRenewDesc2);
        autoRenewDesc3 = (TextView) findViewById2(R.id.autoRenewDesc3);
        autoRenewDesc4 = (TextView) findViewById2(R.id.autoRenewDesc4);
        autoRenewTitle1 = (TextView) findViewById2(R.id.autoRenewTitle1);
        autoRenewTitle2 = (TextView) findViewById2(R.id.autoRenewTitle2);
        autoRenewTitle3 = (TextView) findViewById2(R.id.autoRenewTitle3);
        autoRenewTitle4 = (TextView) findViewById2(R.id.autoRenewTitle4);
        cancelButton = (TextView) findViewById2(R.id.cancelButton);
        manageDescView = (TextView) findViewById2(R.id.manageDescView);
        autoRenewLayout = (RelativeLayout) findViewById2(R.id.autoRenewLayout);
        manageTitleView = (TextView) findViewById2(R.id.manageTitleView);
        setClickById(R.id.cancelButton);
        // The host may not be a WL_NomalActivity; a failed cast or call is printed and ignored, so
        // the rest of the screen still fills in.
        try {
            ((WL_NomalActivity) getActivity()).showFeedbackButton();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        ImageLoader.getInstance().displayImage(AppSettings.getInstance().getUser().getPic(), avatarView, ImageOptions.avatarOptions);
        nameView.setText(AppSettings.getInstance().getUser().getUsername());
        if (member != null) {
            // Any isvalid value other than 1 counts as lapsed: the invalid-member text shows and
            // the auto-renew block is hidden.
            if (member.getIsvalid() != 1) {
                statusView.setText(R.string.s_invalid_vip);
                autoRenewLayout.setVisibility(View.GONE);
            } else {
                statusView.setText(R.string.s_valid_vip);
                autoRenewLayout.setVisibility(View.VISIBLE);
                // This end-time date is overwritten below with entry 1's content whenever the info
                // list is present.
                autoRenewDesc2.setText(TimeFormatter.toDateString(member.getEndtime()));
                // The list is read at indexes 0 to 3, so it must hold at least four entries.
                // Entries 0, 2 and 3 show raw content; entry 1 is shown as a formatted date.
                if (member.getAutorenewalinfolist() != null) {
                    autoRenewTitle1.setText(member.getAutorenewalinfolist().get(0).getTitle());
                    autoRenewDesc1.setText(member.getAutorenewalinfolist().get(0).getContent());
                    autoRenewTitle2.setText(member.getAutorenewalinfolist().get(1).getTitle());
                    autoRenewDesc2.setText(TimeFormatter.toDateString(member.getAutorenewalinfolist().get(1).getContent()));
                    autoRenewTitle3.setText(member.getAutorenewalinfolist().get(2).getTitle());
                    autoRenewDesc3.setText(member.getAutorenewalinfolist().get(2).getContent());
                    autoRenewTitle4.setText(member.getAutorenewalinfolist().get(3).getTitle());
                    autoRenewDesc4.setText(member.getAutorenewalinfolist().get(3).getContent());
                }
            }

            // The manage title and description are filled for valid and lapsed members alike, so
            // getManagedesc must be non-null whenever a member is present.
            manageTitleView.setText(member.getManagedesc().getTitle());
            manageDescView.setText(member.getManagedesc().getContent());
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Opens one of two cancellation page addresses: the first when the app language equals
        // Locale.TRADITIONAL_CHINESE, the other for every other language. The page title is the
        // cancel-member string.
        if (v.getId() == R.id.cancelButton) {
            NomalActivityLauncher.openUrlPage(getActivity(), AppSettings.getInstance().getLanguage().equals(Locale.TRADITIONAL_CHINESE) ? "http://client.example/cancelff/?language=1" :
                    "http://client.example/cancelff/?language=2", getString(R.string.s_cancel_member));
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when the fragment is destroyed before registerAndShowTitle created it.
        if (immersionBar != null) {
            immersionBar.b();
        }
    }
}
