/*
 * Popup for giving a red pack of a chosen amount. The amount comes from one of two preset grids on
 * a two-page ViewPager or from a custom input on the second page. Amount1ClickListener,
 * Amount2ClickListener and AmountTextWatcher all write the shared fields selectedAmount,
 * amountText and the two adapters' highlight flags, so the last input wins. Tapping the amount
 * label sends a GiftRedpackRequest. While shown, the dialog is registered on EventBus so
 * UserPointUpdate events refresh the balance line.
 */
package com.prinetra.chapterpay;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.prinetra.R;
import com.prinetra.adapter.RedPackAdapter;
import com.prinetra.adapter.ViewPagerAdapter;
import com.prinetra.commont.bean.RedPackBean;
import com.prinetra.config2.AppSettings;
import com.prinetra.customviews.popup.BasePopupWindow;
import com.prinetra.event.UserPointUpdate;
import com.prinetra.request.GiftRedpackRequest;
import com.prinetra.request.UserPointRequest;
import com.prinetra.request.UserTicketRequest;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.elrivex.mini.util.ToastUtils;
import org.mivalor.comment.net.NetRequest;

public class RedPackDialog extends BasePopupWindow implements View.OnClickListener{
    private GridView amountGrid1, amountGrid2;
    /**
     * Package-private so the listener classes can toggle highlights and selection directly.
     */
    RedPackAdapter adapter1, adapter2;
    private ViewPagerAdapter pagerAdapter;
    private List<View> pageViews;
    /**
     * Filled in the constructor; each grid item's position indexes straight into its list.
     */
    List<RedPackBean> amounts1, amounts2;
    View firstPage, secondPage;
    EditText customAmountInput;
    /**
     * Starts at 588, which matches the third preset in amounts1, so the label has a value before
     * any tap.
     */
    int selectedAmount = 588;
    private ViewPager pager;
    AppSettings userSession;
    private TextView balanceText;
    TextView amountText;
    private String sourceId;
    private View rootView;

    public RedPackDialog(Activity ctx,String sourceID) {
        super(ctx);
        this.sourceId=sourceID;
        amounts1=new ArrayList<>();
        amounts2=new ArrayList<>();
        // Preset money values are paired with reward strings by index, so nums and rewards must
        // have equal length. Here there are 6 of each, and nums2 and rewards2 have 3 of each. A
        // longer nums would throw ArrayIndexOutOfBoundsException in the loop.
        int[] nums = new int[]{188, 288, 588, 888, 1888, 5888};
        String[] rewards = new String[]{
                activity.getResources().getString(R.string.redpack_item_title),
                activity.getResources().getString(R.string.redpack_item_title),
                activity.getResources().getString(R.string.redpack_item_title2),
                activity.getResources().getString(R.string.redpack_item_title3),
                activity.getResources().getString(R.string.redpack_item_title4),
                activity.getResources().getString(R.string.redpack_item_title5),
        };
        int[] nums2 = new int[]{8888,12888,58888};
        String[] rewards2 = new String[]{
                activity.getResources().getString(R.string.redpack_item_title6),
                activity.getResources().getString(R.string.redpack_item_title7),
                activity.getResources().getString(R.string.redpack_item_title8),

        };
        for(int i=0;i<nums.length;i++){
            RedPackBean b1=new RedPackBean();
            b1.setMoney(nums[i]);
            b1.setTicket(rewards[i]);
            amounts1.add(b1);
        }
        for(int i=0;i<nums2.length;i++){
            RedPackBean b1=new RedPackBean();
            b1.setMoney(nums2[i]);
            b1.setTicket(rewards2[i]);
            amounts2.add(b1);
        }
        // Lists must be built before bindViews, since the adapters created there wrap amounts1 and
        // amounts2.
        bindViews();
    }

