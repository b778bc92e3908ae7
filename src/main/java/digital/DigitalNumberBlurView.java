/*
 * A digital number layer whose paint blurs by 4dp, so it draws a soft glow copy of the value and
 * its units.
 */
package digital;

import android.content.Context;
import android.graphics.BlurMaskFilter;

import utils.DisplayUtils;

public class DigitalNumberBlurView extends DigitalNumberView {
    public DigitalNumberBlurView(int color, Context context, int textSize, int unitsTextSize, String units) {
        super(color, context, textSize, unitsTextSize, units);
        paint.setMaskFilter(new BlurMaskFilter(DisplayUtils.dpToPx(4, context), BlurMaskFilter.Blur.NORMAL));
    }
}
