/*
 * Collects the settings for a live broadcast before it starts and then hands off to the streamer.
 * initViews attaches a camera preview through the RtmpLiveHelper singleton, and the user's choices
 * for title, topic, visibility limit, share target, location, camera side and solo price go into
 * one LivePrepareConfig. onCreate builds that config from intent extras, restores the last share
 * target, offers to continue an interrupted broadcast and loads topics. Child screens report back
 * through onActivityResult, keyed by request code. The start button runs onStartClick, which may
 * call the anchor service through prepareSoloLive or loadSoloData before startLive opens the
 * streamer.
 */
package com.qz.video.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvedor.module.livestudio.bean.solo.AnchorCallEntity;
import com.lorvedor.sdk.network.observer.ResponseObserver;
import com.lorvedor.sdk.network.response.FailResponse;
import com.talteren.bridge.utils.AppLocalConfig;
import com.talteren.network.repository.VideoListRepository;
import com.talteren.network.response.TopicEntity;
import com.qz.video.activity.list.LiveTopicSetActivity;
import com.qz.video.activity.list.VideoLimitSetListActivity;
import com.qz.video.app.YZBApplication;
import com.qz.video.base.BaseActivity;
import com.qz.video.bean.eventbus.EventBusMessage;
import com.qz.video.bean.video.LivePrepareConfig;
import com.qz.video.live.rtmp.RtmpLiveHelper;
import com.qz.video.live.rtmp.TBeautyFragment;
import com.qz.video.live.solo.SoloLiveManager;
import com.qz.video.mvp.util.image.GlideImageLoader;
import com.qz.video.utils.ChannelFlags;
import com.qz.video.utils.DialogUtils;
import com.qz.video.utils.EventTracker;
import com.brivatix.common.util.LogUtils;
import com.qz.video.utils.NetworkUtil;
import com.qz.video.utils.ShareUtils;
import com.qz.video.utils.ToastUtils;
import com.rose.lily.R;
import com.tencent.rtmp.ui.TXCloudVideoView;
import app.chat.ChatUrls;
import app.chat.invite.AppPreferences;
import app.chat.service.LotusApi;
import app.cover.cache.CoverWallCacheUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Setup screen shown before going live. Camera preview, title, topic, visibility limit, share
 * target and solo price are collected into config. startLive writes the remembered choices to
 * preferences, hands the title to the streamer it opens and then finishes the screen.
 */
@Deprecated
public class LivePrepareActivity extends BaseActivity {

	/**
	 * Tag for the debug log written when a bound phone number comes back in onActivityResult.
	 */
	private static final String TAG = LivePrepareActivity.class.getSimpleName();
	/**
	 * Created in onCreate before initViews runs; every click handler and result branch writes the
	 * user's choices into this one object, and startLive reads it last.
	 */
	private LivePrepareConfig config;

	private AppPreferences prefs;
	
	/**
	 * Read once from the application in onCreate; onStartClick uses it to choose between comparing
	 * prices (true) and calling the anchor service through prepareSoloLive (false).
	 */
	private boolean isSoloLive;// 是否為單獨開啟
	private View                             boardContainer;
	private FrameLayout cameraLayout;
	// 相机预览渲染View
	private View previewView;
	private ImageView                        headProfileView;
	private List<TopicEntity>                topicList;
    private AppCompatTextView                topicTv;
	/**
	 * The share box last recorded as chosen by updateShareState. It can still point at a box the
	 * user has since unchecked, so its checked state must be read separately.
	 */
	private AppCompatCheckedTextView selectedShareBox;
	private AppCompatImageView               limitIcon;

	private AppCompatCheckedTextView startButton;
	/**
	 * Saved text and checked state of the start button while the device is offline; a non-null
	 * startButtonText means the button currently shows the network message and is disabled.
	 */
	private CharSequence startButtonText;
	private boolean startButtonChecked;
	private TextView titleText;
	private TextView            soloPriceText;

	private RecyclerView                     titleList;
	private RelativeLayout settingLayout;
	private ImageView arrowIcon;

	private AppCompatCheckedTextView            beautyCheckBox;//美顏

	private AppCompatCheckedTextView            gpsCheckBox;
	private AppCompatCheckedTextView switchCameraCheckBox;
	private AppCompatCheckedTextView soloCheckBox; //soloLive

	private android.view.View                soloLayout;

	private TextView changePriceText; //修改價格

	private AppCompatCheckedTextView qqCheckBox;
	private AppCompatCheckedTextView weiboCheckBox;
	private AppCompatCheckedTextView weixinCheckBox;
	private AppCompatCheckedTextView weixinCircleCheckBox;

	private Dialog progressDialog;

	/**
	 * Counts onResume calls so that the permission request on resume happens only on the first
	 * one.
	 */
	private int     resumeCount;

	private List<String> titleItems = new ArrayList<>();

	/**
	 * Price stored on the application, read in onCreate. startLive writes soloPrice back there
	 * when solo is checked, so on the next visit this equals the last price used, and onStartClick
	 * compares against it.
	 */
	private int originalSoloPrice = 0;
	/**
	 * Default of 10 per minute, replaced in initViews by the last price saved under
	 * key_last_set_solo_price. updateSoloPrice changes only this field and its label.
	 */
	private int soloPrice = 10;
	private File            thumbFile        = null;

