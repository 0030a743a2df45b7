/*
 * Every layout passed to setContentView is wrapped in a vertical LinearLayout with a 48 dp toolbar
 * row on top, and the layout fills the height left below it. The toolbar views are built inside
 * setContentView, so the setToolbar methods work only after setContentView has run, because their
 * fields are null before then. The right button stays hidden until setToolbarRightButton shows it.
 * Its taps arrive in onClick, which subclasses override.
 */
package com.qz.video.base.mvp;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import com.qz.video.base.BaseActivity;
import com.rose.lily.R;

/**
 * A screen without a presenter that puts a toolbar above its layout: a back icon that closes the
 * screen, the activity title, and an optional right button. The screen is the click listener of
 * the right button (id {@code toolbar_right}).
 */
public abstract class EmptyActivity extends BaseActivity implements View.OnClickListener {

    /**
     * These four views are created by createToolbar, which runs on each call to setContentView.
     */
    private RelativeLayout toolbar;
    private ImageView toolbarLeft;
    private TextView toolbarTitle;
    private TextView toolbarRight;

    @Override
    public void setContentView(int layoutResID) {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(createToolbar(), new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, dp(48)));
        // The content is inflated against root but not attached. The params given to addView then
        // replace any size its XML sets, so its height is always the space under the toolbar,
        // through zero height and weight 1.
        View content = LayoutInflater.from(this).inflate(layoutResID, root, false);
        root.addView(content, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        super.setContentView(root);
    }

    /**
     * The back icon is a 48 by 48 dp square at the start. The title is centred in the whole bar
     * rather than between the buttons. The right button sits at the end and takes the full bar
     * height.
     */
    private View createToolbar() {
        toolbar = new RelativeLayout(this);
        toolbarLeft = new ImageView(this);
        toolbarLeft.setPadding(dp(12), dp(12), dp(12), dp(12));
        // A tap on the back area finishes the screen. Its image stays empty until
        // setToolbarLeftIcon gives one.
        toolbarLeft.setOnClickListener(v -> finish());
        RelativeLayout.LayoutParams leftLp = new RelativeLayout.LayoutParams(dp(48), dp(48));
        leftLp.addRule(RelativeLayout.ALIGN_PARENT_START);
        toolbar.addView(toolbarLeft, leftLp);

        toolbarTitle = new TextView(this);
        // The title is the activity's title at the moment setContentView runs.
        toolbarTitle.setText(getTitle());
        toolbarTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        toolbarTitle.setTextColor(Color.BLACK);
        RelativeLayout.LayoutParams titleLp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        titleLp.addRule(RelativeLayout.CENTER_IN_PARENT);
        toolbar.addView(toolbarTitle, titleLp);

        toolbarRight = new TextView(this);
        // The fixed id lets an onClick override tell this button apart through v.getId().
        toolbarRight.setId(R.id.toolbar_right);
        toolbarRight.setGravity(Gravity.CENTER);
        toolbarRight.setPadding(dp(12), 0, dp(12), 0);
        toolbarRight.setVisibility(View.GONE);
        toolbarRight.setOnClickListener(this);
        RelativeLayout.LayoutParams rightLp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        rightLp.addRule(RelativeLayout.ALIGN_PARENT_END);
        toolbar.addView(toolbarRight, rightLp);
        return toolbar;
    }

    /**
     * Converts dp to pixels by the display density, rounded to the nearest pixel. For example, at
     * density 2.75, 48 dp gives 132 px and 12 dp gives 33 px.
     */
    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    protected void setToolbarBgColor(@ColorInt int color) {
        toolbar.setBackgroundColor(color);
    }

    protected void setToolbarTitleColor(@ColorInt int color) {
        toolbarTitle.setTextColor(color);
    }

    protected void setToolbarLeftIcon(@DrawableRes int resId) {
        toolbarLeft.setImageResource(resId);
    }

    /**
     * In icon mode the text is cleared and resId is used as the background drawable. Otherwise
     * resId is resolved as a colour resource for the text. Both paths make the button visible.
     */
    protected void setToolbarRightButton(ToolbarButton button) {
        if (button.icon) {
            toolbarRight.setText(null);
            toolbarRight.setBackgroundResource(button.resId);
        } else {
            toolbarRight.setText(button.text);
            toolbarRight.setTextColor(ContextCompat.getColor(this, button.resId));
        }
        toolbarRight.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
    }
}
