/*
 * A dialog with no title bar, built from dialog_tip, with setters for its title, its message, its
 * close icon and its confirm button.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.fenletix.multiopen.R;

public class TipDialog extends Dialog {
    public TipDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_tip);
    }

    //样式4：显示关闭图标
    public void setStyle(int style) {
        // Only style 4 shows logoIb; every other value sets it to GONE, so it takes no layout
        // space.
        findViewById(R.id.logoIb).setVisibility(style == 4 ? View.VISIBLE : View.GONE);
    }

    //布局只有一个按钮
    public void setSingleButton(boolean single) {
    }

    public void setTitleText(String text) {
        ((TextView) findViewById(R.id.tip_title)).setText(text);
    }

    public void setMessageText(String text) {
        ((TextView) findViewById(R.id.tip_message)).setText(text);
    }

    public void setConfirmButton(String text, View.OnClickListener listener) {
        Button confirm = findViewById(R.id.tip_confirm);
        confirm.setText(text);
        // The dialog is dismissed before the listener runs, so it is already closed when the
        // caller's action starts.
        confirm.setOnClickListener(v -> {
            dismiss();
            listener.onClick(v);
        });
    }
}
