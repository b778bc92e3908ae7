package face;

import android.graphics.Canvas;

public abstract class FaceDrawable {
    public void onSizeChanged(int height, int width) {
    }

    public void draw(Canvas canvas) {
    }
}