	/**
	 * One listener shared by the start button, limit icon, close button, preview area, title
	 * field, arrow, topic label and settings layout; it dispatches on the clicked view's id.
	 */
	private View.OnClickListener             clickListener    = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.live_start_btn://START
                    EventTracker.onEvent("live_prepare_start");
					// The audio-only event is logged in addition to the start event, not instead
					// of it.
					if (config.isAudioOnly()) {
						EventTracker.onEvent("live_prepare_mode_audio_only");
					}
                    onStartClick();
                    break;
                case R.id.live_limit_cb:// PAY
                    EventTracker.onEvent("live_prepare_permission");
                    // A null permission list means the allowed limit types are not available, so
                    // the limit screen is not opened and a network error toast is shown instead.
                    if (config.getPermissionList() == null) {
                        ToastUtils.showToast(LivePrepareActivity.this,
                                getResources().getString(R.string.permission_video_network_err));
                        break;
                    }
                    Intent intent = new Intent(getApplicationContext(), VideoLimitSetListActivity.class);
                    intent.putExtra("extra_video_limit_type", config.getVideoLimitType());
                    intent.putExtra("extra_video_limit_allow_list", config.getVideoAllowNameList());
                    intent.putIntegerArrayListExtra("extra_video_limit_types_id", config.getPermissionList());
                    // Request code 2 is handled in onActivityResult, which copies the returned
                    // limit type, pay amount and allowed names into config.
                    startActivityForResult(intent, 2);
                    break;
                case R.id.live_ready_close:
                    EventTracker.onEvent("live_prepare_close");
                    finish();
                    break;
                case R.id.camera_layout:
                    // Tapping the preview closes the beauty board and brings back the settings
                    // layout.
                    setBoardVisible(false);
                    break;
                case R.id.live_title_et:// 点输入框 会直接弹出历史记录列表 点击出现列表
                case R.id.iv_arrow:
                    // Clicking the title field or the arrow shows or hides the title history list
                    // and flips the arrow icon; with no history items the click does nothing.
                    if (titleItems.size() > 0) {
                        if (titleList.getVisibility() == View.VISIBLE) {
                            titleList.setVisibility(View.GONE);
                            arrowIcon.setImageResource(R.drawable.icon_arrow_title);
                        } else {
                            titleList.setVisibility(View.VISIBLE);
                            arrowIcon.setImageResource(R.drawable.icon_arrow_title_top);
                        }
                    }
                    break;
                case R.id.live_prepare_topic_tv:
                    titlePickDialog();
                    break;
                case R.id.live_ready_setting_rl:
                    // 私密且关闭定位时连续点击超过4次，切换美颜按钮的显示
                    if (config.getVideoLimitType() == 2 && !config.isShowLocation()) {
                        beautyTapCount++;
                    } else {
                        beautyTapCount = 0;
                    }