    /**
     * All views, adapters and listeners are created only when getContentView has already set
     * rootView. Otherwise fields such as balanceText and amountText stay null, and
     * onEventMainThread would fail on a UserPointUpdate.
     */
    private void bindViews() {
        if (rootView != null) {
            pager= (ViewPager) rootView.findViewById(R.id.pgv_redpack);
            firstPage =rootView.findViewById(R.id.rl_type1);
            secondPage =rootView.findViewById(R.id.rl_type2);
            balanceText=(TextView)rootView.findViewById(R.id.bouns_second_content);
            balanceText.setText(activity.getResources().getString(R.string.current_bouns)+AppSettings.getInstance().getUserPointValue()+AppSettings.getInstance().getAppName());
            amountText=(TextView)rootView.findViewById(R.id.redback_current_amount_text);
            amountText.setOnClickListener(this);
            // The label starts as the reward title, then "：", the default 588, then the app name.
            amountText.setText(activity.getResources().getString(R.string.current_reward)+"："+selectedAmount+AppSettings.getInstance().getAppName());


            LayoutInflater inflater = LayoutInflater.from(activity);
            pageViews = new ArrayList<View>();
            View view1 = inflater.inflate(R.layout.redpack_type1_layout, null);
            View view2 = inflater.inflate(R.layout.redpack_type2_layout, null);
            // The custom input lives on the second page, view2, not in rootView.
            customAmountInput=(EditText)view2.findViewById(R.id.et_custom_amount);
            customAmountInput.addTextChangedListener(new AmountTextWatcher(this));

            amountGrid1=(GridView)view1.findViewById(R.id.gv_amount_type1);
            adapter1=new RedPackAdapter(activity,R.layout.item_amount_type,amounts1);
            amountGrid1.setAdapter(adapter1);
            amountGrid1.setOnItemClickListener(new Amount1ClickListener(this));

            amountGrid2=(GridView)view2.findViewById(R.id.gv_amount_type2);
            adapter2=new RedPackAdapter(activity,R.layout.item_amount_type,amounts2);
            amountGrid2.setAdapter(adapter2);
            // The second grid starts unhighlighted, so only a first-page selection is shown at
            // first.
            adapter2.setShowHighlight(false);
            amountGrid2.setOnItemClickListener(new Amount2ClickListener(this));

            // Page order matters: page 0 holds the smaller presets, and page 1 holds the larger
            // presets and the custom field.
            pageViews.add(view1);
            pageViews.add(view2);
            pagerAdapter = new ViewPagerAdapter(pageViews);
            pager.setAdapter(pagerAdapter);
            pager.addOnPageChangeListener(new TabPageListener(this));
        }
    }

    @Override
    public View getContentView() {
        rootView = LayoutInflater.from(activity).inflate(R.layout.dialer_red_pack, null);
        return rootView;
    }

    @Override
    public View getAnimateView() {
        return rootView.findViewById(R.id.rl_red_pack_dialer);
    }

    @Override
    protected Animation createShowAnimation() {
        return createTranslateAnimation(500, 0,300);
    }

    @Override
    protected View createDismissView() {
        return rootView.findViewById(R.id.close_redpack_button);
    }

    /**
     * Does nothing when no user is logged in. Otherwise the method argument is passed along to
     * UserPointCallback.
     */
    public void fetchUserTicket(int method){
        userSession = AppSettings.getInstance();
        if (userSession.isLoggedIn()) {
            UserPointRequest bouns = new UserPointRequest(new UserPointCallback(this,method));
            NetRequest.execute(bouns);
        }
    }

    @Override
    public void show() {
        super.show();
        // Registration is paired with the unregister in dismiss, so onEventMainThread only
        // receives events while the popup is showing.
        EventBus.getDefault().register(this);
        // Refreshes points right after showing, with method 0.
        fetchUserTicket(0);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Does nothing when logged out. Otherwise it requests tickets for the current user's openid,
     * and TicketCallback handles the result.
     */
    public void requestOpenId() {
        if (AppSettings.getInstance().isLoggedIn()) {
            UserTicketRequest request = new UserTicketRequest(AppSettings.getInstance().getUser().getOpenid(), new TicketCallback(this));
            NetRequest.execute(request);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.redback_current_amount_text:
                // Amounts under 10 only show a toast. For example, typing "5" blocks the request,
                // while the default 588 is sent as the string "588".
                if(selectedAmount<10){
                    ToastUtils.showStatusToast(false,activity.getResources().getString(R.string.redpack_min_alert));
                    return;
                }
                // The recipient is identified by the sourceId given at construction, and the
                // sender by the logged-in user's openid.
                GiftRedpackRequest r = new GiftRedpackRequest(sourceId, AppSettings.getInstance().getUser().getOpenid(),String.valueOf(selectedAmount),new ReceiveResultCallback(this));
                NetRequest.execute(r);
                break;
            default:break;
        }
    }
    /**
     * EventBus delivers the event here on the main thread by method-name convention. The balance
     * line is rebuilt from AppSettings, not from the event.
     */
    public void onEventMainThread(UserPointUpdate event){
        //用户泡点修改事件
        balanceText.setText(activity.getResources().getString(R.string.current_bouns)+AppSettings.getInstance().getUserPointValue()+AppSettings.getInstance().getAppName());
    }
}
