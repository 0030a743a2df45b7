/*
 * Shows the contributor ranking for the user named by the "userName" extra and switches it between
 * rankType 0 and 1 with the spikeCheck checkbox. onCreate reads the extras, builds the list and
 * asks ContributionRankPresenter for page "0". The presenter answers through the RankListView
 * callbacks: showRankList, showMyRank, showSpikeDialog and finishRefresh. The spike path runs from
 * an adapter spike click to presenter.loadSpikeRank, then showSpikeDialog, then handleSpikeInfo,
 * which sets rankType back to 0 and reloads. The entities list is filled in place and read by
 * position in item clicks, so it must match what the adapter shows.
 */
package com.qz.video.mvp.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorvedor.module.livestudio.bean.message.SpikeContributionInfo
import com.brivatix.common.util.NumberUtils
import com.brivatix.ui.view.RefreshView
import com.qz.video.activity_new.UserCenterActivity
import com.qz.video.activity_new.dialog.SpikeConfirmDialog
import com.qz.video.activity_new.dialog.SpikeRankDialog
import com.qz.video.activity_new.dialog.SpikeTipDialog
import com.qz.video.app.YZBApplication
import com.qz.video.base.mvp.MVPBaseActivity
import com.qz.video.mvp.adapter.HonorListAdapter
import com.qz.video.mvp.bean.ContributorBean
import com.qz.video.mvp.bean.ContributorListBean
import com.qz.video.utils.ShareUtils
import com.rose.lily.R
import app.presenter.rank.ContributionRankPresenter
import app.main.module.mvp.view.RankListView

/**
 * Acts as the RankListView for its own presenter, so each load it starts comes back through the
 * override methods below.
 */
