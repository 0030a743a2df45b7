/*
 * Custom view that shows three contributor slots, each made of an avatar, an avatar frame and a
 * nickname, above a background image and an optional title. The constructor reads styled
 * attributes, then inflates the layout and fills every slot with the default avatar and nickname
 * from those attributes. It also makes each avatar clickable. `setContributor` later fills a
 * single slot chosen by index and stores that slot's uid and stealth flag. The click handlers read
 * those stored fields only when an avatar is tapped, so `setContributor` and
 * `setOnContributorClickListener` can be called in either order.
 */
package com.lorvedor.module.livestudio.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.lorvedor.module.livestudio.R
import com.talteren.network.AppResources

class RiceRollContributorView(context: Context, attrs: AttributeSet?):ConstraintLayout(context, attrs) {
    /**
     * Read from the styled attributes. When non-null, it is loaded circle-cropped into all three
     * avatar views at construction.
     */
    private var defaultAvatar : Drawable? = null
    private var defaultNickname : String? = null
    /**
     * Stays 0 when the attribute is absent, and `setContributor` treats 0 as "no stealth avatar".
     */
    private var stealthAvatarRes : Int = 0
    /**
     * When null, a stealth slot falls back to the nickname passed to `setContributor`.
     */
    private var stealthNickname : String? = null
    /**
     * Resource id of the background image, or 0 when the attribute is absent.
     */
    private var backgroundRes : Int = 0
    /**
     * When null or blank, the title view is hidden at construction.
     */
    private var title : String? = null

    init {
        // Must run before inflation, because the block below reads the fields it fills.
        readAttributes(context, attrs)
        // With attachToRoot set to true, inflate returns this view itself, so the `findViewById`
        // calls below search the freshly inflated children.
        LayoutInflater.from(context).inflate(R.layout.view_rice_roll_contributor2, this, true).run {
            // The same drawable goes to all three slots. When the attribute is absent, the
            // layout's own images are left as they are.
            defaultAvatar?.let {
                Glide.with(context).load(it).apply(RequestOptions.circleCropTransform()).into(findViewById<AppCompatImageView>(R.id.civ_avatar_1))
                Glide.with(context).load(it).apply(RequestOptions.circleCropTransform()).into(findViewById<AppCompatImageView>(R.id.civ_avatar_2))
                Glide.with(context).load(it).apply(RequestOptions.circleCropTransform()).into(findViewById<AppCompatImageView>(R.id.civ_avatar_3))
            }
            // Only applied when the attribute is set; otherwise the layout's own text stays.
            defaultNickname?.let {
                findViewById<AppCompatTextView>(R.id.tv_nickname_1)?.text = it
                findViewById<AppCompatTextView>(R.id.tv_nickname_2)?.text = it
                findViewById<AppCompatTextView>(R.id.tv_nickname_3)?.text = it
            }
            Glide.with(context).load(backgroundRes).into(findViewById<AppCompatImageView>(R.id.background_image))
            // `isNullOrBlank` also hides a whitespace-only title such as "  ".
            if (title.isNullOrBlank()) {
                findViewById<AppCompatTextView>(R.id.title)?.visibility = View.GONE
            } else {
                findViewById<AppCompatTextView>(R.id.title)?.visibility = View.VISIBLE
                findViewById<AppCompatTextView>(R.id.title)?.text = title
            }
            // Each slot's handler reads its uid and stealth flag at tap time. A tap is ignored
            // while the uid is null, which covers both "not yet set" and "set to null".
            findViewById<AppCompatImageView>(R.id.civ_avatar_1)?.let {
                it.setOnClickListener {_ ->
                    contributorUid1?.let { contributorUid ->
                        listener?.onContributorClick(contributorUid, stealth1)
                    }
                }
            }
            findViewById<AppCompatImageView>(R.id.civ_avatar_2)?.let {
                it.setOnClickListener {_ ->
                    contributorUid2?.let { contributorUid ->
                        listener?.onContributorClick(contributorUid, stealth2)
                    }
                }
            }
            findViewById<AppCompatImageView>(R.id.civ_avatar_3)?.let {
                it.setOnClickListener {_ ->
                    contributorUid3?.let { contributorUid ->
                        listener?.onContributorClick(contributorUid, stealth3)
                    }
                }
            }
        }
    }


