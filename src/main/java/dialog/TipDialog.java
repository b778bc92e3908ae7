package dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

public class TipDialog extends Dialog {
    public TipDialog(Context context) {
        super(context);
    }

    public void setStyle(int style) {
    }

    public void setSingleButton(boolean single) {
    }

    public void setTitleText(String text) {
    }

    public void setMessageText(String text) {
    }

    public void setConfirmButton(String text, View.OnClickListener listener) {
    }
}
