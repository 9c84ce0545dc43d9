/*
 * Base for full-screen popups built on PopupWindow. The constructor builds everything by calling
 * the subclass hooks (getContentView, getAnimateView, createDismissView and the animation
 * factories), so those run before the subclass's own fields are initialized. show places the
 * window with the configured gravity over a parent view or the activity's content root, then plays
 * the show Animation or Animator on animateView. dismiss plays a dismiss Animation or Animator
 * when one was created, with isDismissing blocking repeat calls until a listener hides the window;
 * otherwise it hides the window at once.
 */
package com.prinetra.customviews.popup;

import android.animation.Animator;
import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.PopupWindow;

import com.galtano.app.R;

public  abstract class BasePopupWindow implements PopupViews {

    protected View contentView;
    protected PopupWindow popupWindow;
    protected View animateView;
    protected View dismissView;
    protected Animation showAnimation;
    protected Animator showAnimator;
    protected Animation dismissAnimation;
    public Activity activity;
    protected  Animator dismissAnimator;
    private boolean needFocusOnShow=false;
    /**
     * True while a dismiss animation runs; the two dismiss listeners clear it, which is why it is
     * package-visible.
     */
    boolean isDismissing=false;
    private boolean dismissible = true;
    /**
     * Gravity the window is placed with (setGravity). The content root is the anchor unless
     * setParentView gave one.
     */
    private int gravity = Gravity.CENTER;
    private View parentView;

    public BasePopupWindow(Activity activity){
            // The window matches the parent in both directions; where its content sits then
            // depends on gravity.
            initPopup(activity, ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);

    }




    protected abstract View createDismissView();
    protected abstract Animation createShowAnimation();
    public  Animator createShowAnimator(){return null;}
    public View createFocusView(){return null;}
    public  Animation createDismissAnimation(){return null;}
    public  Animator createDismissAnimator(){return null;}

    private void showWithAnimation(int anchorViewId,View anchorViewView){
        // Anchor choice is a view alone, an id alone (looked up in the activity), or neither,
        // which falls back to the content root. If both are given, none of the three branches runs
        // and the window is not shown, yet the animations below still start.
        if(anchorViewId==0&&anchorViewView!=null){
            popupWindow.showAtLocation(anchorViewView, gravity, 0, 0);
        }
        if(anchorViewId!=0&&anchorViewView==null){
            popupWindow.showAtLocation((View) activity.findViewById(anchorViewId), gravity, 0, 0);
        }
        if(anchorViewId==0&&anchorViewView==null){
            popupWindow.showAtLocation((View) activity.findViewById(Window.ID_ANDROID_CONTENT), gravity, 0, 0);
        }

        // An Animation takes precedence, and the Animator plays only when no Animation was
        // created. clearAnimation drops any unfinished animation so the new one starts from its
        // beginning.
        if(showAnimation!=null&&animateView!=null){
            animateView.clearAnimation();
            animateView.startAnimation(showAnimation);
        }
        if(showAnimation==null&&showAnimator!=null&&animateView!=null){
            showAnimator.start();
        }
        // Focus needs both needFocusOnShow and a non-null focus view; the keyboard is requested
        // 150 ms later through KeyboardUtils.
        if(needFocusOnShow&&createFocusView()!=null){
            createFocusView().requestFocus();
            KeyboardUtils.showKeyboardDelayed(createFocusView(),150);
        }
    }
    public void show(){
        try{
            // show always passes id 0, so the anchor is parentView if set and the content root
            // otherwise. Failures while showing are logged, not thrown.
            showWithAnimation(0,parentView);
        }catch (Exception ie){
            Log.e("BasePopupWindow","show error");
            ie.printStackTrace();
        }
    }

    public boolean isShowing(){
        return popupWindow.isShowing();
    }
    public void dismiss(){
        try{

            if(dismissAnimation!=null&&animateView!=null){
                // Repeated calls during the animation return here, so the animation is started
                // only once.
                if(isDismissing)return;
                dismissAnimation.setAnimationListener(dismissAnimationListener);
                animateView.clearAnimation();
                animateView.startAnimation(dismissAnimation);
                isDismissing=true;
                return;
            }
            if(dismissAnimator!=null){
                if(isDismissing)return;
                // Removing the listener first keeps a single copy of it on the animator across
                // repeated dismisses.
                dismissAnimator.removeListener(dismissAnimatorListener);
                dismissAnimator.addListener(dismissAnimatorListener);
                dismissAnimator.start();
                isDismissing=true;
                return;
            }
            // With no dismiss animation, the window is hidden immediately.
            popupWindow.dismiss();
        }catch (Exception ie){
            Log.d("BasePopupWindow","dismiss error");
        }

    }

    /**
     * Field initializers run before the constructor body calls initPopup, so gravity and both
     * listeners are already set when the subclass hooks and dismiss run.
     */
    private Animator.AnimatorListener dismissAnimatorListener=new AnimatorDismissListener(this);
    private Animation.AnimationListener dismissAnimationListener=new AnimationDismissListener(this);


    private void initPopup(Activity context,int width,int height){
        activity=context;
        contentView=getContentView();
        contentView.setFocusableInTouchMode(true);
        popupWindow = new PopupWindow(contentView, width, height);
        // A background drawable lets this focusable, outside-touchable window close on outside
        // touches and the back key.
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.popwindowstyle);
        animateView=getAnimateView();
        dismissView = createDismissView();
        // Without a dismiss view, no click-to-close handling is installed.
        if(dismissView!=null){
            dismissView.setOnClickListener(new DismissOnClickListener(this));
            if(animateView!=null){
                // swallow clicks on the content so they do not dismiss the popup
                animateView.setOnClickListener(new EmptyClickListener(this));
            }
        }
        // The animations are created last, after animateView is known, so the factories can target
        // it.
        showAnimation = createShowAnimation();
        showAnimator = createShowAnimator();
        dismissAnimation = createDismissAnimation();
        dismissAnimator = createDismissAnimator();
    }
    protected Animation createTranslateAnimation(int startOffX, int endOffX, int durationM) {
        // TranslateAnimation takes fromX, toX, fromY, toY, so the two offsets are vertical deltas
        // in pixels. Fill-after keeps the view at its end position; for example, (300, 0, 250)
        // slides it up from 300 px below into place over 250 ms.
        Animation animation = new TranslateAnimation(0, 0, startOffX, endOffX);
        animation.setDuration(durationM);
        animation.setFillEnabled(true);
        animation.setFillAfter(true);
        return animation;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    /**
     * The view whose window the popup shows over, e.g. the root of a dialog the popup is opened
     * from.
     */
    public void setParentView(View parentView) {
        this.parentView = parentView;
    }

    public   void setSoftInputMode(int mode){
        popupWindow.setSoftInputMode(mode);
    }
    protected void setClickListeners(View.OnClickListener listener, View... views) {
        for (View view : views) {
            // Null views and a null listener are skipped.
            if(view!=null&&listener!=null)
                view.setOnClickListener(listener);
        }
    }
    public void showAtBottom(View anchor) {
        // Unlike show, this ignores gravity and parentView and plays no show animation.
        popupWindow.showAtLocation(anchor, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    public View inflateLayout(int layout) {
        View v = null;
        if (layout != 0) {
            // The layout is inflated without a parent, so its root layout params are not applied;
            // layout 0 yields null.
            v = LayoutInflater.from(activity).inflate(layout, null);
        }
        return v;
    }
    protected View findContentView(int id) {
        View v = null;
        if (contentView != null && id!=0) {
            v = contentView.findViewById(id);
        }
        return v;
    }

}