    /**
     * A null context skips everything, and the fields keep their defaults. The TypedArray is
     * recycled after the last read and must not be touched afterwards.
     */
    private fun readAttributes(context: Context?, attrs: AttributeSet?){
        context?.obtainStyledAttributes(attrs, R.styleable.RiceRollContributorView)?.run {
            defaultAvatar = getDrawable(R.styleable.RiceRollContributorView_rice_roll_contributor_view_default_avatar)
            defaultNickname = getString(R.styleable.RiceRollContributorView_rice_roll_contributor_view_default_nickname)
            stealthAvatarRes = getResourceId(R.styleable.RiceRollContributorView_rice_roll_contributor_view_stealth_avatar, 0)
            stealthNickname = getString(R.styleable.RiceRollContributorView_rice_roll_contributor_view_stealth_nickname)
            backgroundRes = getResourceId(R.styleable.RiceRollContributorView_rice_roll_contributor_view_bg, 0)
            title = getString(R.styleable.RiceRollContributorView_rice_roll_contributor_view_title)
            recycle()
        }
    }

    /**
     * Holds a single listener; a new registration replaces the old one. While it is null, taps are
     * dropped.
     */
    private var listener : ContributorClickListener? = null

    /**
     * Slot uids: index 0 of `setContributor` maps to uid 1, index 1 to uid 2, and index 2 to uid
     * 3.
     */
    private var contributorUid1 : String? = null
    private var contributorUid2 : String? = null
    private var contributorUid3 : String? = null

    /**
     * Passed to the listener exactly as given to `setContributor`, even when the slot shows no
     * stealth avatar or nickname.
     */
    private var stealth1 = false
    private var stealth2 = false
    private var stealth3 = false

    interface ContributorClickListener {
        fun onContributorClick(contributorUid : String,isStealth: Boolean)
    }

    /**
     * Replaces any earlier listener.
     */
    fun setOnContributorClickListener(l : ContributorClickListener){
        listener = l
    }

