/*
 * Shows the guard purchase page: a grid of guard options loaded through FansGuardModel, a
 * horizontal row of four fixed privileges, and the level, progress and open or renew state of the
 * selected option. Loading starts in onActivityCreated, and the model's two LiveData values drive
 * the page through observers that stay registered until onDestroy. Choosing an option rewrites the
 * third privilege and redraws the level block. The open button asks the model to open the selected
 * option, and a true result shows a success dialog and closes the panel through the dismiss
 * callback.
 */
package com.lorvedor.module.livestudio.fragment

import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.adapter.FansPrivilegeAdapter
import com.lorvedor.module.livestudio.adapter.GuardOptionAdapter
import com.lorvedor.module.livestudio.bean.message.FansPrivilege
import com.lorvedor.module.livestudio.bean.message.GuardianOptions
import com.lorvedor.module.livestudio.bean.message.GuardianOptionsResponse
import com.lorvedor.module.livestudio.dialog.GuardSuccessDialog
import com.lorvedor.module.livestudio.model.FansGuardModel
import com.lorvedor.module.livestudio.util.LiveStudioParams2
import com.lorvedor.module.livestudio.util.LiveUtils
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

class AudienceGuardFragment(
    @LayoutRes contentLayoutId: Int,
    dismiss: () -> Unit,
    memberListUnit: (Boolean) -> Unit
) : Fragment(contentLayoutId) {
    /** The framework's restore; a restored tab goes with the restored panel that holds it. */
    constructor() : this(0, {}, {})
    private val dismissCallback: () -> Unit = dismiss
    private val memberListCallback: (Boolean) -> Unit = memberListUnit
    /**
     * The model is scoped to this fragment, so the loaded options and the open result live as long
     * as the fragment does.
     */
    private val fansGuardModel : FansGuardModel by lazy {
        ViewModelProvider(this).get(FansGuardModel::class.java)
    }

    private lateinit var guardOptionAdapter: GuardOptionAdapter
    private val guardianOptionsResponseObserver: GuardianOptionsResponseObserver by lazy { GuardianOptionsResponseObserver() }
    private val fansPrivilegeAdapter: FansPrivilegeAdapter by lazy { FansPrivilegeAdapter() }
    private val openGuardSuccessObserver: OpenGuardSuccessObserver by lazy { OpenGuardSuccessObserver() }
    private val fansPrivilegeList = ArrayList<FansPrivilege>()
    /**
     * Each of these getters looks the view up again on every read, and requireView throws when
     * there is no view, so they can only be read while the view exists.
     */
    private val option_recycler: RecyclerView get() = requireView().findViewById(R.id.option_recycler)
    private val recycler_view: RecyclerView get() = requireView().findViewById(R.id.recycler_view)
    private val ic_anchor_logo: ImageView get() = requireView().findViewById(R.id.ic_anchor_logo)
    private val tv_anchor_name: TextView get() = requireView().findViewById(R.id.tv_anchor_name)
    private val btn_openGuard: TextView get() = requireView().findViewById(R.id.btn_openGuard)
    private val open_guard_image: View get() = requireView().findViewById(R.id.open_guard_image)
    private val tv_love_level_need_to_upgrade: TextView get() = requireView().findViewById(R.id.tv_love_level_need_to_upgrade)
    private val tv_figure_my_love_level: TextView get() = requireView().findViewById(R.id.tv_figure_my_love_level)
    private val home_progress: ProgressBar get() = requireView().findViewById(R.id.home_progress)
    private val iv_max: View get() = requireView().findViewById(R.id.iv_max)
    private val iv_guard_coming: ImageView get() = requireView().findViewById(R.id.iv_guard_coming)
    private val tv_guard_count: TextView get() = requireView().findViewById(R.id.tv_guard_count)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // observeForever is not tied to a lifecycle, so these observers get values even when there
        // is no view; they are removed in onDestroy.
        fansGuardModel.guardianOptions.observeForever(guardianOptionsResponseObserver)
        fansGuardModel.guardOpenResult.observeForever(openGuardSuccessObserver)

        // A null liveId falls back to an empty string, and the request is still sent.
        fansGuardModel.loadGuardianOptions(LiveStudioParams2.liveId ?:"")

        // The callback receives the chosen position. Position 0 gets the half experience text and
        // every other position gets the double text; for example, picking position 1 sets entry 2
        // to experience_add_double and redraws only that item. The callback indexes
        // fansPrivilegeList[2], which is filled further down in this method before any tap can
        // arrive.
        guardOptionAdapter = GuardOptionAdapter {
            // the third privilege describes the experience bonus of the selected option
            if (it == 0) {
                fansPrivilegeList[2].descId = R.string.experience_add_half
            } else {
                fansPrivilegeList[2].descId = R.string.experience_add_double
            }
            fansPrivilegeAdapter.notifyItemChanged(2)
            // While options are still null, get is skipped and showOptions receives null, so
            // nothing changes.
            showOptions(guardOptionAdapter.options?.get(it))
        }
        option_recycler.layoutManager = GridLayoutManager(requireContext(), 3)
        option_recycler.adapter = guardOptionAdapter

        // These are four fixed entries in display order. Index 2 is the experience entry that the
        // option callback edits, so this order must stay.
        fansPrivilegeList.add(FansPrivilege(R.string.exclusive_recommend_bg, R.mipmap.live_guard_recommend_bg))
        fansPrivilegeList.add(FansPrivilege(R.string.exclusive_avatar, R.mipmap.live_guard_avatar2))
        fansPrivilegeList.add(FansPrivilege(R.string.experience_add_half, R.mipmap.live_guard_exprience))
        fansPrivilegeList.add(FansPrivilege(R.string.exclusive_gift, R.mipmap.live_guard_exclusive_gift))
        recycler_view.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        fansPrivilegeAdapter.privileges = fansPrivilegeList
        recycler_view.adapter = fansPrivilegeAdapter

        Glide.with(requireContext()).load(LiveStudioParams2.roomTitle).placeholder(R.mipmap.somebody).into(ic_anchor_logo)
        tv_anchor_name.text = LiveStudioParams2.anchorId

        btn_openGuard.setOnClickListener {
            // Nothing is sent until options have loaded, or when the selected slot holds null.
            guardOptionAdapter.options?.let { options ->
                options[guardOptionAdapter.selectedPosition]?.let {
                    fansGuardModel.openGuard(LiveStudioParams2.liveId ?: "", it.guardianId.toString(), LiveStudioParams2.nickName ?:"")
                }
            }
        }

        open_guard_image.setOnClickListener {
            memberListCallback.invoke(false)
        }

    }

    /**
     * A null option does nothing, so the earlier texts and progress stay in place.
     */
    private fun showOptions(options: GuardianOptions?){
        options?.let {
            tv_love_level_need_to_upgrade.text = it.upgradeTips
            tv_figure_my_love_level.text = it.guardianLevel.toString()
            home_progress.progress = it.upgradeProgress
            if (it.isLevelMax){
                iv_max.visibility = View.VISIBLE
            } else {
                iv_max.visibility = View.GONE
            }

            // An opened option shows renew text followed by its expiry. The formatted date is put
            // into expire_time and wrapped in parentheses, then both parts are drawn in white, the
            // first bold and the second normal, on a normal base typeface.
            if (it.openStatus){
                val expireTime = "(${String.format(requireContext().getString(R.string.expire_time), LiveUtils.formatDate(it.expireTime))})"

               btn_openGuard.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                LiveUtils.setColoredText(requireContext(), btn_openGuard, requireContext().getString(R.string.at_once_xufei), expireTime, R.color.white, R.color.white, Typeface.BOLD, Typeface.NORMAL)
            } else {
                // For an option that is not yet opened, the button shows the open text in bold.
                btn_openGuard.setText(R.string.at_once_open)
                btn_openGuard.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            }
        }
    }

    inner class OpenGuardSuccessObserver : Observer<Boolean> {
        override fun onChanged(t: Boolean) {
            // A refused purchase (false) shows nothing and keeps the options open.
            if (!t) return
            // The dialog title comes from the option selected when the result arrives, or is empty
            // if none is found. The panel is then closed through dismissCallback.
            GuardSuccessDialog(requireContext(), false, guardOptionAdapter.options?.get(guardOptionAdapter.selectedPosition)?.guardianTitle ?: "",LiveStudioParams2.anchorId ?:"").show()
            dismissCallback()
        }

    }

    inner class GuardianOptionsResponseObserver : Observer<GuardianOptionsResponse> {
        override fun onChanged(t: GuardianOptionsResponse) {
            // This check protects the view lookups below, since this observer can fire while no
            // view exists.
            if (view == null) return
            guardOptionAdapter.options = t.list
            guardOptionAdapter.notifyDataSetChanged()
            Glide.with(requireContext()).load(t.defaultImagePic).placeholder(R.mipmap.no_guard_coming).into(iv_guard_coming)
            // getOrNull keeps an empty list from throwing, and the first option's level block is
            // drawn on each load.
            showOptions(t.list?.getOrNull(0))
            tv_guard_count.text = getString(R.string.open_guard_person_already_arrow, t.openedPeoples)
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // This removes the observers registered in onActivityCreated; otherwise the model's
        // LiveData would keep calling this fragment after it is destroyed.
        fansGuardModel.guardianOptions.removeObserver(guardianOptionsResponseObserver)
        fansGuardModel.guardOpenResult.removeObserver(openGuardSuccessObserver)
    }

}
