/*
 * Shows enabled ActivitylistBean items in a RecyclerView and tracks one highlighted row. Each bind
 * fills the title, price, highlighted promo text and tag image. It sets the container's selected
 * state from selectedPosition and installs an ActivityClickListener that writes back into
 * selectedPosition. The listener must be set with setOnItemSelectedListener before rows bind,
 * because binding a selected row calls it.
 */
package com.prinetra.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galtano.app.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.prinetra.commont.bean.ActivitylistBean;

import java.util.ArrayList;
import java.util.List;

public class ActivityListAdapter extends RecyclerView.Adapter {

	private Context ctx = null ;
	List<ActivitylistBean> items = new ArrayList<ActivitylistBean>() ;
	/**
	 * Selection mode: -1 follows each bean's own selected flag, -2 highlights nothing and blocks
	 * setSelectedPosition, and 0 or more marks that row.
	 */
	int selectedPosition = -1 ;
	ActivitySelectListener listener = null ;
	protected ImageLoader imageLoader ;
	
	public ActivityListAdapter(Context ctx ,List<ActivitylistBean> list){
		this.ctx = ctx ;
		// Only items whose enable value is not 0 are copied into this adapter's own list, so
		// positions count enabled items only.
		for (ActivitylistBean item : list) {
			if (item.getEnable() != 0) {
				this.items.add(item);
			}
		}
		imageLoader = ImageLoader.getInstance();
	}
	
	// 将数字和百分号用高亮颜色的 font 标签包起来
	private String prepareText(String ori){
		// Example: "a12b%" becomes "a<font color='#F6558F'>12</font>b<font
		// color='#F6558F'>%</font>"; null or empty input returns an empty string.
		String afterFormat = "" ;
		if(ori == null || "".equals(ori)){
			return afterFormat ;
		}
		int i = 0 ;
		boolean isMatch = false ;
		for(;i<ori.length();i++){
			if((ori.charAt(i) >= '0' && ori.charAt(i) <= '9') || ori.charAt(i) == '%'){
				if(!isMatch){
					isMatch = true ;
					afterFormat = afterFormat+"<font color='#F6558F'>" ;
				}
				afterFormat +=ori.charAt(i);
			}else{
				if(isMatch){
					isMatch = false ;
					afterFormat = afterFormat.length() > 0 ? afterFormat+"</font>":afterFormat+"" ;
				}
				afterFormat +=ori.charAt(i);
			}
		}
		// Closes a run of digits or percent signs that reaches the end of the string.
		afterFormat = isMatch ? afterFormat + "</font>" : afterFormat + "" ;
		return afterFormat ;
	}
	
	@Override
	public int getItemCount() {
		return items.size();
	}
	
	public ActivityViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(ctx).inflate(R.layout.item_activitys, parent, false);
		return new ActivityViewHolder(this ,view);
	}
	
	public void setSelectedPosition(int selectedPosition) {
		// Once the field is -2, calls here are ignored, although a row click still assigns the
		// field directly.
		if(this.selectedPosition != -2){
			this.selectedPosition = selectedPosition;
			notifyDataSetChanged();
		}
	}

	public void setOnItemSelectedListener(ActivitySelectListener listener) {
		this.listener = listener;
	}

	public void bindViewHolder(final ActivityViewHolder holder,final int position){
		// Binding calls the listener for each selected row it draws, so the listener fires again
		// whenever that row is rebound, for example while scrolling.
		if(selectedPosition == -1){
			if(items.get(position).getSelected() == 1){
				holder.container.setSelected(true);
				listener.onActivitySelected(items.get(position));
			}else{
				holder.container.setSelected(false);
			}
		}else if(selectedPosition == -2){
			holder.container.setSelected(false);
		}else if(position == selectedPosition){
			holder.container.setSelected(true);
			listener.onActivitySelected(items.get(position));
		}else{
			holder.container.setSelected(false);
		}
		holder.titleView.setText(items.get(position).getName());
		// Original is in hundredths: 1250 shows as "12.5".
		holder.priceView.setText(items.get(position).getOriginal()/100.0+"");
		holder.infoView.setText(Html.fromHtml(prepareText(items.get(position).getGivepointinfo()))) ;
		imageLoader.displayImage(items.get(position).getTagimg(), holder.tagImage);
		holder.itemView.setOnClickListener(new ActivityClickListener(this ,position));
	}

	public void setItems(List<ActivitylistBean> list){
		// Clears and refills the adapter's own list from the given one, applying the same enable
		// filter as the constructor.
		if(items != null && items.size() !=0){	
			items.clear();
		}
		for (ActivitylistBean item : list) {
			if (item.getEnable() != 0) {
				this.items.add(item);
			}
		}
		notifyDataSetChanged();
	}
	
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		bindViewHolder((ActivityViewHolder) holder, position);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return inflateViewHolder(parent, viewType);
	}


}
