package needle;

import android.graphics.Canvas;

public abstract class NeedleLayer {
    public void onSizeChanged(int height, int width) {
    }

    public void draw(Canvas canvas) {
    }

    public void setValue(float value) {
    }
}
