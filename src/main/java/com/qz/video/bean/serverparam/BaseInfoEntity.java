/*
 * Gathers many server-sent settings as public fields with no accessors, so callers read and write
 * them directly; two nested types hold the wish boost and TRTC settings. Java serialization writes
 * every field, so list elements and whatever the Object fields hold must be Serializable at that
 * moment or writeObject throws NotSerializableException.
 */
package com.qz.video.bean.serverparam;

import com.talteren.network.bean.CertificationEntity;
import com.talteren.network.bean.ShareEntity;
import java.io.Serializable;
import java.util.List;

/**
 * The app configuration read at start-up: page addresses, switches and texts the app caches in its
 * preferences.
 */
public class BaseInfoEntity implements Serializable {
    /**
     * Every String field reads null until filled; none has a default or a check, so a caller that
     * dereferences one must handle null.
     */
    public String aclocationDesc;
    public String agoraAppID;
    public String agoraIeasyAppID;
    public String androidMd5;
    public String authSign;
    public String bigWheelURL;
    public String broadcastChannel;
    public String broadcastSocketChannel;
    public String cardMD5;
    public String cashoutinfo;
    public String chatRPSign;
    public String chatTASign;
    public String coinFAQURL;
    public String contactURL;
    public String coverWallDescUrl;
    public String dcoinShareURL;
    public String defaultCoverWall;
    public String earnFAQURL;
    public String exCoinDesc;
    public String fansClubSign;
    public String gmShopURL;
    public String homeGuideContent;
    public String homeGuideUrl;
    public String liveBroadcastDesc;
    public String lotteryShowURL;
    public String meiqiaAccessKey;
    public String micSign;
    public String mlDesc;
    public String myAchievementURL;
    public String myLevelURL;
    public String myTaskURL;
    public String myTitleURL;
    public String pPalDesc;
    public String pkBg;
    public String pkSign;
    public String playgroundURL;
    public String pspMD5;
    public String rankClick;
    public String rcPath;
    public String registerAwardDesc;
    public String renameDesc;
    public String replayPbHash;
    public String roomChargeDesc;
    public String shortVideoDesc;
    public String slideDesc;
    public String specShareUrl;
    public String topUpAgreementURL;
    public String trendDesc;
    public String usageSpecificationURL;
    public String userCertUrl;
    public String userQualificationUrl;
    public String videoNpsHash;
    public String videoPbHash;
    public String videoPmDesc;
    public String videoPsHash;
    public String videoPyHash;
    public String wishDesc;
    public String ybDesc;
    /**
     * These int ids and limits read 0 when absent, which cannot be told apart from a sent 0.
     */
    public int freeGiftID;
    public int quickGiftID;
    public int trwLmt;
    public int videoMinDuration;
    /**
     * battleOptionList is a raw int array, null when absent; its length is not fixed here.
     */
    public int[] battleOptionList;
    /**
     * The three Object fields carry no type, so each reader must check and cast what was stored.
     */
    public Object beautyOpt;
    public Object liveRightMenu;
    public Object shareButtonList;
    public List<CertificationEntity> certModelList;
    public List<Integer> giftSendingOptionList;
    public List<String> livePresetCommentList;
    public List<RecommendTypeEntity> recommendTag;
    public List<ShareEntity> shareInfoList;
    public List<BoostOption> wishBoostOptionList;
    /**
     * trtcConfig and wxAsset are single nested objects, null until set.
     */
    public TrtcConfig trtcConfig;
    public WxAssetEntity wxAsset;

    /** A wish boost choice: how many gifts it gives. */
    public static class BoostOption implements Serializable {
        /**
         * value reads 0 until setValue runs; no range is checked.
         */
        private int value;

        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            this.value = value;
        }
    }

    /** The Tencent real-time (TRTC) ids. */
    public static class TrtcConfig implements Serializable {
        /**
         * The three ids are ints; each reads 0 until its setter runs.
         */
        private int appId;
        private int bizId;
        private int sdkappId;

        public int getAppId() {
            return appId;
        }

        public void setAppId(int appId) {
            this.appId = appId;
        }

        public int getBizId() {
            return bizId;
        }

        public void setBizId(int bizId) {
            this.bizId = bizId;
        }

        public int getSdkappId() {
            return sdkappId;
        }

        public void setSdkappId(int sdkappId) {
            this.sdkappId = sdkappId;
        }
    }
}
