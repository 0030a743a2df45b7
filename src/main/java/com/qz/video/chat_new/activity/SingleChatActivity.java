/*
 * Runs a one-to-one chat screen. It reads the partner's IM id and room id from the intent, shows
 * stored messages from the local database one page at a time, and merges in history fetched from
 * the server. It also sends text, image, video and red-envelope messages, and sends gifts through
 * a gift panel. Each outgoing message is first added to the list and stored with send state 18,
 * then sent; the network callbacks write state 16 and the server id, or state 17, back to the
 * database and refresh the adapter. Letters that arrive later come in through EventBus and are
 * converted, looked up and appended to the list. A permission check decides whether the send
 * button or the open-chat button is shown, and a Handler timer resets the gift send controls five
 * seconds after the last gift action.
 */
package com.qz.video.chat_new.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorvedor.module.immodule.bean.SendEnvelopeResponse;
import com.lorvedor.module.livestudio.api.LiveStudioRepository;
import com.lorvedor.sdk.network.EVBaseNetworkClient;
import com.lorvedor.sdk.network.observer.NetworkObserver;
import com.lorvedor.sdk.network.observer.ResponseObserver;
import com.lorvedor.sdk.network.response.BaseResponse;
import com.lorvedor.sdk.network.response.FailResponse;
import com.brivatix.ui.dialog.OpenChatDialog;
import com.talteren.bridge.utils.AppLocalConfig;
import com.talteren.network.bean.GiftsBean;
import com.talteren.network.bean.ImPermissionResponse;
import com.talteren.network.bean.MyAssetEntity;
import com.talteren.network.repository.FollowFriendRepository;
import com.talteren.network.repository.ImRepository;
import com.talteren.network.repository.ReportRepository;
import com.talteren.network.response.FollowFriendEntity;
import com.talteren.network.response.ReportInfoEntity;
import com.talteren.network.response.ReportReason;
import com.talteren.network.response.UserInfoEntity;
import com.google.gson.reflect.TypeToken;
import com.qz.video.activity_new.CreateRedEnvelopActivity;
import com.qz.video.activity_new.UserCenterActivity;
import com.qz.video.activity_new.dialog.FansGroupDialog;
import com.qz.video.adapter.base.recycler.CommonRcvAdapter;
import com.qz.video.adapter.base_adapter.CommonBaseRVHolder;
import com.qz.video.adapter.base_adapter.CommonBaseRvAdapter;
import com.qz.video.adapter.recycler.GiftQuantityRcvAdapter;
import com.qz.video.app.YZBApplication;
import com.qz.video.base.BaseActivity;
import com.qz.video.bean.FansOptionsEntity;
import com.qz.video.bean.chat.PrivateLetter;
import com.qz.video.bean.eventbus.EventBusMessage;
import com.qz.video.bean.guard.GuardOptionsEntity;
import com.qz.video.bean.socket.ChatGiftEntity;
import com.qz.video.chat_new.adapter.MessageRvAdapter;
import com.qz.video.chat_new.adapter.SendExtraMessageRvAdapter;
import com.qz.video.chat_new.dialog.ChatMessageOptionDialog;
import com.qz.video.chat_new.dialog.TransferAccountDialog;
import com.qz.video.chat_new.greendao.ChatDaoSession;
import com.qz.video.chat_new.greendao.ChatMessageEntity2;
import com.qz.video.chat_new.greendao.ChatUserEntity;
import com.qz.video.chat_new.object.entity.ChatGiftTypeEntity;
import com.qz.video.chat_new.object.entity.ChatMediaBean;
import com.qz.video.chat_new.object.entity.ChatMediaEntity;
import com.qz.video.chat_new.object.entity.ChatRedDevelopEntity;
import com.qz.video.chat_new.object.entity.PrivateLetterArrayEntity;
import com.qz.video.utils.ChannelFlags;
import com.brivatix.common.util.DensityUtils;
import com.qz.video.utils.DialogUtils;
import com.qz.video.utils.DistanceFormatter2;
import com.brivatix.common.util.JsonUtils;
import com.qz.video.utils.KeyboardHelper;
import com.brivatix.common.util.LogUtils;
import com.brivatix.commen.util.NumberUtil;
import com.qz.video.utils.PermissionUtils;
import com.qz.video.utils.ToastUtils;
import com.qz.video.view.GiftPagerView;
import com.qz.video.view.bubble.BubbleFigureView;
import com.qz.video.view.gift.GiftNotificationManager;
import com.qz.video.view.popwindow.GiftPopWindowUtils;
import com.rose.lily.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import common.module.base.chat.ChatLauncher;
import common.module.base.chat.ImUserLookup;
import com.qz.video.utils.ShareUtils;
import common.module.base.chat.MessageConverter;
import common.module.base.chat.entity.ChatMessageEntity2Response;
import common.module.base.chat.entity.SendExtraItem;
import app.chat.service.LotusApi;
import app.chat.invite.AppPreferences;
import com.brivatix.common.util.ToastHelper;
import app.network.observer.PhoneRegisterObserver;

import java.io.Serializable;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 聊天页面
 */
@Deprecated
public class SingleChatActivity extends BaseActivity {

    /**
     * Gift picker panel. initGiftView connects giftViewListener to it, and loadUserInfo,
     * loadGuardOptions and loadFansGiftOptions pass it the target's name, nickname and option
     * lists.
     */
    @BindView(R.id.gv_user_gift)
    GiftPagerView mGiftPagerView;
    @BindView(R.id.bt_chat_msg_send)
    ImageView mButtonSend;
    /**
     * Shown in place of the send button when checkImPermission reports that sending is not
     * allowed. Clicking it opens the open-chat dialog with needEcoin as its amount.
     */
    @BindView(R.id.open_im)
    TextView mBtnIm;
    @BindView(R.id.et_chat_message_content)
    EditText mEtChatMsg;
    @BindView(R.id.rv_msg_list)
    RecyclerView mRvMsgList;
    @BindView(R.id.iv_title_fun)
    ImageView mIvTitleFun;
    @BindView(R.id.ll_follow_container)
    LinearLayout mLlFollowContainer;
    @BindView(R.id.animator_fl_notification)
    ViewGroup mAnimatorFlNotification;
    /**
     * Counter text on the gift send container. The ActivityHandler resets it to the "click me"
     * string when the gift timer fires.
     */
    @BindView(R.id.send_lucky_gift_count)
    TextView mSendGiftCountText;
    @BindView(R.id.rl_send_gift_container)
    View mSendGiftContainer;
    @BindView(R.id.tv_burst_send_text)
    TextView mBurstSendGiftText;
    /**
     * Burst gift button. sendGiftCount clicks it in code, so the same onViewClick branch handles
     * both preset and typed quantities.
     */
    @BindView(R.id.burst_lucky_gift_ll)
    LinearLayout mBurstSendGiftLayout;
    @BindView(R.id.bt_chat_extra_send)
    ImageView mIvExtraSend;
    /**
     * Panel holding the extra-send list. The extra button toggles it between VISIBLE and GONE.
     */
    @BindView(R.id.fl_send_extra_layout)
    FrameLayout mFlExtra;
    @BindView(R.id.rv_msg_extra_list)
    RecyclerView mRvSendExtraList;
    @BindView(R.id.tv_common_title)
    TextView mTvTitle;
    @BindView(R.id.fl_content)
    FrameLayout mFlContentLayout;
    /**
     * Report button. It is hidden unless ChannelFlags.isReportButtonChannel() is true in onCreate.
     */
    @BindView(R.id.tv_report)
    TextView tv_report;

