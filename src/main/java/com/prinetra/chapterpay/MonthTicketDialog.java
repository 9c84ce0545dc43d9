/*
 * Popup for giving monthly tickets to a book. The constructor registers on EventBus and requests
 * the book's ranking. RankingCallback then calls bindRanking, which looks up the views, attaches
 * the listeners and fills in the text, so nothing in the popup responds until that reply arrives.
 * bindRanking then calls requestRanking to fetch the user's tickets, and a BeanUserTicket event
 * refreshes the balance line. selectedTab holds the number of tickets to give: the buy button
 * sends it in a GiftTicketRequest, or opens a RedPackDialog when it is 0.
 */
package com.prinetra.chapterpay;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.prinetra.R;
import com.prinetra.commont.ImageOptions;
import com.prinetra.commont.bean.BeanUserTicket;
import com.prinetra.commont.bean.Bean_Book;
import com.prinetra.commont.bean.Bean_GetYuepPaoTop50;
import com.prinetra.config2.AppSettings;
import com.prinetra.customviews.popup.BasePopupWindow;
import com.prinetra.request.GiftTicketRequest;
import com.prinetra.request.MonthlyTop50Request;
import com.prinetra.request.UserTicketRequest;
import com.prinetra.ui.nav.NomalActivityLauncher;

import de.greenrobot.event.EventBus;

import java.util.Locale;

import org.mivalor.comment.net.NetRequest;

public class MonthTicketDialog extends BasePopupWindow implements View.OnClickListener {
    private TextView tabOne, tabTwo, tabThree, tabTicket, balanceText;
    private View contentView;
    private Bean_Book book;
    AppSettings userManager;
    /**
     * Number of tickets the buy button sends. 0 makes the buy button open RedPackDialog instead.
     * Starts at 1.
     */
    int selectedTab = 1;
    /**
     * RankingCallback sets this to -409 before calling bindRanking, which then shows the no-data
     * view instead of the book's ticket count and rank.
     */
    int errorCode = 0;

    public MonthTicketDialog(Activity context, Bean_Book book) {
        super(context);
        EventBus.getDefault().register(this);
        this.book = book;
        NetRequest.execute(new MonthlyTop50Request(new RankingCallback(this), book.getNovelid()));
    }

