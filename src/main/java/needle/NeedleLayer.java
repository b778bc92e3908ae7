/*
 * Draws the gauge needle as a 4dp line with round caps, running out from the center at an angle
 * that follows the shared sweep.
 */
package needle;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import progress.ProgressLayer;
import utils.DisplayUtils;

/**
 * 指针：从圆心指向 value/max 在扫角上的角度
 */
public abstract class NeedleLayer {
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int max;
    private float cx, cy, length, value;

    protected NeedleLayer(int color, int max, Context context) {
        this.max = max;
        paint.setColor(color);
        paint.setStrokeWidth(DisplayUtils.dpToPx(4, context));
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void onSizeChanged(int height, int width) {
        cx = width / 2f;
        cy = height / 2f;
        // A third of the shorter side: 132px on a 400px view.
        length = Math.min(height, width) * 0.33f;
    }

    public void draw(Canvas canvas) {
        // With a max of 100, a value of 80 gives 135 + 216 = 351°, and a value of 0 points at
        // 135°, to the lower left.
        double angle = Math.toRadians(ProgressLayer.START_ANGLE + ProgressLayer.SWEEP_ANGLE * value / max);
        canvas.drawLine(cx, cy, cx + (float) Math.cos(angle) * length, cy + (float) Math.sin(angle) * length, paint);
    }

    public void setValue(float value) {
        this.value = value;
    }
}
