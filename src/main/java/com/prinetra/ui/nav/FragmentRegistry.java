/*
 * Maps numeric screen ids to fragment classes and builds fragments from them. A static initializer
 * fills one shared SparseArray when the class loads. createFragment looks an id up, instantiates
 * the class reflectively and hands it the launching Intent. isSameFragment checks whether a live
 * fragment is exactly the class registered for an id. The launch helpers in NomalActivityLauncher
 * pass numbers that match these ids as the intent's sub type.
 */
package com.prinetra.ui.nav;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.util.SparseArray;

import com.prinetra.reader.ReaderBookInfoFragment;
import com.prinetra.ui2.AboutFragment;
import com.prinetra.ui2.AccountBindFragment;
import com.prinetra.ui2.AccountFormFragment;
import com.prinetra.ui2.BindEmailFragment;
import com.prinetra.ui2.BindFragment;
import com.prinetra.ui2.BindPhoneFragment;
import com.prinetra.ui2.BookChapterFragment;
import com.prinetra.ui2.BoutiqueFragment;
import com.prinetra.ui2.BookDetailFragment;
import com.prinetra.ui2.BookFilterFragment;
import com.prinetra.ui2.BookListFragment;
import com.prinetra.ui2.BookListFragment2;
import com.prinetra.ui2.BookShelfFragment;
import com.prinetra.ui2.BookShopListFragment;
import com.prinetra.ui2.BookSortListFragment;
import com.prinetra.ui2.BookCommentsFragment;
import com.prinetra.ui2.ChapterListActivity;
import com.prinetra.ui2.CommentListFragment;
import com.prinetra.ui2.DiscountListFragment;
import com.prinetra.ui2.EmailLoginFragment;
import com.prinetra.ui2.FeedBackFragment;
import com.prinetra.ui2.HistoryListFragment;
import com.prinetra.ui2.HomeFragment;
import com.prinetra.ui2.HomeListFragment;
import com.prinetra.ui2.HomeListFragment2;
import com.prinetra.ui2.LanguageSelectFragment;
import com.prinetra.ui2.LoginFragment;
import com.prinetra.ui2.MemberCenterFragment;
import com.prinetra.ui2.MemberFragment;
import com.prinetra.ui2.OrderListFragment;
import com.prinetra.ui2.PayFragment;
import com.prinetra.ui2.PhoneAreaCodeActivity;
import com.prinetra.ui2.RankFragment;
import com.prinetra.ui2.RecommendFragment;
import com.prinetra.ui2.RegisterFragment;
import com.prinetra.ui2.SearchFragment;
import com.prinetra.ui2.SettingsFragment;
import com.prinetra.ui2.TaskRewardFragment;
import com.prinetra.ui2.WebFragment;
import com.prinetra.ui2.WebPageFragment;
import com.prinetra.ui2.WebPageFragment2;
import com.prinetra.ui2.WebPageFragment3;

import org.elrivex.mini.fragment.BaseFragment;

/**
 * Fragment注册
 */
public class FragmentRegistry {

    /**
     * Maps screen id to fragment class. Ids have gaps (12, 15 and 22 are absent), and an
     * unregistered id yields null.
     */
    public static final SparseArray<Class<? extends BaseFragment>> fragmentClasses = new SparseArray<Class<? extends BaseFragment>>();

