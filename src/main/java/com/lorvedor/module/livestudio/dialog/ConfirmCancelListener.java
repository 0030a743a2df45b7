/*
 * Callback pair for a confirm or cancel choice, both without arguments.
 */
package com.lorvedor.module.livestudio.dialog;

public interface ConfirmCancelListener {
    void onConfirm();

    void onCancel();
}
