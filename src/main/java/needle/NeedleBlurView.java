/*
 * A needle layer whose paint blurs by 4dp, so it draws a soft glow copy of the needle.
 */
package needle;

import android.content.Context;
import android.graphics.BlurMaskFilter;

import utils.DisplayUtils;

public class NeedleBlurView extends NeedleView {
    public NeedleBlurView(int color, int max, Context context) {
        super(color, max, context);
        paint.setMaskFilter(new BlurMaskFilter(DisplayUtils.dpToPx(4, context), BlurMaskFilter.Blur.NORMAL));
    }
}