    static {
        // SparseArray keeps keys sorted, so registration order does not matter (36, 38, 35 below
        // still land in id order); registering an id a second time would replace the earlier
        // class.
        registerFragment(1, BookDetailFragment.class);//书详情页
        registerFragment(2, BookChapterFragment.class);//书章节列表
        registerFragment(3, LoginFragment.class);//登录
        registerFragment(4, RegisterFragment.class);//注册
        registerFragment(5, AccountFormFragment.class);//修改账号信息
        registerFragment(6, HomeFragment.class);//首页home
        registerFragment(7, SearchFragment.class);//搜索
        registerFragment(8, BookListFragment.class);//分类下的小说列表
        registerFragment(9, BookShopListFragment.class);//书店的num列表
        registerFragment(10, BookFilterFragment.class);//书的各种筛选条
        registerFragment(11, BoutiqueFragment.class);//精品
        registerFragment(13, ReaderBookInfoFragment.class);//订阅界面
        registerFragment(14, SettingsFragment.class);//设置界面
        registerFragment(16, ChapterListActivity.class);//章节列表
        registerFragment(17, BookCommentsFragment.class);//评论片段
        registerFragment(18, CommentListFragment.class);//评论列表
        registerFragment(19, BookShelfFragment.class);//书架
        registerFragment(20, WebPageFragment.class);
        registerFragment(21, BookListFragment2.class);//女男首页
        registerFragment(23, DiscountListFragment.class);//活动
        registerFragment(24, RankFragment.class);//排行榜
        registerFragment(25, EmailLoginFragment.class);
        registerFragment(26, AccountBindFragment.class);
        registerFragment(27, PhoneAreaCodeActivity.class);
        registerFragment(28, LanguageSelectFragment.class);
        registerFragment(29, HomeListFragment2.class);//home
        registerFragment(30, BindFragment.class);//绑定
        registerFragment(31, BindPhoneFragment.class);//绑定手机
        registerFragment(32, BindEmailFragment.class);//绑定邮箱
        registerFragment(33, BookSortListFragment.class);//类别列表
        registerFragment(34, WebFragment.class);//普通网页列表
        registerFragment(36, RecommendFragment.class);
        registerFragment(38, WebPageFragment2.class);
        registerFragment(35, FeedBackFragment.class);
        registerFragment(37, TaskRewardFragment.class);//充值奖励
        registerFragment(39, PayFragment.class);
        registerFragment(40, OrderListFragment.class);
        registerFragment(41, MemberFragment.class);//vip入口
        registerFragment(42, MemberCenterFragment.class);
        registerFragment(43, HistoryListFragment.class);
        registerFragment(44, HomeListFragment.class);
        registerFragment(45, AboutFragment.class);
        registerFragment(46, WebPageFragment3.class);
    }


    /**
     * Returns null both for an unregistered id and when reflection fails, so callers must handle
     * null; for example id 12 has no entry and yields null, while id 6 yields a new HomeFragment.
     */
    public static final Fragment createFragment(int screenid, Intent intent) {
        Class<? extends BaseFragment> frayClass = fragmentClasses.get(screenid);
        if (frayClass != null) {
            try {
                // newInstance needs an accessible no-argument constructor on the registered class;
                // otherwise one of the two caught exceptions is thrown, its stack trace is printed
                // and the method falls through to return null.
                BaseFragment frg = (BaseFragment) frayClass.newInstance();
                // The fragment reads its title from the same Intent that carried the screen id,
                // before it is returned to the caller.
                frg.readTitle(intent);
                System.out.println("Wf_FmManager.getFm()");
                return frg;
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return null;
    }


    /**
     * Plain put into the shared map; it is private and called only from the static block, so the
     * map is complete before any lookup.
     */
    private static final void registerFragment(int screenid, Class<? extends BaseFragment> frayClass) {
        fragmentClasses.put(screenid, frayClass);
    }

    /**
     * 由实例化和类型判断
     */
    public static final boolean isSameFragment(int src, Fragment fragment) {
        // src must be a registered id: the class found here is dereferenced on the next line
        // without a null check.
        Class<? extends BaseFragment> frayClass = fragmentClasses.get(src);
        // Both strings join the package description and the fully qualified class name, so they
        // are equal only for the exact same class; a subclass of the registered class does not
        // match. For example src 19 with a BookShelfFragment instance gives true.
        String to1 = frayClass.getPackage() + frayClass.getName();
        String to2 = fragment.getClass().getPackage() + fragment.getClass().getName();
        if (to1.equals(to2)) {
            return true;
        }
        return false;
    }


}
