/*
 * Membership purchase screen. A pull-list fragment requests member data and turns it into a typed
 * list of title rows, payment options and a trailing member-info row. It then creates or reuses a
 * billing client that queries the device's existing purchase records. A click on a payment option
 * is checked against those records, for an item already owned or owned by another account, before
 * an order request is sent. The fragment's shared fields (ready, loaded, the records and the
 * server's isValid, renewalType and versionType) carry state between these steps, and
 * checkPaymentState compares the active record with the server flags.
 */
package com.prinetra.ui2;

import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.billing.PayDataListener;
import com.billing.PayHelper;
import com.billing.PayException;
import com.billing.PayRequest;
import com.billing.PayResponse;
import com.gyf.barlibrary.ImmersionBar;
import com.prinetra.adapter2.MemberInfoAdapter;
import com.prinetra.adapter2.PaymentAdapter;
import com.prinetra.adapter2.TitleAdapter3;
import com.prinetra.chapterpay.TipDialog;
import com.prinetra.chapterpay.TwoFieldDialog;
import com.prinetra.commont.bean.Base_Bean;
import com.prinetra.commont.bean.Bean_Desc;
import com.prinetra.commont.bean.Bean_Desc2;
import com.prinetra.commont.bean.Bean_Member;
import com.prinetra.commont.bean.Bean_Member_Payment;
import com.prinetra.commont.bean.Bean_Title;
import com.prinetra.commont.bean.ListBean;
import com.prinetra.commont.bean.ListBean.GetMember;
import com.prinetra.config.AppConfig;
import com.prinetra.config2.AppSettings;
import com.prinetra.event.RefreshSub;
import com.prinetra.main.WL_NomalActivity;
import com.prinetra.request.AutoRenewalRequest;
import com.prinetra.request.BaseApiRequest;
import com.prinetra.request.GoogleSubscribeCallbackRequest;
import com.prinetra.request.GoogleSubscriptionOrderRequest;
import com.prinetra.request.SubCancelRequest;
import com.prinetra.ui.FullscreenMessageDialog;
import com.prinetra.ui.nav.NomalActivityLauncher;
import com.prinetra.utils.AppContext;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.elrivex.mini.fragment.PullListFragment;
import org.elrivex.mini.util.ToastUtils;
import org.mivalor.comment.adapter.BaseListAdapter;
import org.mivalor.comment.adapter.ListAdapterBase;
import org.mivalor.comment.net.NetRequest;
import org.mivalor.comment.net.callback.ResultCallback;
import org.mivalor.comment.net.bean.Wf_BaseBean;

public class MemberFragment extends PullListFragment<Base_Bean> {

    /**
     * Assigned in registerAndShowTitle to the most recently registered fragment.
     */
    public static MemberFragment instance;

    /**
     * Returns the registered instance; no request is started.
     */
    public static MemberFragment loadData() {
        return instance;
    }

    /**
     * Created in createAdapter with view types 1, 3 and 2, which match the wf_type values that
     * parseList assigns to title, payment and member rows.
     */
    BaseListAdapter<Base_Bean> adapter;

    Bean_Desc manageDesc;
    Bean_Desc2 monthDesc, quarterDesc, privilegeDesc;

    /**
     * The pager callback from the latest requestPage call; AutoRenewalRequest is given this
     * fragment rather than the callback.
     */
    ResultCallback callback;
    /**
     * Created lazily by initPayClient, then disposed and set to null in onDestroy. DataListener
     * and onActivityResult check it for null, so billing events after destruction are dropped.
     */
    PayHelper payClient;
    PayDataListener dataListener = new DataListener(this);
    TipDialog messageDialog;
    TwoFieldDialog choiceDialog;
    FullscreenMessageDialog waitDialog;
    FullscreenMessageDialog retryDialog;

