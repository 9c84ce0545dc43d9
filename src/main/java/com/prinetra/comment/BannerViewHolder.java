/*
 * Supplies ConvenientBanner with one full-size image view per page and loads each page's URL into
 * it through ImageLoader.
 */
package com.prinetra.comment;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.prinetra.commont.ImageOptions;
import com.prinetra.mainapp.R;

/**
 * ConvenientBanner的广告图片ViewHolder
 * 
 */
public class BannerViewHolder implements Holder<String> {
	/**
	 * Set by createView and reused by UpdateUI, so createView must run first for this holder.
	 */
	private ImageView imageView;

	@Override
	public View createView(Context context) { 
		// 用代码创建图片控件
		imageView = new ImageView(context);
		// FIT_XY stretches the image to fill the view and ignores its aspect ratio.
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		return imageView;
	}

	@Override
	public void UpdateUI(Context context, int position, String url) { 
		// 数据绑定
		imageView.setImageResource(R.drawable.default_head_sign);
		// The view is reset to the default drawable first, so a reused view does not keep its
		// previous image while this URL loads.
		ImageLoader.getInstance()
				.displayImage(url, imageView, ImageOptions.bannerOptions);
	}
}
