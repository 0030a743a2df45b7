/*
 * Lets the user pick one visibility option for a video from groups built from the type ids in the
 * launching intent, and returns the chosen type to the caller. Clicking a group sets limitType and
 * the checked-state map. Type 4 opens PermissionFriendsActivity and type 7 opens
 * SetLivePayActivity; their results come back in onActivityResult and are shown in the clicked
 * group's tip text. Confirming through the add-option view or the complete menu item checks the
 * choice and returns the type, allow list and pay amount with RESULT_OK. onCreate must run
 * loadPermissionOptions, init and initView in that order, because each reads what the previous one
 * built.
 */
package com.qz.video.activity.list;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.talteren.network.bean.UserEntity;
import com.qz.video.activity.PermissionFriendsActivity;
import com.qz.video.activity.SetLivePayActivity;
import com.qz.video.adapter.PermissionExpandableAdapter;
import com.qz.video.app.YZBApplication;
import com.qz.video.base.BaseActivity;
import com.qz.video.bean.video.VideoPermissionOptionEntity;
import com.qz.video.bean.video.VideoPermissionOptionEntityHelper;
import com.qz.video.utils.EventTracker;
import com.qz.video.utils.ChannelFlags;
import com.brivatix.common.util.LogUtils;
import com.qz.video.utils.PinyinHelper;
import com.qz.video.utils.ToastUtils;
import com.qz.video.view.LetterSideBar;
import com.rose.lily.R;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import com.github.mzule.activityrouter.annotation.Router;

@Router("user/VideoLimitSetListActivity")
public class VideoLimitSetListActivity extends BaseActivity implements ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupClickListener {
    private static final String TAG = VideoLimitSetListActivity.class.getSimpleName();

    private List<UserEntity> userList = new ArrayList<>();

    private PermissionExpandableAdapter optionAdapter;

    private TextView tipTextView;

    /**
     * Null when the helper returns null; init, onGroupClick and the pay filter each check for
     * that.
     */
    private List<VideoPermissionOptionEntity> permissionOptions;
    private String password;
    private String payMoney;
    /**
     * allowList is the friend selection returned by the friends screen and is what gets sent back
     * to the caller. allowListExtra is the caller's incoming list, passed unchanged to that
     * screen.
     */
    private String allowList;
    private String allowListExtra;
    /**
     * Friend count returned by the friends screen; submitResult refuses type 4 while it is 0.
     */
    private int allowListNumber;
    private int selectedGroupIndex;
    /**
     * Type code of the chosen option, starting from the intent extra. The codes handled here are
     * 0, 2, 3, 4 and 7.
     */
    private int limitType = 0;

    /**
     * Maps a group index to its checked flag and is handed to the adapter in initView. init marks
     * at most one entry, and onGroupClick rewrites every entry up to the group count.
     */
    private Map<Integer, Boolean> groupCheckedStates;
    private LetterSideBar letterSideBar;
    private ExpandableListView listView;
    private PinyinHelper userManager;
    private VideoLimitSetListActivity.SortLetterComparator sortComparator;
    private List<Integer> typeIds;

    private void onCloseClick(View view) {
        finish();
    }

    private void onAddOptionClick(View view) {
        submitResult();
    }

    /**
     * Options are matched by their displayed title against the permission_pay string, so the pay
     * entry is removed only when its title equals that text exactly. Removal goes through the
     * iterator so the walk over the list stays valid.
     */
    private void loadPermissionOptions() {
        permissionOptions = VideoPermissionOptionEntityHelper.fromIdList(this, typeIds);

        if (ChannelFlags.isPayOptionHidden()) {
            // Remove pay option
            if (permissionOptions != null) {
                Iterator<VideoPermissionOptionEntity> iterator = permissionOptions.iterator();
                while (iterator.hasNext()) {
                    VideoPermissionOptionEntity next = iterator.next();
                    if (TextUtils.equals(getResources().getString(R.string.permission_pay), next.getTitle())) {
                        iterator.remove();
                    }
                }
            }
        }
    }

    /**
     * Extras are filled first and then checked. Type 7 needs a non-empty payMoney and type 4 needs
     * a non-zero allowListNumber; otherwise a toast is shown and the screen stays open. For
     * example, type 7 with a null payMoney stops here, while type 0 returns at once.
     */
    private void submitResult() {
        Intent okIntent = new Intent();
        okIntent.putExtra("extra_video_limit_type", limitType);
        okIntent.putExtra("extra_video_limit_allow_list", allowList);
        if (limitType == 7) {
            if (TextUtils.isEmpty(payMoney)) {
                ToastUtils.showToastRes(this, R.string.permission_pay_confirm_warning);
                return;
            }
            okIntent.putExtra("extra_key_pay_money", payMoney);
        } else if (limitType == 4) {
            if (allowListNumber == 0) {
                ToastUtils.showToastRes(this, R.string.please_select_your_public_friend);
                return;
            }
        }
        setResult(RESULT_OK, okIntent);
        finish();
    }

