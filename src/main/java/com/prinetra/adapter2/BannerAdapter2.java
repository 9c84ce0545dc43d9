/*
 * Builds and fills a home-list row that holds an auto-turning image carousel of the item's books.
 * getView inflates the layout, sizes the pager from the screen width and stores a BannerHolder as
 * the view's tag. bindView reads that tag and turns the book list into image URLs. It then gives
 * the banner its page holders, its indicator drawables and a click listener bound to the same
 * list.
 */
package com.prinetra.adapter2;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.prinetra.utils.AppContext;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.b_2;
import com.prinetra.commont.bean.Base_Bean;
import com.prinetra.commont.bean.Bean_Book;
import com.prinetra.commont.bean.Bean_HomeList;
import com.prinetra.mainapp.R;

import org.elrivex.mini.ui.BaseItemAdapter;

import java.util.ArrayList;
import java.util.List;

public class BannerAdapter2 extends BaseItemAdapter<Base_Bean> {

    public BannerAdapter2(View.OnClickListener listener) {
        super(listener);

    }

    @Override
    public View getView(Base_Bean item, int position, View convertView, ViewGroup parent) {
        View view = inflate(R.layout.comment_banner);
        BannerHolder holder = new BannerHolder(this);
        holder.banner = (ConvenientBanner) view.findViewById(R.id.convenientbanner);
        // Height and side padding scale from a 720-wide design, so a 1080-pixel screen gives h =
        // 330 and p = 45.
        int w = AppContext.getScreenWidth();
        int h = w * 220 / 720;
        int p = w * 30 / 720;
        holder.banner.getViewPager().getLayoutParams().height = h;
        holder.banner.getViewPager().setPadding(p, 0, p, 0);
        view.setTag(holder);
        return view;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void bindView(Base_Bean item, int position, View holder) {
        List<Object> urls = new ArrayList<>();
        BannerHolder tag = (BannerHolder) holder.getTag();
        Bean_HomeList item1 = (Bean_HomeList) item;
        final List<Bean_Book> tr_booklist = item1.getTr_booklist();
        for (int i = 0; i < tr_booklist.size(); i++) {
            urls.add(tr_booklist.get(i).getImage());
        }
        // Once the banner is turning, later binds return here and keep the pages it already holds.
        if (tag.banner.isTurning()) {
            return;
        }
        // Lets the pager keep every page alive at once. Click positions index tr_booklist, which
        // is in the same order as urls.
        tag.banner.getViewPager().setOffscreenPageLimit(tr_booklist.size());
        tag.banner.setPages(new BannerHolderCreator2(this), urls)
                .setPageIndicator(new int[]{R.drawable.banner_indicator_buttom_gray, R.drawable.banner_indicator_buttom})
                .setOnItemClickListener(new BannerClickListener2(this,tr_booklist)).setPageIndicatorAlign(b_2.CENTER_HORIZONTAL).startTurning(5000);

    }
}
