/*
 * Builds the user-center page and keeps it in step with the account state held in AppSettings.
 * registerAndShowTitle sizes the status-bar spacer, binds views and calls refreshUserInfo, which
 * onResume and onHiddenChanged repeat while the page is visible. For a logged-in user,
 * refreshUserInfo fires the point, member-status and read-time requests. Their callbacks store
 * results in AppSettings or write readTimeView, and two of them post EventBus events that the
 * onEventMainThread handlers turn into text, images and visibility. Guests see account-only
 * sections hidden, and most account actions in onClick send them to startNomalActivityDefault(3).
 */
package com.prinetra.ui2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.imageloader.lib.core.ImageDisplayer;
import com.remoteimage.loader.ImageRequests;
import com.prinetra.R;
import com.prinetra.commont.ImageOptions;
import com.prinetra.commont.bean.BeanUserPoint;
import com.prinetra.commont.bean.Bean_Book;
import com.prinetra.commont.bean.Bean_MemStau;
import com.prinetra.commont.dbbean.Nomal_Book;
import com.prinetra.config2.AppSettings;
import com.prinetra.event.UserPointUpdate;
import com.prinetra.main.PayActivity;
import com.prinetra.reader.helper.BeanConverter;
import com.prinetra.reader.helper.BookShelfStore;
import com.prinetra.request.ApiUrls;
import com.prinetra.request.MemberStatusRequest;
import com.prinetra.request.ReadTimeRequest;
import com.prinetra.request.UserPointRequest;
import com.prinetra.ui.nav.NomalActivityLauncher;
import com.prinetra.utils.AppContext;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.elrivex.mini.ui.weiget.Wf_RoundImageView;
import org.elrivex.mini.util.TimeFormatter;
import org.mivalor.comment.net.NetRequest;

public class UserCenterFragment extends org.elrivex.mini.fragment.LayoutFragment {

