/*
 * Base for fragments built from a single layout id. The view is inflated once and kept in
 * contentView. Each later onCreateView returns that same view after detaching it from its old
 * parent, and registerAndShowTitle runs only on the first inflation. findViewById2 and
 * setClickById search inside that view, so they need onCreateView to have run.
 */
package org.elrivex.mini.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * fragment基类<br>
 */
public abstract class LayoutFragment extends BaseFragment {

    /**
     * Stays null until the first onCreateView and is reused after that.
     */
    View contentView = null;

    public abstract int getLayoutId();

    /**
     * Acts only when the field currently has focus.
     */
    public void hideKeyboard(EditText editText) {
        if (editText != null && editText.isFocused()) {
            InputMethodManager imm = (InputMethodManager) getActivity()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    public View findViewById2(int id) {
        return contentView.findViewById(id);
    }

    @Override
    public void registerAndShowTitle() {
        super.registerAndShowTitle();
    }

    /**
     * Ids missing from the layout are ignored, and clicks go to this fragment's onClick.
     */
    public void setClickById(int id) {
        View v = findViewById2(id);
        if (v != null)
            v.setOnClickListener(this);
    }

    /**
     * 获取当前页面
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Set again on every onCreateView, so the window pans rather than resizes for the
        // keyboard.
        getActivity().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        if (contentView == null) {
            contentView = inflater.inflate(getLayoutId(), null);
            registerAndShowTitle();
        } else {
            // A view can have only one parent, so the reused view must leave its old container
            // before the new one adds it.
            ViewGroup parent = (ViewGroup) contentView.getParent();
            if (parent != null) {
                parent.removeView(contentView);
            }
        }

        return contentView;
    }

}