class HonorListActivity : MVPBaseActivity<RankListView, ContributionRankPresenter>(),
    RankListView {
    lateinit var adapter: HonorListAdapter
    /**
     * Read from the "mIsSolo" extra; when true, item clicks do nothing and the own-rank bar is
     * hidden.
     */
    var isSolo = false
        private set
    /**
     * Read from the "mIsLiving" extra; it allows the direct switch in handleSpikeInfo and blocks
     * item clicks while the viewer is the anchor.
     */
    var isLiving = false
        private set
    /**
     * Given to the adapter in initData and refilled in place by showRankList; onItemClick reads it
     * by adapter position.
     */
    private val entities: ArrayList<ContributorListBean> =
        ArrayList<ContributorListBean>()
    var userName = ""
        private set
    private var vid = ""
    /**
     * Holds ShareUtils.isNumeric(data.rankDesc) from bindMyRank, or "" when the rank is not
     * positive; onClick compares it with "1".
     */
    private var rankDesc = ""
    /**
     * 0 while the checkbox is checked and 1 while it is unchecked; every loadContribution call
     * sends it as the third argument.
     */
    var rankType = 0
    /**
     * Created the first time it is needed and reused after that; a new confirm listener is set
     * before each show.
     */
    var rankDialog: SpikeConfirmDialog? = null
    private var spikeRankDialog: SpikeRankDialog? = null
    private var spikeTipDialog: SpikeTipDialog? = null

    /**
     * initData has to run before the first load because it sets userName and the lateinit adapter
     * that the callbacks use.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_honor_list)
        initView()
        initData()
        presenter.loadContribution(userName, "0", rankType)
    }

    private fun initView() {
        (findViewById<View?>(R.id.spikeCheck) as AppCompatCheckBox).setOnClickListener(this)
        // Only pull-to-refresh is enabled; each refresh reloads page "0" with the current userName
        // and rankType.
        findViewById<RefreshView>(R.id.smart_refresh_layout)
            .setEnableLoadMore(false)
        findViewById<RefreshView>(R.id.smart_refresh_layout)
            .setOnRefreshListener {
                presenter
                    .loadContribution(userName, "0", rankType)
            }
    }

    private fun initData() {
        userName = getIntent().getStringExtra("userName") ?: ""
        isSolo = getIntent().getBooleanExtra("mIsSolo", false)
        isLiving = getIntent().getBooleanExtra("mIsLiving", false)
        vid = getIntent().getStringExtra("vid") ?: ""

        (findViewById<View?>(R.id.recycler_view) as RecyclerView).setLayoutManager(LinearLayoutManager(this))
        adapter = HonorListAdapter()
        adapter.setContributors(entities)
        // A spike tap asks the presenter for spike-rank data of the tapped contributor; the reply
        // comes back in showSpikeDialog.
        adapter.spikeClickListener = object : HonorListAdapter.OnSpikeClickListener {
            override fun onSpikeClick(entity: ContributorListBean) {
                this@HonorListActivity.presenter.loadSpikeRank(
                    this@HonorListActivity.userName,
                    entity?.user?.name ?: "",
                    0
                )
            }
        }
        adapter.itemClickListener = object : HonorListAdapter.OnItemClickListener {
            // Guards run in order: a blank name, solo mode, or the viewer being the anchor while
            // live all end the click early.
            override fun onItemClick(position: Int) {
                val entity =
                    this@HonorListActivity.entities.get(position)

                if (TextUtils.isEmpty(entity.user.name)) {
                    return
                }
                if (this@HonorListActivity.isSolo) {
                    return
                }
                if (this@HonorListActivity.userName == YZBApplication.getUserInfo()
                        .name && this@HonorListActivity.isLiving
                ) {
                    return
                }

                // Opens the contributor's user center only for entries that are not stealth and
                // are not the viewer, so tapping your own row does nothing.
                if (!TextUtils.isEmpty(entity.user.name) && !entity.user
                        .stealth && entity.user.name != YZBApplication.getUserInfo()
                        .name
                ) {
                    val intent = Intent(
                        this@HonorListActivity.getContext(),
                        UserCenterActivity::class.java
                    )
                    intent.putExtra("extra_user_id", entity.user.name)
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    this@HonorListActivity.getContext().startActivity(intent)
                }
            }
        }
        (findViewById<View?>(R.id.recycler_view) as RecyclerView).setAdapter(adapter)
    }


    /**
     * With isLiving true and needEcoin "2500", 2500 >= 2000, so type 0 is applied and reloaded at
     * once. With "1500" the same change waits for the SpikeConfirmDialog confirm.
     */
    private fun handleSpikeInfo(info: SpikeContributionInfo?) {
        if (this.isLiving
            && NumberUtils.parseLong(
                (if (info != null) info.needEcoin else null)
            ) >= 2000
        ) {
            rankType = 0
            // Spike buttons in the list are switched off while type 0 is shown, which matches what
            // onClick does for a checked box.
            adapter.spikeEnabled = false
            (findViewById<View?>(R.id.spikeCheck) as AppCompatCheckBox).setChecked(true)
            (findViewById<View?>(R.id.spikeCheck) as AppCompatCheckBox).setText(getString(R.string.spike_rank))
            presenter.loadContribution(
                userName,
                "0",
                rankType
            )
        } else {
            if (rankDialog == null) {
                rankDialog = SpikeConfirmDialog(this)
            }

            if (rankDialog != null) {
                // The confirm branch makes the same change as the direct branch above: type 0,
                // checked box, spikes off, reload.
                rankDialog!!.setResposeListener(object : SpikeConfirmDialog.resposeListener {
                    override fun confirm() {
                        rankType = 0
                        (findViewById<View?>(R.id.spikeCheck) as AppCompatCheckBox).setChecked(true)
                        (findViewById<View?>(R.id.spikeCheck) as AppCompatCheckBox).setText(getString(R.string.spike_rank))
                        adapter.spikeEnabled = false
                        presenter
                            .loadContribution(
                                userName,
                                "0",
                                rankType
                            )
                    }
                })
            }

            if (rankDialog != null) {
                rankDialog!!.show()
            }
        }
    }

    /**
     * Fills the bottom bar with the viewer's own position and saves rankDesc for the checkbox
     * logic in onClick.
     */
    private fun bindMyRank(data: ContributorBean) {
        rankDesc = ShareUtils.isNumeric(data.rankDesc)
        // The bar is hidden when the ranking shown belongs to the viewer, or in solo mode.
        if ((!TextUtils.isEmpty(userName) && userName == YZBApplication.getUserInfo().name)
            || isSolo
        ) {
            findViewById<RelativeLayout>(R.id.rl_rank_layout).setVisibility(View.GONE)
        } else {
            findViewById<RelativeLayout>(R.id.rl_rank_layout).setVisibility(View.VISIBLE)
        }
        // A positive rank shows the score; zero or less shows the "not on the list" texts instead.
        if (data.rank > 0) {
            (findViewById<View?>(R.id.tv_contributor_value) as AppCompatTextView).setText(
                String.format(
                    getString(R.string.rice_rank_count),
                    data.rankScore
                )
            )
            val desc = data.rankDesc
            // When isNumeric gives a non-empty result, the raw desc is styled by
            // ShareUtils.setRankText with two colors; otherwise it is shown plainly in color_3.
            if (!TextUtils.isEmpty(rankDesc)) {
                ShareUtils.setRankText(
                    this,
                    findViewById<View?>(R.id.tv_contributor_rank) as AppCompatTextView,
                    desc,
                    R.color.color_3,
                    R.color.pk_color,
                    -1
                )
            } else {
                (findViewById<View?>(R.id.tv_contributor_rank) as AppCompatTextView).setText(desc)
                (findViewById<View?>(R.id.tv_contributor_rank) as AppCompatTextView).setTextColor(
                    getResources().getColor(R.color.color_3)
                )
            }
        } else {
            // Cleared so that onClick's "1" check cannot match a stale value.
            rankDesc = ""
            (findViewById<View?>(R.id.tv_contributor_rank) as AppCompatTextView).setText(R.string.not_on_the_list)
            (findViewById<View?>(R.id.tv_contributor_value) as AppCompatTextView).setText(R.string.hurry_to_brush_gift)
        }
    }

    /**
     * Shows the spike dialog with the needed and current amounts, parsed by NumberUtils.parseLong.
     */
    override fun showSpikeDialog(
        result: SpikeContributionInfo?,
        rankName: String
    ) {
        if (spikeRankDialog == null) {
            spikeRankDialog = SpikeRankDialog(this)
        }
        // Parameters passed to the dialog; "type" is always "0" here.
        val map: MutableMap<String, String> = HashMap<String, String>()
        map.put("anchorName", userName)
        map.put("rankName", rankName)
        map.put("type", "0")
        if (spikeRankDialog != null) spikeRankDialog!!.setData(
            if (result != null) result.anchorNickname else null,
            NumberUtils.parseLong(
                (if (result != null) result.needEcoin else null)
            ),
            NumberUtils.parseLong(
                (if (result != null) result.currentEcoin else null)
            ),
            0, map, vid
        )
        // Confirming sends the same result into handleSpikeInfo, which picks the direct switch or
        // the confirm dialog.
        if (spikeRankDialog != null) spikeRankDialog!!.setOnConfirmListener {
            this@HonorListActivity.handleSpikeInfo(
                result
            )
        }
        spikeRankDialog?.show()
    }

    /**
     * A null list keeps the old rows; an empty list clears them.
     */
    override fun showRankList(list: List<ContributorListBean>?) {
        if (list != null) {
            entities.clear()
            entities.addAll(list)
            adapter.notifyDataSetChanged()
        }
    }

    override fun showMyRank(result: ContributorBean?) {
        if (result != null) {
            bindMyRank(result)
        }
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.getId()) {
            // When rankDesc is "1", the click forces type 0, shows the tip dialog and re-checks
            // the box without reloading.
            R.id.spikeCheck -> if ("1" == rankDesc) {
                rankType = 0

                if (spikeTipDialog == null) {
                    spikeTipDialog = SpikeTipDialog(this)
                }
                if (spikeTipDialog != null) {
                    spikeTipDialog!!.show()
                }
                (findViewById<View?>(R.id.spikeCheck) as AppCompatCheckBox).setChecked(true)
            } else {
                // isChecked already holds the state after this click toggled it.
                if ((findViewById<View?>(R.id.spikeCheck) as AppCompatCheckBox).isChecked()) {
                    rankType =
                        0
                    (findViewById<View?>(R.id.spikeCheck) as AppCompatCheckBox).setText(getString(R.string.spike_rank))
                } else {
                    rankType =
                        1
                    (findViewById<View?>(R.id.spikeCheck) as AppCompatCheckBox).setText(getString(R.string.think_again))
                }

                presenter.loadContribution(
                    userName,
                    "0",
                    rankType
                )
                // Spike buttons are on only while unchecked, that is, while rankType is 1.
                adapter.spikeEnabled = !(findViewById<View?>(R.id.spikeCheck) as AppCompatCheckBox).isChecked
                adapter.notifyDataSetChanged()
            }
        }
    }

    override fun finishRefresh(hasMore: Boolean) {
        super.finishRefresh(hasMore)
        // Stops the pull-to-refresh animation; hasMore only goes on to the base class.
        findViewById<RefreshView>(R.id.smart_refresh_layout).finishRefresh()
    }
}