    ImmersionBar statusBar;
    /**
     * Set true by ReadyListener only after billing setup succeeds. Until then, clicks on payment
     * items are refused and initPayClient skips re-querying.
     */
    boolean ready = false;
    /**
     * When false, a text1 order is priced at the discounted amount instead of the original.
     */
    boolean firstBuy = false;
    /**
     * Filled from the key_from intent extra; the value "read" selects a different messageDialog
     * title.
     */
    String sourceKey = "notread";
    /**
     * Defaults until parseList overwrites them with server values. isValid 1 together with
     * versionType 7 blocks new orders in onPayItemClick.
     */
    int isValid = 0, renewalType = 0, versionType = 6;
    /**
     * ownRecord is replaced by findSelfRecord only when the local record's key exists in the
     * restored response; otherwise it keeps its earlier value.
     */
    PayRequest currentRecord = null, ownRecord = null;
    /**
     * Sent as empty strings in the order request when there is no currentRecord.
     */
    String currentUid = "", currentItemKey = "", currentExtra = "";
    boolean loaded = false;
    /**
     * Rebuilt on each findSelfRecord call in text1 to text5 order; submitOrder scans it for
     * conflicts.
     */
    List<PayRequest> recordList = new ArrayList<PayRequest>(); //存 5 条付费记录

    /**
     * Picks the restored record that belongs to the current user. The first choice is the record
     * for the local record's key, used when its uid ends with the user id; otherwise it is the
     * last matching record in recordList. Example: if the text2 and text4 records both match,
     * text4 is returned, because the loop keeps overwriting selfRecord.
     */
    public PayRequest findSelfRecord(PayResponse restoredResponse, PayRequest localRecord) {

        // A null response returns null before recordList is touched, so the previous list
        // survives.
        if (restoredResponse==null) {
            return null;
        }

        PayRequest record1 = restoredResponse.getRecord("text1");
        PayRequest record2 = restoredResponse.getRecord("text2");
        PayRequest record3 = restoredResponse.getRecord("text3");
        PayRequest record4 = restoredResponse.getRecord("text4");
        PayRequest record5 = restoredResponse.getRecord("text5");

        // Clearing first keeps records from an earlier query from mixing with this one; keys that
        // are absent are skipped, so the list holds zero to five entries.
        if (recordList.size() != 0) recordList.clear();

        if (record1 != null) recordList.add(record1);
        if (record2 != null) recordList.add(record2);
        if (record3 != null) recordList.add(record3);
        if (record4 != null) recordList.add(record4);
        if (record5 != null) recordList.add(record5);

        if (localRecord != null && restoredResponse.getRecord(localRecord.getItemKey()) != null) {
            ownRecord = restoredResponse.getRecord(localRecord.getItemKey());
        }

        // Ownership is tested by suffix: a uid ending in the user id counts as this user's record.
        if (ownRecord != null && ownRecord.getUid().endsWith(AppSettings.getInstance().getUser().getUserid())) {
            return ownRecord;
        }

        PayRequest selfRecord = null;
        if (recordList.size() != 0) {
            for (PayRequest record : recordList) {
                if (record.getUid().endsWith(AppSettings.getInstance().getUser().getUserid())) selfRecord = record;
            }
        }

        return selfRecord;
    }

    /**
     * Maps the keys text1 to text5 to "1" to "5"; any other key yields the empty string.
     */
    public String textKeyToIndex(String itemKey) {
        String type = "";
        if (itemKey.equals("text1")) type = "1";
        else if (itemKey.equals("text2")) type = "2";
        else if (itemKey.equals("text3")) type = "3";
        else if (itemKey.equals("text4")) type = "4";
        else if (itemKey.equals("text5")) type = "5";
        return type;
    }

    @Override
    public void onFirstPageLoaded() {
        // Clearing on the first page makes a refresh replace the list instead of appending to it.
        adapter.clearItems();
    }

