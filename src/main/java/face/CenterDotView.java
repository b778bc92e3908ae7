/*
 * Draws a filled dot at the face center, one twelfth of the face radius across its radius: about
 * 16.7px on a 400px face.
 */
package face;

import android.content.Context;
import android.graphics.Canvas;

public class CenterDotView extends FaceDrawable {
    public CenterDotView(int color, Context context) {
        super(color);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawCircle(cx, cy, radius / 12, paint);
    }
}
