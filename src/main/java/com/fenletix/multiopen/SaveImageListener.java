package com.fenletix.multiopen;

import com.fenletix.multiopen.util.ShareDialogBuilder;

class SaveImageListener implements ShareDialogBuilder.OnSheetItemClickListener {
    SaveImageListener(Er_codeActivity a0) {
    }
    @Override
    public void onClick(int which) {
    }
}
