/*
 * Extends the room activity for the broadcasting anchor side. It lazily creates a PusherManager
 * and several ViewModels scoped to this activity, registers the ranking model as a lifecycle
 * observer, and gives the ranking and task models the session user's name. PK actions coming from
 * dialogs go through the inner PKDialogManager, which forwards each one to pusherManager or
 * pkModel and shows any failure message as a toast. pkDialogManager is lateinit and is only
 * assigned in onCreate, so nothing may touch it before that point.
 */
package com.lorvedor.module.livestudio.activity

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.lorvedor.evlivemodule.manager.PusherManager
import com.lorvedor.evlivemodule.net.bean.pk.PkDesignateAnchorEntity
import com.lorvedor.evlivemodule.net.model.MicModel
import com.lorvedor.evlivemodule.net.model.PKModel
import com.lorvedor.module.livestudio.AbstractPKDialogManager
import com.lorvedor.module.livestudio.AnchorStreamerParams
import com.lorvedor.module.livestudio.dialog.pk.DesignatePkAnchorListDialog
import com.lorvedor.module.livestudio.model.LiveStudioAnchorTaskModel
import com.lorvedor.module.livestudio.model.LiveStudioRealTimeRankingModel
import com.lorvedor.module.livestudio.model.StudioDanmakuModel
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.session.UserSession
import com.brivatix.common.util.ToastUtil

abstract class BasePusherActivity : BaseRoomActivity() {

    /**
     * Built on first use with the context held by EVBaseNetworkClient, and with this activity
     * passed as the second argument.
     */
    protected val pusherManager: PusherManager by lazy {
        PusherManager(
            EVBaseNetworkClient.context,
            this
        )
    }

