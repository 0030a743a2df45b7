/*
 * Handles the result of a set or cancel manager request on the main thread. onFail and
 * onOtherError only raise requestFailed, and onSuccess does nothing; all list and UI changes
 * happen in onFinish when no failure was recorded. For any type other than 2, it flips is_manager
 * on the row and refreshes that row. For type 2, it removes the row and reports the remaining
 * count.
 */
package com.qz.video.adapter_new;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorvedor.module.livestudio.bean.message.BooleanBean;
import com.lorvedor.sdk.network.observer.ResponseObserver;
import com.lorvedor.sdk.network.response.FailResponse;
import com.qz.video.utils.ShareUtils;
import com.qz.video.utils.ToastUtils;
import com.rose.lily.R;

import io.reactivex.disposables.Disposable;

/**
 * 请求结果
 */
class ManagerRequestObserver extends ResponseObserver<BooleanBean, Object> {
    final GuardItemHolder holder;
    final int type;
    final String name;
    final int position;
    final boolean isManager;
    private final Object item;
    /**
     * Cleared in onSubscribe and set by onFail or onOtherError; onFinish skips every update while
     * it is true.
     */
    private boolean requestFailed;

    ManagerRequestObserver(GuardItemHolder holder, int type, String name, int position, boolean isManager) {
        this.holder = holder;
        this.type = type;
        this.name = name;
        this.position = position;
        this.isManager = isManager;
        // Keeps the row object rather than the index, so onFinish can locate it again with
        // indexOf.
        this.item = holder.adapter.dataList.get(position);
    }

    @Override
    public void onSuccess(BooleanBean response) {

    }

    @Override
    public void onFail(@Nullable FailResponse<Object> failResponse) {
        // The failure flag lives on this observer, so it reflects only this request.
        requestFailed = true;
    }

    @Override
    public void onFinish() {
        super.onFinish();
        if (requestFailed) {
            return;
        }
        // indexOf returns -1 once the row has left the list, and every use of index below is
        // guarded by index >= 0.
        int index = holder.adapter.dataList.indexOf(item);
        if (this.type != 2) {
            // 守护列表里面设置管理员
            if (isManager) {
                // 已经是管理员
                ShareUtils.removeManager(name, holder.adapter.context);
                // The entry is looked up again when the response arrives, since rows may have moved.
                if (index >= 0) {
                    holder.adapter.dataList.get(index).setIs_manager(false);
                }
                ToastUtils.show(holder.adapter.context, holder.adapter.context.getString(R.string.cancel_manager_success));
            } else {
                ShareUtils.addManager(name, holder.adapter.context);
                if (index >= 0) {
                    holder.adapter.dataList.get(index).setIs_manager(true);
                }
                ToastUtils.show(holder.adapter.context, holder.adapter.context.getString(R.string.set_manager_success));
            }

            // This branch reports -1, whereas the type 2 branch reports the remaining row count.
            if (holder.adapter.countListener != null) {
                holder.adapter.countListener.onItemClick(-1);
            }
            if (index >= 0) {
                holder.adapter.notifyItemChanged(index);
            }
        } else {
            // Type 2 always drops the manager locally and removes the row, whatever isManager was.
            ShareUtils.removeManager(name, holder.adapter.context);
            ToastUtils.show(holder.adapter.context, holder.adapter.context.getString(R.string.cancel_manager_success));
            if (index >= 0) {
                holder.adapter.dataList.remove(index);
            }

            if (holder.adapter.countListener != null) {
                // For example, 5 rows with one removed reports 4.
                holder.adapter.countListener.onItemClick(holder.adapter.dataList.size());
            }
            // A full refresh is used because the removal shifts the positions of all later rows.
            holder.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onOtherError(@NonNull Throwable e) {
        requestFailed = true;
    }

    @Override
    public void onSubscribe(@NonNull Disposable d) {
        super.onSubscribe(d);
        requestFailed = false;
    }
}