    /**
     * Answers true to the base class's query about a translucent status bar.
     */
    @Override
    protected boolean isTranslucentStatus() {
        return true;
    }

    private long roomId;
    /**
     * The what code of the delayed message that resets the gift send controls. Every gift action
     * removes any pending copy and posts a new one 5000 ms ahead, so the reset runs five seconds
     * after the last action.
     */
    public static final int ID_SEND_LUCKY_GIFT = 119;
    @BindView(R.id.bfv)
    BubbleFigureView bubbleFigureView;
    /**
     * Partner IM id from the intent. loadIntentData finishes the activity when it is empty, and
     * incoming letters are filtered against it.
     */
    private String imUserId;
    private String nickname;
    /**
     * Created in initGiftView. Until then it is null, so the gift paths that call it directly need
     * initGiftView to have run.
     */
    private ActivityHandler handler;
    /**
     * Holds the dialog most recently returned by DialogUtils.showReportMenu.
     */
    protected Dialog reportDialog;

    /**
     * Adapter for the horizontal extra-send list. Its items are set once, in initSendExtraList.
     */
    private SendExtraMessageRvAdapter sendExtraAdapter;

    /**
     * Click handling for message rows. A tap opens the sender's user page and a long press opens
     * the copy, resend and delete options.
     */
    private MessageRvAdapter.MessageActionListener messageItemListener = new MessageRvAdapter.MessageActionListener() {
        @Override
        public void onMessageClick(int position) {
            // Rejects positions outside the adapter range, so that getData().get(position) cannot
            // throw after rows have been removed.
            if (position < 0 || position >= messageAdapter.getItemCount()) {
                return;
            }
            ChatMessageEntity2 item = messageAdapter.getData().get(position);
            // Only opens a user page when the sender's IM id is cached locally with a number;
            // otherwise the tap does nothing.
            if (!TextUtils.isEmpty(item.getSenderImuser())) {
                final ChatUserEntity chatUserEntity = ImUserLookup.findUser(item.getSenderImuser());
                if (chatUserEntity != null) {
                    Intent intent = new Intent(context, UserCenterActivity.class);
                    intent.putExtra("extra_user_id", chatUserEntity.getNumber());
                    startActivity(intent);
                }
            }
        }

        @Override
        public void onMessageLongClick(int position) {
            if (position < 0 || position >= messageAdapter.getItemCount()) {
                return;
            }
            showMessageOptions(position);
        }
    };
    private MessageRvAdapter messageAdapter;
    /**
     * Index of the oldest 20-row local page loaded so far. loadMessages sets it to the newest
     * page, and the pull-to-refresh handler counts it down to 0.
     */
    private int pageIndex;
    private TransferAccountDialog transferDialog;
    /**
     * These three fields come from checkImPermission. imAllowed stays false until that answer
     * arrives, so text, image and video sends are refused with a toast until then.
     */
    private String imDeniedReason;
    private boolean imAllowed;
    private long needEcoin;
    private GuardOptionsEntity guardOptions;
    /**
     * Created on first use by the what-55 event and reused after that.
     */
    private FansGroupDialog userDialog;

    /**
     * Returns null because the Kotlin Unit return type only signals completion to the caller.
     */
    private Unit showGiftTool() {
        mllGiftTool.setVisibility(View.VISIBLE);
        return null;
    }

    @BindView(R.id.gift_quantity_list)
    RecyclerView mRcvGiftQuantity;
    @BindView(R.id.ll_gift_tool)
    View mllGiftTool;
    /**
     * Created in initGiftQuantityList. Its data is the preset quantities followed by the "self
     * input" label.
     */
    private GiftQuantityRcvAdapter giftQuantityAdapter;
    private KeyboardHelper keyboardHelper;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Set in loadIntentData from the cached user's number, then replaced by the name returned from
     * loadUserInfo. Gifts, reports and the guard and fans option requests use it as their target.
     */
    private String targetUserName;
    private String avatarUrl;
    /**
     * Cursor sent to the history request. It comes from the intent when given, otherwise from the
     * newest stored server id, and it is cleared to "" when the list is reloaded.
     */
    private String lastMessageId;