    /**
     * Checks the first option whose type equals the incoming limitType. For example, types [0, 2,
     * 4] with limitType 4 mark index 2; with no match, no group is checked. Needs
     * groupCheckedStates created and permissionOptions loaded.
     */
    public void init() {
        if (permissionOptions != null) {
            for (int i = 0; i < permissionOptions.size(); i++) {
                if (permissionOptions.get(i).getType() == limitType) {
                    selectedGroupIndex = i;
                    groupCheckedStates.put(i, Boolean.TRUE);
                    break;
                }
            }
        }
    }

    /**
     * Builds the list and its adapter from permissionOptions and groupCheckedStates, so init must
     * have run first. The letter side bar starts hidden and every group click keeps it hidden;
     * when touched, it moves the list to the adapter's position for the letter's first character.
     */
    public void initView() {
        listView = (ExpandableListView) findViewById(R.id.expand_limit_list);
        letterSideBar = (LetterSideBar) findViewById(R.id.friend_limit_letter_sidBar);
        letterSideBar.setVisibility(View.GONE);
        TextView overLay = (TextView) findViewById(R.id.friend_limit_selected_letter_tv);
        letterSideBar.setTextView(overLay);
        listView.setGroupIndicator(null);
        listView.setOnChildClickListener(this);
        listView.setOnGroupClickListener(this);
        listView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {

            @Override
            public void onGroupExpand(int groupPosition) {
                //collapse other groups when one group is expanded
                for (int i = 0; i < optionAdapter.getGroupCount(); i++) {
                    if (groupPosition != i)
                        listView.collapseGroup(i);
                }
            }
        });

        optionAdapter = new PermissionExpandableAdapter(VideoLimitSetListActivity.this, permissionOptions);
        optionAdapter.setData(userList, groupCheckedStates);
        listView.setAdapter(optionAdapter);

