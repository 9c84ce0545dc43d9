/*
 * First step of loading the task screen. A successful, non-empty new-user task reply adds a "newer
 * task" title row of type 0 and each task as type 1 to the fragment's shared items. It then
 * requests the daily ad tasks with the list's own callback, so parseList appends the daily section
 * after these rows. Any other reply ends the chain. It then shows the no-network view when offline
 * and the empty view otherwise.
 */
package com.prinetra.ui2;

import com.galtano.app.R;
import com.prinetra.commont.bean.Bean_TaskDay;
import com.prinetra.commont.bean.Bean_Title;
import com.prinetra.commont.bean.ListBean;
import com.prinetra.request.DayAdTaskRequest;

import java.util.List;

import org.elrivex.mini.util.NetworkUtils;
import org.mivalor.comment.net.NetRequest;
import org.mivalor.comment.net.callback.ResultCallback;
import org.mivalor.comment.net.bean.Wf_BaseBean;

class TaskListCallback implements ResultCallback {

    final TaskRewardFragment owner;
    final ResultCallback callback;

    TaskListCallback(TaskRewardFragment owner, ResultCallback callback) {
        this.owner =owner;
        this.callback =callback;
    }

    @Override
    public void onResult(Wf_BaseBean responseBean) {
        if (responseBean.isSucess() && responseBean instanceof ListBean.GetTaskDay) {
            List<Bean_TaskDay> taskDayList = ((ListBean.GetTaskDay) responseBean).getResult();
            // An empty success also ends the chain, so the daily tasks are never requested in that
            // case.
            if (taskDayList == null || taskDayList.size() == 0) {
                if (!NetworkUtils.getInstance(owner.getContext()).isConnected()) {
                    owner.showNoNetwork();
                } else {
                    owner.showEmpty();
                }
                return;
            }
            Bean_Title newTask = new Bean_Title(owner.getContext().getString(R.string.newer_task));
            newTask.setWf_type(0);
            // Rows go into owner.items, which requestPage cleared just before starting this
            // request.
            owner.items.add(newTask);
            for (int i = 0; i < taskDayList.size(); i++) {
                Bean_TaskDay task = taskDayList.get(i);
                task.setWf_type(1);
                owner.items.add(task);
            }
            // this.callback is the one requestPage received, so the daily reply is parsed by
            // TaskRewardFragment.parseList.
            NetRequest.execute(new DayAdTaskRequest(this.callback));
            return;
        }
        if (!NetworkUtils.getInstance(owner.getContext()).isConnected()) {
            owner.showNoNetwork();
        } else {
            owner.showEmpty();
        }
    }
}
