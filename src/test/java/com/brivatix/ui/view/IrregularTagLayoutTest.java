/*
 * Lays out three 100-by-40 tags in a 250-wide IrregularTagLayout and checks that a tag moves to a
 * new row when it would pass the right edge.
 */
package com.brivatix.ui.view;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class IrregularTagLayoutTest {

    @Test
    public void tagsThatDoNotFitWrapToTheNextRow() {
        IrregularTagLayout layout = new IrregularTagLayout(RuntimeEnvironment.getApplication(), null);
        for (int i = 0; i < 3; i++) {
            View tag = new View(layout.getContext());
            tag.setLayoutParams(new LinearLayout.LayoutParams(100, 40));
            layout.addView(tag);
        }
        layout.measure(MeasureSpec.makeMeasureSpec(250, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        layout.layout(0, 0, layout.getMeasuredWidth(), layout.getMeasuredHeight());

        // Tags sit side by side with no gap. The first two take 0 to 200, and the third would end
        // at 300, past 250. So it starts a new row at left 0 and top 40, which makes the height
        // two rows, 80.
        assertEquals(80, layout.getMeasuredHeight());
        assertEquals(100, layout.getChildAt(1).getLeft());
        assertEquals(0, layout.getChildAt(2).getLeft());
        assertEquals(40, layout.getChildAt(2).getTop());
    }
}
