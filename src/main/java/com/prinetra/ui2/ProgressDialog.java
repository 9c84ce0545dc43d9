/*
 * A confirm dialog whose two buttons each start a clearing job. The negative button runs
 * CacheClearTask and the positive button runs ClearLocalBooksTask. Each job runs on a new thread
 * after the owning SettingsFragment shows its "cleaning" loading dialog. Each job receives this
 * dialog, which gives it the fragment and the directory fields.
 */
package com.prinetra.ui2;

import android.app.Activity;

import com.galtano.app.R;
import com.prinetra.chapterpay.ConfirmDialog;

import java.io.File;

class ProgressDialog extends ConfirmDialog {

    final SettingsFragment owner;
    /** Directories the clear jobs empty; each job sets the ones it clears. */
    File cacheDir;
    File appDir;
    File externalCacheDir;
    ProgressDialog( SettingsFragment fragment,Activity activity) {
        super(activity);
        owner =fragment;
    }

    @Override
    public void onNegativeClick() {
        super.onNegativeClick();
        owner.showLoadingDialog(owner.getString(R.string.cleaning));
        // The job runs off the main thread, so the loading dialog shown just before it stays
        // responsive.
        new Thread(new CacheClearTask(this)).start();
    }

    @Override
    public void onPositiveClick() {
        super.onPositiveClick();
        owner.showLoadingDialog(owner.getString(R.string.cleaning));
        new Thread(new ClearLocalBooksTask(this)).start();
    }

}
