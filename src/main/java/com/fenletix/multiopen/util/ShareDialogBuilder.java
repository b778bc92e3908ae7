package com.fenletix.multiopen.util;

import android.content.Context;

public class ShareDialogBuilder {
    public enum SheetColor {
        Blue
    }

    public interface OnSheetItemClickListener {
        void onClick(int which);
    }

    public ShareDialogBuilder(Context context) {
    }

    public ShareDialogBuilder builder() {
        return this;
    }

    public ShareDialogBuilder setTitle(String title) {
        return this;
    }

    public ShareDialogBuilder setCancelable(boolean cancel) {
        return this;
    }

    public ShareDialogBuilder setCanceledOnTouchOutside(boolean cancel) {
        return this;
    }

    public ShareDialogBuilder addSheetItem(String text, SheetColor color, OnSheetItemClickListener listener) {
        return this;
    }

    public void show() {
    }
}
