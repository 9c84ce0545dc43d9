/*
 * A network result callback that ignores every result; it keeps the main activity it was built
 * with but never reads it.
 */
package com.prinetra.main;

import org.mivalor.comment.net.bean.Wf_BaseBean;
import org.mivalor.comment.net.callback.ResultCallback;

class MainIgnoreCallback implements ResultCallback{
     final WL_MainActivity activity;
      MainIgnoreCallback(WL_MainActivity a){
         activity=a;
     }
    @Override
    public void onResult(Wf_BaseBean baseBean){

    }
}