    /**
     * Binds only once getContentView has stored contentView; before that the reply is ignored.
     * With errorCode -409 the bean is empty and its values are not read.
     */
    void bindRanking(Bean_GetYuepPaoTop50 getYuepPaoTop50) {
        if (contentView != null) {
            ImageView imageView = (ImageView) contentView.findViewById(R.id.yuePiao_book_ico);
            TextView ticketCount = (TextView) contentView.findViewById(R.id.yuePiao_book_yuepiao);
            TextView yuePaoRanking = (TextView) contentView.findViewById(R.id.tv_yuepiao_ranking);
            TextView yuePaoRankDiff = (TextView) contentView.findViewById(R.id.tv_yuepiao_rank);
            LinearLayout yuePaoRankData = (LinearLayout) contentView.findViewById(R.id.yuePiao_rank);
            LinearLayout yuePaoBookData = (LinearLayout) contentView.findViewById(R.id.yuePiao_book);
            LinearLayout yuePaoNoData = (LinearLayout) contentView.findViewById(R.id.yuePiao_no_data);
            tabOne = (TextView) contentView.findViewById(R.id.tv_one);
            tabTwo = (TextView) contentView.findViewById(R.id.tv_two);
            tabThree = (TextView) contentView.findViewById(R.id.tv_three);
            tabTicket = (TextView) contentView.findViewById(R.id.tv_monthly_ticket);
            TextView buyButton = (TextView) contentView.findViewById(R.id.buy_button);
            ImageView questionButton = (ImageView) contentView.findViewById(R.id.icon_question);
            balanceText = (TextView) contentView.findViewById(R.id.tv_balance);
            tabOne.setOnClickListener(this);
            tabOne.setText("1" + activity.getResources().getString(R.string.month_ticket_unit));
            tabTwo.setOnClickListener(this);
            tabTwo.setText("2" + activity.getResources().getString(R.string.month_ticket_unit));
            tabThree.setOnClickListener(this);
            tabThree.setText("3" + activity.getResources().getString(R.string.month_ticket_unit));
            tabTicket.setOnClickListener(this);
            buyButton.setOnClickListener(this);
            questionButton.setOnClickListener(this);
            balanceText.setOnClickListener(this);
            ImageLoader.getInstance().displayImage(book.getBookimage(), imageView, ImageOptions.displayOptions);
            if (errorCode == -409) {
                yuePaoBookData.setVisibility(View.GONE);
                yuePaoNoData.setVisibility(View.VISIBLE);
            } else {
                yuePaoBookData.setVisibility(View.VISIBLE);
                yuePaoNoData.setVisibility(View.GONE);
                ticketCount.setText(String.valueOf(getYuepPaoTop50.getTicketcount()));
                yuePaoRanking.setText(String.valueOf(getYuepPaoTop50.getTicketindex()));
                // Rank 1 gets the month_ticket_no_one text. Any other rank gets the literal
                // prefix, the getTicketdiff value and month_ticket_gap; index 4 with diff 150
                // shows the prefix, then 150, then the gap text.
                yuePaoRankDiff.setText(getYuepPaoTop50.getTicketindex() == 1 ? activity.getResources().getString(R.string.month_ticket_no_one) : "只差" + getYuepPaoTop50.getTicketdiff() + activity.getResources().getString(R.string.month_ticket_gap));
            }
            // A zero balance hides the ranking row, relabels the buy button as a recharge and sets
            // selectedTab to 0, so a tap opens RedPackDialog. The stored balance must parse as an
            // integer here.
            if (Integer.parseInt(AppSettings.getInstance().getMonthlyTicket()) == 0) {
                yuePaoRankData.setVisibility(View.GONE);
                buyButton.setText(activity.getResources().getString(R.string.to_recharge));
                selectedTab = 0;
            } else {
                yuePaoRankData.setVisibility(View.VISIBLE);
                buyButton.setText(activity.getResources().getString(R.string.recharge_to_reuse_of_money));
            }
            balanceText.setText(activity.getResources().getString(R.string.balance) + AppSettings.getInstance().getMonthlyTicket() + activity.getResources().getString(R.string.month_ticket_unit));
            // Fetches the user's tickets only after the views are bound. balanceText is assigned
            // above, and onEventMainThread writes into it.
            requestRanking();
        }
    }

    /**
     * Each of the four select methods colours exactly one tab blue with the selected background
     * and resets the other three to grey; they differ only in which tab is chosen.
     */
    private void selectTicketTab() {
        tabTicket.setTextColor(Color.parseColor("#3399FF"));
        tabOne.setTextColor(Color.parseColor("#999999"));
        tabTwo.setTextColor(Color.parseColor("#999999"));
        tabThree.setTextColor(Color.parseColor("#999999"));
        tabTicket.setBackgroundResource(R.drawable.rank_selected);
        tabOne.setBackgroundResource(R.drawable.yuepiao_bg);
        tabTwo.setBackgroundResource(R.drawable.yuepiao_bg);
        tabThree.setBackgroundResource(R.drawable.yuepiao_bg);
    }

    private void selectThirdTab() {
        tabTicket.setTextColor(Color.parseColor("#999999"));
        tabOne.setTextColor(Color.parseColor("#999999"));
        tabTwo.setTextColor(Color.parseColor("#999999"));
        tabThree.setTextColor(Color.parseColor("#3399FF"));
        tabTicket.setBackgroundResource(R.drawable.yuepiao_bg);
        tabOne.setBackgroundResource(R.drawable.yuepiao_bg);
        tabTwo.setBackgroundResource(R.drawable.yuepiao_bg);
        tabThree.setBackgroundResource(R.drawable.rank_selected);
    }

    private void selectSecondTab() {
        tabTicket.setTextColor(Color.parseColor("#999999"));
        tabOne.setTextColor(Color.parseColor("#999999"));
        tabTwo.setTextColor(Color.parseColor("#3399FF"));
        tabThree.setTextColor(Color.parseColor("#999999"));
        tabTicket.setBackgroundResource(R.drawable.yuepiao_bg);
        tabOne.setBackgroundResource(R.drawable.yuepiao_bg);
        tabTwo.setBackgroundResource(R.drawable.rank_selected);
        tabThree.setBackgroundResource(R.drawable.yuepiao_bg);
    }

