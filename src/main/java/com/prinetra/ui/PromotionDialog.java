/*
 * Shows a promotion with a title, content, an optional notice line and an underlined action link,
 * plus confirm and cancel buttons, in a full-width dialog. On API 28 and up it can draw into
 * short-edge display cutouts. Every tappable view routes to one onClick. Confirm runs onConfirm
 * and then the PromotionListener; cancel cancels and notifies; the title and notice call
 * onNoticeClick; the action link opens a screen through NomalActivityLauncher, chosen by login
 * state. Confirm, notice and action taps end in dismiss; cancel and title taps do not.
 */
package com.prinetra.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prinetra.R;
import com.prinetra.config2.AppSettings;
import com.prinetra.ui.nav.NomalActivityLauncher;

public abstract class PromotionDialog extends Dialog implements View.OnClickListener {

    /**
     * 标题
     */
    TextView titleView;
    LinearLayout container;
    TextView contentView, noticeView, actionView;
    Button confirmButton;
    Button cancelButton;

    PromotionListener listener;
    Context context;

    public PromotionDialog(Context context) {
        this(context, R.style.DialogBaseTheme);
    }

    public PromotionDialog(Context context, int themeResId) {
        this(context, themeResId, true);
    }

    public PromotionDialog(Context context, int themeResId, boolean cancelable) {
        this(context, themeResId, cancelable, null);
    }

    public PromotionDialog(Context context, int themeResId, boolean cancelable, OnCancelListener cancelListener) {
        super(context, themeResId);
        // Kept for the Activity cast made when the action link is tapped.
        this.context = context;
        if (null != cancelListener) {
            setOnCancelListener(cancelListener);
        }
        setCancelable(cancelable);
        setContentView(R.layout.dialog_promotion);
        Window window = getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        // layoutInDisplayCutoutMode exists only from API 28, hence the guard. Short-edge mode plus
        // the stable and fullscreen layout flags let the window extend under a notch.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.P) {//切刘海屏

            WindowManager.LayoutParams lp = window.getAttributes();

            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;

            window.setAttributes(lp);

            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        }

        // The title sits in the view with the dialog_container id; taps on it reach onNoticeClick
        // without closing the dialog.
        titleView = (TextView) findViewById(R.id.dialog_container);
        container = findViewById(R.id.promotion_container);
        contentView = (TextView) findViewById(R.id.message_view);
        noticeView = (TextView) findViewById(R.id.dialog_notice_view);
        actionView = (TextView) findViewById(R.id.promotion_action_view);

        bindClickListener(R.id.confirm_action_btn);
        bindClickListener(R.id.dialog_cancel_action_btn);
        bindClickListener(R.id.dialog_container);
        bindClickListener(R.id.dialog_notice_view);
        bindClickListener(R.id.promotion_action_view);
        // setFlags replaces every paint flag with the underline flag alone, so the next line turns
        // anti-aliasing back on.
        actionView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        actionView.getPaint().setAntiAlias(true);

        confirmButton = (Button) findViewById(R.id.confirm_action_btn);
        cancelButton = (Button) findViewById(R.id.dialog_cancel_action_btn);

    }

    public abstract void onConfirm();

    /**
     * Empty by default; subclasses override it to react to taps on the title or the notice.
     */
    public void onNoticeClick() {
    }


    public void bindClickListener(int widgetId) {
        View view = findViewById(widgetId);
        if (null != view) {
            view.setOnClickListener(this);
        }
    }


    /**
     * Makes the notice visible whatever its layout visibility; nothing in this class hides it
     * again.
     */
    public void showNotice(String message) {
        if (null != noticeView) {
            noticeView.setVisibility(View.VISIBLE);
            noticeView.setText(message);
        }
    }

    /**
     * The link is shown only when the task flag equals "1". The method never hides it, so a later
     * change to another value leaves it visible.
     */
    public void refreshTaskStatus() {
        if (AppSettings.getInstance().getUserPoint().getTaskisonline().equals("1")) {
            actionView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // onConfirm and the listener run before closing; if either already closed the dialog, the
        // method returns instead of dismissing again.
        if (R.id.confirm_action_btn == v.getId()) {
            onConfirm();
            if (null != listener) {
                listener.onConfirmed();
            }
            if (!isShowing()) {
                return;
            }
        } else if (R.id.dialog_cancel_action_btn == v.getId()) {
            cancel();
            if (null != listener) {
                listener.onCancelled();
            }
            return;
        } else if (v.getId() == R.id.dialog_container) {
            onNoticeClick();
            return;
        } else if (v.getId() == R.id.dialog_notice_view) {
            onNoticeClick();
            if (!isShowing()) {
                return;
            }
        } else {
            if (v.getId() != R.id.promotion_action_view) {
                return;
            }
            // The cast assumes context is an Activity. Any exception from the cast or the launch
            // is swallowed, and the dialog is still dismissed below.
            try {
                if (!AppSettings.getInstance().isLoggedIn()) {
                    NomalActivityLauncher.openWithJumpType(((Activity) context), 3, 6);
                } else {
                    NomalActivityLauncher.openWithJumpType(((Activity) context), 37, 6);
                }
            } catch (Exception e) {
            }
        }
        dismiss();
    }

    public void setTitleText(String message) {
        if (null != titleView) {
            titleView.setText(message);
        }
    }

    public void setContentText(String message) {
        if (null != contentView) {
            contentView.setText(message);
        }
    }

    /**
     * No null check, unlike the text setters above, so the layout must supply both button ids.
     */
    public void setConfirmText(String confirmText) {
        confirmButton.setText(confirmText);
    }

    public void setCancelText(String cancelText) {
        cancelButton.setText(cancelText);
    }
}