    private Wf_RoundImageView avatarView;
    private TextView nameView;
    private TextView coinView;
    private TextView vipInfoView;
    private TextView orderCountView;
    private TextView shelfCountView;
    private ImageView vipImageView;
    private ImageView vipIcon;
    private ImageView guestIcon;
    private ImageView guestBadgeIcon;
    private LinearLayout readRecordLayout;
    private LinearLayout payLayout;
    private LinearLayout taskLayout;
    private TextView vipRenewText;
    private ImageView topVipIcon;
    private ImageView vipLevelIcon;
    /**
     * Package-private because ReadTimeCallback writes the reading-time line into it.
     */
    TextView readTimeView;
    private TextView vipEndTimeView;
    private TextView vipButtonView;
    private RelativeLayout vipBannerLayout;
    private ImageView signInIcon;
    /**
     * Set by requestPointUpdate before the point request is sent; UserPointCallback3 stores the
     * reply through it.
     */
    AppSettings userManager;
    /**
     * The last value from onHiddenChanged. onResume skips the refresh while it is true, so a
     * hidden page makes no requests on resume.
     */
    private boolean hidden = false;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_user2017;
    }

    private void initViews() {
        // Every id registered here has a matching branch in onClick.
        setClickById(R.id.user_head_default_imageView);
        setClickById(R.id.user_nick_textView);
        setClickById(R.id.user_setting_imageView);
        setClickById(R.id.user_shelf_layout);
        setClickById(R.id.user_neworder_layout);
        setClickById(R.id.user_pay);
        setClickById(R.id.user_read);
        setClickById(R.id.user_vip_head_button);
        setClickById(R.id.user_task);
        setClickById(R.id.user_privacy_layout);
        setClickById(R.id.user_cavas);
        setClickById(R.id.user_feedback_layout);
        setClickById(R.id.user_cus_layout);
        setClickById(R.id.user_sugestion_layout);
        setClickById(R.id.vip_banner);
        avatarView = (Wf_RoundImageView) findViewById2(R.id.user_head_default_imageView);
        nameView = (TextView) findViewById2(R.id.user_nick_textView);
        readTimeView = (TextView) findViewById2(R.id.user_read_time);
        coinView = (TextView) findViewById2(R.id.user_coin_textView);
        orderCountView = (TextView) findViewById2(R.id.user_neworder_num_textView);
        shelfCountView = (TextView) findViewById2(R.id.user_shelf_num_textView);
        vipImageView = (ImageView) findViewById2(R.id.user_level_imageView);
        vipInfoView = (TextView) findViewById2(R.id.user_vip_time_textView);
        vipIcon = (ImageView) findViewById2(R.id.user_vip_imageView);
        guestIcon = (ImageView) findViewById2(R.id.user_login_imageView);
        guestBadgeIcon = (ImageView) findViewById2(R.id.user_initphoto);
        payLayout = (LinearLayout) findViewById2(R.id.user_pay);
        readRecordLayout = (LinearLayout) findViewById2(R.id.user_read);
        taskLayout = (LinearLayout) findViewById2(R.id.user_task);
        vipRenewText = (TextView) findViewById2(R.id.user_vip_head_button);
        topVipIcon = (ImageView) findViewById2(R.id.user_top_vip);
        vipEndTimeView = (TextView) findViewById2(R.id.vip_end_time);
        vipButtonView = (TextView) findViewById2(R.id.vip_button);
        vipBannerLayout = (RelativeLayout) findViewById2(R.id.vip_banner);
        signInIcon = (ImageView) findViewById2(R.id.user_category_imageView);
        vipLevelIcon = (ImageView) findViewById2(R.id.vip_banner_icon);
    }

    private void refreshUserInfo() {
        // The shelf count is refreshed for guests and logged-in users alike.
        refreshShelfCount();
        // Tapping the settings icon turns isGuildCoinEnabled on, and after that the sign-in icon
        // is hidden on each refresh.
        if (AppSettings.getInstance().isGuildCoinEnabled()) {
            signInIcon.setVisibility(View.GONE);
        } else {
            signInIcon.setVisibility(View.VISIBLE);
        }

        if (AppSettings.getInstance().isLoggedIn()) {
            // These requests are asynchronous. The name and coin text set below come from what
            // AppSettings already holds, and the replies update the page later through events or
            // ReadTimeCallback.
            requestPointUpdate(0);
            loadMemberStatus();
            payLayout.setVisibility(View.VISIBLE);
            readRecordLayout.setVisibility(View.VISIBLE);
            taskLayout.setVisibility(View.VISIBLE);
            readTimeView.setVisibility(View.VISIBLE);
            vipIcon.setVisibility(View.VISIBLE);
            coinView.setVisibility(View.VISIBLE);
            guestIcon.setVisibility(View.GONE);
            orderCountView.setVisibility(View.VISIBLE);
            guestBadgeIcon.setVisibility(View.GONE);
            findViewById2(R.id.vip_banner).setVisibility(View.VISIBLE);

            nameView.setText(AppSettings.getInstance().getUser().getUsername());
            coinView.setText(AppSettings.getInstance().getUserPointValue());

            ImageDisplayer.getInstance().display(AppSettings.getInstance().getUser().getPic(), avatarView, ImageOptions.avatarOptions);

            loadReadTime();
        } else {
            // The guest branch hides each account-only view that the logged-in branch shows, and
            // the name shows the login prompt string instead.
            payLayout.setVisibility(View.GONE);
            readRecordLayout.setVisibility(View.GONE);
            taskLayout.setVisibility(View.GONE);
            readTimeView.setVisibility(View.GONE);
            vipIcon.setVisibility(View.GONE);
            coinView.setVisibility(View.GONE);
            guestIcon.setVisibility(View.VISIBLE);
            orderCountView.setVisibility(View.GONE);
            guestBadgeIcon.setVisibility(View.VISIBLE);
            nameView.setText(getResources().getString(R.string.ття_登入));
            findViewById2(R.id.vip_banner).setVisibility(View.GONE);
        }
    }

    /**
     * Counts history books that BeanConverter can turn into a Bean_Book; conversions returning
     * null are left out. For example, 5 history books with one failed conversion show 4, and a
     * null history list shows 0.
     */
    private void refreshShelfCount() {
        List<Bean_Book> list = new ArrayList<>();
        List<Nomal_Book> nomal_books = BookShelfStore.getHistoryBooks();
        if (nomal_books != null) {
            for (Nomal_Book nomal_book : nomal_books) {
                Bean_Book book = BeanConverter.toBookBean(nomal_book);
                if (book != null) {
                    list.add(book);
                }
            }
        }
        shelfCountView.setText(String.valueOf(list.size()));
    }

    /**
     * type is not sent with the request; it is carried to the UserPointUpdate event that the
     * callback posts. Guests send nothing.
     */
    public void requestPointUpdate(final int type) {
        userManager = AppSettings.getInstance();
        if (userManager.isLoggedIn()) {
            // The callback relies on userManager having been set on the line above.
            NetRequest.execute(new UserPointRequest(new UserPointCallback3(this, type)));
        }
    }

    @Override
    public void registerAndShowTitle() {
        super.registerAndShowTitle();
        View statusBar = findViewById2(R.id.status_bar_view);
        statusBar.getLayoutParams().height = getStatusBarHeight();
        statusBar.setVisibility(View.VISIBLE);

        initViews();
        // initViews has to run before refreshUserInfo, which writes into the bound views.
        refreshUserInfo();
    }

    public int getStatusBarHeight() {
        // getIdentifier returns 0 for an unknown resource, so a platform without
        // "status_bar_height" gives a spacer height of 0 rather than an exception.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? getResources().getDimensionPixelSize(resourceId) : 0;
    }

    public void loadReadTime() {
        // Unlike loadMemberStatus, this does not check login itself; refreshUserInfo calls it only
        // for a logged-in user.
        NetRequest.execute(new ReadTimeRequest(0L, 2, new ReadTimeCallback(this)));
    }

    public void loadMemberStatus() {
        if (AppSettings.getInstance().isLoggedIn()) {
            NetRequest.execute(new MemberStatusRequest(new MemberStatusCallback2(this)));
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // A rapid second tap is dropped here, after super.onClick has already run.
        if (isDoubleClick())
            return;
        if (v.getId() == R.id.user_head_default_imageView || v.getId() == R.id.user_nick_textView) {
            startNomalActivityDefault(3);
        } else if (v.getId() == R.id.user_setting_imageView) {
            // Opening settings turns the flag on, and the next refreshUserInfo hides signInIcon;
            // nothing in this class turns it off.
            if (!AppSettings.getInstance().isGuildCoinEnabled()) {
                AppSettings.getInstance().setGuildCoinEnabled(true);
            }
            if (AppSettings.getInstance().isLoggedIn()) {
                startNomalActivityDefault(39);
            } else {
                startNomalActivityDefault(3);
            }
        } else if (v.getId() == R.id.user_shelf_layout) {
            if (AppSettings.getInstance().isLoggedIn()) {
                startNomalActivityDefault(40);
            } else {
                startNomalActivityDefault(3);
            }
        } else if (v.getId() == R.id.user_neworder_layout) {
            // Unlike most account actions, the order and task entries open without a login check.
            startNomalActivityWithTitle(19, getString(R.string.每日任务));
        } else if (v.getId() == R.id.user_pay) {
            if (AppSettings.getInstance().isLoggedIn()) {
                PayActivity.start(getActivity());
            } else {
                startNomalActivityDefault(3);
            }
        } else if (v.getId() == R.id.user_read) {
            if (AppSettings.getInstance().isLoggedIn()) {
                NomalActivityLauncher.openUrlPage(getActivity(),
                        ApiUrls.vipClassDescUrl,
                        getResources().getString(R.string.等级说明));
            } else {
                startNomalActivityDefault(3);
            }
        } else if (v.getId() == R.id.user_vip_head_button) {
            if (AppSettings.getInstance().isLoggedIn()) {
                PayActivity.start(getActivity());
            } else {
                startNomalActivityDefault(3);
            }
        } else if (v.getId() == R.id.user_task) {
            startNomalActivityDefault(37);
        } else if (v.getId() == R.id.user_privacy_layout) {
            if (AppSettings.getInstance().isLoggedIn()) {
                startNomalActivityDefault(30);
            } else {
                startNomalActivityDefault(3);
            }
        } else if (v.getId() == R.id.user_cavas) {
            startNomalActivityDefault(28);
        } else if (v.getId() == R.id.user_feedback_layout) {
            // The help-center page gets language=1 for Locale.TRADITIONAL_CHINESE and language=2
            // for any other language.
            if (AppSettings.getInstance().getLanguage().equals(Locale.TRADITIONAL_CHINESE)) {
                NomalActivityLauncher.openUrlPage(getActivity(), "http://public.client.reader-app.example/v1708/h5/helpcenter?language=1", getString(R.string.帮助中心));
            } else {
                NomalActivityLauncher.openUrlPage(getActivity(), "http://public.client.reader-app.example/v1708/h5/helpcenter?language=2", getString(R.string.帮助中心));
            }
        } else if (v.getId() == R.id.user_cus_layout) {
            // The customer-service page also has a traditional-Chinese variant and a default
            // variant, chosen the same way.
            if (AppSettings.getInstance().getLanguage().equals(Locale.TRADITIONAL_CHINESE)) {
                NomalActivityLauncher.openUrlPage(getActivity(),
                        "https://m.reader-app.example/about/ftCustomerService.htm",
                        getString(R.string.在线客服));
            } else {
                NomalActivityLauncher.openUrlPage(getActivity(),
                        "https://m.reader-app.example/about/CustomerService.htm",
                        getString(R.string.在线客服));
            }
        } else if (v.getId() == R.id.user_sugestion_layout) {
            startNomalActivityDefault(14);
        } else if (v.getId() == R.id.vip_banner) {
            if (AppSettings.getInstance().isLoggedIn()) {
                startNomalActivityWithFrom(41, "notread");
            } else {
                startNomalActivityDefault(3);
            }
        }
    }

    /**
     * Ignores the posted bean and reads the status stored by MemberStatusCallback2 from
     * AppSettings; nothing changes if none is stored. An isvip of 1 shows the formatted end time
     * with the vip_banner and vip_button resources. Any other value shows the subscription
     * description with the _2 resources.
     */
    public void onEventMainThread(Bean_MemStau memStau) {
        Bean_MemStau m = AppSettings.getInstance().getMemberStatus();
        if (m != null) {
            if (m.getIsvip() == 1) {
                vipEndTimeView.setText(TimeFormatter.toMinuteString(m.getEndtime()) + "  " + AppContext.getContext().getString(R.string.VIP_到期));
                vipEndTimeView.setTextColor(-8041);
                vipBannerLayout.setBackgroundResource(R.drawable.vip_banner);
                vipButtonView.setText(AppContext.getContext().getString(R.string.管理));
                vipButtonView.setBackgroundResource(R.drawable.vip_button);
                vipIcon.setImageResource(R.drawable.vip_icon1);
                vipLevelIcon.setImageResource(R.drawable.vip_yv);
            } else {
                // getSubDescription(1) is used without a null check, so it has to be available
                // whenever a non-VIP status is stored.
                vipEndTimeView.setText(AppSettings.getInstance().getSubDescription(1).getUnsupersubscribed());
                vipEndTimeView.setTextColor(-12235417);
                vipBannerLayout.setBackgroundResource(R.drawable.vip_banner_2);
                vipButtonView.setText(AppContext.getContext().getString(R.string.開通會員));
                vipButtonView.setBackgroundResource(R.drawable.vip_button_2);
                vipIcon.setImageResource(R.drawable.vip_icon2);
                vipLevelIcon.setImageResource(R.drawable.vip_huiyuan);
            }
        }
    }

    /**
     * The coin text is refreshed even when no BeanUserPoint is stored; the rest needs the object
     * saved by UserPointCallback3.
     */
    public void onEventMainThread(UserPointUpdate userPointUpdate) {
        coinView.setText(AppSettings.getInstance().getUserPointValue());
        BeanUserPoint userPoint = AppSettings.getInstance().getUserPoint();
        if (userPoint == null) {
            return;
        }
        orderCountView.setText(userPoint.getOrdernovelcount());
        ImageRequests.from(getActivity()).load(userPoint.getVipclassimg()).into(vipImageView);
        vipInfoView.setText(userPoint.getInfo());
        // Only the exact string "1" counts as the top class; then topVipIcon replaces the renew
        // text.
        if (userPoint.getIstopvipclass().equals("1")) {
            vipRenewText.setVisibility(View.GONE);
            topVipIcon.setVisibility(View.VISIBLE);
        } else {
            vipRenewText.setVisibility(View.VISIBLE);
            topVipIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.hidden = hidden;
        // Showing the page again refreshes it, while hiding only records the state for onResume.
        if (!hidden) {
            refreshUserInfo();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!hidden)
            refreshUserInfo();
    }
}