    private void selectFirstTab() {
        tabTicket.setTextColor(Color.parseColor("#999999"));
        tabOne.setTextColor(Color.parseColor("#3399FF"));
        tabTwo.setTextColor(Color.parseColor("#999999"));
        tabThree.setTextColor(Color.parseColor("#999999"));
        tabTicket.setBackgroundResource(R.drawable.yuepiao_bg);
        tabOne.setBackgroundResource(R.drawable.rank_selected);
        tabTwo.setBackgroundResource(R.drawable.yuepiao_bg);
        tabThree.setBackgroundResource(R.drawable.yuepiao_bg);
    }

    @Override
    public View getContentView() {
        contentView = LayoutInflater.from(activity).inflate(R.layout.show_yuepiao, null);
        return contentView;
    }

    @Override
    public View getAnimateView() {
        return contentView.findViewById(R.id.yuepiao_dialog_view);
    }

    @Override
    protected Animation createShowAnimation() {
        return createTranslateAnimation(500, 0, 300);
    }

    @Override
    protected View createDismissView() {
        return contentView.findViewById(R.id.yuepiao_dialog_zw);
    }

    @Override
    public void show() {
        super.show();
    }

    /**
     * Unregisters on every call, including the one the buy button makes before opening
     * RedPackDialog.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Skipped when the user is not logged in; the balance then stays as read from AppSettings.
     */
    public void requestRanking() {
        userManager = AppSettings.getInstance();
        if (userManager.isLoggedIn()) {
            NetRequest.execute(new UserTicketRequest(AppSettings.getInstance().getUser().getOpenid(), new UserTicketCallback(this)));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_monthly_ticket:
                // The ticket tab gives the whole balance at once: with 5 tickets stored,
                // selectedTab becomes 5.
                selectedTab = Integer.parseInt(AppSettings.getInstance().getMonthlyTicket());
                selectTicketTab();
                break;
            case R.id.tv_one:
                selectedTab = 1;
                selectFirstTab();
                break;
            case R.id.tv_two:
                selectedTab = 2;
                selectSecondTab();
                break;
            case R.id.tv_three:
                selectedTab = 3;
                selectThirdTab();
                break;
            // The balance text and the question icon open the same help page. They pass language 1
            // for a traditional Chinese locale and 2 otherwise.
            case R.id.tv_balance:
                NomalActivityLauncher.openUrlPage(this.activity, "http://public.client.readerhost.example/v1708/h5/guardhelp?language=" + (AppSettings.getInstance().getLanguage().equals(Locale.TRADITIONAL_CHINESE) ? "1" : "2"),
                        this.activity.getResources().getString(R.string.guard_title));
                break;
            case R.id.icon_question:
                NomalActivityLauncher.openUrlPage(this.activity, "http://public.client.readerhost.example/v1708/h5/guardhelp?language=" + (AppSettings.getInstance().getLanguage().equals(Locale.TRADITIONAL_CHINESE) ? "1" : "2"),
                        this.activity.getResources().getString(R.string.guard_title));
                break;
            case R.id.buy_button:
                // Sends the selected count with the book id and the user's openid;
                // YpPurchaseCallback handles the reply.
                if (selectedTab != 0) {
                    NetRequest.execute(new GiftTicketRequest(book.getNovelid(), AppSettings.getInstance().getUser().getOpenid(), String.valueOf(selectedTab), new YpPurchaseCallback(this)));
                } else {
                    // The ticket popup closes, and so unregisters, before the red pack popup is
                    // shown.
                    dismiss();
                    RedPackDialog redPackDialog = new RedPackDialog(this.activity, book.getNovelid());
                    redPackDialog.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                    redPackDialog.show();
                }
                break;
        }
    }

    /**
     * Reads the balance from AppSettings again rather than from the event.
     */
    public void onEventMainThread(BeanUserTicket mBeanUserTicket) {
        balanceText.setText(activity.getResources().getString(R.string.balance) + AppSettings.getInstance().getMonthlyTicket() + activity.getResources().getString(R.string.month_ticket_unit));
    }
}
