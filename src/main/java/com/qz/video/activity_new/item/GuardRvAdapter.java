package com.qz.video.activity_new.item;

/**
 * The guard list's adapter; {@link GuardUserAdapterItem} rows report taps on their recharge button
 * and follow checkbox to its {@link GuardActionListener} with the row's position.
 */
public class GuardRvAdapter {

    public interface GuardActionListener {
        void onRechargeClick(int position);

        void onFollowClick(int position);
    }
}
