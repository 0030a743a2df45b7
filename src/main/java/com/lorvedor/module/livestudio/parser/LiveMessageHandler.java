/*
 * Receiver for live-room messages, with one method for each kind of message and a typed entity for
 * that kind. The entity types come from this module's message and activity beans and from the
 * network bean package. The interface has no default methods, so every implementer must provide
 * all of them, even if it handles only a few kinds. The interface itself does not say which thread
 * calls these methods or in what order.
 */
package com.lorvedor.module.livestudio.parser;

import com.lorvedor.module.livestudio.bean.activity.HourHotEntity;
import com.lorvedor.module.livestudio.bean.activity.ManagerControllerEntity;
import com.lorvedor.module.livestudio.bean.message.ChatMessageEntity;
import com.lorvedor.module.livestudio.bean.message.GuardianUpgradeEntity;
import com.lorvedor.module.livestudio.bean.message.KickUserMessage;
import com.lorvedor.module.livestudio.bean.message.NobleOpenMessageEntity;
import com.lorvedor.module.livestudio.bean.message.ShutupMsgEntity;
import com.lorvedor.module.livestudio.bean.message.VideoModifyPrice;
import com.lorvedor.module.livestudio.bean.message.VideoSwitchEntity;
import com.talteren.network.bean.OneToOneEntity;
import com.talteren.network.bean.SeatInfoEntity;
import com.talteren.network.bean.studio.WishInfo;

public interface LiveMessageHandler {
    void onOneToOne(OneToOneEntity entity);

    void onRecorderSeatChange(ChatMessageEntity.RecorderSeatChange seatChange);

    void onBarrage(ChatMessageEntity.BarrageEntity barrageEntity);

    void onVideoModifyPrice(VideoModifyPrice videoModifyPrice);

    void onAnchorTask(ChatMessageEntity.AnchorTaskEntity anchorTask);

    /**
     * Both red-envelope methods take the same RedEnvelop type, so only the method that is called
     * tells an announcement apart from a result.
     */
    void onRedEnvelop(ChatMessageEntity.RedEnvelop redEnvelop);
    void onRedEnvelopResult(ChatMessageEntity.RedEnvelop redEnvelop);

    void onPraiseMmd(ChatMessageEntity.PraiseMmdEntity praiseMmdEntity);

    /**
     * Settled and result messages share the GrabBenchResult type and are told apart only by which
     * method receives them.
     */
    void onGrabBenchSettled(ChatMessageEntity.GrabBenchResult grabBenchResult);

    void onGrabBenchResult(ChatMessageEntity.GrabBenchResult grabBenchResult);

    void onShutup(ShutupMsgEntity shutupMsgEntity);

    void onVideoSwitch(VideoSwitchEntity videoSwitchEntity);

    void onSeatInfo(SeatInfoEntity seatInfoEntity);

    void onLevelMessage(ChatMessageEntity.LevelMessageEntity levelMessageEntity);

    void onWorldLoudspeaker(ChatMessageEntity.WorldLoudspeakerEntity worldLoudspeakerEntity);

    void onHourRankTop(ChatMessageEntity.HourRankTop hourRankTop);

    void onHourRankCancel(ChatMessageEntity.HourRankCancel hourRankCancel);

    void onManagerController(ManagerControllerEntity managerControllerEntity);

    void onWishInfo(WishInfo wishInfo);

    /**
     * The grab-bench start message has its own GrabBenchStart type, while its settled and result
     * messages share GrabBenchResult.
     */
    void onGrabBenchStart(ChatMessageEntity.GrabBenchStart grabBenchStart);

    void onGrabSeatChanged(ChatMessageEntity.GrabSeatChanged grabSeatChanged);

    void onHourHot(HourHotEntity hourHotEntity);

    /**
     * The kick message arrives as a KickUserMessage, not as one of the ChatMessageEntity nested
     * types.
     */
    void onKickUser(KickUserMessage kickUserMessage);

    void onGiftAward(ChatMessageEntity.GiftAwardEntity giftAwardEntity);

    void onNobleOpen(NobleOpenMessageEntity nobleOpenMessageEntity);

    void onGuardInfo(ChatMessageEntity.GuardInfo guardInfo);

    void onFansGroupJoin(ChatMessageEntity.FansGroupJoin fansGroupJoin);

    void onFansGroupTask(ChatMessageEntity.FansGroupTaskEntity fansGroupTaskEntity);

    void onGuardianUpgrade(GuardianUpgradeEntity guardianUpgradeEntity);

    void onBecomeGuardian(ChatMessageEntity.BecomeGuardian becomeGuardian);

    void onAudienceRank(ChatMessageEntity.AudienceRank audienceRank);
}
