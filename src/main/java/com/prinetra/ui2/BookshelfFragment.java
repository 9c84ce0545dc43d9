/*
 * Runs the bookshelf screen: a three-column grid of the stored books with a header holding the
 * sign-in block, the recommendation block and the empty-shelf view. It also has a promotion banner
 * and an edit mode for deleting books. Each time the fragment is resumed or shown, it reloads the
 * books from BookShelfStore and refreshes the sign state. It also fires the recommendation,
 * promotion and sign-in requests, whose callbacks write straight into this fragment's
 * package-private fields. Edit mode is the static editMode flag, and checkedBooks holds the books
 * ticked in it.
 */
package com.prinetra.ui2;

import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prinetra.R;
import com.prinetra.adapter.BookListAdapter;
import com.prinetra.adapter.BookSelectListener;
import com.prinetra.commont.bean.Bean_Book;
import com.prinetra.commont.bean.Bean_Getsigninstate;
import com.prinetra.commont.bean.Bean_Getuserstoretuijian;
import com.prinetra.commont.bean.Bean_TuiJian;
import com.prinetra.commont.dbbean.Nomal_Book;
import com.prinetra.comment.CommentSender;
import com.prinetra.config2.AppSettings;
import com.prinetra.main.WL_MainActivity;
import com.prinetra.request.ApiUrls;
import com.prinetra.request.SignInStateRequest;
import com.prinetra.request.TuiJianActivityRequest;
import com.prinetra.request.UserStoreRecommendRequest;
import com.prinetra.reader.helper.BeanConverter;
import com.prinetra.reader.helper.BookShelfStore;
import com.prinetra.ui.PromotionDialog;
import com.prinetra.chapterpay.BookActionDialog;
import com.prinetra.ui.nav.NomalActivityLauncher;
import com.prinetra.utils.AppContext;

import java.util.ArrayList;
import java.util.List;

import org.elrivex.mini.fragment.LayoutFragment;
import org.elrivex.mini.util.ToastUtils;
import org.mivalor.comment.net.NetRequest;

public class BookshelfFragment extends LayoutFragment implements BookSelectListener {
    ScaleAnimation signAnimation;
    BookActionDialog bookEditor;
    /**
     * Static, so every instance shares one value; BookItemClickListener reads it to choose between
     * toggling and opening a book, and DeleteBooksDialog resets it.
     */
    public static boolean editMode;
    /**
     * Set only in loadSignState, before the sign-in request is sent, and SignInCallback writes the
     * result through it.
     */
    AppSettings signManager;
    BookListAdapter adapter;
    BookSelectListener itemListener;
    /**
     * Books ticked in edit mode, kept free of duplicates by onBookSelected and the select-all
     * handler; DeleteBooksDialog reads it on confirm.
     */
    List<Bean_Book> checkedBooks = new ArrayList<>();
    View headerView;
    private RecyclerView recyclerView;
    private TextView signButton;
    private TextView signDays;
    ImageView recommendIcon;
    ImageView recommendCover;
    TextView recommendName;
    TextView recommendIntro;
    RelativeLayout recommendLayout;
    ImageView signIcon;
    private LinearLayout emptyView;
    private ImageView emptyIcon;
    private TextView emptyText;
    private TextView emptyAction;

    private TextView selectAllButton;
    private TextView cancelButton;
    private LinearLayout sortBar;
    private LinearLayout manageBar;
    private LinearLayout bottomBar;
    private TextView deleteButton;
    ImageView promoImage;
    RelativeLayout deleteBar;
    /**
     * The list handed to BookListAdapter; loadBooks clears and refills it, and the click listeners
     * index it by position.
     */
    List<Bean_Book> books = new ArrayList<>();
    Bean_Getuserstoretuijian recommendBean;
    Bean_TuiJian promoBean;
    private PromotionDialog deleteDialog;
    /**
     * Last value passed to onHiddenChanged; onResume skips its refresh while this is true.
     */
    private boolean hidden=false;

    @Override
    public int getLayoutId() {
        return R.layout.wl_bookshelf_fragment;
    }

