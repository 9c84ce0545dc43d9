package com.prinetra.ui2;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.galtano.app.R;
import com.prinetra.adapter2.BookItemAdapter;
import com.prinetra.adapter2.DescriptionAdapter;
import com.prinetra.commont.bean.Base_Bean;
import com.prinetra.commont.bean.Bean_Book;
import com.prinetra.commont.bean.Bean_Description;
import com.prinetra.commont.bean.Bean_HomeList;
import com.prinetra.commont.bean.ListBean;
import com.prinetra.config2.AppSettings;
import com.prinetra.request.LongLimitBookHomeRequest;
import com.prinetra.request.MemberStatusRequest;
import com.prinetra.request.OnlyWholeBookHomeRequest;
import com.prinetra.ui.nav.NomalActivityLauncher;

import java.util.ArrayList;
import java.util.List;

import org.elrivex.mini.fragment.PullListFragment;
import org.elrivex.mini.util.JsonUtils;
import org.mivalor.comment.adapter.BaseListAdapter;
import org.mivalor.comment.adapter.ListAdapterBase;
import org.mivalor.comment.net.NetRequest;
import org.mivalor.comment.net.callback.ResultCallback;
import org.mivalor.comment.net.bean.Wf_BaseBean;
import org.mivalor.comment.net.bean.Wf_ClientBean;

/**
 * Shows a discount book list in one of two modes taken from the "key_discountlist" extra: 1
 * requests whole books and 2 requests long-limit books. Each load puts a description row first,
 * then the books. When logged in, the member status is fetched first. SubscribeStatusCallback or
 * PremiumStatusCallback then adds the description and sends the book request. When logged out, the
 * unsubscribed description is added at once. parseList then appends the books of the first home
 * list to the same items list and takes the title from that list's name.
 */
public class DiscountListFragment extends PullListFragment<Base_Bean> {
    com.gyf.barlibrary.e immersionBar;
    BaseListAdapter<Base_Bean> adapter15;
    /**
     * The default matches the one in readTitle, so a missing extra selects mode 1.
     */
    private int discountType = 1;
    List<Bean_HomeList> homeLists;
    AppSettings session;
    /**
     * This list is shared with the two status callbacks. They add the description before parseList
     * appends the books, so the description is always the first row of a load.
     */
    List<Base_Bean> items = new ArrayList<>();

    @Override
    public void onFirstPageLoaded() {
        adapter15.clearItems();
    }

    @Override
    public void requestPage(int page, ResultCallback callback) {
        Wf_ClientBean requestBean = null;
        // Cleared before each request so a reload does not repeat the description row.
        items.clear();
        if (discountType == 1) {
            // A logged-in user's description waits for the status reply, so the book request is
            // sent from the callback and not from here.
            if (session.isLoggedIn()) {
                requestBean = new MemberStatusRequest(new SubscribeStatusCallback(this, callback));
            } else {
                Bean_Description description = session.getSubDescription(2);
                description.setDesc(description.getUnsubscribed());
                // Type 1 is the key for DescriptionAdapter in createAdapter.
                description.setWf_type(1);
                items.add(description);
                requestBean = new OnlyWholeBookHomeRequest(callback);

            }
        } else if (discountType == 2) {
            if (session.isLoggedIn()) {
                requestBean = new MemberStatusRequest(new PremiumStatusCallback(this, callback));
            } else {
                Bean_Description description = session.getSubDescription(7);
                description.setDesc(description.getUnsubscribed());
                description.setWf_type(1);
                items.add(description);
                requestBean = new LongLimitBookHomeRequest(callback);

            }
        }
        if (requestBean != null) {
            NetRequest.execute(requestBean);
        }

    }

    @Override
    public void readTitle(Intent intent) {
        super.readTitle(intent);
        this.discountType = intent.getIntExtra("key_discountlist", 1);
    }

    @Override
    public void addItems(List<Base_Bean> datas) {
        adapter15.addItems(datas);
    }

    @Override
    public List<Base_Bean> parseList(Wf_BaseBean responseBean) {
        // The cast assumes the reply to either book request is a ListBean.BookHomeList.
        ListBean.BookHomeList bookstore = (ListBean.BookHomeList) responseBean;
        homeLists = bookstore.getResult();
        if (homeLists == null || homeLists.size() == 0) {
            return null;
        } else {
            // The reply can arrive after the fragment is detached, so the title is only set while
            // an activity is attached.
            if (getActivity() != null) {
                setWlTitle(homeLists.get(0).getName());
            }
            // Only the first home list is read, so with two home lists the second one's books are
            // ignored.
            List<Bean_Book> books = JsonUtils.parseArray(homeLists.get(0).getData(), Bean_Book.class);
            items.addAll(books);
            return items;
        }
    }

    @Override
    public void registerAndShowTitle() {
        super.registerAndShowTitle();
        immersionBar = com.gyf.barlibrary.e.a(this);
        immersionBar.c(true).d(false).a(true).a();
    }

    @Override
    public ListAdapterBase<Base_Bean> createAdapter() {
        adapter15 = new BaseListAdapter<>(getActivity());
        adapter15.addTypeAdapter(0, new BookItemAdapter(this));
        adapter15.addTypeAdapter(1, new DescriptionAdapter(this));
        return adapter15;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // session is set on attach, so it is ready before requestPage and before the callbacks
        // read owner.session.
        session = AppSettings.getInstance();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Book rows carry their Bean_Book as the tag, and its novel id and name open the detail
        // page with the first argument 1.
        if (v.getId() == R.id.book_root) {
            if (v.getTag() instanceof Bean_Book) {
                Bean_Book book = (Bean_Book) v.getTag();
                if (book != null) {
                    NomalActivityLauncher.openBookDetail(getActivity(), 1, book.getNovelid(), book.getBookname());
                }
            }
        } else if (v.getId() == R.id.item_layout) {
            // Login state is read from AppSettings at tap time. Logged-in users open screen 41
            // with "notread", and others open screen 3.
            if (AppSettings.getInstance().isLoggedIn()) {
                startNomalActivityWithFrom(41, "notread");
            } else {
                startNomalActivityDefault(3);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (immersionBar != null) {
            immersionBar.b();
        }
    }
}
