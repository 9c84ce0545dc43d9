/*
 * Builds and fills one task row with an icon, a title, reward details and an action label. getView
 * inflates the layout, stores a TaskHolder as the tag and sends root taps to the shared
 * clickListener. bindView uses type, rewardtype and isreward to pick which views show, what the
 * action says and whether the row can be tapped. It then tags the root with the task.
 */
package com.prinetra.adapter2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.prinetra.commont.bean.Base_Bean;
import com.prinetra.commont.bean.Bean_TaskDay;
import com.prinetra.mainapp.R;

import org.elrivex.mini.ui.BaseItemAdapter;

public class TaskAdapter extends BaseItemAdapter<Base_Bean> {

    public TaskAdapter(View.OnClickListener listener) {
        super(listener);
    }

    @Override
    public View getView(Base_Bean item, int position, View convertView, ViewGroup parent) {
        View view = inflate(R.layout.item_task);
        TaskHolder holder = new TaskHolder(this);
        holder.rootLayout=(LinearLayout)view.findViewById(R.id.item_task_root);
        holder.rootLayout.setOnClickListener(clickListener);
        holder.iconView=(ImageView)view.findViewById(R.id.item_task_icon);
        holder.titleText=(TextView)view.findViewById(R.id.item_task_name);
        holder.rewardText=(TextView)view.findViewById(R.id.item_task_rewardpoint);
        holder.infoText=(TextView)view.findViewById(R.id.item_task_explain);
        holder.typeText=(TextView)view.findViewById(R.id.item_task_type);
        holder.actionText=(TextView)view.findViewById(R.id.item_task_configure);
        holder.rewardLayout=(LinearLayout)view.findViewById(R.id.item_finish_layout);
        holder.doneTimeText=(TextView)view.findViewById(R.id.item_finish_time);
        holder.totalTimeText=(TextView)view.findViewById(R.id.item_task_time);
        holder.progressBar=(ProgressBar)view.findViewById(R.id.progress_horizontal);
        view.setTag(holder);
        return view;
    }

    @Override
    public void bindView(Base_Bean item, int position, View holder) {
        TaskHolder tag = (TaskHolder) holder.getTag();
        Bean_TaskDay bean= (Bean_TaskDay) item;
        imageLoader.displayImage(bean.getImage(),tag.iconView);
        setText(tag.titleText,bean.getTitle());
        // Type 1 shows the info in typeText along with the reward points. Every other type shows
        // the info in infoText and hides the reward views.
        if(bean.getType()==1){
            tag.typeText.setVisibility(View.VISIBLE);
            tag.infoText.setVisibility(View.GONE);
            tag.rewardText.setVisibility(View.VISIBLE);
            setText(tag.typeText,bean.getInfo());
            setText(tag.rewardText,bean.getRewardpoint());
            // For rewardtype 4, a rewarded task shows the accomplished label and disables the row.
            // Otherwise the action label hides and a progress bar shows now against target, so 30
            // of 60 reads "30" and "/60" with the bar half full.
            if(bean.getRewardtype()==4){
                if(bean.getIsreward()==1){
                    setText(tag.actionText,activity.getString(R.string.lab_accomplished));
                    tag.rootLayout.setEnabled(false);
                    tag.actionText.setVisibility(View.VISIBLE);
                    tag.rewardLayout.setVisibility(View.GONE);
                }else {
                   tag.actionText.setVisibility(View.GONE);
                    tag.rootLayout.setEnabled(true);
                    tag.rewardLayout.setVisibility(View.VISIBLE);
                    setText(tag.doneTimeText,""+bean.getNowonlinetime());
                    setText(tag.totalTimeText,"/"+bean.getTaskonlinetime());
                    // Max is set before progress, so the new value is clamped against the new
                    // target rather than one left from an earlier bind.
                    tag.progressBar.setMax(bean.getTaskonlinetime());
                    tag.progressBar.setProgress(bean.getNowonlinetime());
                }


            }else {
                tag.actionText.setVisibility(View.VISIBLE);
                tag.rewardLayout.setVisibility(View.GONE);
                // Rewardtype 5 is checked before isreward, so it shows the invite label and stays
                // tappable even for a rewarded task.
                if(bean.getRewardtype()==5){
                    tag.rootLayout.setEnabled(true);
                    setText(tag.actionText,activity.getString(R.string.lab_invite));
                }else if(bean.getIsreward()==1){
                    setText(tag.actionText,activity.getString(R.string.lab_accomplished));
                    tag.rootLayout.setEnabled(false);
                }else {
                    // Unrewarded tasks stay tappable. Rewardtype 1 reads get, 2 reads buy now and
                    // 3 shows a fixed literal label.
                    tag.rootLayout.setEnabled(true);

                    if(bean.getRewardtype()==1){
                        setText(tag.actionText,activity.getString(R.string.lab_get));
                    }else if(bean.getRewardtype()==2){
                        setText(tag.actionText,activity.getString(R.string.lab_buy_now));
                    }else if(bean.getRewardtype()==3){ //去分享
                        setText(tag.actionText,"去分享");
                    }
                }

            }

        }else {
            tag.typeText.setVisibility(View.GONE);
            tag.infoText.setVisibility(View.VISIBLE);
            tag.rewardText.setVisibility(View.GONE);
            tag.rewardLayout.setVisibility(View.GONE);
            // Here the row is enabled and the action shown for every outcome, and only the label
            // changes. It reads accomplished when rewarded, otherwise get for rewardtype 2 and go
            // for any other value.
            tag.rootLayout.setEnabled(true);
            tag.actionText.setVisibility(View.VISIBLE);
            setText(tag.infoText,bean.getInfo());
           if(bean.getIsreward()==1){
                setText(tag.actionText,activity.getString(R.string.lab_accomplished));
            }else if(bean.getRewardtype()!=2){
                setText(tag.actionText,activity.getString(R.string.lab_go));
            }else {
               setText(tag.actionText,activity.getString(R.string.lab_get));
           }

        }

       // Tagging the root with the task lets a tap handed to clickListener tell which task it came
       // from.
       tag.rootLayout.setTag(bean);


    }
}
