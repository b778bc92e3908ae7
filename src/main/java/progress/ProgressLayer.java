/*
 * Draws a stroked arc along the dial's shared sweep, its length set by value/max.
 */
package progress;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * 进度弧：从表盘起点画到 value/max 的扫角
 */
public abstract class ProgressLayer {
    //表盘的扫角：从 135° 顺时针 270°，内圈、刻度和指针都按它画
    public static final float START_ANGLE = 135, SWEEP_ANGLE = 270;
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final int max, stroke;
    private float value;

    protected ProgressLayer(int color, int max, int stroke) {
        this.max = max;
        this.stroke = stroke;
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
    }

    public void onSizeChanged(int height, int width) {
        // Inset by a full stroke so the arc fits inside the view: 400px with a stroke of 15 gives
        // r = 185 and an oval from 15 to 385.
        float r = Math.min(height, width) / 2f - stroke;
        oval.set(width / 2f - r, height / 2f - r, width / 2f + r, height / 2f + r);
    }

    public void draw(Canvas canvas) {
        // A value of 80 out of 100 sweeps 216° and ends at 351°; the top at 270° is reached once
        // the value is half of max.
        canvas.drawArc(oval, START_ANGLE, SWEEP_ANGLE * value / max, false, paint);
    }

    public void setValue(float value) {
        this.value = value;
    }
}
