/*
 * Lists users for a permission selection and builds each row as a PermissionFriendItem. It keeps
 * its own reference to the list it was given, so it can report the user count and collect the user
 * ids as a JSON array.
 */
package com.qz.video.adapter.recycler;

import android.content.Context;

import androidx.annotation.NonNull;

import com.talteren.network.bean.UserEntity;
import com.qz.video.adapter.ItemFactory;
import com.qz.video.adapter.base.recycler.CommonRcvAdapter;
import com.qz.video.adapter.item.PermissionFriendItem;

import java.util.List;

import org.json.JSONArray;

public class PermissionFriendRcvAdapter extends CommonRcvAdapter<UserEntity> {
    private Context context;

    /**
     * Same list object that was passed to the base adapter, so the count and ids read it directly
     * and reflect changes made to that list.
     */
    private List<UserEntity> users;
    public PermissionFriendRcvAdapter(Context context, List<UserEntity> users) {
        super(users);
        this.context = context;
        this.users = users;
    }

    @NonNull
    @Override
    public ItemFactory.AdapterItem<UserEntity> createViewHolder(Object o) {
        return new PermissionFriendItem(context);
    }

    public int getUserCount() {
        return users.size();
    }

    /**
     * Ids are added as strings in list order, and an empty list gives an empty array.
     */
    public JSONArray getUserIds() {
        JSONArray jsonArray = new JSONArray();
        int size = users.size();
        for (int i = 0; i < size; i++) {
            jsonArray.put(users.get(i).getId() + "");
        }
        return jsonArray;
    }
}
