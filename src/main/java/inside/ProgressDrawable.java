package inside;

import android.graphics.Canvas;

public abstract class ProgressDrawable {
    public void onSizeChanged(int height, int width) {
    }

    public void draw(Canvas canvas) {
    }
}
