/*
 * Footer view for a list that shows a load-more hint as an arrow icon, a status text and a GIF
 * animation inside an inflated layout whose height starts at zero. setState picks which of the
 * arrow and the animation is shown on every call, but changes the text and the stored state only
 * when the state differs from the last one. setVisiableHeight grows or collapses the content as
 * the list is dragged. setScala changes the arrow's shrink factor and takes effect at the next
 * setState.
 */
package org.elrivex.mini.ui.weiget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galtano.app.R;

import pl.droidsonroids.gif.GifImageView;
import pl.droidsonroids.gif.c;

public class LoadMoreFooter extends LinearLayout {

	private LinearLayout contentLayout;

	private ImageView iconView;

	private TextView statusText;

	/**
	 * Last state whose text was applied; because it starts at NORMAL, a first
	 * setState(STATE_NORMAL) leaves the layout's own text in place.
	 */
	private int state = STATE_NORMAL;

	private GifImageView gifView;

	private c gifDrawable;

	public static final int STATE_NORMAL = 0;

	public static final int STATE_READY = 1;

	public static final int STATE_LOADING = 2;

	/** The list has no more data: the hint says so, without arrow or animation. */
	public static final int STATE_NOMORE = 3;

	public LoadMoreFooter(Context context) {
		super(context);
		initView(context);
	}

	/**
	 * Factor for the arrow image: with 0.1 a 200x200 pixel arrow is drawn at 20x20.
	 */
	float scala=0.1f;
	private Bitmap toBitmap(Drawable drawable) {
		// The cast throws ClassCastException for any drawable that is not a BitmapDrawable.
		BitmapDrawable bd = (BitmapDrawable) drawable;
		return bd.getBitmap();
	}

	private Drawable scaleDrawable(Drawable drawable, float scaleXY) {
		int width = drawable.getIntrinsicWidth();
		int height = drawable.getIntrinsicHeight();
		Bitmap oldbmp = toBitmap(drawable);
		Matrix scaleMatrix = new Matrix();
		scaleMatrix.postScale(scaleXY, scaleXY);
		// Without a positive intrinsic size the method returns null, and setState then hands null
		// to the icon view.
		if (width > 0 && height > 0) {
			// The matrix scales both axes: a 100x60 bitmap with factor 0.1 becomes 10x6.
			oldbmp = Bitmap.createBitmap(oldbmp, 0, 0, oldbmp.getWidth(),
					oldbmp.getHeight(), scaleMatrix, true);
		} else {
			return null;
		}
		return new BitmapDrawable(getResources(), oldbmp);
	}

	private void initView(Context context) {
		LayoutParams layoutParams = new LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		// Zero height keeps the footer collapsed until setVisiableHeight is called.
		layoutParams.height = 0;
		contentLayout = (LinearLayout) LayoutInflater.from(context).inflate(
				R.layout.xrecyclerview_footer_layout, null);
		addView(contentLayout, layoutParams);
		// Bottom gravity keeps the content pinned to the bottom edge while its height changes.
		setGravity(Gravity.BOTTOM);
		iconView = (ImageView) findViewById(R.id.imgArrow);
		statusText = (TextView) findViewById(R.id.tvContent);
		gifView = (GifImageView) findViewById(R.id.pull_to_refresh_gif);
		gifDrawable = (c) gifView.getDrawable();
		// The animation is stopped here so it stays still until the loading state.
		gifDrawable.stop();
	}

	public int getVisiableHeight() {
		return contentLayout.getHeight();
	}

	private float getScala(){
		return scala;
	}

	public void setScala(float scala) {
		this.scala = scala;
	}

	public void setState(int state) {

			// This branch runs before the unchanged-state check, so the arrow is decoded and
			// rescaled on every call; loading hides it with INVISIBLE (keeping its space) while
			// no-more uses GONE.
			if(state==LoadMoreFooter.STATE_LOADING){
				iconView.setVisibility(INVISIBLE);
				gifView.setVisibility(VISIBLE);
				gifDrawable.b();
			}else if(state==LoadMoreFooter.STATE_NOMORE){
				iconView.setVisibility(GONE);
				gifView.setVisibility(GONE);
				gifDrawable.stop();
			}else{
				iconView.setVisibility(VISIBLE);
				Drawable drawable=getResources().getDrawable(
						R.drawable.comment_pull_to_refresh_arrow_down);
				Drawable drawable1=	scaleDrawable(drawable,  getScala());
				iconView.setImageDrawable(drawable1);


				gifView.setVisibility(GONE);
				gifDrawable.stop();

			}

		// A repeated state keeps the current text and stored state.
		if (state == this.state) {
			return;
		}

		switch (state) {
		case STATE_LOADING:
			statusText.setText(R.string.xrecycleview_footer_hint_loading);
			break;
		case STATE_READY:
			if (this.state != STATE_READY) {
				statusText.setText(R.string.xrecycleview_footer_hint_ready);
			}
			break;
		case STATE_NORMAL:
			statusText.setText(R.string.xrecycleview_footer_hint_normal);
			break;
		case STATE_NOMORE:
			statusText.setText(R.string.list_end_nomore);
			break;
		}

		this.state = state;
	}

	public void setVisiableHeight(int height) {
		// Negative heights clamp to zero, so -15 collapses the footer.
		if (height < 0)
			height = 0;
		LayoutParams lp = (LayoutParams) contentLayout.getLayoutParams();
		lp.height = height;
		contentLayout.setLayoutParams(lp);
	}
}