        letterSideBar.setOnTouchingLetterChangedListener(new LetterSideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String letter) {
                LogUtils.log(TAG, "onTouchingLetterChanged  letter: " + letter);
                int position = optionAdapter.getPositionForSection(letter.charAt(0));
                listView.setSelection(position);
            }
        });
    }

    /**
     * Results are told apart by request code: 2 is the pay amount from SetLivePayActivity and 3 is
     * the friend selection from PermissionFriendsActivity, both started in onGroupClick, while 1
     * reads a password extra. Each writes into tipTextView, the text view of the group clicked
     * before the launch.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                password = intent.getStringExtra("extra_key_password");
                if (!TextUtils.isEmpty(password)) {
                    tipTextView.setText(password);
                    tipTextView.setVisibility(View.VISIBLE);
                } else {
                    tipTextView.setVisibility(View.GONE);
                }
            } else if (requestCode == 2) {
                payMoney = intent.getStringExtra("extra_key_pay_money");
                if (!TextUtils.isEmpty(payMoney)) {
                    tipTextView.setText(payMoney);
                    tipTextView.setVisibility(View.VISIBLE);
                    Drawable drawable = getResources().getDrawable(R.drawable.exchange_icon_coins);
                    // setCompoundDrawables draws with the drawable's own bounds, so they are set
                    // to its minimum size first.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tipTextView.setCompoundDrawables(drawable, null, null, null);
                } else {
                    tipTextView.setVisibility(View.GONE);
                }
            } else if (requestCode == 3) {
                allowList = intent.getStringExtra("extra_video_limit_allow_list");
                allowListNumber = intent.getIntExtra("extra_video_limit_allow_list_number", 0);
                // The friends screen also returns a type, which replaces the one set by the group
                // click.
                limitType = intent.getIntExtra("extra_video_limit_type", 0);
                tipTextView.setText("" + allowListNumber);
                tipTextView.setVisibility(View.VISIBLE);
                Drawable drawable = getResources().getDrawable(R.drawable.setting_icon_friends);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tipTextView.setCompoundDrawables(drawable, null, null, null);
            }
        }
    }

    /**
     * Flips the row's checkbox and copies the new state into the child entity; returning true
     * marks the click as handled.
     */
    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        UserEntity friendEntity = optionAdapter.getChild(groupPosition, childPosition);
        CheckBox checkBox = v.findViewById(R.id.allow_cb);
        checkBox.setChecked(!checkBox.isChecked());
        friendEntity.setSelected(checkBox.isChecked());
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_limit);
        setupStatusBar();

        findViewById(R.id.close_iv).setOnClickListener(view -> onCloseClick(view));
        ((TextView) findViewById(R.id.common_custom_title_tv)).setText(R.string.permission_setting);
        findViewById(R.id.add_option_tv).setVisibility(View.VISIBLE);
        findViewById(R.id.add_option_tv).setOnClickListener(view -> onAddOptionClick(view));

        // The map is sized from the video_limit_groups array, not from the number of entries in
        // permissionOptions.
        int length = getResources().getStringArray(R.array.video_limit_groups).length;
        groupCheckedStates = new HashMap<>(length);
        allowListExtra = getIntent().getStringExtra("extra_video_limit_allow_list");
        // Defaults to 0 when the caller passes no type.
        limitType = getIntent().getIntExtra("extra_video_limit_type", 0);

        typeIds = getIntent().getIntegerArrayListExtra("extra_video_limit_types_id");

        userManager = PinyinHelper.getInstance();
        sortComparator = new VideoLimitSetListActivity.SortLetterComparator();

        loadPermissionOptions();
        init();
        initView();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.complete, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Always returns true, which stops ExpandableListView's own expand and collapse on group
     * clicks. Choosing type 7 while live mode is enabled shows a toast and changes nothing.
     */
    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        if (permissionOptions == null) {
            return true;
        }

        VideoPermissionOptionEntity limitGroup = permissionOptions.get(groupPosition);
        if (limitGroup.getType() == 7 && YZBApplication.getInstance().isLiveModeEnabled()) {
            ToastUtils.showToastRes(this, R.string.is_pay_cant_prepare_solo);
            return true;
        }
        limitType = limitGroup.getType();
        ((RadioButton) v.findViewById(R.id.limit_public_rb)).setChecked(true);
        // Only the clicked group ends up marked. Example: 3 groups and groupPosition 1 give {0:
        // false, 1: true, 2: false}, and the adapter then redraws from the map.
        int count = optionAdapter.getGroupCount();
        for (int i = 0; i < count; i++) {
            if (i == groupPosition) {
                groupCheckedStates.put(i, Boolean.TRUE);
            } else {
                groupCheckedStates.put(i, Boolean.FALSE);
            }
        }
        optionAdapter.notifyDataSetChanged();
        // Hides the tip of the group that held tipTextView before this click. Types 4 and 7 then
        // point it at the clicked group for their result.
        if (tipTextView != null) {
            tipTextView.setVisibility(View.GONE);
        }

        // Each case logs an event, and types 3 and 4 share one event name. Only 4 and 7 open
        // another screen, with request codes 3 and 2, which onActivityResult expects.
        switch (limitType) {
            case 0:
                EventTracker.onEvent("live_permission_public");
                letterSideBar.setVisibility(View.GONE);
                break;
            case 2:
                EventTracker.onEvent("live_permission_private");
                letterSideBar.setVisibility(View.GONE);
                break;
            case 4:
                EventTracker.onEvent("live_permission_friends");
                letterSideBar.setVisibility(View.GONE);
                Intent intent = new Intent(this, PermissionFriendsActivity.class);
                intent.putExtra("extra_video_limit_allow_list", allowListExtra);
                intent.putExtra("extra_video_limit_type", 4);
                startActivityForResult(intent, 3);
                tipTextView = v.findViewById(R.id.group_password_tv);
                break;
            case 3:
                EventTracker.onEvent("live_permission_friends");
                letterSideBar.setVisibility(View.GONE);
                break;
            case 7:
                EventTracker.onEvent("live_permission_pay");
                letterSideBar.setVisibility(View.GONE);
                startActivityForResult(new Intent(this, SetLivePayActivity.class), 2);
                tipTextView = v.findViewById(R.id.group_password_tv);
                break;
        }
        listView.setSelectedGroup(groupPosition);
        selectedGroupIndex = groupPosition;
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Confirms the same way as the add-option view, then lets the superclass handle the item
        // as well.
        if (item.getItemId() == R.id.menu_complete) {
            submitResult();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Orders users by sort letter, placing '@' before any other letter and '#' after; other
     * letters compare as strings. Example: 'B' against '#' gives -1, '@' against 'A' gives -1, and
     * 'C' against 'A' is positive.
     */
    private class SortLetterComparator implements Comparator<UserEntity> {
        @Override
        public int compare(UserEntity o1, UserEntity o2) {
            if (o1.getSortLetter().equals("@") || o2.getSortLetter().equals("#")) {
                return -1;
            } else if (o1.getSortLetter().equals("#") || o2.getSortLetter().equals("@")) {
                return 1;
            } else {
                return o1.getSortLetter().compareTo(o2.getSortLetter());
            }
        }
    }
}
