/*
 * Draws eleven tick marks across the dial's sweep with a 2dp stroke.
 */
package face;

import android.content.Context;
import android.graphics.Canvas;

import progress.ProgressLayer;
import utils.DisplayUtils;

public class FaceView extends FaceDrawable {
    public FaceView(int color, Context context) {
        super(color);
        paint.setStrokeWidth(DisplayUtils.dpToPx(2, context));
    }

    //每十分之一扫角一道刻度，画在进度弧内侧
    @Override
    public void draw(Canvas canvas) {
        for (int i = 0; i <= 10; i++) {
            // The ticks step by 27°: i=0 at 135°, i=5 at 270° (the top) and i=10 at 405°, which is
            // the same as 45°. On a 400px face each tick runs from 140px to 156px out from the
            // center.
            double angle = Math.toRadians(ProgressLayer.START_ANGLE + ProgressLayer.SWEEP_ANGLE * i / 10);
            float x = (float) Math.cos(angle) * radius, y = (float) Math.sin(angle) * radius;
            canvas.drawLine(cx + x * 0.7f, cy + y * 0.7f, cx + x * 0.78f, cy + y * 0.78f, paint);
        }
    }
}
