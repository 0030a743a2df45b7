/*
 * Shows a centred prompt that asks the user to complete their profile and displays how complete it
 * is as a percentage. The dialog cannot be cancelled, so it closes only through its three buttons.
 * Close and reject simply dismiss it. Accept dismisses it and then opens CenterUserInfoActivity,
 * passing the current user's profile fields as extras built by buildUserBundle at click time.
 */
package com.qz.video.dialog

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import app.chat.invite.AppPreferences
import com.lorvedor.sdk.viewlibrary.extension.Orientation
import com.lorvedor.sdk.viewlibrary.extension.setRoundedOutline
import com.brivatix.common.util.DensityUtils
import com.brivatix.common.util.SpanTextBuilder
import com.brivatix.ui.dialog.BaseCenterDialog
import com.talteren.bridge.utils.AppLocalConfig
import com.talteren.network.bean.TagEntity
import com.qz.video.activity.CenterUserInfoActivity
import com.qz.video.app.YZBApplication
import com.rose.lily.R
import java.util.ArrayList

class FillUserInformationDialog(manager: FragmentManager) : BaseCenterDialog(manager) {

    /**
     * Copies the current user's profile fields into a Bundle under fixed string keys, so the
     * activity receives the profile as it stands when accept is tapped.
     */
    private fun buildUserBundle(): Bundle {

        val user = YZBApplication.getUserInfo()
        val bundle = Bundle()
        bundle.putString("nickname", user.nickname)
        bundle.putString("headimgurl", user.avatar)
        bundle.putString("sex", user.sex)
        bundle.putString("city", user.location)
        bundle.putString("description", user.signature)
        bundle.putString("birthday", user.birthday)
        bundle.putInt(
            "anchor_level",
            user.anchorLevel?.toInt()!!
        )
        bundle.putString("aclocation", user.acLocation)
        // This flag is read from app preferences rather than from the user object, and defaults to
        // false when it was never stored.
        bundle.putBoolean(
            "acloation_type",
            AppPreferences.getInstance().getBoolean("KEY_ANCHOR_LOCATION", false)
        )
        // putSerializable needs a Serializable value, so the tag list is cast to ArrayList, which
        // is one.
        bundle.putSerializable(
            "extra_users_tags", user.tags as ArrayList<TagEntity?>
        )
        bundle.putBoolean("extra_is_register", false)
        return bundle
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_layout_fill_user_information, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Turning off both back-key and outside-touch cancelling leaves the buttons as the only
        // way to close the dialog.
        dialog?.apply {
            setCancelable(false)
            setCanceledOnTouchOutside(false)
        }

        // Rounds all four corners of the container by 8dp, converted to pixels for the device's
        // density.
        requireView().findViewById<View>(R.id.container).setRoundedOutline(
            DensityUtils.dp2px(view.context, 8f),
            Orientation.ALL
        )

        requireView().findViewById<AppCompatImageView>(R.id.iv_close)
            .setOnClickListener(this::onCloseClicked)

        requireView().findViewById<AppCompatTextView>(R.id.tv_reject)
            .setOnClickListener(this::onRejectClicked)

        requireView().findViewById<AppCompatTextView>(R.id.tv_accept)
            .setOnClickListener(this::onAcceptClicked)

        // Builds the hint from two coloured spans: the localized label in color_3, then the
        // percentage in the primary colour. For example, a value of 60 becomes "60%".
        requireView().findViewById<AppCompatTextView>(R.id.tv_information_hint4).text =
            SpanTextBuilder()
                .append(
                    resources.getString(R.string.fill_information_user_percent_complete_hint),
                    ContextCompat.getColor(view.context, R.color.color_3)
                )
                .append(
                    "${AppLocalConfig.getPercentComplete()}%",
                    ContextCompat.getColor(view.context, R.color.app_primary_color)
                )
                .build()
    }

    private fun onCloseClicked(view: View) = dismiss()

    private fun onRejectClicked(view: View) = dismiss()

    /**
     * Captures the clicked view's context before starting the activity, so the launch does not
     * depend on the dialog that was just dismissed.
     */
    private fun onAcceptClicked(view: View) {

        dismiss()

        val context = view.context
        Intent(view.context, CenterUserInfoActivity::class.java).run {

            // The same "extra_is_register" key is also set to false inside the bundle that
            // putExtras merges in, so both values agree.
            putExtra("extra_is_register", false)
            putExtras(buildUserBundle())
            // Suppresses the transition animation when CenterUserInfoActivity opens.
            addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)

            context.startActivity(this)
        }
    }
}
