package progress;

import android.graphics.Canvas;

public abstract class ProgressLayer {
    public void onSizeChanged(int height, int width) {
    }

    public void draw(Canvas canvas) {
    }

    public void setValue(float value) {
    }
}
