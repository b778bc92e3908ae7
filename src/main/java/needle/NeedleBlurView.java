package needle;

import android.content.Context;

public class NeedleBlurView extends NeedleLayer {
    public NeedleBlurView(int color, int max, Context context) {
    }
}
