/*
 * Stand-in for PageIndicatorView (com.rd), which no registry here serves. Written from the app's
 * calls: a row of dots, one per page of a ViewPager, with the current page's dot highlighted. It
 * follows the pager's selection, can follow changes of the page count (dynamic count), and with
 * auto visibility hides itself when there is at most one page.
 */
package com.rd;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Draws one dot per adapter page, centred, the selected one white and the rest translucent,
 * following the pager's selection and, with dynamic count, the adapter's changes.
 */
public class PageIndicatorView extends View implements ViewPager.OnPageChangeListener, ViewPager.OnAdapterChangeListener {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mRadius;
    private final float mSpacing;
    private int mCount;
    private int mSelected;
    private boolean mDynamicCount;
    private boolean mAutoVisibility = true;
    private ViewPager mViewPager;
    private PagerAdapter mObservedAdapter;
    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            updateCount();
        }
    };

    public PageIndicatorView(Context context) {
        this(context, null);
    }

    public PageIndicatorView(Context context, AttributeSet attrs) {
        // The attributes are never read, so radius, spacing and colours stay fixed, whereas the
        // library reads its own XML attributes.
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        mRadius = 3 * density;
        mSpacing = 8 * density;
    }

    public void setViewPager(ViewPager pager) {
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(this);
            mViewPager.removeOnAdapterChangeListener(this);
        }
        mViewPager = pager;
        if (pager != null) {
            pager.addOnPageChangeListener(this);
            pager.addOnAdapterChangeListener(this);
            mSelected = pager.getCurrentItem();
        }
        observeAdapter();
        updateCount();
    }

    public void setDynamicCount(boolean dynamicCount) {
        mDynamicCount = dynamicCount;
        observeAdapter();
    }

    public void setAutoVisibility(boolean autoVisibility) {
        mAutoVisibility = autoVisibility;
        updateVisibility();
    }

    public void setSelected(int position) {
        mSelected = position;
        invalidate();
    }

    private void observeAdapter() {
        PagerAdapter adapter = mViewPager == null ? null : mViewPager.getAdapter();
        if (mObservedAdapter != null) {
            mObservedAdapter.unregisterDataSetObserver(mObserver);
            mObservedAdapter = null;
        }
        if (mDynamicCount && adapter != null) {
            adapter.registerDataSetObserver(mObserver);
            mObservedAdapter = adapter;
        }
    }

    private void updateCount() {
        PagerAdapter adapter = mViewPager == null ? null : mViewPager.getAdapter();
        mCount = adapter == null ? 0 : adapter.getCount();
        if (mSelected >= mCount) {
            mSelected = Math.max(0, mCount - 1);
        }
        updateVisibility();
        requestLayout();
        invalidate();
    }

    private void updateVisibility() {
        if (mAutoVisibility) {
            setVisibility(mCount > 1 ? VISIBLE : INVISIBLE);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) (mCount * 2 * mRadius + Math.max(0, mCount - 1) * mSpacing) + getPaddingLeft() + getPaddingRight();
        int height = (int) (2 * mRadius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float total = mCount * 2 * mRadius + Math.max(0, mCount - 1) * mSpacing;
        float x = (getWidth() - total) / 2 + mRadius;
        float y = getHeight() / 2f;
        for (int i = 0; i < mCount; i++) {
            mPaint.setColor(i == mSelected ? Color.WHITE : 0x66FFFFFF);
            canvas.drawCircle(x, y, mRadius, mPaint);
            x += 2 * mRadius + mSpacing;
        }
    }

    /**
     * Scroll offsets are ignored, so the highlight jumps on selection instead of animating during
     * the drag as in the library.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        setSelected(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onAdapterChanged(@NonNull ViewPager viewPager, PagerAdapter oldAdapter, PagerAdapter newAdapter) {
        observeAdapter();
        updateCount();
    }
}
