/*
 * A plain needle layer with no mask filter.
 */
package needle;

import android.content.Context;

public class NeedleView extends NeedleLayer {
    public NeedleView(int color, int max, Context context) {
        super(color, max, context);
    }
}
