/*
 * Starts full: a value of 1 out of a max of 1 sweeps the whole 270°.
 */
package inside;

import progress.ProgressLayer;

/**
 * 内圈轨道：铺满整个扫角的进度弧
 */
public abstract class ProgressDrawable extends ProgressLayer {
    protected ProgressDrawable(int color, int width) {
        super(color, 1, width);
        setValue(1);
    }
}
