/*
 * A plain digital number layer with no mask filter, built from the same arguments as its blurred
 * subclass.
 */
package digital;

import android.content.Context;

public class DigitalNumberView extends DigitalNumberLayer {
    public DigitalNumberView(int color, Context context, int textSize, int unitsTextSize, String units) {
        super(color, textSize, unitsTextSize, units);
    }
}
