/*
 * Adds a gift award's coins to the reward view, but only when the award names the signed-in user
 * and the coin amount, truncated to an integer, is above zero.
 */
package com.lorvedor.module.livestudio.util.animationUtil

import com.lorvedor.module.livestudio.bean.message.ChatMessageEntity
import com.lorvedor.module.livestudio.view.luckyreward.RewardReceiveView
import com.lorvedor.sdk.network.session.UserSession
import com.brivatix.common.util.NumberUtils

fun handleGiftAward(
    giftAwardEntity: ChatMessageEntity.GiftAwardEntity,
    mRewardReceiveView: RewardReceiveView,
    callback: () -> Unit
) {
    if (UserSession.getUserName() == giftAwardEntity.name) {
        // toInt truncates toward zero, so an ecoin of "12.7" adds 12 coins and "0.9" gives 0,
        // which skips the award.
        val coin = NumberUtils.parseFloat(giftAwardEntity.ecoin, 0f).toInt()
        if (coin > 0) {
            // The callback runs before the view is shown or updated, and only for awards that pass
            // both checks.
            callback()
            if (mRewardReceiveView.isShowing()) {
                mRewardReceiveView.addCoins(coin)
            } else {
                mRewardReceiveView.show()
                mRewardReceiveView.addCoins(coin)
            }
        }
    }
}
