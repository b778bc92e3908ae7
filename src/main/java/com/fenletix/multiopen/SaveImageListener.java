/*
 * Share-sheet item that saves the QR image through saveBitmap and reports the outcome, naming the
 * activity's save path on success.
 */
package com.fenletix.multiopen;

import android.widget.Toast;

import com.fenletix.multiopen.util.ShareDialogBuilder;

//保存图片
class SaveImageListener implements ShareDialogBuilder.OnSheetItemClickListener {
    private final Er_codeActivity activity;

    SaveImageListener(Er_codeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(int which) {
        String text = activity.saveBitmap() ? "图片已保存到" + activity.path : "图片保存失败";
        Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
    }
}