                    // The count must exceed 4, so the fifth consecutive tap toggles the beauty
                    // button. Because the count is not reset afterwards, each further tap while
                    // the conditions hold toggles it again: the sixth tap hides it, the seventh
                    // shows it.
                    if (beautyTapCount > 4) {
                        boolean isOpen = prefs.getBoolean("key_is_live_beauty_enabled", false);
                        prefs.putBoolean("key_is_live_beauty_enabled", !isOpen);
                        // Visibility follows the old stored value: if beauty was off (false), the
                        // flag becomes true and the button becomes VISIBLE.
                        beautyCheckBox.setVisibility(isOpen ? View.GONE : View.VISIBLE);
                    }
                    break;
            }
        }
    };
    /**
     * Consecutive settings-layout taps made while the limit type is 2 and location is off; any
     * other tap resets it to 0.
     */
    private int                              beautyTapCount;

	/**
	 * Passes the titles built by loadTopics; the picker returns an index into topicList under
	 * request code 12, so the two lists must keep the same order.
	 */
	private void titlePickDialog() {
		Intent select = new Intent(this, LiveTopicSetActivity.class);
		select.putExtra("extra_key_classify_titles", topicTitles);
		startActivityForResult(select, 12);
	}

	/**
	 * Sets the topic label at once and fills config's topic id and title after the topic list
	 * arrives from the network.
	 */
	private void loadTopics() {
		// 顏控
		if (ChannelFlags.isFixedTopicChannel()) {
			// On a fixed-topic channel the label is fixed, topicList stays unset and the topic
			// label has no click listener (see initViews). The fetch here only looks up the
			// matching topic's id for config.
			topicTv.setText("#颜控#");
			VideoListRepository
					.INSTANCE
					.getTopics()
					.subscribeOn(io.reactivex.schedulers.Schedulers.io())
					.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
					.subscribe(new ResponseObserver<List<TopicEntity>, Object>() {
						@Override
						public void onSuccess(List<TopicEntity> entities) {
							// Guards against updating a screen that is already closing, and
							// against a null list from the server.
							if (isFinishing() || entities == null) {
								return;
							}
							for (TopicEntity topic : entities) {
								long id = topic.getId();
								String title = topic.getTitle();
								if ("颜控".equals(title)) {
									config.setTopicId(id);
									config.setTopicTitle(title);
								}
							}
						}

						@Override
						public void onFail(FailResponse<Object> response) {
						}

						@Override
						public void onOtherError(@NonNull Throwable e) {
						}
					});
		} else {
			// The topic title remembered from the last broadcast, if any; it picks the preselected
			// topic once the list arrives.
			String defaultTopicTitle = prefs.getString("key_live_pre_last_setting_topic_title");
			// The network request runs only while no topic list is held yet.
			if (topicList == null || topicList.isEmpty()) {
				VideoListRepository
						.INSTANCE
						.getTopics()
						.subscribeOn(io.reactivex.schedulers.Schedulers.io())
						.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
						.subscribe(new ResponseObserver<List<TopicEntity>, Object>() {
							@Override
							public void onSuccess(List<TopicEntity> entities) {
								if (isFinishing() || entities == null) {
									return;
								}

								// Fallback id and title, used only if no topic ends up in config
								// after the loop.
								long id = getDefaultTopicId();
								String title = getString(R.string.accompanyWithMe);
								topicList = new ArrayList<>();
								// Only topics with a positive id are kept, so picker indexes refer
								// to this filtered list and not to the raw response.
								for (TopicEntity t : entities) {
									if (t.getId() > 0) {
										topicList.add(t);
									}
								}
								// The first kept topic's title replaces the string fallback; a
								// later isDefault topic replaces it again in the loop below.
								if (topicList.size() > 0 && topicList.get(0) != null) {
									title = topicList.get(0).getTitle();
								}
								topicTitles = new String[topicList.size()];
								for (int i = 0, l = topicList.size(); i < l; i++) {
									TopicEntity t = topicList.get(i);
									topicTitles[i] = topicList.get(i).getTitle();
									// With no remembered title, the topic flagged isDefault is
									// chosen and remembered. Otherwise the topic whose title
									// equals the remembered one is chosen. If several topics
									// match, the last one wins.
									if (TextUtils.isEmpty(defaultTopicTitle)) {
										if (t.isDefault()) {
											prefs.putString("key_live_pre_last_setting_topic_title", t.getTitle());
											config.setTopicId(t.getId());
											config.setTopicTitle(t.getTitle());
										}
									} else {
										if (t.getTitle().equals(defaultTopicTitle)) {
											config.setTopicId(t.getId());
											config.setTopicTitle(t.getTitle());
										}
									}
									// Tracks the last isDefault topic as the fallback, independent
									// of the remembered title.
									if (t.isDefault()) {
										id = t.getId();
										title = t.getTitle();
									}
								}
								// Covers a remembered title no longer in the list. Example:
								// remembered "A", list holds "B" (default) and "C"; nothing
								// matches, so config gets B's id and title.
								if (TextUtils.isEmpty(config.getTopicTitle())) {
									config.setTopicId(id);
									config.setTopicTitle(title);
								}
								topicTv.setText(config.getTopicTitle());
							}

							@Override
							public void onFail(FailResponse<Object> response) {
							}

							@Override
							public void onOtherError(@NonNull Throwable e) {
							}
						});
			}
			// Runs without waiting for the request, so the label shows the remembered title or the
			// string default until onSuccess replaces it.
			if (TextUtils.isEmpty(defaultTopicTitle)) {
				topicTv.setText(getString(R.string.accompanyWithMe));
			} else {
				topicTv.setText(defaultTopicTitle);
			}
		}
	}

	// 默认话题ID
	private long getDefaultTopicId() {
		if (ChatUrls.getAltHostUrl().equals(ChatUrls.getAltHostUrl())) {
			return 85;
		}
		return 220;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		translucentStatusBar = false;
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_live_preapre);
		setupStatusBar();

		// When this application flag is on, the screen shows a toast and closes; the return skips
		// all view setup, so no later step may assume views exist in that case.
		if (YZBApplication.getInstance().isHomeFeatureOn()) {
			ToastUtils.showToastRes(this, R.string.push_not_living_massage_advise);
			finish();
			return;
		}

		prefs = AppPreferences.getInstance(this);

		// Both values come from the application: the live mode flag and the stored solo price read
		// back as originalSoloPrice.
		isSoloLive = YZBApplication.getInstance().isLiveModeEnabled();
		originalSoloPrice = YZBApplication.getInstance().getLiveStatus();

		config = new LivePrepareConfig();

		Intent intent = getIntent();
		config.setNoticeId(intent.getStringExtra("extra_live_notice_id"));
		config.setActivityId(intent.getStringExtra("extra_live_activity_id"));
		// Chat type defaults to 1 when the extra is missing.
		config.setChatType(intent.getIntExtra("chatType", 1));
		config.setVideoAllowNameList(intent.getStringExtra("chat_group_names"));
		config.setIsContinueRecord(false);
		config.setChatImUsername(intent.getStringExtra("username"));
		config.setChatUserId(intent.getStringExtra("extra_user_id"));
		// A new broadcast starts public (limit type 0) with location shown; result code 2 or a
		// chat username can change the limit type later.
		config.setVideoLimitType(0);
		config.setIsShowLocation(true);

		// Runs after config exists, because initViews may write the selected cover path into it.
		initViews();

		// An activity id or a notice id both switch the limit icon to the public image; the limit
		// type itself stays 0.
		if (!TextUtils.isEmpty(config.getActivityId())) {
			limitIcon.setImageResource(R.drawable.ic_pay_public);
		}
		if (!TextUtils.isEmpty(config.getNoticeId())) {
			limitIcon.setImageResource(R.drawable.ic_pay_public);
		}
		// Opening from a chat user sets limit type 4 and enables all four share boxes.
		if (!TextUtils.isEmpty(config.getChatImUsername())) {
			config.setVideoLimitType(4);
			qqCheckBox.setEnabled(true);
			weiboCheckBox.setEnabled(true);
			weixinCheckBox.setEnabled(true);
			weixinCircleCheckBox.setEnabled(true);
		}

		// Restores the last share target, defaulting to WeChat Moments when nothing is stored. The
		// -1 written on uncheck matches no case, so all boxes stay unchecked. The restored box is
		// recorded as selectedShareBox and its share type is set in config.
		switch (prefs.getInt("key_last_share_live_type", R.id.menu_share_weixin_circle)) {
			case R.id.menu_share_qq:
				qqCheckBox.setChecked(true);
				selectedShareBox = qqCheckBox;
				config.setShareType(R.id.menu_share_qq);
				break;
			case R.id.menu_share_weibo:
				weiboCheckBox.setChecked(true);
				selectedShareBox = weiboCheckBox;
				config.setShareType(R.id.menu_share_weibo);
				break;
			case R.id.menu_share_weixin:
				weixinCheckBox.setChecked(true);
				selectedShareBox = weixinCheckBox;
				config.setShareType(R.id.menu_share_weixin);
				break;
			case R.id.menu_share_weixin_circle:
				weixinCircleCheckBox.setChecked(true);
				selectedShareBox = weixinCircleCheckBox;
				config.setShareType(R.id.menu_share_weixin_circle);
				break;
		}
		// The live notice dialog is shown on every creation that passes the earlier check.
		DialogUtils.showLiveNotice(this);

		// A stored interrupted video id means the last broadcast ended unexpectedly; the dialog
		// lets the user continue it (onContinueLive) or discard it (onDiscardLive).
		if (prefs.contains("last_live_interrupt_vid")) {// 中断ID!=null
			DialogUtils.showContinueLiveDialog(this,
					(dialog, which) -> onContinueLive(dialog, which),
					(dialog, i) -> onDiscardLive(dialog, i));
		}

		// Called last, once topicTv has been found by initViews.
		loadTopics();
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Dismisses a dialog still showing so it does not outlive the activity window.
		if(progressDialog!=null&&progressDialog.isShowing())
		progressDialog.dismiss();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Pauses the camera preview whenever the screen leaves the foreground.
		RtmpLiveHelper.getInstance().onPause();

		setBoardVisible(false);

		// Only when the screen is closing is the beauty fragment's callback cleared and the helper
		// released. This also happens after startLive, which finishes the screen right after
		// opening the streamer.
		if(isFinishing()){
			TBeautyFragment fragment = (TBeautyFragment) getSupportFragmentManager().findFragmentByTag("tag_beauty_fragment");
			if (fragment != null) {
				fragment.foldCallback = null;
			}
			RtmpLiveHelper.getInstance().release();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		RtmpLiveHelper.getInstance().onResume();
		// The settings layout is shown again, since onPause closed the board and the layout may
		// have been hidden.
		settingLayout.setVisibility(View.VISIBLE);
		resumeCount++;
		// When offline, the start button is disabled and shows a message. A later resume with the
		// network available enables it again with its previous text.
		if (NetworkUtil.isNetworkAvailable(this)) {
			if (startButtonText != null) {
				startButton.setText(startButtonText);
				startButton.setChecked(startButtonChecked);
				startButton.setEnabled(true);
				startButton.setClickable(true);
				startButtonText = null;
			}
			// Permissions are requested only on the first resume, and only when no interrupted
			// broadcast is waiting for the continue-or-discard choice.
			if (!prefs.contains("last_live_interrupt_vid") && resumeCount == 1) {
				requestPermissions();
			}
		} else {
			// Saved only the first time, so a second offline resume does not store the network
			// message itself as the button text.
			if (startButtonText == null) {
				startButtonText = startButton.getText();
				startButtonChecked = startButton.isChecked();
			}
			startButton.setChecked(false);
			startButton.setText(R.string.msg_network_invalid);
			startButton.setEnabled(false);
			startButton.setClickable(false);
		}
	}

	private void requestPermissions() {
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return super.onTouchEvent(ev);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any code other than RESULT_CANCELED, including RESULT_OK, counts as a result.
		if (resultCode != RESULT_CANCELED) {
			switch (requestCode) {
				case 3:
					// Request code 3 returns a bound phone number; a non-empty number triggers the
					// permission request.
					String phone = data.getStringExtra("extra_user_phone");
					LogUtils.debug(TAG, "bind phone: " + phone);
					if (!TextUtils.isEmpty(phone)) {
						requestPermissions();
					}
					break;
				case 1234:
					// Request code 1234 returns from the cover wall; the thumbnail is reloaded
					// from the cover cache, and config is not updated here.
					if (CoverWallCacheUtils.getSelectCover() != null && !TextUtils.isEmpty(CoverWallCacheUtils.getSelectCover().getCover())) {
						GlideImageLoader.instance.loadRoundedUrl(headProfileView, 8, CoverWallCacheUtils.getSelectCover().getCover());
					}
					break;
				case 11:// 本地图库
					// Crops the picked gallery image to 480 by 480; a null file leaves config's
					// custom thumb path as it was.
					thumbFile = ShareUtils.cropImage(this, data.getData(), 480, 480, 1);
					if (thumbFile != null) {// 本地图库中找到图片
						config.setCustomThumbPath(thumbFile.getAbsolutePath());
					}
					break;
				case 10:// 相机
					// The camera photo is read from a fixed file named video_thumb on external
					// storage, so the storage must be mounted; otherwise a no-SD-card toast is
					// shown.
					if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
						Uri uri = Uri.fromFile(
								new File(Environment.getExternalStorageDirectory(), "video_thumb"));
						thumbFile = ShareUtils.cropImage(this, uri, 480, 480, 1);
						if (thumbFile != null) {// 相机中拍摄的照片
							config.setCustomThumbPath(thumbFile.getAbsolutePath());
						}
					} else {
						ToastUtils.showToast(this, getResources().getString(R.string.msg_alert_no_sd_card));
					}
					break;
				case 2: {// 返回
					// A missing type extra reads as 0, which is the public limit.
					int type = data.getIntExtra("extra_video_limit_type", 0);
					String money = data.getStringExtra("extra_key_pay_money");
					String names = data.getStringExtra("extra_video_limit_allow_list");
					config.setVideoLimitType(type);
					config.setPayMoney(money);
					config.setVideoAllowNameList(names);
					// Limit type 7 (ticketed room) hides and unchecks solo live. The control check
					// that follows hides the solo layout anyway when the application lacks that
					// control.
					if (type == 7) {
						// 購買房間的話不能用soloLive
						soloLayout.setVisibility(View.GONE);
						soloCheckBox.setChecked(false);
					} else {
						soloLayout.setVisibility(View.VISIBLE);
					}
					if (!YZBApplication.getInstance().hasMiLiaoControl()) {
						soloLayout.setVisibility(View.GONE);
					}
					// Only types 0, 2 and 7 change the icon; any other type, such as 4, keeps the
					// icon that was already showing.
					switch (type) {
						case 0://公开
							limitIcon.setImageResource(R.drawable.ic_pay_public);
							break;
						case 2://密码
							limitIcon.setImageResource(R.drawable.ic_pay_private);
							break;
						case 7://门票
							limitIcon.setImageResource(R.drawable.ic_pay_buy);
							break;
					}
					break;
				}
				case 12:
					// An index of -1 (missing extra) or one past the list end is ignored, which
					// leaves the current topic selected.
					int classifyIndex = data.getIntExtra("extra_key_selected_topic_index", -1);
					if (classifyIndex >= 0 && classifyIndex < topicList.size()) {
						TopicEntity topic = topicList.get(classifyIndex);
						config.setTopicId(topic.getId());
						config.setTopicTitle(topic.getTitle());
						topicTv.setText(topic.getTitle());
					}
					break;
			}
		} else {
			// A cancelled result is acted on only for request code 3, where the loading dialog is
			// shown.
			if (requestCode == 3) {
				showLoadingDialog();
			}
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	/**
	 * Titles parallel to topicList, passed to the topic picker; both are rebuilt together in
	 * loadTopics.
	 */
	private String[] topicTitles;

	/**
	 * Reuses the beauty fragment found by tag, or creates it around the helper's beauty manager.
	 * commitNow attaches it before setBoardVisible swaps the board in. It is skipped when no
	 * preview view exists.
	 */
	protected void showBeautyFragment() {
		if (previewView == null) {
			return;
		}
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction fragmentTransaction =
				fragmentManager.beginTransaction();
		fragmentTransaction.setCustomAnimations(R.anim.board_enter, R.anim.board_exit);
		TBeautyFragment beautyFragment = (TBeautyFragment)
				fragmentManager.findFragmentByTag("tag_beauty_fragment");

		if (beautyFragment == null) {
			beautyFragment = new TBeautyFragment(RtmpLiveHelper.getInstance().getBeautyManager());
			fragmentTransaction
					.add(R.id.board_container, beautyFragment, "tag_beauty_fragment")
					.show(beautyFragment)
					.commitNow();
		} else {
			fragmentTransaction
					.show(beautyFragment).commitNow();
		}
		setBoardVisible(true);
	}

	private void initViews() {
		cameraLayout = (FrameLayout) findViewById(R.id.camera_layout);
		RtmpLiveHelper.getInstance().init();
		// The render mode picks the preview widget: a GLSurfaceView for GL rendering, otherwise
		// the SDK's video view. The helper receives whichever one was built.
		if(RtmpLiveHelper.getInstance().isGLRender()){
			previewView = new GLSurfaceView(this);
		}else{
			previewView = new TXCloudVideoView(this);
		}
		previewView.setLayoutParams(new FrameLayout.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
		);
		cameraLayout.addView(previewView);
		RtmpLiveHelper.getInstance().setPreviewView(previewView);
		if(RtmpLiveHelper.getInstance().isGLRender()){
			// Posted to run after layout, because the measured width and height are still 0 when
			// the view has just been added.
			previewView.post(new Runnable() {
				@Override
				public void run() {
					RtmpLiveHelper.getInstance().setPreviewSize(previewView.getMeasuredWidth(),
							previewView.getMeasuredHeight());
				}
			});
		}

		cameraLayout.setOnClickListener(clickListener);
		boardContainer = findViewById(R.id.board_container);
		findViewById(R.id.live_ready_close).setOnClickListener(clickListener);

		limitIcon = (AppCompatImageView) findViewById(R.id.live_limit_cb);
		limitIcon.setOnClickListener(clickListener);

		headProfileView = (ImageView) findViewById(R.id.head_profile);
		// The selected cover from the cache takes precedence and is also recorded as config's
		// thumb path; the default cover wall only sets the image.
		if (CoverWallCacheUtils.getSelectCover() != null && !TextUtils.isEmpty(CoverWallCacheUtils.getSelectCover().getCover())) {
			if(config != null) config.setCustomThumbPath(CoverWallCacheUtils.getSelectCover().getCover());
			GlideImageLoader.instance.loadRoundedUrl(headProfileView, 8, CoverWallCacheUtils.getSelectCover().getCover());
		} else
		if (CoverWallCacheUtils.getDefaultCoverWall() != null && !TextUtils.isEmpty(CoverWallCacheUtils.getDefaultCoverWall())) {
			GlideImageLoader.instance.loadRoundedUrl(headProfileView, 8, CoverWallCacheUtils.getDefaultCoverWall());
		}

		headProfileView.setOnClickListener(v -> openCoverWall(v));

		gpsCheckBox = (AppCompatCheckedTextView) findViewById(R.id.live_gps_cb);
		gpsCheckBox.setOnClickListener(v -> toggleLocation(v));

        topicTv = findViewById(R.id.live_prepare_topic_tv);
		// On a fixed-topic channel the topic label gets no listener, so the picker cannot be
		// opened.
		if (!ChannelFlags.isFixedTopicChannel()) {
			topicTv.setOnClickListener(clickListener);
		}

		switchCameraCheckBox = findViewById(R.id.live_prepare_switch_camera_cb);
		switchCameraCheckBox.setOnClickListener(v -> toggleCamera(v));

		titleText = findViewById(R.id.live_title_et);

		startButton = findViewById(R.id.live_start_btn);
		startButton.setOnClickListener(clickListener);

		titleList = findViewById(R.id.cv_title);
		weiboCheckBox = findViewById(R.id.share_weibo_cb);
		weixinCheckBox = findViewById(R.id.share_weixin_cb);
		weixinCircleCheckBox = findViewById(R.id.share_weixin_circle_cb);
		qqCheckBox = findViewById(R.id.share_qq_cb);

		weiboCheckBox.setOnClickListener(v -> toggleWeibo(v));
		weixinCheckBox.setOnClickListener(v -> toggleWeixin(v));
		weixinCircleCheckBox.setOnClickListener(v -> toggleWeixinCircle(v));
		qqCheckBox.setOnClickListener(v -> toggleQq(v));

		beautyCheckBox = findViewById(R.id.live_pre_beauty);
		beautyCheckBox.setOnClickListener(v -> onBeautyClick(v));

		findViewById(R.id.live_ready_setting_rl).setOnClickListener(clickListener);

		// Same view that received the click listener just above; kept so setBoardVisible and
		// onResume can toggle it.
		settingLayout = findViewById(R.id.live_ready_setting_rl);

		arrowIcon = findViewById(R.id.iv_arrow);
		arrowIcon.setOnClickListener(clickListener);

		titleList.setLayoutManager(new LinearLayoutManager(this));
		titleText.setOnClickListener(clickListener);

		soloLayout = findViewById(R.id.rl_solo);
		if (!YZBApplication.getInstance().hasMiLiaoControl()) {
			soloLayout.setVisibility(View.GONE);
		}
		// 最后设置的商演价格
		soloPrice = prefs.getInt("key_last_set_solo_price", soloPrice);
		soloCheckBox = findViewById(R.id.cb_soloLive);
		// Solo starts checked if live mode is on or the box was checked at the last start, which
		// startLive saves under key_solo_in_live_checked.
		soloCheckBox.setChecked(YZBApplication.getInstance().isLiveModeEnabled() || prefs.getBoolean("key_solo_in_live_checked", false));
		soloCheckBox.setOnClickListener(v -> toggleSoloLive(v));
		soloPriceText = (TextView) findViewById(R.id.tv_soloPrice);
		soloPriceText.setText(getString(R.string.solo_price_every_minute, soloPrice));
		changePriceText = (TextView) findViewById(R.id.tv_changePrice);
		changePriceText.setOnClickListener((v) -> showPriceDialog(v));

		// 未配置分享平台时隐藏对应入口
		if(TextUtils.isEmpty("")){
			findViewById(R.id.share_qq_cb_layout).setVisibility(View.GONE);
		}
		if(TextUtils.isEmpty("")){
			findViewById(R.id.share_weibo_cb_layout).setVisibility(View.GONE);
		}
		if(TextUtils.isEmpty("YOUR_WECHAT_APP_ID")){
			findViewById(R.id.share_weixin_cb_layout).setVisibility(View.GONE);
			findViewById(R.id.share_weixin_circle_cb_layout).setVisibility(View.GONE);
		}
	}

	/**
	 * Only the checkbox changes; whether solo is used is read from it in onStartClick and
	 * startLive.
	 */
	private void toggleSoloLive(View v) {
		soloCheckBox.setChecked(!soloCheckBox.isChecked());
	}

	private void showPriceDialog(View v) {
		// Opens the price dialog with the current price; the chosen price comes back through
		// updateSoloPrice.
		DialogUtils.showSoloPriceDialog(this, soloPrice, 0, (price) -> updateSoloPrice(price));
	}

	/**
	 * Passes config's video id to the cover wall; its result arrives as request code 1234.
	 */
	private void openCoverWall(View v) {
		if (config != null) {
			Intent intent = new Intent(this, CoverWallDialogActivity.class);
			intent.putExtra("vid", config.getVid());
			startActivityForResult(intent, 1234);
		}
	}

	/**
	 * Flips the box and copies its new state into config, then logs an on or off event.
	 */
	private void toggleLocation(View v) {
		gpsCheckBox.setChecked(!gpsCheckBox.isChecked());
		if (config != null) {
			config.setIsShowLocation(gpsCheckBox.isChecked());
		}

		if (gpsCheckBox.isChecked()) {
			EventTracker.onEvent("live_prepare_location_on");
		} else {
			EventTracker.onEvent("live_prepare_location_off");
		}
	}

	/**
	 * Switches the camera and records the box state, but startLive overwrites the front-camera
	 * flag with the helper's actual state.
	 */
	private void toggleCamera(View v) {
		switchCameraCheckBox.setChecked(!switchCameraCheckBox.isChecked());
		RtmpLiveHelper.getInstance().switchCamera();
		if (config != null) {
			config.setIsUseFrontCamera(switchCameraCheckBox.isChecked());
		}
	}

	/**
	 * The four share toggles follow one pattern: checking sets config's share type and remembers
	 * the target, while unchecking stores -1, which onCreate matches to no box. updateShareState
	 * then keeps only one box checked.
	 */
	private void toggleWeibo(View v) {
		weiboCheckBox.setChecked(!weiboCheckBox.isChecked());
		if (weiboCheckBox.isChecked()) {
			EventTracker.onEvent("live_prepare_weibo");
			config.setShareType(R.id.menu_share_weibo);
			prefs.putInt("key_last_share_live_type", R.id.menu_share_weibo);
		} else {
			prefs.putInt("key_last_share_live_type", -1);
		}

		updateShareState(weiboCheckBox, weiboCheckBox.isChecked(), getString(R.string.weibo));
	}

	private void toggleWeixin(View v) {
		weixinCheckBox.setChecked(!weixinCheckBox.isChecked());

		if (weixinCheckBox.isChecked()) {
			EventTracker.onEvent("live_prepare_weixin");
			config.setShareType(R.id.menu_share_weixin);
			prefs.putInt("key_last_share_live_type", R.id.menu_share_weixin);
		} else {
			prefs.putInt("key_last_share_live_type", -1);
		}

		updateShareState(weixinCheckBox, weixinCheckBox.isChecked(),
				getString(R.string.weixin));
	}

	private void toggleWeixinCircle(View v) {
		weixinCircleCheckBox.setChecked(!weixinCircleCheckBox.isChecked());

		if (weixinCircleCheckBox.isChecked()) {
			EventTracker.onEvent("live_prepare_weixin_circle");
			config.setShareType(R.id.menu_share_weixin_circle);
			prefs.putInt("key_last_share_live_type", R.id.menu_share_weixin_circle);
		} else {
			prefs.putInt("key_last_share_live_type", -1);
		}
		updateShareState(weixinCircleCheckBox, weixinCircleCheckBox.isChecked(),
				getString(R.string.weixin_circle));
	}

	private void toggleQq(View v) {
		qqCheckBox.setChecked(!qqCheckBox.isChecked());

		if (qqCheckBox.isChecked()) {
			EventTracker.onEvent("live_prepare_qq");
			config.setShareType(R.id.menu_share_qq);
			prefs.putInt("key_last_share_live_type", R.id.menu_share_qq);
		}
		else {
			prefs.putInt("key_last_share_live_type", -1);
		}

		updateShareState(qqCheckBox, qqCheckBox.isChecked(),
				getString(R.string.qq));
	}

	private void onBeautyClick(View v) {
				showBeautyFragment();
	}

	// 修改价格
	private void updateSoloPrice(int money) {
				soloPrice = money;
				soloPriceText.setText(getString(R.string.solo_price_every_minute, money));
	}

	// 中断直播，继续直播
	private void onContinueLive(DialogInterface dialog, int i) {
		config.setIsContinueRecord(true);
		config.setVid(prefs.getString("last_live_interrupt_vid"));
		config.setIsAudioOnly(prefs.getBoolean("last_live_is_audio_mode", false));
		config.setLiveUrl(prefs.getString("last_live_interrupt_push_url"));
		startLive();
	}

	private void onDiscardLive(DialogInterface dialog, int i) {
		// Removing the three keys clears the interrupted state, so later resumes pass the
		// permission check in onResume.
		prefs.remove("last_live_interrupt_vid");
		prefs.remove("last_live_is_audio_mode");
		prefs.remove("last_live_interrupt_push_url");
		if (NetworkUtil.isNetworkAvailable(this) && !prefs.contains("last_live_interrupt_vid")) {
			requestPermissions();
		}
	}

	/**
	 * 商演价格变更后重新呼叫商演
	 */
	private void loadSoloData() {
		showLoadingDialog(R.string.loading_data, false, true);
		LotusApi.getVideoInfo(config.getVid())
				.subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new ResponseObserver<Object, Object>() {

			@Override
			public void onSuccess(Object data) {
				// 先移除旧的商演ID
				prefs.remove("key_solo_id");
				LotusApi.callAnchor(soloPrice, config.getVid())
						.subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new ResponseObserver<AnchorCallEntity, Object>() {
					@Override
					public void onSuccess(AnchorCallEntity data) {
						if (data != null) {
							prefs.putString("key_solo_id", String.valueOf(data.getMlId()));// 记住商演ID;
						}
						startLive();
					}

					@Override
					public void onFail(@Nullable FailResponse<Object> response) {
						if(response!=null){
							ToastUtils.showToast(LivePrepareActivity.this,response.getMessage());
						}
						// The loading dialog is closed on failure and again in onFinish, so it
						// closes on both paths.
						dismissLoadingDialog();
					}

					@Override
					public void onFinish() {
						super.onFinish();
						dismissLoadingDialog();
					}

					@Override
					public void onOtherError(@NonNull Throwable e) {
					}
				});
			}

			@Override
			public void onFail(@Nullable FailResponse<Object> response) {
				if(response!=null){
					ToastUtils.showToast(LivePrepareActivity.this,response.getMessage());
				}
				dismissLoadingDialog();
			}

			@Override
			public void onOtherError(@NonNull Throwable e) {
				dismissLoadingDialog();
			}
		});
	}

	/**
	 * 呼叫LiveStudio房主
	 */
	private void prepareSoloLive() {
		// 上播时暂定在点击开始按钮时呼叫soloAnchor服务,
		// 当soloCheckBox勾选时启用呼叫流程
		if (soloCheckBox.isChecked()) {
			showLoadingDialog(R.string.loading_data, false, true);
			LotusApi.callAnchor(soloPrice, config.getVid()).subscribeOn(io.reactivex.schedulers.Schedulers.io())
					.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new ResponseObserver<AnchorCallEntity, Object>() {
				@Override
				public void onSuccess(AnchorCallEntity data) {
					if (data != null) {
						try {
							prefs.putInt("heart_beat_interval", data.getHeartBtInt());
							prefs.putString("key_solo_id", String.valueOf(data.getMlId()));// 记住商演ID
							SoloLiveManager.getInstance().startHeartbeat(data.getHeartBtInt());
							EventBus.getDefault().post(new EventBusMessage(23));
							startLive();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}

				@Override
				public void onFail(@Nullable FailResponse<Object> response) {
					if(response!=null){
						ToastUtils.showToast(LivePrepareActivity.this, response.getMessage());
					}
					dismissLoadingDialog();
				}

				@Override
				public void onFinish() {
					super.onFinish();
					dismissLoadingDialog();
				}

				@Override
				public void onOtherError(@NonNull Throwable e) {
				}
			});
		} else {
			startLive();
		}
	}

	private void startLive() {
		// Remembers the solo box for the next visit, and stores the price on the application so it
		// becomes the next originalSoloPrice.
		prefs.putBoolean("key_solo_in_live_checked", soloCheckBox.isChecked());
		if (soloCheckBox.isChecked()) {// 如果开启商演
			YZBApplication.getInstance().setLiveStatus(soloPrice);
		}
		// A title of only spaces counts as empty; the default title includes the user's nickname
		// and has a separate audio-only form.
		if (TextUtils.isEmpty(titleText.getText().toString().trim())) {
			// 如果用户未输入任何标题信息，则设置默认的标题
			int resId = config.isAudioOnly() ?
					R.string.live_audio_title_default : R.string.live_title_default;
			String titleRandom = getString(resId, AppLocalConfig.getNickname());
			config.setLiveTitle(titleRandom);
			EventTracker.onEvent("live_prepare_title");
		} else {
			config.setLiveTitle(titleText.getText().toString());
		}

		// The pay flag is written only for a fresh broadcast: true exactly when the limit type is
		// 7 (ticketed), false otherwise. A continued broadcast keeps the flags from its first
		// start.
		if (!config.isContinueRecord()) {
			// 如果不是中断继续模式，则记录本次的付费状态
			if (config.getVideoLimitType() == 7) {// 购票
				prefs.putBoolean("last_live_interrupt_pay", true);
			} else {
				prefs.putBoolean("last_live_interrupt_pay", false);
			}
			prefs.putBoolean("is_open_conver", false);
		}

		// Read from the helper rather than the switch box, so config matches the camera that is
		// actually active.
		config.setIsUseFrontCamera(RtmpLiveHelper.getInstance().isFrontCamera());
		// the prepared live goes on through the app's go-live path, whose prepare page starts it under this title
		com.lorvedor.module.livestudio.util.LiveStudioConfig.INSTANCE.setRoomTitle(config.getLiveTitle());
		com.lorvedor.module.livestudio.LiveStudioManager.openStreamer(this, true);
		// Finishing here makes onPause release the preview helper, since isFinishing is then true.
		finish();
	}

	// START
	private void onStartClick() {
		// Decision path: in live mode with solo checked, a changed price goes through loadSoloData
		// and an unchanged one starts directly. With solo unchecked it also starts directly.
		// Outside live mode prepareSoloLive decides. Example: stored 10, chosen 20 gives
		// loadSoloData.
		if (isSoloLive) {
			if (soloCheckBox.isChecked()) {
				if (originalSoloPrice != soloPrice) {
					// 原金額與設定的新金額不一致的話會將商演房間關閉重開
					loadSoloData();
				} else {
					startLive();
				}
			} else {
				startLive();
			}
		} else {
			prepareSoloLive();
		}
	}

	// 记录当前选中的分享平台
	private void updateShareState(AppCompatCheckedTextView currentBox, boolean checked, String tag) {
		if (selectedShareBox == currentBox) {
			if (checked) {
                getString(R.string.live_share_to, tag);
            } else {
                getString(R.string.live_share_to, "...");
                config.setShareType(0);
            }
		} else if (checked){
			if (selectedShareBox != null) {
				selectedShareBox.setChecked(false);
			}
			getString(R.string.live_share_to, tag);
			selectedShareBox = currentBox;
		}
	}

	private void showLoadingDialog() {
		// The dialog is created once and reused by every later call.
		if (progressDialog == null) {
			progressDialog = DialogUtils.createDialog(this, 3);
		}
		progressDialog.show();
	}

	private void setBoardVisible(boolean visible) {
		// The settings layout and the board container are never shown together; nothing happens
		// until both views exist.
		if (settingLayout != null && boardContainer != null) {
			settingLayout.setVisibility(visible ? View.GONE : View.VISIBLE);
			boardContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
		}
	}
}