    /**
     * Passes the fans cost list and fid to the gift view only when the list is non-empty. Failures
     * are ignored, so the gift view keeps whatever fans info it had before.
     */
    private void loadFansGiftOptions() {
        LotusApi.getFansOptions(targetUserName).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new ResponseObserver<FansOptionsEntity, Object>() {
            @Override
            public void onSuccess(FansOptionsEntity result) {
                if (result != null) {
                    if (result.getCostList() != null && result.getCostList().size() > 0) {
                        mGiftPagerView.setFansInfo(result.getCostList(), result.getFid());
                    }
                }
            }

            @Override
            public void onFail(@Nullable FailResponse<Object> result) {
            }

            @Override
            public void onOtherError(@NonNull Throwable e) {
            }
        });
    }

    private GiftNotificationManager giftNotificationManager;

    /**
     * Local rows for the current load. loadMessages clears it first; its async callbacks then add
     * server rows and hand the whole sorted list to the adapter.
     */
    final List<ChatMessageEntity2> pendingMessages = new ArrayList<>();

    /**
     * 从后往前查找列表中第一条带服务器id的消息，返回其id，没有则返回"0"
     */
    private String findLastMessageId(List<ChatMessageEntity2> messageEntity) {
        String lastMessageId = "0";
        if (messageEntity != null && messageEntity.size() > 0) {
            // Example: for server ids [0, 12, 15, 0] the scan starts at the end, skips the
            // trailing 0 and returns "15". A null list, an empty list or a list of only zero ids
            // gives "0".
            for (int i = messageEntity.size() - 1; i >= 0; i--) {
                ChatMessageEntity2 item = messageEntity.get(i);
                if (item.getServerId() != 0) {
                    lastMessageId = String.valueOf(item.getServerId());
                    break;
                }
            }
        }
        return lastMessageId;
    }

    /**
     * Fetches the report reasons and then shows the report menu for targetId. A failed response
     * with a message shows that message as a toast; any other error shows nothing.
     */
    private void showReportDialog(String targetId) {
        ReportRepository.getReportReasons().subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new NetworkObserver<ReportReason>() {
            @Override
            public void onFail(@Nullable BaseResponse<ReportReason> response) {
                if (response == null) {
                    return;
                }
                ToastHelper.show(response.getMessage());
            }

            @Override
            public void onSuccess(@Nullable ReportReason result) {
                // Starts as an empty array, so the menu is still shown with no reasons when the
                // result or its list is null or empty.
                String[] reportReason = new String[0];
                if (result != null) {
                    List<ReportInfoEntity> reportInfoEntities = result.getList();
                    if (reportInfoEntities != null && reportInfoEntities.size() > 0) {
                        reportReason = new String[reportInfoEntities.size()];
                        for (int i = 0; i < reportInfoEntities.size(); i++) {
                            reportReason[i] = reportInfoEntities.get(i).getReport_name();
                        }
                    }
                }
                reportDialog = DialogUtils.showReportMenu(SingleChatActivity.this, targetId, reportReason);
            }

            @Override
            public void onOtherError(@NonNull Throwable e) {

            }
        });
    }

    /**
     * Builds the horizontal row of extra actions below the input and sends each click to its
     * action.
     */
    private void initSendExtraList() {
        mRvSendExtraList.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        mRvSendExtraList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Sets 15 dp spacing: the first item gets 15 dp on its left, the last gets 15 dp
                // on its right, and each side between neighbours gets 7.5 dp, so adjacent items
                // end up 15 dp apart. With a single item, position 0 takes the first branch and
                // gets only half spacing on its right.
                int itemWidth = DensityUtils.dpToPx(context, 15);
                int position = parent.getChildAdapterPosition(view);
                if (position == 0) {
                    outRect.left = itemWidth;
                    outRect.right = itemWidth / 2;
                } else if (position == parent.getAdapter().getItemCount() - 1) {
                    outRect.left = itemWidth / 2;
                    outRect.right = itemWidth;
                } else {
                    outRect.left = itemWidth / 2;
                    outRect.right = itemWidth / 2;
                }
            }
        });
        sendExtraAdapter = new SendExtraMessageRvAdapter(context);
        mRvSendExtraList.setAdapter(sendExtraAdapter);
        sendExtraAdapter.setOnItemClickListener(new CommonBaseRvAdapter.ItemClickListener<SendExtraItem>() {
            @Override
            public void onItemClick(CommonBaseRVHolder holder, SendExtraItem item, int position) {
                if (item != null) {
                    // Report (6), red pack (1), gift (5) and transfer (4) return before the
                    // permission check. Only the image (2) and video (3) pickers reach it and need
                    // imAllowed.
                    if (item.getType() == 6) {
                        if (targetUserName != null && !TextUtils.isEmpty(targetUserName)) {
                            showReportDialog(targetUserName);
                        }
                        return;
                    }
                    if (1 == item.getType()) {
                        Intent intent = new Intent(context, CreateRedEnvelopActivity.class);
                        intent.putExtra("chatType", 1);
                        // Request code 33 is matched in onActivityResult, which turns the returned
                        // envelope into a red-envelope message.
                        startActivityForResult(intent, 33);
                        return;
                    } else if (5 == item.getType()) {
                        mllGiftTool.setVisibility(View.VISIBLE);
                        return;
                    } else if (4 == item.getType()) {
                        // Created once with the partner's IM id and reused on later clicks.
                        if (transferDialog == null) {
                            transferDialog = new TransferAccountDialog(context, imUserId);
                        }
                        transferDialog.show();
                        return;
                    }
                    if (!imAllowed) {
                        if (!TextUtils.isEmpty(imDeniedReason)) {
                            ToastUtils.showToast(context, imDeniedReason);
                        } else {
                            ToastUtils.showToast(context, R.string.cant_send_mg_not_permission);
                        }
                        return;
                    }
                    if (2 == item.getType()) {
                        Intent intent = new Intent(context, ChatSelectImageActivity.class);
                        // Codes 34 and 35 tell onActivityResult to send the returned media as
                        // content type "1" or "4".
                        startActivityForResult(intent, 34);
                    } else if (3 == item.getType()) {
                        Intent intent = new Intent(context, ChatSelectVideoActivity.class);
                        startActivityForResult(intent, 35);
                    }
                }
            }
        });
        // Item order: image first, then red pack and transfer only when their preference strings
        // are non-empty, then report when the channel flag allows it, and gift always last.
        List<SendExtraItem> data = new ArrayList<>();
        data.add(new SendExtraItem(getString(R.string.txt_image), 2));
        String isOpenHB = AppPreferences.getInstance(this).getString("KEY_CHAT_HB", null);
        String isOpenZZ = AppPreferences.getInstance(this).getString("KEY_CHAT_ZZ", null);
        if (!TextUtils.isEmpty(isOpenHB)) {
            data.add(new SendExtraItem(getString(R.string.red_pack), 1));
        }
        if (!TextUtils.isEmpty(isOpenZZ)) {
            data.add(new SendExtraItem(getString(R.string.transfer_account), 4));
        }
        if (ChannelFlags.isReportMenuChannel()) {
            data.add(new SendExtraItem(getString(R.string.report), 6));
        }
        data.add(new SendExtraItem(getString(R.string.gift), 5));
        sendExtraAdapter.setList(data);
    }

    private void initGiftQuantityList() {
        // Touching the quantity panel's backdrop hides it. Returning true consumes the touch so it
        // does not reach the views beneath.
        mllGiftTool.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                mllGiftTool.setVisibility(View.INVISIBLE);
                return true;
            }
        });
        // Preset quantities come from a JSON string list in preferences (none until a splash has
        // stored the start-up config). The "self input" label is always appended last.
        String giftQuantity = AppPreferences.getDefault().getString("key_param_goods_send_quantity", "[]");
        List<String> quantityList = new ArrayList<>();
        quantityList.addAll(JsonUtils.fromJson(giftQuantity, new TypeToken<List<String>>() {
        }.getType()));
        quantityList.add(getString(R.string.self_input));
        giftQuantityAdapter = new GiftQuantityRcvAdapter(this, quantityList);
        // Uses a reversed vertical layout, so the first preset sits at the bottom and the "self
        // input" entry, added last, sits at the top.
        mRcvGiftQuantity.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, true));
        mRcvGiftQuantity.setAdapter(giftQuantityAdapter);
        giftQuantityAdapter.setOnItemClickListener(new CommonRcvAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Compares against the "self input" label to decide between opening the input
                // dialog and sending the chosen number. Text that cannot be parsed is sent with a
                // count of 1.
                if (position < giftQuantityAdapter.getItemCount()) {
                    String text = giftQuantityAdapter.getData().get(position);
                    if (getString(R.string.self_input).equals(text)) {
                        showCustomQuantityDialog();
                    } else {
                        int count = DistanceFormatter2.parseIntOrDefault(text, 1);
                        sendGiftCount(count);
                    }
                }
            }
        });
    }

    /**
     * Sets up the title, the touch listener that hides the keyboard, the message list and the
     * extra list, then starts the first load of messages.
     */
    protected void initViews() {
        if (ChannelFlags.isAltSendIconChannel()) {
            mButtonSend.setImageResource(R.drawable.message_send_btn);
        }
        initTitleBar();
        if (!TextUtils.isEmpty(nickname)) {
            mTvTitle.setText(nickname);
        }
        mIvTitleFun.setImageResource(R.drawable.icon_chat_user_data);
        mIvTitleFun.setVisibility(View.VISIBLE);

        View.OnTouchListener listener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // On ACTION_DOWN it hides the keyboard and moves focus to the list. Returning
                // false leaves the event to the list, so scrolling and item clicks still work.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    hideKeyboard();
                    if (mRvMsgList != null) {
                        mRvMsgList.requestFocus();
                    }
                }
                return false;
            }
        };

        mRvMsgList.setOnTouchListener(listener);
        mFlContentLayout.setOnTouchListener(listener);

        mEtChatMsg.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // The message list must exist before loadMessages runs, because loadMessages and its
        // callbacks add rows to messageAdapter.
        initMessageList();
        initSendExtraList();

        loadMessages();
    }

    @Override
    protected void loadIntentData() {
        super.loadIntentData();
        imUserId = getIntent().getStringExtra("key_im_user");
        nickname = getIntent().getStringExtra("key_im_nickname");
        roomId = getIntent().getLongExtra("key_room_id", -1);
        lastMessageId = getIntent().getStringExtra("last_message_id");
        if (TextUtils.isEmpty(imUserId) || roomId <= 0) {
            // finish() does not leave this method, so the user lookup below still runs.
            finish();
        }
        // Gives targetUserName an early value from the local user cache. loadUserInfo later
        // replaces it with the server's name.
        ChatUserEntity chatUserEntity = ImUserLookup.findUser(imUserId);
        if (chatUserEntity != null) {
            targetUserName = chatUserEntity.getNumber();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 33) {
                // Copies the envelope's code, value and name into a ChatRedDevelopEntity, which is
                // then serialised as the message content.
                SendEnvelopeResponse redBean = (SendEnvelopeResponse) data.getSerializableExtra("redBean");
                if (redBean != null) {
                    ChatRedDevelopEntity entity = new ChatRedDevelopEntity();
                    entity.setContent(redBean.getCode());
                    entity.setPrice(redBean.getValue());
                    entity.setType(1);
                    entity.setTitle(redBean.getName());
                    sendRedEnvelopeMessage(entity);
                }
            }
            if (requestCode == 34) {
                Serializable object = data.getSerializableExtra("ChatMediaEntity");
                // The instanceof check skips a missing extra or an extra of another type instead
                // of throwing a cast error.
                if (object instanceof ChatMediaEntity) {
                    ChatMediaEntity mediaEntity = (ChatMediaEntity) object;
                    sendMediaMessage(mediaEntity, "1");
                }
            }
            if (requestCode == 35) {
                Serializable object = data.getSerializableExtra("ChatMediaEntity");
                if (object instanceof ChatMediaEntity) {
                    ChatMediaEntity mediaEntity = (ChatMediaEntity) object;
                    sendMediaMessage(mediaEntity, "4");
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers for EventBus, then builds the views and message list before the permission
        // check and initGiftView run.
        isActive = false;
        setContentView(R.layout.activity_single_chat_layout);
        EventBus.getDefault().register(this);

        initViews();

        // Records this partner as the active chat in preferences.
        AppPreferences.getInstance(context).setActiveChat(imUserId);
        //首先检查发消息权限以保证状态正常
        final ChatUserEntity chatUserEntity = ImUserLookup.findUser(imUserId);
        if (chatUserEntity != null) {
            checkImPermission(chatUserEntity.getNumber());
        }
        initGiftView();

        // Scrolls to the newest message whenever the keyboard opens, so the last row stays above
        // it.
        keyboardHelper = new KeyboardHelper(this);
        keyboardHelper.setKeyboardListener(new KeyboardHelper.KeyboardListener() {
            @Override
            public void onKeyboardShow(int keyboardHeight) {
                scrollToBottom();
            }

            @Override
            public void onKeyboardHide(int keyboardHeight) {

            }
        });
        loadUserInfo();
        // The report button appears only on channels where this flag is true.
        if (ChannelFlags.isReportButtonChannel()) {
            tv_report.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppPreferences.getInstance(context).release();
        if (messageAdapter != null) {
            messageAdapter.unregisterEventBus();
        }

        if (handler != null) {
            handler.removeMessages(ID_SEND_LUCKY_GIFT);
            // Passing null removes every pending callback and message, not only the gift timer.
            handler.removeCallbacksAndMessages(null);
        }

        if (giftNotificationManager != null) {
            giftNotificationManager.release();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusMessage message) {
        if (isFinishing() || message == null) {
            return;
        }
        if (7 == message.getWhat()) {
            Object what = message.getObject();
            if (what != null && what instanceof PrivateLetter) {
                PrivateLetter letter = (PrivateLetter) what;
                LogUtils.debug("sssss  onMessageEvent", letter.toString());
                // Accepts a letter whose sender is the partner, or one sent by this account.
                // handleIncomingLetter then drops this account's letters that were addressed to
                // another partner.
                if (imUserId.equals(letter.getImUser()) || YZBApplication.getImUserId().equals(letter.getImUser())) {
                    LogUtils.debug("ssss", "onMessageEvent " + letter.toString());
                    handleIncomingLetter(letter);
                }
            }
        } else if (37 == message.getWhat()) {
            // On reload, lastMessageId is cleared only when rows are already shown, so
            // loadMessages takes the newest stored id. The shown rows are dropped, since
            // loadMessages adds them again from the database.
            if (messageAdapter != null && messageAdapter.getItemCount() > 0) {
                lastMessageId = "";
                messageAdapter.setList(new ArrayList<>());
            }
            loadMessages();
        } else if (55 == message.getWhat()) {
            if (PermissionUtils.isGranted(context)) {
                if (userDialog == null) {
                    userDialog = new FansGroupDialog(this, false, this);
                }
                userDialog.showGuardFans(avatarUrl, nickname, "", targetUserName, 0);
            }
        } else if (62 == message.getWhat()) {
            // Updates the balance text in the gift view.
            mGiftPagerView.refreshAssetText();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventBus.getDefault().post(new EventBusMessage(10));
    }

    @Override
    @OnClick({R.id.iv_common_back, R.id.open_im, R.id.bt_chat_msg_send, R.id.bt_chat_extra_send, R.id.iv_title_fun, R.id.burst_lucky_gift_ll, R.id.chat_follow_btn, R.id.ll_gift_tool, R.id.tv_report})
    public void onViewClick(View v) {
        if (R.id.iv_common_back == v.getId()) {
            finish();
        }
        if (R.id.iv_title_fun == v.getId()) {
            final ChatUserEntity chatUserEntity = ImUserLookup.findUser(imUserId);
            if (chatUserEntity != null) {
                Intent i = new Intent();
                i.setClass(getApplicationContext(), UserCenterActivity.class);
                i.putExtra("extra_user_id", chatUserEntity.getNumber());
                startActivity(i);
            }
        }
        if (R.id.bt_chat_msg_send == v.getId()) {
            // An empty input shows a toast. Otherwise the text is sent only when imAllowed is
            // true, and the denial reason, or a default text, is shown when it is not.
            final String text = mEtChatMsg.getText().toString();
            if (TextUtils.isEmpty(text)) {
                ToastUtils.showToast(context, context.getString(R.string.live_chat_message_null));
                return;
            }
            if (imAllowed) {
                sendTextMessage(text);
            } else {
                if (!TextUtils.isEmpty(imDeniedReason)) {
                    ToastUtils.showToast(context, imDeniedReason);
                } else {
                    ToastUtils.showToast(context, R.string.cant_send_mg_not_permission);
                }
            }
            return;
        }
        if (R.id.bt_chat_extra_send == v.getId()) {
            // Hides the keyboard before toggling the extra panel, so the two are not open at the
            // same time.
            hideKeyboard();
            if (mFlExtra.getVisibility() == View.VISIBLE) {
                mFlExtra.setVisibility(View.GONE);
            } else {
                mFlExtra.setVisibility(View.VISIBLE);
            }
            return;
        }

        if (R.id.chat_follow_btn == v.getId()) {
            final ChatUserEntity chatUserEntity = ImUserLookup.findUser(imUserId);
            if (chatUserEntity != null) {
                followUser(chatUserEntity.getNumber());
            }
            return;
        }

        if (R.id.ll_gift_tool == v.getId()) {
            mllGiftTool.setVisibility(View.INVISIBLE);
        }

        if (R.id.burst_lucky_gift_ll == v.getId()) {
            // Shows the current count in a bubble for 2000 ms, sends that many gifts in the
            // current mode, and restarts the 5000 ms reset timer.
            bubbleFigureView.showBubble(giftCount, 2000);
            mGiftPagerView.sendGift(giftCount, giftMode);
            handler.removeMessages(ID_SEND_LUCKY_GIFT);
            handler.sendEmptyMessageDelayed(ID_SEND_LUCKY_GIFT, 5000);
            return;
        }

        if (R.id.open_im == v.getId()) {
            // The needed coin amount is passed as a string. showGiftToolCallback runs when the
            // dialog calls back.
            new OpenChatDialog(getSupportFragmentManager(), "" + needEcoin, this::showGiftToolCallback).showDialog();
            return;
        }

        if (R.id.tv_report == v.getId()) {
            if (targetUserName != null && !TextUtils.isEmpty(targetUserName)) {
                showReportDialog(targetUserName);
            }
        }
    }

    /**
     * Method reference given to OpenChatDialog. It makes the gift quantity panel visible.
     */
    public Unit showGiftToolCallback() {
        showGiftTool();
        return null;
    }

    /**
     * Handles the quantity popup shown by onSendGift. Choosing a value sends the gift at once;
     * dismissing the popup brings back the gift view's send button and resets the count to 1.
     */
    private final GiftPopWindowUtils.PopWindowListener popupListener = new GiftPopWindowUtils.PopWindowListener() {
        @Override
        public void onDismiss() {
            if (mGiftPagerView != null) {
                mGiftPagerView.setSendButtonVisible(true);
            }
            giftCount = 1;
        }

        @Override
        public void onSelect(String title, int res) {
            giftCount = res;
            // Example: choosing 10 sends ten gifts in "lianSong" mode, and choosing 1 sends one in
            // "normal" mode.
            giftMode = res > 1 ? "lianSong" : "normal";
            mGiftPagerView.sendGift(giftCount, giftMode);
        }
    };

    /**
     * Handler for the gift reset timer. It keeps the activity only through a SoftReference and
     * skips work when the activity is gone or finishing.
     */
    protected static class ActivityHandler extends Handler {
        private SoftReference<SingleChatActivity> activityRef;

        public ActivityHandler(SingleChatActivity activity) {
            activityRef = new SoftReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            final SingleChatActivity activity = activityRef.get();
            if (activity == null || activity.isFinishing()) {
                return;
            }
            // Restores the gift controls to their idle state: "click me" text, container hidden,
            // send button visible and count back to 1.
            if (msg.what == ID_SEND_LUCKY_GIFT) {
                if (activity.mSendGiftCountText != null) {
                    activity.mSendGiftCountText.setText(activity.getString(R.string.click_me));
                }
                if (activity.mSendGiftContainer != null) {
                    activity.mSendGiftContainer.setVisibility(View.GONE);
                }
                if (activity.mGiftPagerView != null) {
                    activity.mGiftPagerView.setSendButtonVisible(true);
                }
                activity.giftCount = 1;
            }
        }
    }

    /**
     * Callbacks from the gift picker. Only the reset scheduling, the popup and the network send do
     * any work here.
     */
    private GiftPagerView.GiftViewListener giftViewListener = new GiftPagerView.GiftViewListener() {
        @Override
        public void sendLianSongGift(ChatGiftEntity gift, String event, int giftCount) {
        }

        @Override
        public void updateGiftCombo(int combo, ChatGiftEntity gift, String event, int requestId) {
        }

        @Override
        public void clearAnimation() {
            // Schedules the reset only when none is pending and the report-button channel flag is
            // off, so an existing countdown is not pushed back.
            if (!ChannelFlags.isReportButtonChannel()) {
                if (handler != null && !handler.hasMessages(ID_SEND_LUCKY_GIFT)) {
                    handler.sendEmptyMessageDelayed(ID_SEND_LUCKY_GIFT, 5000);
                }
            }
        }

        @Override
        public void onSendGift(GiftsBean giftsBean) {
            mllGiftTool.setVisibility(View.INVISIBLE);
            giftMode = "normal";
            giftCount = 1;
            GiftPopWindowUtils.showPopWindow(findViewById(R.id.bottomLayoutContainer), popupListener);
        }

        @Override
        public void onBalanceNotEnough() {
            if (!ChannelFlags.isReportButtonChannel()) {
                if (handler != null && !handler.hasMessages(ID_SEND_LUCKY_GIFT)) {
                    handler.sendEmptyMessageDelayed(ID_SEND_LUCKY_GIFT, 5000);
                }
            }
        }

        @Override
        public void sendGiftEntity(ChatGiftEntity gift, String event, int requestId) {
            String mGoodsId = gift.gdid + "";
            LiveStudioRepository.sendGift(mGoodsId, "" + gift.getGcnt(), targetUserName).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new NetworkObserver<MyAssetEntity>() {
                @Override
                public void onSuccess(@Nullable MyAssetEntity result) {
                    if (!isFinishing() && result != null) {
                        AppPreferences.getInstance(context).putLong("key_param_asset_barley_account", result.getBarley());
                        AppPreferences.getInstance(context).putLong("key_param_asset_e_coin_account", result.getEcoin());
                        mGiftPagerView.refreshAssetText();
                        mGiftPagerView.resetComboCount();
                        // Example: a gift count of 5 gives type "remoteLianSong" and a count of 1
                        // gives "normal".
                        String type = gift.getGcnt() > 1 ? "remoteLianSong" : "normal";
                        giftNotificationManager.show(gift, type, gift.getGcnt());
                        loadFansGiftOptions();
                        if (!imAllowed) {
                            final ChatUserEntity chatUserEntity = ImUserLookup.findUser(imUserId);
                            if (chatUserEntity != null) {
                                checkImPermission(chatUserEntity.getNumber());
                            }
                        }
                    }
                }

                @Override
                public void onFail(@Nullable BaseResponse<MyAssetEntity> response) {

                }

                @Override
                public void onOtherError(@NonNull Throwable e) {

                }
            });
        }

        @Override
        public void onTargetValue(String value) {
        }

        @Override
        public void onGiftFinished(ChatGiftEntity gift, String event, int requestId) {
        }
    };

    /**
     * Count and mode shared by the popup, the quantity list, the burst button and the handler
     * reset. giftCount starts at 0 until one of them sets it.
     */
    private String giftMode = "normal";
    private int giftCount;

    /**
     * Opens copy, resend and delete options for the row at position. The final message and
     * position captured here are the ones used when an option is chosen later.
     */
    private void showMessageOptions(final int position) {
        final ChatMessageEntity2 message = messageAdapter.getData().get(position);
        new ChatMessageOptionDialog(context, message, new ChatMessageOptionDialog.OptionListener() {
            @Override
            public void onCopy() {
                try {
                    // Only content type "0", which sendTextMessage uses, can be copied. Other
                    // types show a "cannot copy" toast.
                    if ("0".equals(message.getMessageContentType())) {
                        ShareUtils.copyText(context, message.getMessageContent());
                        ToastUtils.showToast(context, getString(R.string.chat_copy_success));
                    } else {
                        ToastUtils.showToast(context, R.string.txt_msg_type_cannot_copy);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onResend() {
                // Each resend deletes the stored row and removes the list item, then sends a new
                // message built from the old content. When the JSON of a red envelope ("2") or
                // media ("1", "4") cannot be parsed, nothing is removed. Type "5" re-adds and
                // resends the same entity.
                if ("0".equals(message.getMessageContentType())) {
                    ChatLauncher.deleteMessage(message);
                    messageAdapter.remove(position);
                    sendTextMessage(message.getMessageContent());
                } else if ("2".equals(message.getMessageContentType())) {
                    final ChatRedDevelopEntity entity = JsonUtils.fromJson(message.getMessageContent(), ChatRedDevelopEntity.class);
                    if (entity != null) {
                        ChatLauncher.deleteMessage(message);
                        messageAdapter.remove(position);
                        sendRedEnvelopeMessage(entity);
                    }
                } else if ("1".equals(message.getMessageContentType())) {
                    final ChatMediaEntity entity = JsonUtils.fromJson(message.getMessageContent(), ChatMediaEntity.class);
                    if (entity != null) {
                        ChatLauncher.deleteMessage(message);
                        messageAdapter.remove(position);
                        sendMediaMessage(entity, "1");
                    }
                } else if ("4".equals(message.getMessageContentType())) {
                    final ChatMediaEntity entity = JsonUtils.fromJson(message.getMessageContent(), ChatMediaEntity.class);
                    if (entity != null) {
                        ChatLauncher.deleteMessage(message);
                        messageAdapter.remove(position);
                        sendMediaMessage(entity, "4");
                    }
                } else if ("5".equals(message.getMessageContentType())) {
                    ChatLauncher.deleteMessage(message);
                    messageAdapter.remove(position);
                    resendMessage(message);
                }
            }

            @Override
            public void onDelete() {
                confirmDelete(message, position);
            }
        });
    }

    /**
     * Follows the given user number. When the call succeeds and the result's data is true, a toast
     * is shown and the follow bar is hidden. Failures show the server message, and transport
     * errors show a network text, both through the application context.
     */
    private void followUser(final String number) {
        FollowFriendRepository.getFollowFriends(number, null).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new ResponseObserver<FollowFriendEntity, Object>() {
            @Override
            public void onSuccess(FollowFriendEntity result) {
                if (result != null && !isFinishing()) {
                    if (result.getData()) {
                        ToastUtils.showToast(context, getString(R.string.contact_friend_followed));
                        mLlFollowContainer.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFail(@Nullable FailResponse<Object> result) {
                if (result == null) {
                    return;
                }
                ToastUtils.showToast(EVBaseNetworkClient.appContext, result.getMessage());
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onOtherError(@NonNull Throwable e) {
                ToastUtils.showToast(EVBaseNetworkClient.appContext, getString(R.string.msg_network_bad));
            }
        });
    }

    private void initMessageList() {
        // The adapter gets the target name, nickname and avatar as they are when the list is
        // built.
        messageAdapter = new MessageRvAdapter(context, targetUserName, nickname, avatarUrl);
        messageAdapter.setListener(messageItemListener);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        // Stacking from the end keeps a short conversation at the bottom of the list, next to the
        // input.
        layoutManager.setStackFromEnd(true);
        mRvMsgList.setLayoutManager(layoutManager);
        mRvMsgList.setAdapter(messageAdapter);
        mRvMsgList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Sets 10 dp spacing with 5 dp between neighbours. The last row gets 10 dp below
                // it and the first row 10 dp above it. A single row matches the last-row check
                // first, so it gets 5 dp above and 10 dp below.
                int dp5 = DensityUtils.dpToPx(context, 10);
                int position = parent.getChildAdapterPosition(view);
                if (position == parent.getAdapter().getItemCount() - 1) {
                    outRect.top = dp5 / 2;
                    outRect.bottom = dp5;
                } else if (position == 0) {
                    outRect.top = dp5;
                    outRect.bottom = dp5 / 2;
                } else {
                    outRect.top = dp5 / 2;
                    outRect.bottom = dp5 / 2;
                }
            }
        });
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
                // Pulling down loads the next older local page, sorts it and puts it in front of
                // the list. At page 0 nothing is loaded and the refresh indicator is simply
                // closed.
                if (pageIndex > 0) {
                    pageIndex--;
                    List<ChatMessageEntity2> localMessages = ChatLauncher.queryMessages(roomId, pageIndex);

                    for (
                            ChatMessageEntity2 chatMessageEntity2 : localMessages
                    ) {
                        LogUtils.debug("ssss", chatMessageEntity2.getId() + "  " + chatMessageEntity2.getMessageSendTime() + "   " + chatMessageEntity2.getMessageContent());
                    }
                    Collections.sort(localMessages);
                    messageAdapter.prependItems(localMessages);
                }
                smartRefreshLayout.finishRefresh();
            }
        });
    }

    private void loadMessages() {
        final int localCount = ChatLauncher.countMessages(roomId);
        // Stays "" when nothing is stored locally. The history callback reads it through a final
        // copy to decide whether to filter duplicates.
        String lastMessageIdFromDb = "";
        LogUtils.debug("dev=localCount", localCount + "");
        pendingMessages.clear();
        if (localCount > 0) {
            // Pages hold 20 rows, so the newest page is (localCount - 1) / 20. For example, 45 rows
            // gives page 2, which holds rows 40–44. The refresh handler then counts pageIndex down
            // to reach older pages.
            pageIndex = (localCount - 1) / 20;
            pendingMessages.addAll(ChatLauncher.queryMessages(roomId, pageIndex));
            for (ChatMessageEntity2 chatMessageEntity2 : pendingMessages
            ) {
                LogUtils.debug("ssss", chatMessageEntity2.toString());
            }
            if (pendingMessages.size() > 0) {
                for (ChatMessageEntity2 item : pendingMessages) {
                    // Rows with state 19 are changed to 16 in memory only; they are not written
                    // back here.
                    if (item.getSendState() == 19) {
                        item.setSendState(16);
                    }
                }
                lastMessageIdFromDb = findLastMessageId(pendingMessages);
                LogUtils.debug("dev==MessId=", lastMessageId + "==" + lastMessageIdFromDb);
                // A cursor given in the intent wins over the newest stored server id.
                if (TextUtils.isEmpty(lastMessageId)) {
                    lastMessageId = lastMessageIdFromDb;
                }
            } else {
                // Rows were counted but none came back from the page query, so history is
                // requested from cursor "0".
                lastMessageId = "0";
            }
        }

        final String finalLastMessageIdFromDb = lastMessageIdFromDb;
        // Requests the server history after the cursor. On success the new letters are converted,
        // filtered, stored and merged with the local rows. On failure only the local rows are
        // shown, and pendingMessages is cleared.
        app.chat.service.ImRepository.getHistoryMessages(lastMessageId, imUserId).subscribe(new NetworkObserver<PrivateLetterArrayEntity>() {
            @Override
            public void onSuccess(@Nullable PrivateLetterArrayEntity result) {
                if (isFinishing() || result == null) return;
                final List<PrivateLetter> letters = result.getMessages();
                if (!letters.isEmpty()) {

                    for (PrivateLetter p :
                            letters) {
                        LogUtils.debug("ssss", " IM_SYNC_HISTORY_MSG " + p.toString());
                    }
                    final List<ChatMessageEntity2> messageEntities =
                            ChatLauncher.convertMessages(letters, roomId);
                    Collections.sort(messageEntities);
                    long localLastId = NumberUtil.toLong(finalLastMessageIdFromDb);
                    long lastId2 = NumberUtil.toLong(lastMessageId);
                    // Filters duplicates only when the cursor is older than the newest stored id.
                    // Example: intent cursor "10" and newest stored id 15 mean the server can
                    // return rows 11 to 15 that are already stored, so isDuplicate removes them
                    // before saving.
                    if (lastId2 < localLastId) {
                        removeDuplicateMessages(messageEntities);
                    }
                    pendingMessages.addAll(messageEntities);

                    LogUtils.debug("ssss", "服务器下发数据   " + messageEntities.size());
                    ChatLauncher.saveMessages(messageEntities);
                }
                // The merged list is sorted so that local and server rows appear in one order
                // before the adapter shows them.
                Collections.sort(pendingMessages);
                messageAdapter.addItems(pendingMessages);
                scrollToBottom();
            }

            @Override
            public void onFail(@Nullable BaseResponse<PrivateLetterArrayEntity> response) {
                if (pendingMessages.size() != 0) {
                    Collections.sort(pendingMessages);
                    messageAdapter.addItems(pendingMessages);
                    scrollToBottom();
                    pendingMessages.clear();
                }
            }

            @Override
            public void onOtherError(@NonNull Throwable e) {
                if (pendingMessages.size() != 0) {
                    Collections.sort(pendingMessages);
                    messageAdapter.addItems(pendingMessages);
                    scrollToBottom();
                    pendingMessages.clear();
                }
            }
        });
    }

    /**
     * Asks whether this account may message the receiver and switches between the send button and
     * the open-chat button. It also changes the input hint. Only onSuccess is overridden here, and
     * a null result leaves the previous state unchanged.
     */
    private void checkImPermission(String receiverId) {
        ImRepository.INSTANCE.getImPermission(receiverId, 1).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new PhoneRegisterObserver<ImPermissionResponse, Object>() {

            @Override
            public void onSuccess(ImPermissionResponse result) {
                if (result != null) {
                    imAllowed = result.getAllow();
                    imDeniedReason = result.getReason();
                    needEcoin = result.getNeedEcoin();
                    if (imAllowed) {
                        mButtonSend.setVisibility(View.VISIBLE);
                        mBtnIm.setVisibility(View.GONE);
                        mEtChatMsg.setHint(R.string.chat_txt_input_notice);
                    } else {
                        mButtonSend.setVisibility(View.GONE);
                        mBtnIm.setVisibility(View.VISIBLE);
                        mEtChatMsg.setHint(R.string.open_im_chat);
                    }
                }
            }
        });

    }

    /**
     * Scrolls to the last row. It does nothing before the adapter exists or while the list is
     * empty.
     */
    private void scrollToBottom() {
        if (messageAdapter != null && messageAdapter.getItemCount() > 0) {
            if (mRvMsgList != null) {
                mRvMsgList.scrollToPosition(messageAdapter.getItemCount() - 1);
            }
        }
    }

    /**
     * 按指定数量连送礼物，数量小于1时不处理
     */
    private void sendGiftCount(int amount) {
        if (amount < 1) {
            return;
        }
        giftCount = amount;
        // Example: an amount of 1 gives "normal" and 99 gives "lianSong". setGiftMode then
        // restarts the timer, and performClick runs the burst branch of onViewClick, which sends
        // with these values.
        giftMode = giftCount == 1 ?
                "normal" : "lianSong";
        setGiftMode(false, amount, giftMode);

        mBurstSendGiftLayout.performClick();
    }

    /**
     * 发送消息，注意该方法仅用于发送，如果是处理接收到的消息，请调用相关方法
     */
    private void sendMessageToServer(final ChatMessageEntity2 message) {
        final ChatDaoSession dao = YZBApplication.getDaoSession();

        // Without a logged-in user the method returns before storing anything, and the row already
        // in the list keeps state 18.
        if (AppLocalConfig.getUserInfo() == null) return;
        // The row is stored before it is sent, so the callbacks below can update its send state.
        dao.getChatMessageDao().insertOrReplace(message);

        final NetworkObserver<ChatMessageEntity2Response> observer
                = new NetworkObserver<ChatMessageEntity2Response>() {
            @Override
            public void onStart() {
                super.onStart();
                scrollToBottom();
            }

            // On success the row gets state 16 and the server's id. That id is what
            // findLastMessageId later uses as a history cursor.
            @Override
            public void onSuccess(@Nullable ChatMessageEntity2Response result) {
                if (result == null) return;
                message.setSendState(16);
                message.setServerId(result.getId());
                dao.getChatMessageDao().update(message);
                messageAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(@Nullable BaseResponse<ChatMessageEntity2Response> response) {
                if (response == null) {
                    return;
                }
                // A sensitive-words error adds a toast. Both paths mark the message with state 17
                // so it can be resent from the options dialog.
                if ("E_SENSITIVE_WORDS".equals(response.getCode())) {
                    ToastUtils.showToast(context, getString(R.string.chat_str_msg_sensitive));
                    markMessageFailed(dao, message);
                } else {
                    markMessageFailed(dao, message);
                }
            }

            // Transport errors mark the message as failed.
            @Override
            public void onOtherError(@NonNull Throwable e) {
                markMessageFailed(dao, message);
            }
        };

        // Sends from the logged-in user's IM id to the partner, with the message's type, content
        // and content type.
        app.chat.service.ImRepository.sendMessage("" + AppLocalConfig.getUserInfo().getImUser(), imUserId, message.getMessageType(),
                message.getMessageContent(), message.getMessageContentType()).subscribe(observer);
    }

    /**
     * Stores state 17 on the row and redraws the whole list.
     */
    private void markMessageFailed(ChatDaoSession dao, ChatMessageEntity2 message) {
        message.setSendState(17);
        dao.getChatMessageDao().update(message);
        messageAdapter.notifyDataSetChanged();
    }

    /**
     * Puts the same entity back at the end of the list and sends it again without changing its
     * send state or time.
     */
    private void resendMessage(ChatMessageEntity2 message) {
        messageAdapter.addItem(message);
        scrollToBottom();
        mEtChatMsg.setText("");
        sendMessageToServer(message);
    }

    /**
     * Wraps the picked media in a ChatMediaBean as JSON. mode is "1" for images or "4" for videos,
     * matching the resend branches.
     */
    private void sendMediaMessage(ChatMediaEntity mediaEntity, String mode) {
        ChatMessageEntity2 entity = createOutgoingMessage();
        entity.setMessageType("2");
        entity.setMessageContentType(mode);
        entity.setMessageContent(JsonUtils.toJson(new ChatMediaBean(mediaEntity)));
        entity.setSendState(18);
        // The send time is stored in milliseconds, as the server gives its letters.
        entity.setMessageSendTime(String.valueOf(System.currentTimeMillis()));
        messageAdapter.addItem(entity);
        scrollToBottom();
        mEtChatMsg.setText("");
        sendMessageToServer(entity);
    }


    /**
     * 发送红包类型，红包、转账
     */
    private void sendRedEnvelopeMessage(ChatRedDevelopEntity entity) {
        ChatMessageEntity2 envelopeMessage = createOutgoingMessage();
        envelopeMessage.setMessageType("2");
        // Content type "2" is the one the resend option parses back into a ChatRedDevelopEntity.
        envelopeMessage.setMessageContentType("2");
        envelopeMessage.setMessageContent(JsonUtils.toJson(entity));
        envelopeMessage.setSendState(18);
        envelopeMessage.setMessageSendTime(String.valueOf(System.currentTimeMillis()));
        messageAdapter.addItem(envelopeMessage);
        scrollToBottom();
        mEtChatMsg.setText("");
        sendMessageToServer(envelopeMessage);
    }

    /**
     * Each send path adds the row, scrolls, clears the input and then calls sendMessageToServer,
     * which stores the row before the request.
     */
    private void sendTextMessage(String text) {
        ChatMessageEntity2 message = createOutgoingMessage();
        message.setMessageType("2");
        message.setMessageContentType("0");
        message.setMessageContent(text);
        message.setSendState(18);
        message.setMessageSendTime(String.valueOf(System.currentTimeMillis()));
        messageAdapter.addItem(message);
        scrollToBottom();
        mEtChatMsg.setText("");
        sendMessageToServer(message);
    }

    public void hideKeyboard() {
        // Hides the keyboard for the focused view. Any exception is caught and ignored, so callers
        // need not check for a missing window.
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager == null) return;
            if (getCurrentFocus() != null) {
                if (inputMethodManager.isActive()) {
                    inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        } catch (Exception e) {
        }
    }

    private void showCustomQuantityDialog() {
        // Stops the reset timer while the input dialog is open. Closing the dialog starts it again
        // unless sendGiftCount has already scheduled one.
        handler.removeMessages(ID_SEND_LUCKY_GIFT);
        DialogUtils.showInputDialog(this, new DialogUtils.InputCallback() {
            @Override
            public void onInput(String input) {
                // Input that cannot be parsed is sent with 1 as the fallback. sendGiftCount
                // ignores amounts below 1.
                int count = DistanceFormatter2.parseIntOrDefault(input, 1);
                sendGiftCount(count);
            }

            @Override
            public void dismiss() {
                if (!handler.hasMessages(ID_SEND_LUCKY_GIFT)) {
                    handler.sendEmptyMessageDelayed(ID_SEND_LUCKY_GIFT, 5000);
                }
            }
        });
    }

    private void setGiftMode(boolean changed, int amount, String mode) {
        // Stores the count and mode, then replaces any pending reset with a new one 5000 ms ahead.
        giftCount = amount;
        giftMode = mode;
        handler.removeMessages(ID_SEND_LUCKY_GIFT);
        handler.sendEmptyMessageDelayed(ID_SEND_LUCKY_GIFT, 5000);
    }

    /**
     * 有用户发了新消息
     */
    private void handleIncomingLetter(PrivateLetter letter) {
        long rid;
        String me = YZBApplication.getImUserId();
        // A letter from this account with content type "5" gets its receiver from the gift JSON
        // before conversion. Its toImUser then decides, in the check below, whether it belongs to
        // this chat.
        if (TextUtils.equals(letter.getImUser(), me)) {
            if (TextUtils.equals("5", letter.getMessageContentType())) {
                ChatGiftTypeEntity gift = JsonUtils.fromJson(letter.getMessageContent(), ChatGiftTypeEntity.class);
                if (gift != null) {
                    letter.setToImUser(gift.getReceiver());
                }
            }
            rid = MessageConverter.convertOutgoing(letter);
        } else {
            rid = MessageConverter.convertIncoming(letter);
        }

        // rid is the id returned by the converter. Nothing is shown unless a row can be found for
        // it, nor a letter this account sent to another partner.
        ChatMessageEntity2 message = ChatLauncher.findMessage(rid);
        if (message != null && (!TextUtils.equals(letter.getImUser(), me) || TextUtils.equals(letter.getToImUser(), imUserId))) {
            // A stored state of 19 is changed to 16 and written back before the row is shown.
            if (message.getSendState() == 19) {
                message.setSendState(16);
                final ChatDaoSession dao = YZBApplication.getDaoSession();
                if (dao != null) {
                    dao.getChatMessageDao().insertOrReplace(message);
                }
            }
            messageAdapter.addItem(message);
            scrollToBottom();
            // Shows the row, scrolls to it and records the letter for this partner.
            ChatLauncher.saveLetter(imUserId, letter);
        }
    }

    /**
     * Fills in only the room, the direction and both IM ids. Callers set type, content type,
     * content, send state and time.
     */
    private ChatMessageEntity2 createOutgoingMessage() {
        ChatMessageEntity2 entity = new ChatMessageEntity2();
        entity.setBySelf(true);
        entity.setChatRoomId(roomId);
        entity.setSenderImuser(YZBApplication.getImUserId());
        entity.setReceiverImuser(imUserId);
        return entity;
    }

    /**
     * Asks for confirmation, then removes the row at position from the list and deletes it from
     * the database. Cancel does nothing.
     */
    private void confirmDelete(final ChatMessageEntity2 message, final int position) {
        new AlertDialog.Builder(context)
                .setMessage(R.string.chat_str_delete_notice)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        messageAdapter.remove(position);
                        ChatLauncher.deleteMessage(message);
                    }
                }).create().show();
    }

    private void removeDuplicateMessages(List<ChatMessageEntity2> list) {
        if (list != null && list.size() > 0) {
            // Removing through the iterator lets items be dropped during the loop without a
            // ConcurrentModificationException.
            final Iterator<ChatMessageEntity2> iterator = list.iterator();
            while (iterator.hasNext()) {
                final ChatMessageEntity2 message = iterator.next();
                if (ChatLauncher.isDuplicate(message, roomId)) {
                    iterator.remove();
                }
            }
        }
    }

    public void loadGuardOptions() {
        // Loads the guard options for targetUserName and stores their list in one reused
        // GuardOptionsEntity, which is passed to the gift view. Failures are ignored.
        LotusApi.getGuardSettings(targetUserName).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new ResponseObserver<GuardOptionsEntity, Object>() {
            @Override
            public void onSuccess(GuardOptionsEntity result) {
                if (result != null) {
                    if (guardOptions == null) {
                        guardOptions = new GuardOptionsEntity();
                    }
                    guardOptions.setList(result.getList());
                    mGiftPagerView.setmGuardOptions(guardOptions);
                }

            }

            @Override
            public void onFail(@Nullable FailResponse<Object> result) {
            }

            @Override
            public void onOtherError(@NonNull Throwable e) {
            }
        });
    }

    private void initGiftView() {
        // Hides the quantity panel, sets load type 4 and creates the notification manager and the
        // handler. It then connects the gift listener and builds the quantity list, so every gift
        // control works only after this has run.
        if (mllGiftTool != null) {
            mllGiftTool.setVisibility(View.INVISIBLE);
        }
        mGiftPagerView.setLoadType(4);
        giftNotificationManager = new GiftNotificationManager(mAnimatorFlNotification, null);
        handler = new ActivityHandler(this);
        mGiftPagerView.setOnViewClickListener(giftViewListener);
        initGiftQuantityList();
    }

    private void loadUserInfo() {
        // Looks up the partner by IM id. The follow bar is shown only when not followed, and
        // targetUserName and avatarUrl are updated. When the name is non-empty, guard and fans
        // options are loaded.
        LotusApi.getUserByName(null, imUserId).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new ResponseObserver<UserInfoEntity, Object>() {
            @Override
            public void onSuccess(UserInfoEntity result) {
                if (result != null) {
                    if (result.getFollowed()) {
                        mLlFollowContainer.setVisibility(View.GONE);
                    } else {
                        mLlFollowContainer.setVisibility(View.VISIBLE);
                    }
                    targetUserName = result.getName();
                    avatarUrl = result.getAvatar();
                    if (!TextUtils.isEmpty(targetUserName)) {
                        loadGuardOptions();
                        loadFansGiftOptions();
                    }
                    mGiftPagerView.setAnchorNick(result.getNickname());
                    mGiftPagerView.setAnchorNumber(result.getName());
                    // The partner is cached locally only when both name and nickname are present,
                    // which later ImUserLookup.findUser calls depend on.
                    if (!TextUtils.isEmpty(result.getName()) && !TextUtils.isEmpty(result.getNickname())) {
                        ChatUserEntity entity = new ChatUserEntity();
                        entity.setImUser(imUserId);
                        entity.setNickname(result.getNickname());
                        entity.setNumber(result.getName());
                        entity.setLogourl(result.getAvatar());
                        ImUserLookup.saveUser(entity);
                    }
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onFail(@Nullable FailResponse<Object> result) {

            }

            @Override
            public void onOtherError(@NonNull Throwable e) {

            }
        });
    }
}