    @Override
    public void registerAndShowTitle() {
        super.registerAndShowTitle();

        // initHeader needs the adapter and recycler view that initViews creates, so the order
        // matters; initDeleteDialog comes last.
        initViews();
        initHeader();
        initDeleteDialog();
    }
    public int getStatusBarHeight() {
        /**
         * 获取状态栏高度
         * */
        int statusBarHeight = 0;
        //获取status_bar_height资源的ID
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the platform has no such dimen, so the height stays 0 in
        // that case.
        if (resourceId > 0) {
            //根据资源ID获取响应的尺寸值
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }
    private void initViews() {
        View statusBar = findViewById2(R.id.id_statusbar);
        // The placeholder is given the status bar height before being made visible; with no
        // platform dimen that height is 0.
        statusBar.getLayoutParams().height = getStatusBarHeight();
        statusBar.setVisibility(View.VISIBLE);
        setClickById(R.id.selectall);
        setClickById(R.id.finishedit);
        setClickById(R.id.bookshelf_sort);
        setClickById(R.id.bookshelf_store);
        setClickById(R.id.bookshelf_edit);
        setClickById(R.id.tuijian_close);
        setClickById(R.id.tuijian_btn);
        selectAllButton = (TextView)findViewById2(R.id.selectall);
        cancelButton = (TextView)findViewById2(R.id.finishedit);
        sortBar = (LinearLayout)findViewById2(R.id.bookshelf_sort);
        manageBar = (LinearLayout)findViewById2(R.id.bookshelf_store);
        bottomBar = (LinearLayout)findViewById2(R.id.bookshelf_edit);
        recyclerView = (RecyclerView)findViewById2(R.id.recyclerview);
        deleteBar = (RelativeLayout) findViewById2(R.id.tuijian_btn);
        promoImage = (ImageView)findViewById2(R.id.tuijian_img);
        // The delete menu is looked up in the host activity's view, not this fragment's layout,
        // yet its clicks still arrive at this fragment's onClick.
        deleteButton = (TextView)getActivity().findViewById(R.id.deletemenu);
        deleteButton.setOnClickListener(this);

        // Built only once, so a repeated registerAndShowTitle keeps the existing dialog.
        if(bookEditor==null) {
            bookEditor = new BookActionDialog(getActivity(),this);
            bookEditor.setGravity(Gravity.CENTER_VERTICAL);
        }

        GridLayoutManager myLayoutinflater = new GridLayoutManager(getActivity(), 3, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(myLayoutinflater);
        //Adapter对象建立
        adapter = new BookListAdapter(R.layout.bookshelf_list_item,books);
        recyclerView.setAdapter(adapter);
        itemListener = this;
        // The fragment is its own check listener; onBookSelected keeps checkedBooks in line with
        // each book's checked flag.
        adapter.setCheckListener(itemListener);
        adapter.a(new BookItemClickListener(this));
        adapter.a(new BookItemLongClickListener(this));
    }

    private void initHeader() {
        // The recycler view's parent is passed only for layout params; attachToRoot is false.
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.wl_b_header, (ViewGroup) recyclerView.getParent(), false);
        emptyView = (LinearLayout)headerView.findViewById(R.id.emptyView);
        emptyIcon = (ImageView)headerView.findViewById(R.id.emptyIcon);
        emptyText = (TextView)headerView.findViewById(R.id.emptyText);
        emptyAction = (TextView)headerView.findViewById(R.id.emptyAction);
        signButton = (TextView)headerView.findViewById(R.id.signin_button);
        signDays = (TextView)headerView.findViewById(R.id.signin_days);
        recommendIcon = (ImageView)headerView.findViewById(R.id.tuijian_icon);
        recommendCover = (ImageView)headerView.findViewById(R.id.tuijian_cover);
        recommendName = (TextView)headerView.findViewById(R.id.tuijian_name);
        recommendIntro = (TextView)headerView.findViewById(R.id.tuijian_detail);
        recommendLayout = (RelativeLayout)headerView.findViewById(R.id.tuijian_layout);
        signIcon = (ImageView)headerView.findViewById(R.id.signin_icon);
        adapter.b(headerView);
        emptyIcon.setImageResource(R.drawable.ic_emptyimg);
        emptyText.setText(R.string.manager_books_none);
        emptyAction.setOnClickListener(this);
        signButton.setOnClickListener(this);
        signAnimation = (ScaleAnimation)AnimationUtils.loadAnimation(getActivity(), R.anim.anim_signbtn_shake);
    }

    private void initDeleteDialog(){
        deleteDialog = new DeleteBooksDialog(this, getActivity());
        deleteDialog.setTitleText(getResources().getString(R.string.bookmanager_delete_book_dialog_tip));
    }
    private void loadRecommend() {
        UserStoreRecommendRequest storeRecommendRequest = new UserStoreRecommendRequest(new RecommendCallback2(this));
        NetRequest.execute(storeRecommendRequest);
    }
    private void loadSignState() {
        signManager = AppSettings.getInstance();
        // Logged-out users get no sign-in request; updateSignState shows them zero days instead.
        if(signManager.isLoggedIn()) {
            SignInStateRequest signInStateRequest = new SignInStateRequest(new SignInCallback(this));
            NetRequest.execute(signInStateRequest);
        }
    }

    private void loadPromo() {
        TuiJianActivityRequest promoRequest = new TuiJianActivityRequest(new PromoCallback(this),"1");
        NetRequest.execute(promoRequest);
    }
    public void loadBooks() {

        loadRecommend();
        loadPromo();
        // The requests go out before the list is rebuilt, and their callbacks fill the header and
        // banner on their own. Books that BeanConverter maps to null are skipped, so the grid can
        // hold fewer items than the store.
        books.clear();
        List<Nomal_Book> booksInBookShelf = BookShelfStore.getSelfBooks();
        // A null or empty shelf shows the empty view. The adapter is still notified so the
        // just-cleared list redraws empty.
        if (booksInBookShelf != null && booksInBookShelf.size() != 0) {
            emptyView.setVisibility(View.GONE);
            for (Nomal_Book nomalbook : booksInBookShelf) {
                Bean_Book book = BeanConverter.toBookBean(nomalbook);
                if(book!=null)
                    books.add(book);
            }
            adapter.notifyDataSetChanged();
            recyclerView.scrollToPosition(0);
        } else {
            emptyView.setVisibility(View.VISIBLE);
            adapter.notifyDataSetChanged();
        }
    }

    public void showEditBar() {
        deleteButton.setVisibility(View.VISIBLE);
        selectAllButton.setVisibility(View.VISIBLE);
        cancelButton.setVisibility(View.VISIBLE);
        manageBar.setVisibility(View.GONE);
        bottomBar.setVisibility(View.GONE);
        sortBar.setVisibility(View.GONE);
    }

    public void hideEditBar() {
        deleteButton.setVisibility(View.GONE);
        selectAllButton.setVisibility(View.GONE);
        cancelButton.setVisibility(View.GONE);
        manageBar.setVisibility(View.VISIBLE);
        bottomBar.setVisibility(View.VISIBLE);
        sortBar.setVisibility(View.VISIBLE);
        List<Nomal_Book> booksInBookShelf = BookShelfStore.getSelfBooks();
        // The select-all label is reset only when the shelf holds books.
        if (booksInBookShelf != null && booksInBookShelf.size() > 0) {
            selectAllButton.setText(getResources().getString(R.string.bookmanager_select_all));
        }
    }
    public void updateSignState(){
        if(AppSettings.getInstance().isLoggedIn()){
            signDays.setText(AppSettings.getInstance().getSignStatusForUser());
            // Sign status 1 shows the signed label and stops the icon animation; any other value
            // shows the sign-now label and starts the shake.
            if(AppSettings.getInstance().getSignStatus() ==1){
                signButton.setText(R.string.user_sign_ok);
                signIcon.clearAnimation();
            }else{
                signButton.setText(R.string.user_sign_now);
                signIcon.startAnimation(signAnimation);
            }
        }else {
            signButton.setText(R.string.user_sign_now);
            signDays.setText("0");

            // For logged-out users the shake starts one second later via SignAnimationRunnable,
            // posted on a Handler for the calling thread.
            new Handler().postDelayed(new SignAnimationRunnable(this), 1000);

        }
    }
    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Cases ending in break reach the notifyDataSetChanged call at the end; cases that return
        // leave the grid undrawn.
        switch (v.getId()) {
            case R.id.finishedit:
                hideEditBar();
                editMode = false;
                selectAllButton.setText(getResources().getString(R.string.bookmanager_select_all));
                checkedBooks.clear();
                for (Bean_Book book : books) {
                    if (book.isChecked()) {
                        book.setChecked(false);
                    }
                }
                adapter.setEditMode(false);
                adapter.setCheckListener(itemListener);
                break;
            case R.id.selectall:
                //执行全选操作
                if (selectAllButton.getText().toString().equals(getResources().getString(R.string.bookmanager_select_all))) {
                    selectAllButton.setText("取消");
                    for (Bean_Book book : books) {
                        if (!book.isChecked()) {
                            book.setChecked(true);
                            if (!checkedBooks.contains(book)) {
                                checkedBooks.add(book);
                            }
                        }
                    }
                } else {
                    selectAllButton.setText(getResources().getString(R.string.bookmanager_select_all));
                    checkedBooks.clear();
                    for (Bean_Book book : books) {
                        if (book.isChecked()) {
                            book.setChecked(false);
                        }
                    }
                }
                adapter.setCheckListener(itemListener);
                break;
            case R.id.bookshelf_edit:
                // Edit mode is refused on an empty shelf, with a toast.
                if (books == null || books.size() == 0) {
                    ToastUtils.showStatusToast(false, getResources().getString(R.string.manager_books_none));
                    return;
                }
                editMode = true;
                showEditBar();
                adapter.setEditMode(true);
                break;
            case R.id.bookshelf_sort:
                startZzActivity(19);
                return;
            case R.id.bookshelf_store:
                if(isDoubleClick() ) return;
                startZzActivity(7);
                return;
            case R.id.signin_button:
                if(AppSettings.getInstance().isLoggedIn()) {
                    NomalActivityLauncher.openWebPage(getActivity(), ApiUrls.signInUrl, AppContext.get().getResources().getString(R.string.user_sign_now));
                }else{
                    startNomalActivityDefault(3);
                }
                return;
            case R.id.tuijian_btn:
                // The banner sends stat code (4, 0, 2) on click and (4, 0, 3) on close;
                // PromoCallback sends (4, 0, 1) when it shows the banner.
                NomalActivityLauncher.openRecommendJump(getActivity(),promoBean);
                CommentSender.send(4, 0, 2);
                return;
            case R.id.tuijian_close:
                deleteBar.setVisibility(View.GONE);
                CommentSender.send(4,0,3);
                return;
            case R.id.emptyAction:
                NomalActivityLauncher.openMoreTags(getActivity(), getResources().getString(R.string.bookshelf_empty_action), "0");
                return;
            case R.id.deletemenu:
                // Deleting needs at least one ticked book. The dialog is shown only if not already
                // visible, and an exception from show is ignored.
                if(checkedBooks.size()<=0){
                    ToastUtils.showStatusToast(false, getResources().getString(R.string.book_selected_is_empty));
                    return;
                }
                if(!deleteDialog.isShowing()){
                    try{
                        deleteDialog.show();
                    }catch (Exception e){

                    }
                }
                return;
            default:
                return;
        }
        adapter.notifyDataSetChanged();

    }
    /**
     * In edit mode this does the same reset as the finishedit button, except the select-all label
     * is reset only through hideEditBar. Outside edit mode it calls showProgress on the host
     * activity, ignoring the exception if that is not a WL_MainActivity.
     */
    public void exitEditMode(){
        if(editMode) {
            hideEditBar();
            editMode = false;
            checkedBooks.clear();
            for (Bean_Book book : books) {
                if (book.isChecked()) {
                    book.setChecked(false);
                }
            }
            adapter.setEditMode(false);
            adapter.setCheckListener(itemListener);
            adapter.notifyDataSetChanged();
        }else {
            try {
                WL_MainActivity mainActivity = (WL_MainActivity) getActivity();
                mainActivity.showProgress();
            } catch (Exception e) {

            }
        }
    }
    /**
     * Takes the Bean_Getsigninstate that SignInCallback posts; the state is already saved in
     * AppSettings by then, so only the views are refreshed.
     */
    public void onEventMainThread(Bean_Getsigninstate signState) {
        updateSignState();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.hidden=hidden;
        // Showing the fragment runs the same refresh as onResume; hiding it only records the flag.
        if (!hidden) {
            loadBooks();
            updateSignState();
            new Thread(updateBooksTask).start();
            loadSignState();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A hidden fragment skips the refresh; onHiddenChanged runs it when the fragment is shown
        // again.
        if(!hidden){
            loadBooks();
            updateSignState();
            new Thread(updateBooksTask).start();
            loadSignState();
        }
    }

    @Override
    public void onBookSelected(Bean_Book book) {
        // Adds a ticked book once and removes an unticked one. A ticked book already in the list,
        // or an unticked one not in it, changes nothing.
        if(book.isChecked()&& !checkedBooks.contains(book)){
            checkedBooks.add(book);
        }else if(!book.isChecked()&& checkedBooks.contains(book)){
            checkedBooks.remove(book);
        }
    }
}
