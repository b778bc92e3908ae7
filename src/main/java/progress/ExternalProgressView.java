/*
 * The outer progress arc with its own max and stroke, without blur.
 */
package progress;

import android.content.Context;

public class ExternalProgressView extends ProgressLayer {
    public ExternalProgressView(int color, int max, int width, Context context) {
        super(color, max, width);
    }
}
