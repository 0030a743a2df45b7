/*
 * Callback that takes a single WatcherMoreActionType value for a watcher more-action.
 */
package com.lorvedor.module.livestudio.dialog;

public interface WatcherMoreActionListener {

    void onWatcherMoreAction(WatcherMoreActionType actionType);
}
