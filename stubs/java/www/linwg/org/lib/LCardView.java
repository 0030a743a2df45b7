/*
 * Stand-in for LCardView (www.linwg.org.lib), a card view with shadows that no registry here
 * serves. The app only places it in layouts: a frame with a white rounded background and a
 * little elevation around its content.
 */
package www.linwg.org.lib;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class LCardView extends FrameLayout {

    public LCardView(Context context) {
        this(context, null);
    }

    public LCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        if (getBackground() == null) {
            GradientDrawable card = new GradientDrawable();
            card.setColor(Color.WHITE);
            card.setCornerRadius(8 * density);
            setBackground(card);
        }
        setElevation(2 * density);
    }
}
