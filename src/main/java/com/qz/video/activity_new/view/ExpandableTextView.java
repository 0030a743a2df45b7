/*
 * Builds the shown text from originalText, collapsedLines and the width given to initWidth, and
 * rebuilds it when the text is set or a link is tapped. render measures the text off screen with a
 * StaticLayout that copies the view's paint, spacing and padding settings. It then shows the text
 * plain, shows it whole with a Collapse link, or cuts it to fit the lines with an ellipsis and an
 * Expand link. Both links are ClickableSpans that call toggle, which flips expanded, renders again
 * and can animate the height. initWidth must be called before setOriginalText, or the text is
 * shown plain.
 */
package com.qz.video.activity_new.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.rose.lily.R;

/**
 * A text that shows at most its set number of lines, ending in "… Expand" when the whole text is
 * longer; tapping Expand shows it all with a "Collapse" that folds it again. The width the lines
 * are measured at comes from {@link #initWidth}, since the text is set before the view is laid out.
 */
public class ExpandableTextView extends AppCompatTextView {

    private static final String ELLIPSIS = "\u2026 ";

    private CharSequence originalText = "";
    /**
     * Integer.MAX_VALUE means no limit, and render then always shows the text plain.
     */
    private int collapsedLines = Integer.MAX_VALUE;
    private int availableWidth;
    private boolean expanded;
    private boolean hasAnimation;
    @ColorInt
    private int openSuffixColor = Color.BLUE;
    @ColorInt
    private int closeSuffixColor = Color.BLUE;

    public ExpandableTextView(Context context) {
        super(context);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int maxLines = getMaxLines();
        // A value of zero or less is treated as no limit.
        collapsedLines = maxLines > 0 ? maxLines : Integer.MAX_VALUE;
    }

    /** The width the text gets, padding included. */
    public void initWidth(int width) {
        availableWidth = width;
    }

    @Override
    public void setMaxLines(int maxLines) {
        // Keeps the collapsed line count in step with a limit set from outside; render sets the
        // view's limit through super, so its changes leave this count alone.
        collapsedLines = maxLines;
        super.setMaxLines(maxLines);
    }

    public void setHasAnimation(boolean hasAnimation) {
        this.hasAnimation = hasAnimation;
    }

    public void setOpenSuffixColor(@ColorInt int color) {
        openSuffixColor = color;
    }

    public void setCloseSuffixColor(@ColorInt int color) {
        closeSuffixColor = color;
    }

    public void setOriginalText(CharSequence text) {
        // A null text is stored as empty, and a new text always starts collapsed.
        originalText = text == null ? "" : text;
        expanded = false;
        render();
    }

    private void render() {
        // Padding is taken off because initWidth's width includes it, e.g. 300 px with 16 px
        // padding on each side leaves 268 px for text.
        int width = availableWidth - getPaddingLeft() - getPaddingRight();
        // Shows the text plain, with no limit, when the width is unknown, no limit is set or the
        // whole text already fits; the layout is only built when the first two checks pass.
        if (width <= 0 || collapsedLines == Integer.MAX_VALUE || layoutFor(originalText, width).getLineCount() <= collapsedLines) {
            super.setMaxLines(Integer.MAX_VALUE);
            setText(originalText);
            return;
        }
        // ClickableSpans receive taps only with this movement method set.
        setMovementMethod(LinkMovementMethod.getInstance());
        if (expanded) {
            super.setMaxLines(Integer.MAX_VALUE);
            // Expanded means all lines with no limit, and the Collapse link after one space.
            setText(withSuffix(originalText, " ", getContext().getString(R.string.cycle_comment_collapse), closeSuffixColor));
            return;
        }
        String open = getContext().getString(R.string.cycle_comment_expanded);
        // Offset just past the last allowed line; with collapsedLines 3 this is the end of the
        // line at index 2.
        int end = layoutFor(originalText, width).getLineEnd(collapsedLines - 1);
        CharSequence shown = withSuffix(originalText.subSequence(0, end), ELLIPSIS, open, openSuffixColor);
        // Drop characters from the end until the text with its suffix fits in the lines allowed.
        while (end > 0 && layoutFor(shown, width).getLineCount() > collapsedLines) {
            // Each pass rebuilds the suffix on a prefix one character shorter and lays it out
            // again, so this costs one layout per dropped character; at end 0 the loop stops even
            // if the text still does not fit.
            end--;
            shown = withSuffix(originalText.subSequence(0, end), ELLIPSIS, open, openSuffixColor);
        }
        // The view is limited as well, so a result that still overflows at end 0 is clipped;
        // calling super leaves collapsedLines unchanged.
        super.setMaxLines(collapsedLines);
        setText(shown);
    }

    private CharSequence withSuffix(CharSequence text, String separator, String suffix, @ColorInt int color) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text).append(separator);
        // The span starts after the separator, so only the suffix word is tappable and coloured.
        int start = builder.length();
        builder.append(suffix);
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                toggle();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Draws the link in the given colour, with no underline.
                ds.setColor(color);
                ds.setUnderlineText(false);
            }
        }, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    private Layout layoutFor(CharSequence text, int width) {
        // Uses the view's own paint, line spacing and font padding, so the line count reflects how
        // the view would break the text at that width.
        return StaticLayout.Builder.obtain(text, 0, text.length(), getPaint(), width)
                .setLineSpacing(getLineSpacingExtra(), getLineSpacingMultiplier())
                .setIncludePad(getIncludeFontPadding())
                .build();
    }

    private void toggle() {
        // The height is read before render changes the text, so the animation can start from it.
        int startHeight = getHeight();
        expanded = !expanded;
        render();
        // With no animation, or before the view has been laid out, the new text simply takes its
        // own height.
        if (!hasAnimation || startHeight <= 0) {
            return;
        }
        int widthSpec = MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY);
        // Measures at the current width with no height bound, giving the height the new text
        // needs.
        measure(widthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int endHeight = getMeasuredHeight();
        ValueAnimator animator = ValueAnimator.ofInt(startHeight, endHeight);
        animator.setDuration(200);
        animator.addUpdateListener(animation -> {
            ViewGroup.LayoutParams params = getLayoutParams();
            // Each frame sets a fixed height between the start and end heights.
            params.height = (int) animation.getAnimatedValue();
            setLayoutParams(params);
        });
        animator.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                ViewGroup.LayoutParams params = getLayoutParams();
                // Returns to wrap_content at the end, so later text changes size the view again.
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                setLayoutParams(params);
            }
        });
        animator.start();
    }
}
