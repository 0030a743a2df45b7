/*
 * Drives an expandable list of visibility options. Each option is a group whose radio button is
 * checked when the checked-state map holds TRUE for that group's position. Only an option of type
 * 3 has children: the whole friend list, each with a check box from its selected flag. setData
 * swaps in the friends and the map and redraws the list. getPositionForSection maps an index
 * letter to a child position within that friend list.
 */
package com.qz.video.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

import com.qz.video.bean.video.VideoPermissionOptionEntity;
import com.rose.lily.R;
import com.talteren.network.bean.UserEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The visibility options of a live or video: one group per option with its radio button checked
 * as the checked-state map says; the option of type 3 (some friends) lists the friends as children,
 * each with a check box.
 */
public class PermissionExpandableAdapter extends BaseExpandableListAdapter {

    /**
     * The option type whose group expands into the friend list.
     */
    private static final int TYPE_FRIENDS = 3;

    private final Context context;
    private final List<VideoPermissionOptionEntity> options;
    private List<UserEntity> friends = new ArrayList<>();
    /**
     * Keyed by group position. A missing key counts as not checked.
     */
    private Map<Integer, Boolean> checkedStates = new HashMap<>();

    public PermissionExpandableAdapter(Context context, List<VideoPermissionOptionEntity> options) {
        this.context = context;
        this.options = options != null ? options : new ArrayList<>();
    }

    /**
     * The given list and map are kept as they are, not copied, so later changes by the caller show
     * on the next redraw. A null argument becomes an empty list or map.
     */
    public void setData(List<UserEntity> friends, Map<Integer, Boolean> checkedStates) {
        this.friends = friends != null ? friends : new ArrayList<>();
        this.checkedStates = checkedStates != null ? checkedStates : new HashMap<>();
        notifyDataSetChanged();
    }

    /** The first friend whose name starts with the letter ('#' for the rest), or -1. */
    public int getPositionForSection(char section) {
        // This is a linear scan that returns the first match. The result is an index into friends,
        // which is also the child position in the friends group. Since sectionOf only returns 'A'
        // to 'Z' or '#', a letter outside that range finds nothing.
        for (int i = 0; i < friends.size(); i++) {
            if (sectionOf(friends.get(i)) == Character.toUpperCase(section)) {
                return i;
            }
        }
        return -1;
    }

    private static char sectionOf(UserEntity user) {
        // The sort letter is used first and the nickname only when the sort letter is empty. For
        // example, an empty sort letter with nickname "zoe" gives 'Z'. A nickname "7up" or no name
        // at all gives '#', as does any first character outside A to Z after upper-casing.
        String letter = user.getSortLetter();
        if (TextUtils.isEmpty(letter)) {
            letter = user.getNickname();
        }
        char c = TextUtils.isEmpty(letter) ? '#' : Character.toUpperCase(letter.charAt(0));
        return c >= 'A' && c <= 'Z' ? c : '#';
    }

    @Override
    public int getGroupCount() {
        return options.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Only a type-3 option has children. For example, with 12 friends that group has 12
        // children and every other group has 0.
        return options.get(groupPosition).getType() == TYPE_FRIENDS ? friends.size() : 0;
    }

    @Override
    public VideoPermissionOptionEntity getGroup(int groupPosition) {
        return options.get(groupPosition);
    }

    @Override
    public UserEntity getChild(int groupPosition, int childPosition) {
        // groupPosition is ignored because the friends group is the only one with children.
        return friends.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions and hasStableIds is false, so the list does not try to keep rows
        // tied to specific options or friends across data changes.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A recycled group row is reused, so both the title and the radio state are set on
            // every call, replacing whatever the row showed before.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_permission_group, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.permission_title_tv)).setText(getGroup(groupPosition).getTitle());
        ((RadioButton) convertView.findViewById(R.id.limit_public_rb)).setChecked(Boolean.TRUE.equals(checkedStates.get(groupPosition)));
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A recycled child row is likewise rebound in full: name and check state are both
            // reset.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_permission_friend, parent, false);
        }
        UserEntity friend = getChild(groupPosition, childPosition);
        ((TextView) convertView.findViewById(R.id.friend_name_tv)).setText(friend.getNickname());
        ((CheckBox) convertView.findViewById(R.id.allow_cb)).setChecked(friend.getSelected());
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
