/*
 * Shows a profile's details as labelled text lines. bindUserInfo writes the birthday and the
 * profession text directly and appends cm and kg to two integers. It turns three integer codes
 * into fixed labels through when blocks.
 */
package com.qz.video.view_new

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.gartelor.tree.databinding.UserPageInfoViewBinding

class UserPageInfoView : ConstraintLayout {
    private val binding = UserPageInfoViewBinding.inflate(LayoutInflater.from(context), this)

    constructor(context: Context, attrs : AttributeSet?, defStyleAttr :Int)
            : super(context, attrs, defStyleAttr)
    constructor(context: Context, attrs : AttributeSet?) : super(context, attrs)

    @SuppressLint("SetTextI18n")
    fun bindUserInfo(day : String?,
                     sg : Int,
                     xl : Int,
                     qg : Int,
                     tz : Int,
                     zy : String?,
                     nsr : Int) {
        // Null and empty both leave the value blank after the label; for example, null gives
        // "生日：".
        val dayTxt = if (day.isNullOrEmpty()) "" else day
        binding.dayTv.text = "生日："+dayTxt
        // Numbers are shown as given, with no check for zero: sg 170 gives "身高：170cm", and 0 gives
        // "身高：0cm".
        binding.sgTv.text = "身高："+sg+"cm"
        binding.tzTv.text = "体重："+tz+"kg"
        // Only null falls back to 暂未透露; an empty string leaves nothing after the label.
        binding.zyTv.text = "职业："+(zy ?: "暂未透露")

        // Codes 0 to 7 each set a label; any other value leaves xlTv's text as it was before this
        // call.
        when(xl){
            0 -> { // 空
                binding.xlTv.text = "学历："+"暂未透露"
            }
            1 -> {
                binding.xlTv.text = "学历："+"小学"
            }
            2 -> {
                binding.xlTv.text = "学历："+"初中"
            }
            3 -> {
                binding.xlTv.text = "学历："+"高中"
            }
            4 -> {
                binding.xlTv.text = "学历："+"本科"
            }
            5 -> {
                binding.xlTv.text = "学历："+"研究生"
            }
            6 -> {
                binding.xlTv.text = "学历："+"博士"
            }
            7 -> {
                binding.xlTv.text = "学历："+"其他"
            }
        }

        // Only codes 0 to 5 are matched; outside that range qgTv keeps whatever text it had, which
        // shows if the view is bound again.
        when(qg){
            0 -> { // 空
                binding.qgTv.text = "情感状况："+"暂未透露"
            }
            1 -> {
                binding.qgTv.text = "情感状况："+"未婚"
            }
            2 -> {
                binding.qgTv.text = "情感状况："+"已婚"
            }
            3 -> {
                binding.qgTv.text = "情感状况："+"离异"
            }
            4 -> {
                binding.qgTv.text = "情感状况："+"不婚主义"
            }
            5 -> {
                binding.qgTv.text = "情感状况："+"其他"
            }
        }

        // Same 0 to 5 scheme: nsr 3 sets "年收入：10至20万", while 6 or -1 sets nothing.
        when(nsr){
            0 -> { // 空
                binding.nsrTv.text = "年收入："+"暂未透露"
            }
            1 -> {
                binding.nsrTv.text = "年收入："+"少于5万"
            }
            2 -> {
                binding.nsrTv.text = "年收入："+"5至10万"
            }
            3 -> {
                binding.nsrTv.text = "年收入："+"10至20万"
            }
            4 -> {
                binding.nsrTv.text = "年收入："+"20万至50万"
            }
            5 -> {
                binding.nsrTv.text = "年收入："+"50万以上"
            }
        }
    }
}
