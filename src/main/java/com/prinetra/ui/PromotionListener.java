package com.prinetra.ui;

/**
 * onConfirmed follows onConfirm on a confirm click. onCancelled follows cancel() on the cancel
 * button.
 */
public interface PromotionListener {
    void onConfirmed();
    void onCancelled();
}
