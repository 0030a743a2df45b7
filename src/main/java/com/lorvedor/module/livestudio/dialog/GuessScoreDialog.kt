/*
 * A bet dialog for an anchor PK guess. The user picks one of three amount options or types an
 * amount, then submits it for `pkId` and `anchorName`. Construction inflates `binding`, builds
 * `countOptions` from it, and then runs `init`. `init` calls `initUi`, which attaches the
 * listeners, applies stored preset amounts and requests the user's assets. After that, `init`
 * clicks the first option. `selectedIndex` tracks the highlighted option. `peaNumber`, filled by
 * the asset request, is what the third option puts into the input.
 */
package com.lorvedor.module.livestudio.dialog

import android.content.Context
import android.app.Dialog
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import base.app.util.context.AppContextProvider
import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.databinding.DialogGuessScoreBinding
import com.lorvedor.module.livestudio.uihelper.hideKeyboard
import com.lorvedor.module.livestudio.uihelper.setTextAndMoveCursorToEnd
import com.lorvedor.sdk.viewlibrary.extension.loadImage
import com.lorvedor.sdk.viewlibrary.extension.setTextColorRes
import com.lorvedor.sdk.viewlibrary.util.SPUtils
import com.brivatix.common.util.DensityUtils
import com.brivatix.commen.util.NumberUtil
import com.brivatix.common.util.JsonUtils
import com.brivatix.common.util.ToastUtil
import com.talteren.network.repository.PKRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

/**
 * 主播PK 竞猜 选项弹框
 */

