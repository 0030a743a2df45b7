/*
 * Draws a vertical picker as text on the canvas, taking each row's text from a WheelViewAdapter.
 * currentItem is the index shown in the middle band, and scrollOffset is how far the rows are
 * shifted during a drag. scrollBy adds each move to the offset and steps currentItem whenever the
 * offset passes half a row; settle, on release, sets the offset back to zero. Listeners are told
 * once when a drag's first move arrives and once when the touch ends. setCurrentItem wraps the
 * index on a cyclic wheel and clamps it otherwise.
 */
package com.qz.video.view.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.qz.video.view.wheelview.adapters.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical picker wheel: the selected item sits in the middle band with its neighbours above
 * and below. Dragging turns it; on release it settles on the nearest item and tells the scrolling
 * listeners. A cyclic wheel wraps from its last item to its first.
 */
public class WheelView extends View {

    /**
     * Rows the measured height holds; onDraw draws one more row above and below so rows entering
     * during a drag are already painted.
     */
    private static final int VISIBLE_ITEMS = 5;

    private WheelViewAdapter viewAdapter;
    private int currentItem;
    private boolean cyclic;
    /**
     * Pixel shift of the rows, positive downwards; scrollBy keeps it within half a row either way.
     */
    private float scrollOffset;
    private float lastTouchY;
    /**
     * Set on the first move of a drag and cleared in settle, so each drag gives one started and
     * one finished call.
     */
    private boolean scrolling;
    private Drawable centerDrawable;
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();
    private final Paint itemPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint currentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Row height is 2.4 times the text size: text of 40 px gives rows of 96 px.
     */
    private final float itemHeight;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics());
        itemPaint.setTextSize(textSize);
        itemPaint.setTextAlign(Paint.Align.CENTER);
        itemPaint.setColor(Color.GRAY);
        currentPaint.setTextSize(textSize);
        currentPaint.setTextAlign(Paint.Align.CENTER);
        currentPaint.setColor(Color.BLACK);
        itemHeight = textSize * 2.4f;
    }

    public void setViewAdapter(WheelViewAdapter viewAdapter) {
        this.viewAdapter = viewAdapter;
        // With an empty adapter max is -1, so any selection is reset to 0.
        limitCurrentItem(getItemsCount() - 1);
        requestLayout();
        invalidate();
    }

    public WheelViewAdapter getViewAdapter() {
        return viewAdapter;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public boolean isCyclic() {
        return cyclic;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        int count = getItemsCount();
        if (count == 0) {
            currentItem = 0;
        } else if (cyclic) {
            // The double modulo maps any index into range: with 5 items, -1 becomes 4 and 7
            // becomes 2.
            currentItem = ((index % count) + count) % count;
        } else {
            currentItem = Math.max(0, Math.min(index, count - 1));
        }
        // A new selection drops any drag offset so the item rests exactly in the band.
        scrollOffset = 0;
        invalidate();
    }

    /** Moves the selection down to max when it is past it (after the items got fewer). */
    public void limitCurrentItem(int max) {
        if (currentItem > max) {
            setCurrentItem(Math.max(max, 0));
        }
    }

    /** The drawable or colour resource drawn behind the selected item's band. */
    public void setWheelForeground(int resId) {
        centerDrawable = ContextCompat.getDrawable(getContext(), resId);
        invalidate();
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    public void removeScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.remove(listener);
    }

    private int getItemsCount() {
        return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float widest = 0;
        // Every item's text is measured, so the cost grows with the item count.
        for (int i = 0; i < getItemsCount(); i++) {
            CharSequence text = viewAdapter.getItemText(i);
            if (text != null) {
                widest = Math.max(widest, currentPaint.measureText(text, 0, text.length()));
            }
        }
        // Width is the widest text plus padding plus one row height.
        int width = (int) widest + getPaddingLeft() + getPaddingRight() + (int) itemHeight;
        int height = (int) (itemHeight * VISIBLE_ITEMS) + getPaddingTop() + getPaddingBottom();
        // resolveSize lets an exact or at-most size from the parent override these wanted sizes.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getItemsCount();
        float centerY = getHeight() / 2f;
        if (centerDrawable != null) {
            // The band is one row tall around the vertical centre and is drawn before the text,
            // even when there are no items.
            centerDrawable.setBounds(0, (int) (centerY - itemHeight / 2), getWidth(), (int) (centerY + itemHeight / 2));
            centerDrawable.draw(canvas);
        }
        if (count == 0) {
            return;
        }
        float x = getWidth() / 2f;
        // half is 3, so rows -3 to 3 are drawn: seven in all.
        int half = VISIBLE_ITEMS / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = currentItem + i;
            if (cyclic) {
                // On a cyclic wheel the rows above item 0 show the last items.
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            CharSequence text = viewAdapter.getItemText(index);
            if (text == null) {
                continue;
            }
            float y = centerY + i * itemHeight + scrollOffset;
            Paint paint = i == 0 ? currentPaint : itemPaint;
            // ascent is negative, so subtracting half of ascent plus descent centres the glyphs on
            // y.
            float baseline = y - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(text, 0, text.length(), x, baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The zero check also keeps scrollBy from taking a modulo by a count of 0.
        if (!isEnabled() || getItemsCount() == 0) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = event.getY();
                // Stops the parent from intercepting the later moves, so a vertical drag turns the
                // wheel instead of scrolling an enclosing view.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!scrolling) {
                    scrolling = true;
                    // Iterating over a copy lets a listener remove itself inside its callback.
                    for (OnWheelScrollListener listener : new ArrayList<>(scrollingListeners)) {
                        listener.onScrollingStarted(this);
                    }
                }
                scrollBy(event.getY() - lastTouchY);
                lastTouchY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // An up without any move also ends here; settle then calls no listener, since
                // scrolling was never set.
                settle();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /** Moves the items by dy pixels, stepping the selection each time an item passes the middle. */
    private void scrollBy(float dy) {
        // Dragging down pushes the rows down, so the item above becomes current: with rows of 96
        // px an offset of 50 steps back one item and leaves -46.
        scrollOffset += dy;
        int count = getItemsCount();
        while (scrollOffset > itemHeight / 2) {
            if (!cyclic && currentItem == 0) {
                // At the first item of a non-cyclic wheel the offset stops at half a row instead
                // of stepping further.
                scrollOffset = Math.min(scrollOffset, itemHeight / 2);
                break;
            }
            currentItem = cyclic ? (currentItem - 1 + count) % count : currentItem - 1;
            scrollOffset -= itemHeight;
        }
        while (scrollOffset < -itemHeight / 2) {
            if (!cyclic && currentItem == count - 1) {
                scrollOffset = Math.max(scrollOffset, -itemHeight / 2);
                break;
            }
            currentItem = cyclic ? (currentItem + 1) % count : currentItem + 1;
            scrollOffset += itemHeight;
        }
        invalidate();
    }

    private void settle() {
        // The item nearest the middle is already current, so zeroing the offset snaps straight to
        // it, with no animation.
        scrollOffset = 0;
        invalidate();
        if (scrolling) {
            scrolling = false;
            for (OnWheelScrollListener listener : new ArrayList<>(scrollingListeners)) {
                listener.onScrollingFinished(this);
            }
        }
    }
}
