/*
 * Callback that takes an AnchorMoreActionType with stopPull and keepMute flags and returns a
 * boolean.
 */
package com.lorvedor.module.livestudio.dialog;

public interface AnchorMoreActionListener {

    boolean onAnchorMoreAction(AnchorMoreActionType actionType, boolean stopPull, boolean keepMute);
}
