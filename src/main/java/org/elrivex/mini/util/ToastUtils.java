/*
 * Shows toasts: plain text through one reused Toast, and status toasts built from the view_toast
 * layout with a success or error icon. The status path inflates the view on the calling thread,
 * cancels the previous status toast and posts a ToastRunnable to the main looper to create and
 * show the new one.
 */
package org.elrivex.mini.util;

import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.prinetra.utils.AppContext;

import org.elrivex.mini.R;

public class ToastUtils {
    private static Toast toast;

    public static void showToast(String msg) {

        // The text toast is created on first use, and later calls only replace its text and show
        // it again.
        if (toast == null) {
            toast = Toast.makeText(AppContext.getContext(), msg, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, -60);

        }
        toast.setText(msg);
        toast.show();
    }

    static Toast viewToast;

    public static void showStatusToast(boolean status, String msg) {
        LayoutInflater inflater = LayoutInflater.from(AppContext.getContext());
        final View toastRoot = inflater.inflate(R.layout.view_toast, null);
        TextView toastRootTextView = (TextView) toastRoot.findViewById(R.id.toast_content);
        ImageView toastStatus = (ImageView) toastRoot.findViewById(R.id.toast_status);
        toastStatus.setBackgroundResource(status ? R.drawable.success : R.drawable.error);
        toastRootTextView.setText(msg);

        if (viewToast != null) {
            viewToast.cancel();
        }

        new Handler(Looper.getMainLooper()).post(new ToastRunnable(toastRoot));
    }
}
