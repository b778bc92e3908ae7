package face;

import android.graphics.Canvas;
import android.content.Context;

public class CenterDotView {
    public CenterDotView(int color, Context context) {
    }

    public void onSizeChanged(int height, int width) {
    }

    public void draw(Canvas canvas) {
    }
}
