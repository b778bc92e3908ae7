package progress;

import android.content.Context;

public class ProgressBlurView extends ProgressLayer {
    public ProgressBlurView(int color, int max, int width, Context context) {
    }
}
