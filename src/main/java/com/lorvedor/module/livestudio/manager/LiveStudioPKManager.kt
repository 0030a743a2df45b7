package com.lorvedor.module.livestudio.manager

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.lorvedor.evlivemodule.dispatch.PkCommandDispatcher
import com.lorvedor.evlivemodule.net.bean.pk.PKRulesItemEntity
import com.lorvedor.evlivemodule.parser.pk.PkChannelEntity
import com.lorvedor.evlivemodule.parser.pk.PkEndEntity
import com.lorvedor.evlivemodule.parser.pk.PkInfoEntity
import com.lorvedor.module.livestudio.dialog.GuessScoreDialog
import com.lorvedor.module.livestudio.dialog.pk.PKContributionDialog
import com.lorvedor.module.livestudio.dialog.pk.PKContributionUserListDialog
import com.lorvedor.sdk.viewlibrary.dialog.pk.PKExplainDialog
import com.lorvedor.sdk.viewlibrary.dialog.pk.RulesEntity
import com.lorvedor.sdk.viewlibrary.view.studio.pk.LiveStudioPKView
import com.lorvedor.sdk.viewlibrary.view.studio.pk.PKViewAction
import com.lorvedor.sdk.viewlibrary.view.studio.pk.bean.LiveStudioPKContributionUserEntity
import com.lorvedor.evlivemodule.net.model.PKModel
import com.talteren.network.bean.pk.PKEntity
import com.talteren.network.bean.pk.PKStatEntity
import com.talteren.network.bean.pk.PkResultEntity
import com.talteren.network.bean.pk.User
import com.talteren.network.repository.PKRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

/**
 * A room's PK panel ([LiveStudioPKView]), for the anchor or a viewer: the room's PK commands (start,
 * info, result, end) reload the room's PK state (pk/pkIniInfo) into the panel: both sides, their
 * scores, top contributors, times and the result. The panel's entries open the rules, the
 * contribution ranks and, for a viewer, the bets on a side.
 */
open class LiveStudioPKManager(
    private val activity: FragmentActivity,
    private val pkView: LiveStudioPKView,
    private val vid: () -> String?
) : PkCommandDispatcher() {

    protected val fragmentManager: FragmentManager get() = activity.supportFragmentManager

    /** The running or punished PK the panel shows; null when the room is in none. */
    var pk: PKEntity? = null
        private set

    init {
        pkView.setOnPkRuleClickListener {
            androidx.lifecycle.ViewModelProvider(activity).get(PKModel::class.java)
                .getPkRules(false, { showRules(fragmentManager, it) }, { _, _ -> })
        }
        pkView.setLeftContributionListClickListener { _, _ -> showContribution(false) }
        pkView.setRightContributionListClickListener { _, _ -> showContribution(true) }
        pkView.mOneWayPKViewContainer.setOurSupportClickListener {
            PKContributionUserListDialog().apply { pKId = pkView.pkId.toString() }.showDialog()
        }
        if (pkView.action == PKViewAction.WATCHER) {
            val bet: (String?, String?) -> Unit = { name, logo ->
                GuessScoreDialog(activity, pkView.pkId.toString(), name.orEmpty(), logo.orEmpty()).show()
            }
            pkView.setGuessLeftBetsClickListener(bet)
            pkView.setGuessRightBetsClickListener(bet)
        }
    }

    private fun showContribution(opposite: Boolean) {
        PKContributionDialog.newInstance(pkView.pkId.toString(), pkView.leftAnchorName.orEmpty(), pkView.rightAnchorName, opposite)
            .show(fragmentManager, "PKContributionDialog")
    }

    /** Loads the room's PK state into the panel; [then] gets the state as loaded. */
    fun refresh(then: (PKStatEntity?) -> Unit = {}) {
        PKRepository.getPkStat(vid())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = { }, onNext = {
                if (it.isSuccess) {
                    show(it.data)
                    then(it.data)
                }
            })
    }

    private fun show(stat: PKStatEntity?) {
        val previous = pk
        val e = stat?.pk?.takeIf { it.pkStatus == "PK" || it.pkStatus == "PUNISH" }
        pk = e
        if (e == null) {
            if (pkView.pkId != 0) pkView.resetState()
            onPkShown(null, previous)
            return
        }
        val isNew = pkView.pkId != e.pkId
        pkView.apply {
            pkId = e.pkId
            pkType = e.pkType
            leftVid = e.yourVid
            rightVid = e.otherSideVid
            leftAnchorName = e.yourName
            leftAnchorNickname = e.yourNickname
            leftAnchorAvatar = e.yourLogourl
            rightAnchorName = e.otherSideName
            rightAnchorNickname = e.otherSideNickname
            rightAnchorAvatar = e.otherSideLogourl
            setHidePk(e.hidePk)
            pkStartTime = e.pkStartTime
            pkGuessEndTime = e.pkGuessEndTime
            pkMainEndTime = e.pkMainEndTime
            pkDelayMainEndTime = e.pkDelayMainEndTime
            pkEndTime = e.pkEndTime
            pkDelayEndTime = e.pkDelayEndTime
            updatePkMode(stat.mode ?: 0)
        }
        if (isNew) pkView.playStartAnimation(e.pkStatus) {} else pkView.refreshViews()
        pkView.updatePkStatus(e.pkStatus)
        pkView.updateScores(e.yourScore, e.otherSideScore)
        pkView.updateContributionLists(e.yourRank.toContributors(), e.otherSideRank.toContributors())
        e.pkResult?.let {
            // the loser's side counts its punishment
            pkView.showPkResult(it, e.yourWinNum, e.otherSideWinNum, e.punishMaxScore,
                if (it == 1) e.punishCurrentScore else 0, if (it == 2) e.punishCurrentScore else 0)
        }
        pkView.syncServerTime(System.currentTimeMillis())
        onPkShown(e, previous)
    }

    /** The panel now shows [pk] (null: no PK), after [previous]. */
    protected open fun onPkShown(pk: PKEntity?, previous: PKEntity?) {}

    private fun List<User>?.toContributors() = ArrayList(orEmpty().map {
        LiveStudioPKContributionUserEntity().apply {
            avatar = it.logourl
            isStealth = it.liveStealth
        }
    })

    override fun onPkChannel(pkChannelEntity: PkChannelEntity) = refresh()

    override fun onPkInfo(pkInfoEntity: PkInfoEntity?) = refresh()

    override fun onPkResult(pkResultEntity: PkResultEntity) = refresh()

    override fun onPkEnd(pkEndEntity: PkEndEntity) = refresh()

    companion object {
        /** The PK rules, section by section. */
        fun showRules(fragmentManager: FragmentManager, rules: ArrayList<PKRulesItemEntity>) {
            PKExplainDialog.Builder(fragmentManager).build().apply {
                setRules(ArrayList(rules.map { RulesEntity().apply { title = it.title; desc = it.desc } }))
            }.showDialog()
        }
    }
}