    /**
     * Shows waitDialog and checks for conflicts before ordering. Each early return dismisses the
     * dialog again; on the success path it stays up while the order request runs.
     */
    public void submitOrder(int itemPrice, int itemDisPrice, String type, String key) {
        showDialog(waitDialog);

        if (ownRecord != null) {
            // The already-owned check runs before the other-account check, so an active record for
            // the same key shows member_y035 whoever owns it.
            if (ownRecord.getItemKey().equals(key) && ownRecord.isActive()) {
                dismissDialog(waitDialog);
                ToastUtils.showStatusToast(false, getContext().getString(R.string.member_y035));
                return;
            }

            // Example: an active text3 record under another uid blocks a text1 order, because only
            // one of key match or active state is needed.
            if ((ownRecord.getItemKey().equals(key) || ownRecord.isActive()) &&
                    !ownRecord.getUid().endsWith(AppSettings.getInstance().getUser().getUserid())) {
                dismissDialog(waitDialog);
                ToastUtils.showStatusToast(false, getContext().getString(R.string.other_account_order));
                return;
            }
        }

        // Applies the same two checks to every restored record, in case ownRecord is null or does
        // not cover the conflict.
        for (PayRequest localRecord : recordList) {
            if (localRecord != null) {
                if (localRecord.getItemKey().equals(key) && localRecord.isActive()) {
                    dismissDialog(waitDialog);
                    ToastUtils.showStatusToast(false, getContext().getString(R.string.member_y035));
                    return;
                }

                if ((localRecord.getItemKey().equals(key) || localRecord.isActive()) &&
                        !localRecord.getUid().endsWith(AppSettings.getInstance().getUser().getUserid())) {
                    dismissDialog(waitDialog);
                    ToastUtils.showStatusToast(false, getContext().getString(R.string.other_account_order));
                    return;
                }
            }
        }

        // The current record's uid, key and extra are copied into fields and sent along with the
        // new order.
        boolean isUpdate = false;
        if (currentRecord != null) {
            currentUid = currentRecord.getUid();
            currentItemKey = currentRecord.getItemKey();
            currentExtra = currentRecord.getExtra();

            // True only when moving from text1 or text2 to text3, text4 or text5. Example: current
            // text2 and key text4 give true; current text1 and key text2 give false.
            isUpdate = (currentItemKey.equals("text1") || currentItemKey.equals("text2")) &&
                    !key.equals("text1") && !key.equals("text2");
        }

        // Example: original 300 and discount 150 with firstBuy false send 150 for text1; other
        // keys always send the original.
        int price = itemPrice;
        if (!firstBuy && key.equals("text1")) price = itemDisPrice;

        // The callback receives the original itemPrice rather than the possibly discounted price
        // that was sent, together with the key, type and isUpdate.
        NetRequest.execute(new GoogleSubscriptionOrderRequest(price + "",
                AppSettings.getInstance().getUser().getOpenid(),
                type, currentUid, currentItemKey, currentExtra, new PaypalOrderCallback(this, key, itemPrice, type, isUpdate)));
    }

    @Override
    public void requestPage(int page, ResultCallback callback) {
        // Every page request triggers the same renewal request, so the page number is ignored.
        this.callback = callback;
        NetRequest.execute(new AutoRenewalRequest(this));
    }

    @Override
    public void readTitle(Intent in) {
        super.readTitle(in);
        sourceKey = in.getStringExtra("key_from");
    }

