/*
 * Lists linked accounts in a RecyclerView and lets the user switch to one or delete one. Each
 * account's itemType picks the row kind: 0 gives an account row, and any other value gives the
 * add-account row. The manageMode flag decides how an account row behaves when bound. Outside
 * manage mode, tapping a row logs in as that account. Inside it, a delete icon opens a confirm
 * dialog whose listener posts the removal and, on success, drops the account from the shared
 * accounts list and redraws.
 */
package com.qz.video.adapter_new

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.FailResponse
import com.renrovia.window.FloatWindowController
import com.qz.video.activity_new.activity.setting.BindIdentifyActivity
import com.qz.video.activity_new.utils.userLoginNew
import com.qz.video.app.YZBApplication
import com.qz.video.bean.user.UnionAccount
import com.qz.video.utils.DialogUtils
import com.qz.video.utils.ToastUtils
import com.rose.lily.R
import app.chat.service.LotusApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class BindedAccountAdapter(val context: Context, val accounts: ArrayList<UnionAccount>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object

    /**
     * Read only during bind, so a change shows once rows are rebound.
     */
    var manageMode: Boolean = false

    /**
     * Captured once when the adapter is built; it decides which row is marked current and cannot
     * be deleted or switched to.
     */
    val currentAccountName: String = YZBApplication.getUserInfo().name!!


    /**
     * Logs in by name, sending an empty token when the account has no name. On success it shows a
     * notice and closes the float window; a failed login does nothing here.
     */
    private fun changeLoginAccount(account: UnionAccount) {
        val map: MutableMap<String, String> = mutableMapOf()
        map["auth.authType"] = "NAME"
        map["auth.token"] = account.name ?: ""
        userLoginNew(context, map, true, { success, _, _ ->
            if (success) {
                ToastUtils.showToast(
                    YZBApplication.getInstance(),
                    YZBApplication.getInstance().getString(R.string.change_success),
                    0
                )
                FloatWindowController.closeFloatWindow()
            }
        })
    }

    private fun showDeleteConfirm(
        context: Context,
        account: UnionAccount
    ) {
        // The listener holds this adapter so that a confirmed delete can update its list.
        DialogUtils.showConfirmDialog(context, R.string.confirm_delete, AccountDeleteListener(account, this))
    }

    override fun getItemCount(): Int {
        return accounts.size
    }

    /**
     * The value returned here is the viewType that onCreateViewHolder compares against 0.
     */
    override fun getItemViewType(position: Int): Int {
        return accounts[position].itemType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ContentViewHolder) {
            holder.bind(accounts[position])
        } else if (holder is AddAccountViewHolder) {
            holder.bind(accounts[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View
        if (viewType == 0) {
            view = LayoutInflater.from(parent.context).inflate(R.layout.multi_account_rv_item, parent, false)
            return ContentViewHolder(view)
        } else {
            view = LayoutInflater.from(parent.context).inflate(R.layout.multi_account_add_account, parent, false)
            return AddAccountViewHolder(view)
        }
    }

    inner class AddAccountViewHolder(
        view: View
    ) : RecyclerView.ViewHolder(view) {

        /**
         * The account is not used; every add row behaves the same.
         */
        fun bind(account: UnionAccount) {
            itemView.setOnClickListener({
                onAddClick(this@BindedAccountAdapter, it)
            })
        }

        private fun onAddClick(adapter: BindedAccountAdapter, view: View) {
            // Adding is blocked in manage mode and when the context is not an Activity, since only
            // an Activity offers startActivityForResult. The Activity's result callback receives
            // request code 17.
            if (!adapter.manageMode && adapter.context is Activity) {
                adapter.context.startActivityForResult(
                    Intent(adapter.context, BindIdentifyActivity::class.java),
                    17
                )
            }
        }
    }

    inner class ContentViewHolder(
        view: View
    ) : RecyclerView.ViewHolder(view) {

        private val headView: ImageView = view.findViewById(R.id.iv_head)
        private val deleteView = view.findViewById<ImageView>(R.id.iv_delete)
        private val nickNameView = view.findViewById<TextView>(R.id.tv_nick_name)
        private val idView = view.findViewById<TextView>(R.id.tv_id)

        @SuppressLint("CheckResult")
        fun bind(account: UnionAccount) {
            Glide.with(itemView.context)
                .load(account.logoUrl)
                .into(headView)
            nickNameView.text = account.nickname
            idView.text = account.name


            // In manage mode the row itself takes no taps, and only other accounts get a delete
            // icon, so the logged-in account cannot be removed. INVISIBLE keeps the icon's space
            // so rows stay aligned.
            if (manageMode) {
                if (currentAccountName == account.name) {
                    deleteView.visibility = View.INVISIBLE
                } else {
                    deleteView.setImageResource(R.mipmap.icon_delete_black)
                    deleteView.visibility = View.VISIBLE
                    deleteView.setOnClickListener({
                        onDeleteClick(this@BindedAccountAdapter, this@ContentViewHolder, account, it)
                    })
                }
                itemView.setOnClickListener(null)
            } else {
                // Outside manage mode, the same icon view marks the current account with a tinted
                // selected icon. Its click listener is cleared so that a delete listener left on
                // this recycled view from manage mode cannot fire.
                if (currentAccountName == account.name) {
                    val drawable =
                        ResourcesCompat.getDrawable(context.resources, R.mipmap.icon_account_selected, null)
                    drawable?.setTint(ResourcesCompat.getColor(context.resources, R.color.volite, null))
                    deleteView.setImageDrawable(drawable)
                    deleteView.visibility = View.VISIBLE
                    deleteView.setOnClickListener(null)
                } else {
                    deleteView.visibility = View.INVISIBLE
                }
                itemView.setOnClickListener({
                    onItemClick(this@BindedAccountAdapter, account, it)
                })
            }
        }

        private fun onItemClick(adapter: BindedAccountAdapter, account: UnionAccount, view: View) {
            // Tapping the current account does nothing.
            if (adapter.currentAccountName != account.name) {
                adapter.changeLoginAccount(account)//帐号登录
            }
        }

        private fun onDeleteClick(
            adapter: BindedAccountAdapter,
            holder: ContentViewHolder,
            account: UnionAccount,
            view: View
        ) {
            // The dialog is built with the delete icon's own context.
            adapter.showDeleteConfirm(holder.deleteView.context, account)
        }
    }

    /**
     * Cancelling leaves the list unchanged; only confirming sends the delete request.
     */
    class AccountDeleteListener(
        private val account: UnionAccount,
        private val adapter: BindedAccountAdapter
    ) : DialogUtils.DialogCallback {

        override fun onCancel() {

        }

        override fun onConfirm() {
            // The request runs on an io thread and reports on the main thread, where the callback
            // can safely touch the adapter.
            val map: MutableMap<String, String> = mutableMapOf()
            map["name"] = account.name ?: ""
            LotusApi.postDataParams(map)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                    AccountDeleteCallback(
                        adapter,
                        account
                    )
                )
        }

        class AccountDeleteCallback(
            private val adapter: BindedAccountAdapter,
            private val account: UnionAccount
        ) : ResponseObserver<Any, Any>() {

            /**
             * Failures and errors are ignored, so the account stays listed.
             */
            override fun onFail(response: FailResponse<Any>?) {

            }

            override fun onOtherError(e: Throwable) {

            }

            override fun onSuccess(t: Any) {
                // Removes the first account equal to this one, then rebinds every row.
                adapter.accounts.remove(account)
                adapter.notifyDataSetChanged()
            }
        }

    }
}
