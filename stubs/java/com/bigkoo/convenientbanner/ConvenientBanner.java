// Stands for ConvenientBanner 2.0.x (com.bigkoo.convenientbanner.ConvenientBanner): a ViewPager
// banner whose pages come from a holder creator, with a row of page dots, item clicks and timed
// turning. Both name sets are here: setPages/setPageIndicator/setOnItemClickListener/
// setPageIndicatorAlign/startTurning/isTurning and their twins a(..).
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class ConvenientBanner<T> extends FrameLayout {

    private final ViewPager viewPager;
    private final LinearLayout indicatorRow;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<ImageView> dots = new ArrayList<>();

    private List<T> data = new ArrayList<>();
    private CBViewHolderCreator creator;
    private com.bigkoo.convenientbanner.b.a_2 creator2;
    private int[] indicatorIds;
    private OnItemClickListener clickListener;
    private com.bigkoo.convenientbanner.c.b clickListener2;
    private boolean turning;
    private long turnInterval;

    private final Runnable turnTask = new Runnable() {
        @Override
        public void run() {
            if (!turning) {
                return;
            }
            int count = data.size();
            if (count > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % count, true);
            }
            handler.postDelayed(this, turnInterval);
        }
    };

    public ConvenientBanner(Context context) {
        this(context, null);
    }

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorRow = new LinearLayout(context);
        indicatorRow.setOrientation(LinearLayout.HORIZONTAL);
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        indicatorRow.setPadding(pad, pad, pad, pad);
        addView(indicatorRow, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showSelectedDot(position);
            }
        });
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public ConvenientBanner<T> setPages(CBViewHolderCreator holderCreator, List<T> pages) {
        creator = holderCreator;
        creator2 = null;
        return setData(pages);
    }

    /** Same as {@link #setPages}. */
    public ConvenientBanner<T> a(com.bigkoo.convenientbanner.b.a_2 holderCreator, List<T> pages) {
        creator = null;
        creator2 = holderCreator;
        return setData(pages);
    }

    /** Dot drawables: [0] for other pages, [1] for the current page. */
    public ConvenientBanner<T> setPageIndicator(int[] drawableIds) {
        indicatorIds = drawableIds;
        buildDots();
        return this;
    }

    /** Same as {@link #setPageIndicator}. */
    public ConvenientBanner<T> a(int[] drawableIds) {
        return setPageIndicator(drawableIds);
    }

    public ConvenientBanner<T> setOnItemClickListener(OnItemClickListener listener) {
        clickListener = listener;
        return this;
    }

    /** Same as {@link #setOnItemClickListener}. */
    public ConvenientBanner<T> a(com.bigkoo.convenientbanner.c.b listener) {
        clickListener2 = listener;
        return this;
    }

    public ConvenientBanner<T> setPageIndicatorAlign(b_2 align) {
        LayoutParams lp = (LayoutParams) indicatorRow.getLayoutParams();
        lp.gravity = Gravity.BOTTOM
                | (align == b_2.ALIGN_PARENT_RIGHT ? Gravity.RIGHT : Gravity.CENTER_HORIZONTAL);
        indicatorRow.setLayoutParams(lp);
        return this;
    }

    /** Same as {@link #setPageIndicatorAlign}. */
    public ConvenientBanner<T> a(b_2 align) {
        return setPageIndicatorAlign(align);
    }

    /** Moves to the next page every intervalMs (after the last page, back to the first). */
    public ConvenientBanner<T> startTurning(long intervalMs) {
        handler.removeCallbacks(turnTask);
        turning = true;
        turnInterval = intervalMs;
        handler.postDelayed(turnTask, intervalMs);
        return this;
    }

    /** Same as {@link #startTurning}. */
    public ConvenientBanner<T> a(long intervalMs) {
        return startTurning(intervalMs);
    }

    public boolean isTurning() {
        return turning;
    }

    /** Same as {@link #isTurning}. */
    public boolean a() {
        return isTurning();
    }

    /** A finger on the banner holds the turning until it is lifted. */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (turning) {
            if (action == MotionEvent.ACTION_DOWN) {
                handler.removeCallbacks(turnTask);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                handler.removeCallbacks(turnTask);
                handler.postDelayed(turnTask, turnInterval);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(turnTask);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (turning) {
            handler.removeCallbacks(turnTask);
            handler.postDelayed(turnTask, turnInterval);
        }
    }

    private ConvenientBanner<T> setData(List<T> pages) {
        data = pages != null ? pages : new ArrayList<T>();
        viewPager.setAdapter(new PageAdapter());
        buildDots();
        return this;
    }

    private void buildDots() {
        indicatorRow.removeAllViews();
        dots.clear();
        if (indicatorIds == null || indicatorIds.length < 2) {
            return;
        }
        int gap = (int) (3 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < data.size(); i++) {
            ImageView dot = new ImageView(getContext());
            dot.setPadding(gap, 0, gap, 0);
            indicatorRow.addView(dot);
            dots.add(dot);
        }
        showSelectedDot(viewPager.getCurrentItem());
    }

    private void showSelectedDot(int position) {
        for (int i = 0; i < dots.size(); i++) {
            dots.get(i).setImageResource(indicatorIds[i == position ? 1 : 0]);
        }
    }

    private void onPageClicked(int position) {
        if (clickListener != null) {
            clickListener.onItemClick(position);
        }
        if (clickListener2 != null) {
            clickListener2.a(position);
        }
    }

    @SuppressWarnings("unchecked")
    private View makePage(int position) {
        Context context = getContext();
        Object holder = creator != null ? creator.createHolder() : creator2.a();
        View view;
        if (holder instanceof Holder) {
            Holder<T> h = (Holder<T>) holder;
            view = h.createView(context);
            h.UpdateUI(context, position, data.get(position));
        } else {
            com.bigkoo.convenientbanner.b.b<T> h = (com.bigkoo.convenientbanner.b.b<T>) holder;
            view = h.a(context);
            h.a(context, position, data.get(position));
        }
        return view;
    }

    private class PageAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            // The adapter counts only the real pages, so a swipe stops at the last page and timed
            // turning jumps from the last page back to the first; the library's banner loops by
            // default, so a swipe past the last page reaches the first.
            return data.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            View page = makePage(position);
            page.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onPageClicked(position);
                }
            });
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
