package digital;

import android.content.Context;

public class DigitalNumberBlurView extends DigitalNumberLayer {
    public DigitalNumberBlurView(int color, Context context, int textSize, int unitsTextSize, String units) {
    }
}
