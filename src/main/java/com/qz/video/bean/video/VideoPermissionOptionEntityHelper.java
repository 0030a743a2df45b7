/*
 * A single static method maps each allowed type id to an option whose title comes from the given
 * Context's string resources, keeping the input order.
 */
package com.qz.video.bean.video;

import android.content.Context;

import com.rose.lily.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the permission options of a room from the type ids the server allows: 0 public,
 * 2 private, 3 friends, 4 some friends, 7 paid. Unknown ids are left out.
 */
public class VideoPermissionOptionEntityHelper {

    public static List<VideoPermissionOptionEntity> fromIdList(Context context, List<Integer> typeIds) {
        List<VideoPermissionOptionEntity> options = new ArrayList<>();
        // A null list yields an empty list, not null.
        if (typeIds == null) {
            return options;
        }
        for (Integer type : typeIds) {
            // Null entries are skipped; switching on a null Integer would throw a
            // NullPointerException when it is unboxed.
            if (type == null) {
                continue;
            }
            int titleRes;
            switch (type) {
                case 0:
                    titleRes = R.string.permission_public;
                    break;
                case 2:
                    titleRes = R.string.permission_private;
                    break;
                case 3:
                    titleRes = R.string.permission_friends;
                    break;
                case 4:
                    titleRes = R.string.permission_part_friends;
                    break;
                case 7:
                    titleRes = R.string.permission_pay;
                    break;
                default:
                    // continue skips the add, so input [0, 5, 7] gives two options, public then
                    // paid.
                    continue;
            }
            // Duplicates are kept: [2, 2] gives two private options.
            options.add(new VideoPermissionOptionEntity(type, context.getString(titleRes)));
        }
        return options;
    }
}