    public void onPayItemClick(View v) {
        // Orders wait for both billing readiness and the loaded flag; until then only a status
        // toast appears.
        if (!ready || !loaded) {
            ToastUtils.showStatusToast(false, AppContext.get().getString(R.string.member_y019));
            return;
        }

        // Views whose tag is not a payment bean are ignored.
        if (!(v.getTag() instanceof Bean_Member_Payment)) return;
        // With an active server subscription on versionType 7, the choice dialog describes the
        // current renewal type instead of ordering. A renewalType outside 1 to 5 shows the dialog
        // with whatever texts it last had.
        if (isValid == 1 && versionType == 7) {
            if (renewalType == 1) {
                choiceDialog.setTexts(getString(R.string.memeber_xgyc) + getString(R.string.memeber_q_yc), getString(R.string.member_wlac));
            } else if (renewalType == 2) {
                choiceDialog.setTexts(getString(R.string.memeber_xgyc) + getString(R.string.memeber_q_ys), getString(R.string.member_wlac));
            } else if (renewalType == 3) {
                choiceDialog.setTexts(getString(R.string.memeber_xgyc) +
                        getContext().getString(R.string.member_qtytc) + getString(R.string.memeber_q_yc), getString(R.string.member_wlac));
            } else if (renewalType == 4) {
                choiceDialog.setTexts(getString(R.string.memeber_xgyc) +
                        getContext().getString(R.string.member_qtytc) + getString(R.string.memeber_q_ys), getString(R.string.member_wlac));
            } else if (renewalType == 5) {
                choiceDialog.setTexts(getString(R.string.memeber_xgyc) +
                        getContext().getString(R.string.member_y_xgtczysb), getString(R.string.member_wlac));
            }

            if (!choiceDialog.isShowing()) choiceDialog.show();
            return;
        }

        Bean_Member_Payment payment = (Bean_Member_Payment) v.getTag();

        int originalPrice, disOriginal = 0;
        String memberType = "";
        String itemName = "";

        // Renewal types 1 to 5 map to item keys text1 to text5, each with its own messageDialog
        // text; the message is set here but not shown by this method.
        if (payment.getRenewaltype() == 1) {
            messageDialog.setMessage(getString(R.string.memeber_xgyc) + "\n" +
                    getString(R.string.memeber_q_yc));
            originalPrice = payment.getOriginal();
            disOriginal = payment.getDiscountoriginal();
            memberType = payment.getRenewaltype() + "";
            itemName = "text1";
        } else if (payment.getRenewaltype() == 2) {
            messageDialog.setMessage(getString(R.string.memeber_xgyc) + "\n" +
                    getString(R.string.memeber_q_ys));
            originalPrice = payment.getOriginal();
            disOriginal = payment.getDiscountoriginal();
            memberType = payment.getRenewaltype() + "";
            itemName = "text2";
        } else if (payment.getRenewaltype() == 3) {
            messageDialog.setMessage(getString(R.string.memeber_xgyc) + "\n" +
                    getContext().getString(R.string.member_qtytc) + getString(R.string.memeber_q_yc));
            originalPrice = payment.getOriginal();
            disOriginal = payment.getDiscountoriginal();
            memberType = payment.getRenewaltype() + "";
            itemName = "text3";
        } else if (payment.getRenewaltype() == 4) {
            messageDialog.setMessage(getString(R.string.memeber_xgyc) + "\n" +
                    getContext().getString(R.string.member_qtytc) + getString(R.string.memeber_q_ys));
            originalPrice = payment.getOriginal();
            disOriginal = payment.getDiscountoriginal();
            memberType = payment.getRenewaltype() + "";
            itemName = "text4";
        } else if (payment.getRenewaltype() == 5) {
            messageDialog.setMessage(getString(R.string.memeber_xgyc) +
                    "\n" + getContext().getString(R.string.member_y_xgtczysb));
            originalPrice = payment.getOriginal();
            disOriginal = payment.getDiscountoriginal();
            memberType = payment.getRenewaltype() + "";
            itemName = "text5";
        } else {
            // Unknown renewal types place no order.
            return;
        }

        // Example: renewal type 3 orders as type "3" with key "text3".
        submitOrder(originalPrice, disOriginal, memberType, itemName);
    }

