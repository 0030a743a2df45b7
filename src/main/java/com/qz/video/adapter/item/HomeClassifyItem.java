/*
 * Builds the home page's shortcut row of ranking, private live, game center, live schedule and
 * playback buttons. bindViews looks up the buttons and wires their click handlers, each starting a
 * screen from the stored context. bindData only shows or hides two buttons: the game center by a
 * stored preference, and private live by an application-level control check. Both are re-read on
 * every bind, so a changed setting shows up on the next bind.
 */
package com.qz.video.adapter.item;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.chat.invite.AppPreferences;
import com.qz.video.adapter.ItemFactory.AdapterItem;
import com.qz.video.app.YZBApplication;
import com.qz.video.sister.BackPlayerActivity;
import com.qz.video.sister.LoadFragmentActivity;
import com.qz.video.sister.SisterRankActivity;
import com.qz.video.utils.ShareUtils;
import com.rose.lily.R;

public class HomeClassifyItem implements AdapterItem {

    private View rankingListView;//排行榜
    private View privateLiveView;//私密直播
    private View gameCenterView;//游戏中心
    private Context context;
    private View liveHeraldView;//直播预告
    private View playbackView;//回放

    public HomeClassifyItem(Context context) {
        this.context = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_home_classify;
    }

    @Override
    public void bindData(Object o, int position) {
        // The preference defaults to false, so the game center stays hidden until the key is
        // stored as true.
        AppPreferences preference = AppPreferences.getInstance(YZBApplication.getInstance());
        if(preference.getBoolean("key_param_show_full_game", false)) {
            gameCenterView.setVisibility(View.VISIBLE);
        } else {
            gameCenterView.setVisibility(View.GONE);
        }
        if(YZBApplication.getInstance().hasMiLiaoControl()){
            privateLiveView.setVisibility(View.VISIBLE);
        }else {
            privateLiveView.setVisibility(View.GONE);
        }
    }

    @Override
    public void bindViews(View root) {
        rankingListView = root.findViewById(R.id.btn_ranking_list);
        privateLiveView = root.findViewById(R.id.btn_private_live);
        gameCenterView = root.findViewById(R.id.btn_game_center);
        liveHeraldView = root.findViewById(R.id.btn_live_herald);
        playbackView = root.findViewById(R.id.btn_live_playback);

        // Handlers are wired in bindViews, so they are set once per inflated view rather than on
        // every bind.
        rankingListView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, SisterRankActivity.class);
                context.startActivity(intent);
            }
        });
        privateLiveView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This handler and the ones below do nothing unless the context is non-null and an
                // Activity.
                if (context != null) {
                    if (context instanceof Activity) {
                        // LoadFragmentActivity serves both private live and the live schedule.
                        // extra_type tells them apart (2 here, 1 for the schedule), and
                        // extra_title supplies the screen title.
                        Intent intent = new Intent(context, LoadFragmentActivity.class);
                        intent.putExtra("extra_title",context.getString(R.string.private_chat_firends));
                        intent.putExtra("extra_type",2);
                        context.startActivity(intent);
                    }
                }
            }
        });
        gameCenterView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (context != null) {
                    if (context instanceof Activity) {
                        // The instanceof check above lets this cast succeed.
                        ShareUtils.openGameCenter((Activity)context);
                    }
                }
            }
        });

        liveHeraldView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(context!=null){
                    if (context instanceof Activity){
                        // Same screen as private live, but with extra_type 1 and the schedule
                        // title.
                        Intent intent = new Intent(context,LoadFragmentActivity.class);
                        intent.putExtra("extra_title",context.getString(R.string.video_schedule));
                        intent.putExtra("extra_type",1);
                        context.startActivity(intent);
                    }
                }
            }
        });

        playbackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(context!=null){
                    if (context instanceof Activity){
                        Intent intent = new Intent(context,BackPlayerActivity.class);
                        context.startActivity(intent);
                    }
                }
            }
        });
    }

    @Override
    public void onRecycle() {

    }
}
