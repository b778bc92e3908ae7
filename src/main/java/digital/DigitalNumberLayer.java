/*
 * Draws a rounded value with a line of units under it, both centered horizontally at a point that
 * onSizeChanged sets.
 */
package digital;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * 数值和单位，画在表盘下方的缺口里
 */
public abstract class DigitalNumberLayer {
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int textSize, unitsTextSize;
    private final String units;
    private float x, y, value;

    protected DigitalNumberLayer(int color, int textSize, int unitsTextSize, String units) {
        this.textSize = textSize;
        this.unitsTextSize = unitsTextSize;
        this.units = units;
        paint.setColor(color);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Takes the height first. For 400×400, x is 200 and the baseline y is 200 + 0.28 × 400 = 312.
     */
    public void onSizeChanged(int height, int width) {
        x = width / 2f;
        y = height / 2f + Math.min(height, width) * 0.28f;
    }

    public void draw(Canvas canvas) {
        paint.setTextSize(textSize);
        // Math.round shows whole numbers, so 79.6 appears as 80; the units line is drawn one
        // units-size lower.
        canvas.drawText(String.valueOf(Math.round(value)), x, y, paint);
        paint.setTextSize(unitsTextSize);
        canvas.drawText(units, x, y + unitsTextSize, paint);
    }

    public void setValue(float value) {
        this.value = value;
    }
}
