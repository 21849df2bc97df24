/*
 * A callback with no arguments, so the implementation must already know which dialog it belongs
 * to.
 */
package com.weltavel.runnering.utils.interfaces;

/**
 * A dialog's confirm button was tapped.
 */
public interface iDialogConfirmListener {
    void onClick();
}