    public void showDialog(FullscreenMessageDialog dialog) {
        // Returning while detached avoids showing a dialog with no host activity.
        if (getActivity() == null) {
            return;
        } else if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    @Override
    public void addItems(List<Base_Bean> items) {
        adapter.addItems(items);
    }

    @Override
    public List<Base_Bean> parseList(Wf_BaseBean wfbase_basebean) {

        List<Base_Bean> listbase_bean = new ArrayList<Base_Bean>();
        // A null member result yields null rather than an empty list.
        Bean_Member bean_member = ((ListBean.GetMember) wfbase_basebean).getResult();
        if (bean_member == null)
            return null;

        // 打开会员服务说明页面
        try {
            // Sets up the right-hand title button; the catch swallows failures such as a different
            // host activity or a missing view, leaving the list intact.
            TextView title = (TextView)((WL_NomalActivity) this.getActivity()).findViewById(R.id.button_right);
            title.setText(getContext().getString(R.string.xsui_y268));
            title.setTextColor(0xff9e8474);
            title.setOnClickListener(this);
            title.setVisibility(View.VISIBLE);
        } catch (Exception ignored) {
        }

        // Super payments come first under their own title, then regular payments, and the
        // member-info row goes last.
        List<Bean_Member_Payment> listPay = bean_member.getSuperpaymentlist();
        if (listPay != null && listPay.size() != 0) {
            Bean_Title title2 = new Bean_Title(bean_member.getSupertitledesc(), 1);
            title2.setWf_type(1);
            listbase_bean.add(title2);
            for (Bean_Member_Payment iterator : listPay) {
                // 判断是否能购买功能
                // is valid = 1, renewal type == payment renewal type, then disable
                // is valid = 0, always enable buy
                // is valid = 1, renewal type != payment renewal type, enable buy
                if (bean_member.getIsvalid() == 1 && iterator.getRenewaltype() == bean_member.getRenewaltype()) {
                    iterator.setEnable(0);
                } else {
                    iterator.setEnable(1);
                }

                iterator.setWf_type(3);
                listbase_bean.add(iterator);
            }
        }

        List<Bean_Member_Payment> listPay2 = bean_member.getPaymentlist();
        if (listPay2 != null && listPay2.size() != 0) {
            Bean_Title title3 = new Bean_Title(bean_member.getViptitledesc(), 2);
            title3.setWf_type(1);
            listbase_bean.add(title3);
            for (Bean_Member_Payment iterator2 : listPay2) {
                // 判断是否能购买功能
                // is valid = 1, renewal type == payment renewal type, then disable
                // is valid = 0, always enable buy
                // is valid = 1, renewal type != payment renewal type, enable buy
                if (bean_member.getIsvalid() == 1 && iterator2.getRenewaltype() == bean_member.getRenewaltype()) {
                    iterator2.setEnable(0);
                } else {
                    iterator2.setEnable(1);
                }

                iterator2.setWf_type(3);
                listbase_bean.add(iterator2);
            }
        }

        // The member bean becomes the last row, rendered by MemberInfoAdapter.
        bean_member.setWf_type(2);
        listbase_bean.add(bean_member);

        // The descriptions and server flags are cached here, so onPayItemClick and
        // checkPaymentState use the most recent page.
        manageDesc = bean_member.getManagedesc();
        monthDesc = bean_member.getMonthdesc();
        quarterDesc = bean_member.getQuarterdesc();
        privilegeDesc = bean_member.getPrivilegedesc();
        isValid = bean_member.getIsvalid();
        renewalType = bean_member.getRenewaltype();
        versionType = bean_member.getVersiontype();
        // Called after the flags are set, so every page load either starts billing setup or
        // re-queries records.
        initPayClient();
        return listbase_bean;
    }

    @Override
    public void registerAndShowTitle() {
        super.registerAndShowTitle();
        setWlTitle(getContext().getString(R.string.xsui_y269));
        // Published here, so loadData returns a fragment only after its title is registered.
        instance = this;

        statusBar = ImmersionBar.with(this);
        statusBar.c(true).d(false).a(true).a();

        // Pull-to-refresh is off; the list reloads only through onRefresh, for example from a
        // RefreshSub event.
        pullListView.setPullRefreshEnable(false);
        messageDialog = new TipDialog(getActivity());
        // Title choice: a sourceKey of "read" gives member_k00, anything else gives member_a05.
        messageDialog.setTitle(getString(sourceKey.equals("read") ? R.string.member_k00 : R.string.member_a05));
        messageDialog.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        choiceDialog = new TwoFieldDialog(getActivity());
        choiceDialog.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // The wait dialog covers order submission in submitOrder.
        waitDialog = new FullscreenMessageDialog(getActivity());
        waitDialog.setMessage(getString(R.string.member_k02));

        retryDialog = new FullscreenMessageDialog(getActivity());
        retryDialog.setMessage(getString(R.string.member_pq002));
    }

    public void dismissDialog(FullscreenMessageDialog dialog) {
        // The same detach guard as showDialog.
        if (getActivity() == null) {
            return;
        } else if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public ListAdapterBase<Base_Bean> createAdapter() {
        // Each type key must match the wf_type set in parseList, or the row has no view adapter.
        adapter = new BaseListAdapter<Base_Bean>(getActivity());
        adapter.addTypeAdapter(1, new TitleAdapter3(this));
        adapter.addTypeAdapter(3, new PaymentAdapter(this));
        adapter.addTypeAdapter(2, new MemberInfoAdapter(this));
        return adapter;
    }

    public void initPayClient() {
        // The billing key comes from AppConfig and is used only when the client is first created.
        String k = AppConfig.getInstance().getBillingKey();
        // The first call creates the client and starts setup; ReadyListener then runs the first
        // query. Later calls query directly, but only once ready, so no query is sent before setup
        // finishes.
        if (payClient == null) {
            payClient = new PayHelper(getActivity(), k);
            payClient.enableDebugLogging(true);
            payClient.startSetup(new ReadyListener(this));
        } else {
            if (ready) {
                try {
                    payClient.queryRecords(dataListener);
                } catch (PayException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void checkPaymentState() {
        BaseApiRequest request = null;

        // An active local record is compared with the server state, and a request is sent only
        // when they disagree. Example: the server is valid with renewalType 1 and the own active
        // record is text2; since "2" differs from "1", the record is reported with
        // RefreshSubCallbackThree.
        if (currentRecord != null && currentRecord.isActive()) {
            // The server shows no valid subscription: only this user's own record is reported;
            // another account's record sends nothing.
            if (isValid != 1) {
                if (currentRecord.getUid().endsWith(AppSettings.getInstance().getUser().getUserid()))
                    request = new GoogleSubscribeCallbackRequest("0", currentRecord.getItemKey(),
                            currentRecord.getExtra(), textKeyToIndex(currentRecord.getItemKey()), new RefreshSubCallbackOne(this));

                if (request != null) NetRequest.execute(request);
                return;
            }

            // The server is valid but the active record belongs to another account, so the
            // subscription is cancelled.
            if (!currentRecord.getUid().endsWith(AppSettings.getInstance().getUser().getUserid())) {
                request = new SubCancelRequest(new RefreshSubCallbackTwo(this));
            } else {
                // The server already has this renewal type, so nothing is sent.
                if (textKeyToIndex(currentRecord.getItemKey()).equals(renewalType + "")) return;
                request = new GoogleSubscribeCallbackRequest("0", currentRecord.getItemKey(),
                        currentRecord.getExtra(), "" + textKeyToIndex(currentRecord.getItemKey()), new RefreshSubCallbackThree(this));
            }
        } else {
            // There is no active record: a cancel is sent only if the server still marks the
            // subscription valid.
            if (isValid != 1) return;
            request = new SubCancelRequest(new RefreshSubCallbackFour(this));
        }

        if (request != null) NetRequest.execute(request);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            super.onActivityResult(requestCode, resultCode, data);

            // Only request code 144 is passed to the billing client; all exceptions here are
            // swallowed.
            if (requestCode != 144) return;
            if (payClient == null) return;
            payClient.handleActivityResult(requestCode, resultCode, data);
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Routes clicks by view id. The subscribe button goes to onPayItemClick, two ids open
        // native screens 42 and 43, and the rest open web pages. For those pages, the language
        // parameter or page variant is chosen by whether the app language equals
        // Locale.TRADITIONAL_CHINESE.
        if (v.getId() == R.id.notification_layout) {
            if (!(v.getTag() instanceof Bean_Member)) return;
            startNomalActivityWithBean(42, (Bean_Member) v.getTag());
        } else if (v.getId() == R.id.subscribe) {
            onPayItemClick(v);
        } else if (v.getId() == R.id.my_order_layout) {
            startNomalActivityDefault(43);
        } else if (v.getId() == R.id.btn_linshou) {
            // 打开帮助中心 help center
            NomalActivityLauncher.openUrlPage(getActivity(),
                    AppSettings.getInstance().getLanguage().equals(Locale.TRADITIONAL_CHINESE) ?
                            "http://public.client.reader.example/v1708/h5/helpcenter?language=1" :
                            "http://public.client.reader.example/v1708/h5/helpcenter?language=2",
                    getString(R.string.about_member_log_record));
        } else if (v.getId() == R.id.button_right) {
            // 打开会员服务说明页面
            NomalActivityLauncher.openUrlPage(getActivity(),
                    "http://app.client.reader.example/helpcenter/memberhelp.htm?language="
                            + (AppSettings.getInstance().getLanguage().equals(Locale.TRADITIONAL_CHINESE) ?
                            "1" : "2"),
                    getString(R.string.title_howToOpenMember));
        } else if (v.getId() == R.id.btn_customer_service) {
            // 打开客服 service center, 话务中心
            NomalActivityLauncher.openUrlPage(getActivity(),
                    AppSettings.getInstance().getLanguage().equals(Locale.TRADITIONAL_CHINESE) ?
                            "https://m.reader.example/about/ftCustomerService.htm" :
                            "https://m.reader.example/about/CustomerService.htm",
                    getString(R.string.about_Customer_Center));
        } else if (v.getId() == R.id.privilege_list_img) {
            // 打开会员特权列表页
            NomalActivityLauncher.openUrlPage(getActivity(),
                    AppSettings.getInstance().getLanguage().equals(Locale.TRADITIONAL_CHINESE) ?
                            "https://m.reader.example/about/ftstrategyRule.htm" : "https://m.reader.example/about/strategyRule.htm",
                    getString(R.string.about_member_level));
        } else if (v.getId() == R.id.service_stype_txt || v.getId() == R.id.about_server) {
            // 打开会员服务协议
            NomalActivityLauncher.openUrlPage(getActivity(),
                    "https://m.reader.example/about/memberserviceRule.htm?language="
                            + (AppSettings.getInstance().getLanguage().equals(Locale.TRADITIONAL_CHINESE) ? "1" : "2"),
                    getString(R.string.vip_server_deal));
        } else if (v.getId() == R.id.btn_autopay_server || v.getId() == R.id.auto_pay_server) {
            // 打开自动续费服务协议
            NomalActivityLauncher.openUrlPage(getActivity(),
                    "https://m.reader.example/about/memberautoserviceRule.htm?language="
                            + (AppSettings.getInstance().getLanguage().equals(Locale.TRADITIONAL_CHINESE) ? "1" : "2"),
                    getString(R.string.member_gmxz));
        }
    }

    @Override
    public void onDestroy() {
        // The status bar is released before the superclass teardown.
        if (statusBar != null) statusBar.b();
        super.onDestroy();
        // Disposing and nulling the client makes DataListener drop any query result that arrives
        // later.
        if (payClient != null) {
            try {
                payClient.dispose();
            } catch (PayException e) {
                e.printStackTrace();
            }
            payClient = null;
        }
    }

    public void onEventMainThread(RefreshSub sub) {
        // Reloads the member list whenever a RefreshSub event arrives.
        onRefresh();
    }
}
