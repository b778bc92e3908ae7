/*
 * Base for face layers: onSizeChanged, which takes the height first, sets the center and uses half
 * the shorter side as the radius that subclasses draw with.
 */
package face;

import android.graphics.Canvas;
import android.graphics.Paint;

public abstract class FaceDrawable {
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected float cx, cy, radius;

    protected FaceDrawable(int color) {
        paint.setColor(color);
    }

    public void onSizeChanged(int height, int width) {
        cx = width / 2f;
        cy = height / 2f;
        radius = Math.min(height, width) / 2f;
    }

    public abstract void draw(Canvas canvas);
}