    // 设置贡献者信息
    fun setContributor(index : Int, uid : String?, avatar: String?, nickname: String?, isStealth : Boolean){
        // Indexes 0, 1 and 2 select a slot. Any other index changes nothing and throws nothing.
        // The three branches differ only in view ids, the frame drawable and the index passed to
        // `getUiConfig1_1`.
        if (index == 0){
            contributorUid1 = uid
            stealth1 = isStealth
            // 设置头像框
            val url = AppResources.getUiConfig1_1(0)?.url
            // `TextUtils.isEmpty` is true for both null and "", so a missing config entry or a
            // missing URL falls back to the bundled frame drawable. Otherwise the frame is loaded
            // from the URL.
            if (TextUtils.isEmpty(url)){
                findViewById<AppCompatImageView>(R.id.iv_avatar_frame_1).setImageResource(R.drawable.icon_rice_roll_contributor_avatar_frame_1)
            }else{
                Glide.with(context).load(url).into(findViewById<AppCompatImageView>(R.id.iv_avatar_frame_1))
            }
            // Stealth slot: the avatar is `stealthAvatarRes` when it is non-zero, else the real
            // avatar, and the nickname is `stealthNickname` when non-null, else the real one.
            // Example: with neither attribute set, a stealth slot looks like a normal one.
            if (isStealth){
                if (stealthAvatarRes != 0){
                    // `override(100)` asks Glide to decode a 100×100 pixel image before the circle
                    // crop. `Glide.with(this)` ties the request to this view.
                    Glide.with(this).load(stealthAvatarRes).apply(RequestOptions.circleCropTransform().override(100)).into(findViewById<AppCompatImageView>(R.id.civ_avatar_1))
                }else{
                    Glide.with(this).load(avatar).apply(RequestOptions.circleCropTransform().override(100)).into(findViewById<AppCompatImageView>(R.id.civ_avatar_1))
                }
                findViewById<AppCompatTextView>(R.id.tv_nickname_1)?.text = stealthNickname?:nickname
            }else{
                // Non-stealth path: the given avatar URL and nickname are used unchanged.
                Glide.with(this).load(avatar).apply(RequestOptions.circleCropTransform().override(100)).into(findViewById<AppCompatImageView>(R.id.civ_avatar_1))
                findViewById<AppCompatTextView>(R.id.tv_nickname_1)?.text = nickname
            }
        }else if (index == 1){
            // Same steps as index 0, applied to slot 2.
            contributorUid2 = uid
            stealth2 = isStealth
            // 设置头像框
            val url = AppResources.getUiConfig1_1(1)?.url
            if (TextUtils.isEmpty(url)){
                findViewById<AppCompatImageView>(R.id.iv_avatar_frame_2).setImageResource(R.drawable.icon_rice_roll_contributor_avatar_frame_2)
            }else{
                Glide.with(context).load(url).into(findViewById<AppCompatImageView>(R.id.iv_avatar_frame_2))
            }
            if (isStealth){
                if (stealthAvatarRes != 0){
                    Glide.with(this).load(stealthAvatarRes).apply(RequestOptions.circleCropTransform().override(100)).into(findViewById<AppCompatImageView>(R.id.civ_avatar_2))
                }else{
                    Glide.with(this).load(avatar).apply(RequestOptions.circleCropTransform().override(100)).into(findViewById<AppCompatImageView>(R.id.civ_avatar_2))
                }
                findViewById<AppCompatTextView>(R.id.tv_nickname_2)?.text = stealthNickname?:nickname
            }else{
                Glide.with(this).load(avatar).apply(RequestOptions.circleCropTransform().override(100)).into(findViewById<AppCompatImageView>(R.id.civ_avatar_2))
                findViewById<AppCompatTextView>(R.id.tv_nickname_2)?.text = nickname
            }
        }else if (index == 2){
            // Same steps as index 0, applied to slot 3.
            contributorUid3 = uid
            stealth3 = isStealth
            // 设置头像框
            val url = AppResources.getUiConfig1_1(2)?.url
            if (TextUtils.isEmpty(url)){
                findViewById<AppCompatImageView>(R.id.iv_avatar_frame_3).setImageResource(R.drawable.icon_rice_roll_contributor_avatar_frame_3)
            }else{
                Glide.with(context).load(url).into(findViewById<AppCompatImageView>(R.id.iv_avatar_frame_3))
            }
            if (isStealth){
                if (stealthAvatarRes != 0){
                    Glide.with(this).load(stealthAvatarRes).apply(RequestOptions.circleCropTransform().override(100)).into(findViewById<AppCompatImageView>(R.id.civ_avatar_3))
                }else{
                    Glide.with(this).load(avatar).apply(RequestOptions.circleCropTransform().override(100)).into(findViewById<AppCompatImageView>(R.id.civ_avatar_3))
                }
                findViewById<AppCompatTextView>(R.id.tv_nickname_3)?.text = stealthNickname?:nickname
            }else{
                Glide.with(this).load(avatar).apply(RequestOptions.circleCropTransform().override(100)).into(findViewById<AppCompatImageView>(R.id.civ_avatar_3))
                findViewById<AppCompatTextView>(R.id.tv_nickname_3)?.text = nickname
            }
        }

    }

    fun setDetailInfoClick(click: () -> Unit) {

    }

    fun setZgxTv(zgx:String){

    }
}
