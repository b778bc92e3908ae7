/*
 * The concrete inner track, taking its color and stroke width.
 */
package inside;

import android.content.Context;

public class InsideProgressView extends ProgressDrawable {
    public InsideProgressView(int color, int width, Context context) {
        super(color, width);
    }
}
