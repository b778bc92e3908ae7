/*
 * Builds a plain dialog that holds a vertical list of text rows. Each row dismisses the dialog and
 * then reports its 1-based position to its listener. builder() must run first, because it creates
 * the dialog and the list that every other call uses. Rows are numbered in the order they are
 * added, and show() appends the cancel row last, so that row gets the highest number.
 */
package com.fenletix.multiopen.util;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

//操作列表对话框：各操作项和取消
public class ShareDialogBuilder {
    public enum SheetColor {
        Blue(0xFF037BFF);

        final int color;

        SheetColor(int color) {
            this.color = color;
        }
    }

    public interface OnSheetItemClickListener {
        void onClick(int which);
    }

    private final Context context;
    private Dialog dialog;
    private LinearLayout sheet;
    /**
     * Number of the last row added; it starts at 0, so the first row reports 1.
     */
    private int count;

    public ShareDialogBuilder(Context context) {
        this.context = context;
    }

    public ShareDialogBuilder builder() {
        sheet = new LinearLayout(context);
        sheet.setOrientation(LinearLayout.VERTICAL);
        dialog = new Dialog(context);
        dialog.setContentView(sheet);
        return this;
    }

    public ShareDialogBuilder setTitle(String text) {
        dialog.setTitle(text);
        return this;
    }

    public ShareDialogBuilder setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public ShareDialogBuilder setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    //listener为null的项只关闭对话框
    public ShareDialogBuilder addSheetItem(String text, SheetColor color, final OnSheetItemClickListener listener) {
        // Captured for each row, so the third row added always reports 3.
        final int which = ++count;
        addRow(text, color.color).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing comes before the callback, so the dialog is already shut even if the
                // listener throws.
                dialog.dismiss();
                if (listener != null) {
                    listener.onClick(which);
                }
            }
        });
        return this;
    }

    public void show() {
        addSheetItem("取消", SheetColor.Blue, null);
        dialog.show();
    }

    private TextView addRow(String text, int color) {
        TextView row = new TextView(context);
        row.setText(text);
        row.setTextColor(color);
        // Padding is given in raw pixels, not dp.
        row.setPadding(60, 30, 60, 30);
        sheet.addView(row);
        return row;
    }
}
