/*
 * Switches a container between its own content and three built-in state views: a centred spinner,
 * an empty page and a tappable error page. The constructor creates the state views and adds them
 * hidden. Each show call then walks every child and makes visible either the one wanted state view
 * or, for content, every child that is not a state view. The error page remembers which kind of
 * error it last showed and passes that kind to the retry listener on a tap.
 */
package com.qz.video.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import com.rose.lily.R;

/**
 * Wraps a screen's content and swaps it for a loading spinner, an empty-state page (image and
 * hint) or an error page. A tap on the error page calls the retry listener with the error's
 * kind; a tap on the empty page calls the empty click listener.
 */
public class StateLayout extends FrameLayout {

    /**
     * These are the two values onRetry receives: STATE_ERROR after showError and
     * STATE_NETWORK_ERROR after showNetworkError.
     */
    public static final int STATE_ERROR = 1;
    public static final int STATE_NETWORK_ERROR = 2;

    public interface OnRetryListener {
        void onRetry(int retryType);
    }

    private final LinearLayout noDataView;
    private final ImageView emptyImage;
    private final TextView emptyHint;
    private final TextView errorView;
    private final ProgressBar loadingView;
    private OnRetryListener retryListener;
    private int errorType = STATE_ERROR;

    public StateLayout(Context context) {
        this(context, null);
    }

    public StateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        noDataView = new LinearLayout(context);
        noDataView.setOrientation(LinearLayout.VERTICAL);
        noDataView.setGravity(Gravity.CENTER);
        emptyImage = new ImageView(context);
        emptyHint = new TextView(context);
        emptyHint.setId(R.id.state_layout_empty_hint);
        emptyHint.setGravity(Gravity.CENTER);
        emptyHint.setText(R.string.empty_no_data_title);
        noDataView.addView(emptyImage);
        noDataView.addView(emptyHint);

        errorView = new TextView(context);
        errorView.setGravity(Gravity.CENTER);
        // The listener is read at tap time, so setOnRetryListener can be called at any point after
        // construction.
        errorView.setOnClickListener(v -> {
            if (retryListener != null) {
                retryListener.onRetry(errorType);
            }
        });

        loadingView = new ProgressBar(context);

        // The state views are added in the constructor, before any children from the XML, and show
        // tells them apart by identity, not by position.
        addStateView(noDataView);
        addStateView(errorView);
        // The spinner keeps its natural size, centred, while the empty and error pages fill the
        // layout.
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        loadingView.setVisibility(GONE);
        addView(loadingView, lp);
    }

    private void addStateView(View view) {
        view.setVisibility(GONE);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    private boolean isStateView(View child) {
        return child == noDataView || child == errorView || child == loadingView;
    }

    /** Shows only the given state view, or the content when it is null. */
    private void show(View stateView) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (isStateView(child)) {
                // Any child that is not one of the three state views counts as content, including
                // children added later in code.
                child.setVisibility(child == stateView ? VISIBLE : GONE);
            } else {
                child.setVisibility(stateView == null ? VISIBLE : GONE);
            }
        }
        if (stateView != null) {
            // Moving the state view to the end of the child order makes it draw above the other
            // children.
            stateView.bringToFront();
        }
    }

    public void showContent() {
        show(null);
    }

    /** Back to the content, as when the layout was inflated. */
    public void reset() {
        // Only visibility changes; the empty image, hint text and listeners keep whatever was set.
        showContent();
    }

    public void showLoading() {
        show(loadingView);
    }

    public void showEmpty() {
        show(noDataView);
    }

    public void showError() {
        errorType = STATE_ERROR;
        errorView.setText(R.string.msg_network_bad_check_retry);
        show(errorView);
    }

    public void showNetworkError() {
        errorType = STATE_NETWORK_ERROR;
        errorView.setText(R.string.Network_error);
        show(errorView);
    }

    public void setEmptyImageRes(@DrawableRes int resId) {
        emptyImage.setImageResource(resId);
    }

    public void setEmptyHintText(CharSequence text) {
        emptyHint.setText(text);
    }

    public void setEmptyClick(OnClickListener listener) {
        noDataView.setOnClickListener(listener);
    }

    public View getNoDataView() {
        return noDataView;
    }

    public void setOnRetryListener(OnRetryListener listener) {
        this.retryListener = listener;
    }
}
