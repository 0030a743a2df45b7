/*
 * Builds a ranking toolbar whose two side buttons pick a list family (I_ for the left, O_ for the
 * right) and whose radio group picks a period, and combines the two into one RankType for a single
 * listener. Each listener method reads the other control's current state with findViewById and
 * then reports the matching value. Toggling a side also swaps bold text and the star icon to that
 * side and unchecks the opposite button. Set the listener after inflation: the setter reports the
 * current combination at once, and any change before that is dropped.
 */
package com.brivatix.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import android.widget.RadioGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.constraintlayout.widget.ConstraintLayout
import com.brivatix.ui.R

/**
 * Both listener interfaces are implemented on the view itself, so each control's callback lands in
 * one of the two onCheckedChanged overloads.
 */
@SuppressLint("NonConstantResourceId")
class RankListToolBar(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs), CompoundButton.OnCheckedChangeListener,
	RadioGroup.OnCheckedChangeListener {
	/**
	 * Stays null until setOnRankTypeChangedListener runs, so events before that are silently
	 * skipped by the safe calls.
	 */
	private var listener: RankTypeListener? = null

	/**
	 * Every value pairs a side with a period, so the eight constants cover every side and period
	 * combination.
	 */
	enum class RankType {
		I_WEEK, I_MONTH, I_YEAR, I_ALL,
		O_WEEK, O_MONTH, O_YEAR, O_ALL,
	}

	interface RankTypeListener {
		fun onRankTypeChanged(rankType: RankType)
	}

	/**
	 * Inflates with attachToRoot true so the child views belong to this layout, which lets every
	 * later findViewById on this view reach them.
	 */
	init {
		LayoutInflater.from(context).inflate(R.layout.view_rank_list_tool_bar, this, true)

		findViewById<AppCompatRadioButton>(R.id.rb_left)?.setOnCheckedChangeListener(this)
		findViewById<AppCompatRadioButton>(R.id.rb_right)?.setOnCheckedChangeListener(this)
		findViewById<RadioGroup>(R.id.radio_group)?.setOnCheckedChangeListener(this)

		// Only the left label starts bold, which matches the left side being shown as selected
		// before any click.
		findViewById<AppCompatRadioButton>(R.id.rb_left)?.paint?.apply {
			isFakeBoldText = true
		}
	}

	@SuppressLint("NonConstantResourceId")
	override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
		val group = findViewById<RadioGroup>(R.id.radio_group)
		val id = group?.checkedRadioButtonId
		when (buttonView) {
			findViewById<AppCompatRadioButton>(R.id.rb_left) -> {
				// Unchecking the opposite button below calls this method again with isChecked
				// false, and this guard turns that second call into a no-op, so one click sends
				// one event.
				if (isChecked) {
					findViewById<AppCompatRadioButton>(R.id.rb_left)?.paint?.run {
						isFakeBoldText = true
					}
					findViewById<AppCompatRadioButton>(R.id.rb_right)?.paint?.run {
						isFakeBoldText = false
					}
					findViewById<AppCompatRadioButton>(R.id.rb_right)?.isChecked = false
					findViewById<AppCompatImageView>(R.id.iv_star_left)?.run {
						visibility = View.VISIBLE
					}
					findViewById<AppCompatImageView>(R.id.iv_star_right)?.run {
						visibility = View.INVISIBLE
					}
					// If id matches none of the four periods, for example -1, the style changes
					// still happen but no RankType is sent.
					when (id) {
						R.id.rb_week -> {
							listener?.onRankTypeChanged(RankType.I_WEEK)
						}
						R.id.rb_month -> {
							listener?.onRankTypeChanged(RankType.I_MONTH)
						}
						R.id.rb_year -> {
							listener?.onRankTypeChanged(RankType.I_YEAR)
						}
						R.id.rb_all -> {
							listener?.onRankTypeChanged(RankType.I_ALL)
						}
					}
				}
			}
			findViewById<AppCompatRadioButton>(R.id.rb_right) -> {
				// This branch mirrors the left one. For example, if rb_month is checked in the
				// group when rb_right is checked, the result is O_MONTH.
				if (isChecked) {
					findViewById<AppCompatRadioButton>(R.id.rb_left)?.paint?.run {
						isFakeBoldText = false
					}
					findViewById<AppCompatRadioButton>(R.id.rb_right)?.paint?.run {
						isFakeBoldText = true
					}
					findViewById<AppCompatRadioButton>(R.id.rb_left)?.isChecked = false
					findViewById<AppCompatImageView>(R.id.iv_star_left)?.run {
						visibility = View.INVISIBLE
					}
					findViewById<AppCompatImageView>(R.id.iv_star_right)?.run {
						visibility = View.VISIBLE
					}
					when (id) {
						R.id.rb_week -> {
							listener?.onRankTypeChanged(RankType.O_WEEK)
						}
						R.id.rb_month -> {
							listener?.onRankTypeChanged(RankType.O_MONTH)
						}
						R.id.rb_year -> {
							listener?.onRankTypeChanged(RankType.O_YEAR)
						}
						R.id.rb_all -> {
							listener?.onRankTypeChanged(RankType.O_ALL)
						}
					}
				}
			}
		}
	}

	/**
	 * Sends the current combination at once, so a newly attached listener starts in sync without
	 * waiting for a click. If neither side is checked, nothing is sent.
	 */
	fun setOnRankTypeChangedListener(l: RankTypeListener) {
		listener = l
		val group = findViewById<RadioGroup>(R.id.radio_group)
		val id = group?.checkedRadioButtonId
		//一进来先把两边的状态给一下
		if (findViewById<AppCompatRadioButton>(R.id.rb_left)?.isChecked == true) {
			when (id) {
				R.id.rb_week -> {
					listener?.onRankTypeChanged(RankType.I_WEEK)
				}
				R.id.rb_month -> {
					listener?.onRankTypeChanged(RankType.I_MONTH)
				}
				R.id.rb_year -> {
					listener?.onRankTypeChanged(RankType.I_YEAR)
				}
				R.id.rb_all -> {
					listener?.onRankTypeChanged(RankType.I_ALL)
				}
			}
		}
		if (findViewById<AppCompatRadioButton>(R.id.rb_right)?.isChecked == true) {
			when (id) {
				R.id.rb_week -> {
					listener?.onRankTypeChanged(RankType.O_WEEK)
				}
				R.id.rb_month -> {
					listener?.onRankTypeChanged(RankType.O_MONTH)
				}
				R.id.rb_year -> {
					listener?.onRankTypeChanged(RankType.O_YEAR)
				}
				R.id.rb_all -> {
					listener?.onRankTypeChanged(RankType.O_ALL)
				}
			}
		}
	}

	/**
	 * When the period changes, the side comes from whichever side button is checked. If both were
	 * checked, two events would be sent, left first.
	 */
	override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
		when (checkedId) {
			R.id.rb_week -> {
				if (findViewById<AppCompatRadioButton>(R.id.rb_left)?.isChecked == true) {
					listener?.onRankTypeChanged(RankType.I_WEEK)
				}
				if (findViewById<AppCompatRadioButton>(R.id.rb_right)?.isChecked == true) {
					listener?.onRankTypeChanged(RankType.O_WEEK)
				}
			}
			R.id.rb_month -> {
				if (findViewById<AppCompatRadioButton>(R.id.rb_left)?.isChecked == true) {
					listener?.onRankTypeChanged(RankType.I_MONTH)
				}
				if (findViewById<AppCompatRadioButton>(R.id.rb_right)?.isChecked == true) {
					listener?.onRankTypeChanged(RankType.O_MONTH)
				}
			}
			R.id.rb_year -> {
				if (findViewById<AppCompatRadioButton>(R.id.rb_left)?.isChecked == true) {
					listener?.onRankTypeChanged(RankType.I_YEAR)
				}
				if (findViewById<AppCompatRadioButton>(R.id.rb_right)?.isChecked == true) {
					listener?.onRankTypeChanged(RankType.O_YEAR)
				}
			}
			R.id.rb_all -> {
				if (findViewById<AppCompatRadioButton>(R.id.rb_left)?.isChecked == true) {
					listener?.onRankTypeChanged(RankType.I_ALL)
				}
				if (findViewById<AppCompatRadioButton>(R.id.rb_right)?.isChecked == true) {
					listener?.onRankTypeChanged(RankType.O_ALL)
				}
			}
		}
	}


}
