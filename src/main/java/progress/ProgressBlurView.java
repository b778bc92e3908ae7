/*
 * The outer progress arc with a blur radius of half the stroke width, for example 7.5 for a 15px
 * stroke.
 */
package progress;

import android.content.Context;
import android.graphics.BlurMaskFilter;

public class ProgressBlurView extends ExternalProgressView {
    public ProgressBlurView(int color, int max, int width, Context context) {
        super(color, max, width, context);
        paint.setMaskFilter(new BlurMaskFilter(width / 2f, BlurMaskFilter.Blur.NORMAL));
    }
}