class GuessScoreDialog(context: Context, private val pkId: String, private val anchorName: String, private val anchorLogoUrl: String) :
    Dialog(context, R.style.Translucent_NoTitle_Dialog) {

    private val binding = DialogGuessScoreBinding.inflate(LayoutInflater.from(context))
    /**
     * -1 means nothing is selected yet, so the first `selectCountOption(0)` from `init` is not
     * skipped by the equality check.
     */
    private var selectedIndex = -1
    /**
     * This stays empty until `getGuessAssets` succeeds. Until then, tapping the third option
     * clears the input, and the text watcher then disables submit.
     */
    private var peaNumber = ""

    /**
     * The order of this list must match the indices 0, 1 and 2 that `onButtonClick` passes to
     * `selectCountOption`. It is built from `binding`, so it must stay declared after `binding`.
     */
    private val countOptions: List<CountOption> = arrayListOf(
        CountOption(binding.flCount100, binding.tvCount100),
        CountOption(binding.flCount1000, binding.tvCount1000),
        CountOption(binding.flCount10000, binding.tvCount10000)
    )

    inner class CountOption(val container: ViewGroup, val childTextView: TextView)

    /**
     * Created on the first tap on the record link and reused after that.
     */
    private val guessHistoryDialog by lazy { GuessHistoryDialog(context) }

    /**
     * One listener is shared by all five clickable views, and `onButtonClick` tells them apart by
     * view identity.
     */
    private val clickListener = View.OnClickListener { onButtonClick(it) }

    init {
        setContentView(binding.root)

        window?.let {
            val params = it.attributes

            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT

            it.setGravity(Gravity.CENTER)
            it.attributes = params
        }
        setCancelable(true)
        setCanceledOnTouchOutside(true)

        // `initUi` must run before the `performClick` below. Otherwise `flCount100` has no
        // listener yet and nothing gets selected or filled in.
        initUi()

        // 默认选第一个
        binding.flCount100.performClick()
    }

    private fun onButtonClick(v: View) {
        when (v) {
            binding.tvGuessRecord -> {
                // This dialog is dismissed first. The history dialog is shown only if it is not
                // already visible.
                dismiss()
                if (!guessHistoryDialog.isShowing) {
                    guessHistoryDialog.show()
                }
            }
            binding.btnSubmit -> {
                submitGuess()
            }
            binding.flCount100 -> {
                selectCountOption(0)
                // Copies the displayed label, which may already have been replaced by a stored
                // preset in `initUi`.
                binding.etPeasCount.setTextAndMoveCursorToEnd(binding.tvCount100.text.toString())
            }
            binding.flCount1000 -> {
                selectCountOption(1)
                binding.etPeasCount.setTextAndMoveCursorToEnd(binding.tvCount1000.text.toString())
            }
            binding.flCount10000 -> {
                selectCountOption(2)
                // Unlike the first two options, this one uses the user's pea count from the
                // server, not its label text.
                binding.etPeasCount.setTextAndMoveCursorToEnd(peaNumber)
            }
        }
    }

    private fun initUi() {
        //头像
        binding.ivLogo.loadImage(anchorLogoUrl, R.drawable.somebody, R.drawable.somebody)
        //押注选项
        val priceStr = SPUtils.instance.getString2("key_guess_bets_amount")
        // The stored value is parsed as a JSON int array. One value replaces only the first label,
        // and two or more replace the first two labels. The third label is never changed. For
        // example, `[50,500,5000]` gives labels 50 and 500, and 5000 is ignored.
        if (!TextUtils.isEmpty(priceStr)) {
            val prices = JsonUtils.fromJson(priceStr, IntArray::class.java)
            if (null != prices) {
                if (prices.size == 1) {
                    binding.tvCount100.text = prices[0].toString()
                } else if (prices.size >= 2) {
                    binding.tvCount100.text = prices[0].toString()
                    binding.tvCount1000.text = prices[1].toString()
                }
            }
        }
        //输入监听
        binding.etPeasCount.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Submit is enabled only when the parsed amount is at least 1. For example, "20"
            // enables it and shows white text. "0" or empty input disables it and shows
            // `colorBlack3` text.
            override fun afterTextChanged(s: Editable?) {
                /// 押注的最低数量 1
                val minNumber = 1
                val betsNumberStr = s.toString()
                val betsBool = NumberUtil.parseInt(betsNumberStr, 0) >= minNumber
                binding.btnSubmit.isEnabled = betsBool
                binding.btnSubmit.isSelected = betsBool
                binding.etPeasCount.isSelected = betsBool
                if (betsBool) {
                    binding.etPeasCount.setTextColorRes(R.color.white)
                } else {
                    binding.etPeasCount.setTextColorRes(R.color.colorBlack3)
                }
            }
        })
        binding.tvGuessRecord.setOnClickListener(clickListener)
        binding.btnSubmit.setOnClickListener(clickListener)
        binding.flCount100.setOnClickListener(clickListener)
        binding.flCount1000.setOnClickListener(clickListener)
        binding.flCount10000.setOnClickListener(clickListener)

        //请求主播的竞猜豆
        PKRepository.getGuessAssets(pkId, anchorName)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = { }, onComplete = { }) {
                // The labels and `peaNumber` update only on a successful response with data.
                // Errors and unsuccessful responses leave the defaults in place without any
                // message.
                if (it.isSuccess) {
                    it.data?.let { data ->
                        binding.tvUserPeas.text = data.totalAmount.toString()
                        peaNumber = data.peaNumber.toString()
                        // `peaNumber` is appended directly after the localized prefix.
                        binding.tvMyPeasCount.text = context.getString(R.string.guess_my_pea) + "$peaNumber"
                        binding.tvNickname.text = anchorName
                    }
                }
            }
    }

    private fun submitGuess() {
        // The raw input text is sent as the amount, and the button is enabled only when it parses
        // to at least 1.
        PKRepository.placeGuessBets(pkId, anchorName, binding.etPeasCount.text.toString())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = { ToastUtil.showToast(context, it.message) }, onComplete = { }) {
                // A successful response whose `result` is true closes the dialog, hides the
                // keyboard and shows the support toast, but only while the dialog is showing. A
                // false `result` does nothing. An unsuccessful response or an error shows its
                // message.
                if (it.isSuccess) {
                    it.data?.let { data ->
                        if (data.result) {
                            if (isShowing) {
                                dismiss()
                                binding.etPeasCount.hideKeyboard()
                                showSupportToast()
                            }
                        }
                    }
                } else {
                    ToastUtil.showToast(context, it.message)
                }
            }
    }

    private fun showSupportToast() {
        // Built from `AppContextProvider`'s context rather than the dialog's own context, with a
        // custom layout as its view.
        val toast = Toast(AppContextProvider.getContext())
        // 居中显示，Y轴向上偏移60dp
        toast.setGravity(Gravity.CENTER, 0, DensityUtils.dp2px(context, -60f))
        toast.setView(LayoutInflater.from(AppContextProvider.getContext()).inflate(R.layout.view_toast_guess_support_layout, null)) // 设置显示的内容
        toast.duration = Toast.LENGTH_SHORT
        toast.show()
    }


    /**
     * Returns early when the index is already selected. Otherwise it restyles all three options:
     * the chosen one gets the selected background and dark text, and the rest get the unselected
     * background and white text. For example, index 1 highlights `flCount1000` only.
     */
    private fun selectCountOption(index: Int) {
        if (selectedIndex == index) {
            return
        }
        countOptions.forEachIndexed { i, option ->
            if (index == i) {
                option.container.setBackgroundResource(R.drawable.shape_peas_bg_sel)
                option.childTextView.setTextColorRes(R.color.colorBlack3)
            } else {
                option.container.setBackgroundResource(R.drawable.shape_peas_bg_unsel)
                option.childTextView.setTextColorRes(R.color.white)
            }
        }
        selectedIndex = index
    }
}
