/*
 * Renders a home-list entry as an auto-paging image banner. getView inflates the banner layout,
 * sizes its ViewPager from a computed height and stores a BannerViewHolder as the view's tag,
 * which bindView reads back, so bindView needs a view made by getView. bindView takes the books of
 * a Bean_HomeList and passes their image URLs to the banner, together with a BannerHolderCreator
 * and a BannerClickListener over the same book list. That listener calls reportEvent on this
 * adapter.
 */
package com.prinetra.adapter2;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.b_2;
import com.prinetra.R;
import com.prinetra.commont.bean.Base_Bean;
import com.prinetra.commont.bean.Bean_Book;
import com.prinetra.commont.bean.Bean_HomeList;

import org.elrivex.mini.ui.BaseItemAdapter;

import java.util.ArrayList;
import java.util.List;

public class BannerAdapter extends BaseItemAdapter<Base_Bean> {
    public BannerAdapter(View.OnClickListener listener){
        super(listener);
    }

    @Override
    public void setActivity(Activity activity) {
        super.setActivity(activity);
    }

    @Override
    public View getView(Base_Bean data, int position, View convertView, ViewGroup parent) {
        View view = inflate(R.layout.layout_banner);
        BannerViewHolder bannerViewHolder = new BannerViewHolder(this);
        bannerViewHolder.banner = (ConvenientBanner) view.findViewById(R.id.convenientBanner);
        // banner height keeps a 314:720 ratio
        int height = com.e.a.b.a_2.e() * 314 / 720;
        bannerViewHolder.banner.getViewPager().getLayoutParams().height = height;


        view.setTag(bannerViewHolder);
        return view;
    }
    @Override
    public void bindView(Base_Bean data, int position, View convertView) {
        // URLs are added in book order, so banner index i and books.get(i) in BannerClickListener
        // refer to the same book.
        List<String> networkImages = new ArrayList<>();
        BannerViewHolder viewHolder = (BannerViewHolder) convertView.getTag();
        final List<Bean_Book> books = ((Bean_HomeList)data).getTr_booklist();
        for(int i = 0; i < books.size(); i++){
            networkImages.add(books.get(i).getImage());
        }

        // When this check is true, bindView returns before the offscreen limit and the chained
        // setup below run.
        if(viewHolder.banner.a()){
            return;
        }
        // A limit equal to the book count keeps every page inside the retained range around the
        // current one.
        viewHolder.banner.getViewPager().setOffscreenPageLimit(books.size());
        viewHolder.banner
                .a(new BannerHolderCreator(this), networkImages)
                .a(new int[]{R.drawable.ellipse_unselected, R.drawable.ellipse_selected})
                .a(new BannerClickListener(this, books))
                .a(b_2.ALIGN_PARENT_RIGHT)
                .a(5000L);
    }
    /**
     * Logs an access_shucheng event whose position parameter is the given string;
     * BannerClickListener passes "banner".
     */
    public void reportEvent(String position){
        Bundle parms = new Bundle();
        parms.putString("position", position);
        analytics.logEvent("access_shucheng", parms);
    }
}
