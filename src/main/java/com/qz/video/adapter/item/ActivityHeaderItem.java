/*
 * Fills a header view with the details of one activity given at construction, and opens the
 * live-preparation screen when the join button is tapped. bindViews looks up the views, shows the
 * summary with zero counts and hooks one click listener onto four views. setViews then copies the
 * stored activity into those views through bindActivity. bindData is empty, so the list entity and
 * position never change this header. bindViews must run before setViews, because bindActivity
 * writes to the view fields it assigns.
 */
package com.qz.video.adapter.item;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.talteren.network.bean.ActivityEntity;
import com.qz.video.activity.LivePrepareActivity;
import com.qz.video.adapter.ItemFactory.AdapterItem;
import com.qz.video.bean.video.VideoEntity;
import com.qz.video.utils.EventTracker;
import com.brivatix.ui.view.ImageLoader;
import com.rose.lily.R;

public class ActivityHeaderItem implements AdapterItem<VideoEntity> {

    private Context context;
    /**
     * Sole data source for the header. When it is null, setViews binds nothing and the views keep
     * what bindViews put in them.
     */
    private ActivityEntity activity;

    private ImageView thumbImage;
    private TextView titleText;
    private TextView participationText;
    private TextView descriptionText;
    private TextView awardText;
    private TextView summaryText;
    private Button joinButton;
    private View summaryLayout;
    private String activityTitle;

    public ActivityHeaderItem(Context context, ActivityEntity activity) {
        this.context = context;
        this.activity = activity;
    }

    /**
     * Pushes one activity's values into the views. The introduction must be non-null, because
     * replace is called on it.
     */
    private void bindActivity(String title, String introduction, String participation, String award, String thumb, int videoCount, int personCount,int state) {
        ImageLoader.loadImage(context, thumbImage, thumb, R.drawable.load_logo_icon_big);
        activityTitle = title;
        titleText.setText(title);
        // Turns each literal two-character backslash-n sequence in the stored text into a real
        // line break. Text holding a, backslash, n, b as typed characters therefore shows as two
        // lines.
        descriptionText.setText(introduction.replace("\\n", "\n"));
        participationText.setText(participation);
        awardText.setText(award);
        summaryText.setText(context.getString(R.string.activity_video_summary, videoCount, personCount));
        // States 0 and 2 disable the button and give it a matching label. Any other value enables
        // it and leaves its text as the layout or an earlier bind set it.
        if (state == 0) {
            joinButton.setEnabled(false);
            joinButton.setText(R.string.activity_state_not_start);
        } else if (state == 2) {
            joinButton.setEnabled(false);
            joinButton.setText(R.string.activity_state_end);
        } else {
            joinButton.setEnabled(true);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_header_activity_info;
    }

    @Override
    public void bindViews(View root) {
        thumbImage = (ImageView) root.findViewById(R.id.activity_thumb_iv);
        titleText = (TextView) root.findViewById(R.id.activity_introduction_title_tv);
        descriptionText = (TextView) root.findViewById(R.id.activity_introduction_tv);
        participationText = (TextView) root.findViewById(R.id.activity_participation_tv);
        awardText = (TextView) root.findViewById(R.id.activity_award_tv);
        summaryText = (TextView) root.findViewById(R.id.activity_video_summary_tv);
        summaryLayout = root.findViewById(R.id.activity_summary_ll);
        summaryLayout.setVisibility(View.VISIBLE);
        // Zero counts are shown until setViews writes the real video and person counts.
        summaryText.setText(context.getString(R.string.activity_video_summary, 0, 0));
        joinButton = (Button) root.findViewById(R.id.activity_join_btn);
        joinButton.setOnClickListener(joinClickListener);
        // These three views share the listener, but its switch only acts on the button id. Tapping
        // them falls to the default branch and does nothing.
        root.findViewById(R.id.activity_introduction_title_tv).setOnClickListener(joinClickListener);
        root.findViewById(R.id.activity_introduction_tv).setOnClickListener(joinClickListener);
        root.findViewById(R.id.activity_summary_ll).setOnClickListener(joinClickListener);
    }

    @Override
    public void bindData(VideoEntity entity, int position) {

    }

    @Override
    public void setViews() {
        if (activity != null) {
            bindActivity(activity.getTitle(), activity.getIntroduction(), activity.getParticipation(), activity.getAward(), activity.getThumb(), activity.getVideo_count(), activity.getPerson_count(),activity.getState());
        }
    }

    /**
     * When the join button is tapped, starts LivePrepareActivity with two extras: the activity id,
     * turned into a string by concatenation, and the activity's video title. It then records a
     * click event.
     */
    private View.OnClickListener joinClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.activity_join_btn:
                    Intent intent = new Intent(context, LivePrepareActivity.class);
                    intent.putExtra("extra_live_activity_id", activity.getId() + "");
                    intent.putExtra("extra_live_activity_title", activity.getVideo_title());
                    context.startActivity(intent);
                    EventTracker.onEvent("activity_join_click");
                    break;
                default:
                    break;
            }
        }
    };
}
