package face;

import android.content.Context;

public class FaceView extends FaceDrawable {
    public FaceView(int color, Context context) {
    }
}
