/*
 * Discards any result it receives; the stored main activity is held but not read anywhere in this
 * class.
 */
package com.prinetra.main;

import org.mivalor.comment.net.bean.Wf_BaseBean;
import org.mivalor.comment.net.callback.ResultCallback;

class MainSilentCallback implements ResultCallback{
     final WL_MainActivity activity;
     MainSilentCallback(WL_MainActivity a){
       activity=a;
   }
   @Override
    public void onResult(Wf_BaseBean baseBean){

   }
}