    /**
     * ViewModelProvider(this) ties the model to this activity's ViewModel store, so repeated
     * requests return the same PKModel, and it survives configuration changes.
     */
    val pkModel: PKModel by lazy { ViewModelProvider(this).get(PKModel::class.java) }
    /**
     * Reading this before onCreate assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var pkDialogManager: PKDialogManager
    private val micModel: MicModel by lazy { ViewModelProvider(this).get(MicModel::class.java) }

    protected val liveStudioRealTimeRankingModel: LiveStudioRealTimeRankingModel by lazy {
        ViewModelProvider(this)
            .get(LiveStudioRealTimeRankingModel::class.java)
    }
    protected val liveStudioAnchorTaskModel: LiveStudioAnchorTaskModel by lazy {
        ViewModelProvider(this)
            .get(LiveStudioAnchorTaskModel::class.java)
    }

    protected val studioDanmakuModel: StudioDanmakuModel by lazy {
        ViewModelProvider(this)
            .get(StudioDanmakuModel::class.java)
    }

    /**
     * Everything below runs after super.onCreate returns, so code invoked from inside the
     * superclass's onCreate cannot yet use pkDialogManager.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registering the model lets it receive this activity's lifecycle events, and it also
        // forces the lazy ranking model to be created here.
        lifecycle.addObserver(liveStudioRealTimeRankingModel)
        pkDialogManager = PKDialogManager(supportFragmentManager)
        liveStudioRealTimeRankingModel.setAnchorName(UserSession.userName)
        // Marks the task model as serving the anchor, then gives it the same session user name the
        // ranking model received.
        liveStudioAnchorTaskModel.setAnchor(true)
        liveStudioAnchorTaskModel.setAnchorName(UserSession.userName)
    }

    override fun onDestroy() {
        super.onDestroy()
    }


    private val anchorStreamerParams = AnchorStreamerParams()

    /**
     * Inner class so each PK action can reach this activity's pusherManager and pkModel. The rules
     * open in their dialog; other success callbacks do nothing, and any failure message is shown as a toast.
     */
    inner class PKDialogManager(fragmentManager: FragmentManager) :
        AbstractPKDialogManager(fragmentManager) {
        override fun rejectDesignatePKInvite() {
            pusherManager.rejectDesignatePKInvite(
                { },
                fail = { msg -> ToastUtil.show(applicationContext, msg) })
        }


        override fun rejectRandomPKInvite() {
            pusherManager.rejectRandomPKInvite(
                { },
                fail = { msg -> ToastUtil.show(applicationContext, msg) }
            )
        }

        override fun acceptDesignatePKInvite() {
            pusherManager.acceptDesignatePKInvite(
                { },
                fail = { msg -> ToastUtil.show(applicationContext, msg) })
        }

        override fun acceptRandomPKInvite() {
            pusherManager.acceptRandomPKInvite(
                { },
                fail = { msg -> ToastUtil.show(applicationContext, msg) })
        }

        override fun queryDesignateAnchors(keyword: String): java.util.ArrayList<PkDesignateAnchorEntity> {
            val list: ArrayList<DesignatePkAnchorListDialog.ParamHolder> = ArrayList()
            // The response comes back from blockingFirst() itself, so this call waits on the calling
            // thread until the request finishes.
            val responseBack = pkModel.queryDesignateAnchors(keyword).blockingFirst()
            // Null name, nickname or avatar fields become empty strings, so each ParamHolder gets
            // non-null text. The fan count is passed through unchanged.
            responseBack.data?.list?.forEach {
                list.add(
                    DesignatePkAnchorListDialog.ParamHolder(
                        it.name ?: "",
                        it.nickname ?: "",
                        it.avatar ?: "",
                        it.fansCount
                    )
                )
            }
            // The caller receives the raw response entities. When data or its list is null, it
            // gets a new empty list instead of null.
            return responseBack.data?.list ?: ArrayList()
        }

        override fun inviteDesignatePK(
            designatePkAnchorInfo: PkDesignateAnchorEntity
        ) {
            // Only the chosen anchor's name is sent as the invite target. The other entity fields
            // are not used here.
            pusherManager.assignInvite(
                designatePkAnchorInfo.name,
                { },
                fail = { msg -> ToastUtil.show(applicationContext, msg) }
            )

        }

        // Random PK is requested with the first argument "0". From here on, failure toasts use
        // EVBaseNetworkClient.context instead of applicationContext.
        override fun onApplyRandomPKClick() {
            pusherManager.applyRandomPK(
                "0",
                { },
                { msg ->
                    ToastUtil.show(
                        EVBaseNetworkClient.context,
                        msg
                    )
                })
        }

        // Withdraws a pending random PK application. Success does nothing locally, and the failure
        // message is shown as a toast.
        override fun onCancelRandomPKClick() {
            pusherManager.cancelRandomPKApply(
                { },
                { msg ->
                    ToastUtil.show(
                        EVBaseNetworkClient.context,
                        msg
                    )
                })
        }

        // Here the failure handler is passed as a trailing lambda, but it shows the toast exactly
        // like the neighbouring actions.
        override fun onJoinDesignatePKModeClick() {
            pusherManager.assignJoin(
                { }
            ) { msg ->
                ToastUtil.show(
                    EVBaseNetworkClient.context,
                    msg
                )
            }
        }

        override fun onLeaveDesignatePKModeClick() {
            pusherManager.assignQuit(
                { },
                { msg ->
                    ToastUtil.show(
                        EVBaseNetworkClient.context,
                        msg
                    )
                })
        }

        // Uses the same applyRandomPK call as onApplyRandomPKClick and differs only in passing "2"
        // as the first argument.
        override fun onOneWayPKClick() {
            pusherManager.applyRandomPK(
                "2",
                { },
                { msg ->
                    ToastUtil.show(
                        EVBaseNetworkClient.context,
                        msg
                    )
                })
        }

        // Calls getPkRules with false as its first argument. On success, the fetched rules go to
        // LiveStudioPKManager.showRules with this activity's fragment manager. The failure
        // listener ignores its second argument.
        override fun onShowPkExplainClick() {
            pkModel.getPkRules(
                false,
                { com.lorvedor.module.livestudio.manager.LiveStudioPKManager.showRules(supportFragmentManager, it) },
                pkRulesFailListener = { msg, _ ->
                    ToastUtil.show(
                        EVBaseNetworkClient.context,
                        msg
                    )
                })
        }

    }
}
