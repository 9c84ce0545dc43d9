/*
 * Callback pair that ActionDialog invokes after a confirm or a cancel click.
 */
package com.prinetra.ui;

public interface ActionListener{
    void onConfirmed();
    void onCancelled();
}
