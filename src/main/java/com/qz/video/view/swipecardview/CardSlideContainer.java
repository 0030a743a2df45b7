package com.qz.video.view.swipecardview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

import com.qz.video.bean.swipe.SwipeBean;
import com.qz.video.utils.UserDisplayHelper;
import com.rose.lily.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A stack of user cards. The top card is dragged aside: to the left it is skipped (action 0), to the right the user
 * is favoured (action 1). A tap on a card's picture or its connect button is reported with the card's index.
 * Indices are positions in the list given to setItems.
 */
public class CardSlideContainer extends FrameLayout {

    public interface CardSwitchListener {
        /** The card at preIndex has left the stack. */
        void onCardChanged(int preIndex);

        /** The card at curIndex was swiped: 0 to the left, 1 to the right. */
        void onCardAction(int curIndex, int action);

        void onItemClick(View cardView, int index);
    }

    private static final int VISIBLE_CARDS = 3;

    private final List<SwipeBean.SwipeItemUser> items = new ArrayList<>();
    private final ViewDragHelper dragHelper;
    private CardSwitchListener cardSwitchListener;
    /** Index in items of the card on top. */
    private int current;
    private View topCard;

    public CardSlideContainer(Context context) {
        this(context, null);
    }

    public CardSlideContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragHelper = ViewDragHelper.create(this, new DragCallback());
    }

    public void setCardSwitchListener(CardSwitchListener listener) {
        cardSwitchListener = listener;
    }

    /**
     * Replaces the cards. A list that follows earlier cards starts with the last of them (the one already gone),
     * so the stack goes on after it.
     */
    public void setItems(List<SwipeBean.SwipeItemUser> list) {
        int shown = items.size();
        current = shown == 0 ? 0 : Math.max(0, current - (shown - 1));
        items.clear();
        items.addAll(list);
        showCards();
    }

    /** Puts more cards under the stack. */
    public void addItems(List<SwipeBean.SwipeItemUser> list) {
        items.addAll(list);
        showCards();
    }

    private void showCards() {
        removeAllViews();
        topCard = null;
        int last = Math.min(items.size(), current + VISIBLE_CARDS) - 1;
        // the deepest card is added first, so the current one is drawn on top
        for (int i = last; i >= current; i--) {
            View card = LayoutInflater.from(getContext()).inflate(R.layout.swipe_card_item, this, false);
            bindCard(card, i);
            addView(card);
            topCard = card;
        }
    }

    private void bindCard(View card, final int index) {
        SwipeBean.User user = items.get(index).getUser();
        ImageView header = card.findViewById(R.id.card_img_header);
        TextView name = card.findViewById(R.id.card_user_name);
        if (user != null) {
            name.setText(user.getNickname());
            UserDisplayHelper.loadAvatar(getContext(), user.getLogoUrl(), header);
        }
        OnClickListener click = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cardSwitchListener != null) {
                    cardSwitchListener.onItemClick(v, index);
                }
            }
        };
        header.setOnClickListener(click);
        card.findViewById(R.id.tvConnect).setOnClickListener(click);
    }

    private void onCardGone(int action) {
        int preIndex = current;
        current++;
        showCards();
        if (cardSwitchListener != null) {
            cardSwitchListener.onCardAction(preIndex, action);
            cardSwitchListener.onCardChanged(preIndex);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragHelper.processTouchEvent(event);
        return true;
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {
        /** 0 or 1 while the released top card flies out, -1 otherwise. */
        private int leaving = -1;

        @Override
        public boolean tryCaptureView(@NonNull View child, int pointerId) {
            return child == topCard && leaving < 0;
        }

        @Override
        public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
            return left;
        }

        @Override
        public int clampViewPositionVertical(@NonNull View child, int top, int dy) {
            return top;
        }

        @Override
        public int getViewHorizontalDragRange(@NonNull View child) {
            return getWidth();
        }

        @Override
        public void onViewReleased(@NonNull View child, float xvel, float yvel) {
            int dx = child.getLeft() - getPaddingLeft();
            if (Math.abs(dx) > getWidth() / 4) {
                leaving = dx > 0 ? 1 : 0;
                dragHelper.settleCapturedViewAt(dx > 0 ? getWidth() : -child.getWidth(), child.getTop());
            } else {
                dragHelper.settleCapturedViewAt(getPaddingLeft(), getPaddingTop());
            }
            invalidate();
        }

        @Override
        public void onViewDragStateChanged(int state) {
            if (state == ViewDragHelper.STATE_IDLE && leaving >= 0) {
                int action = leaving;
                leaving = -1;
                onCardGone(action);
            }
        }
    }
}
