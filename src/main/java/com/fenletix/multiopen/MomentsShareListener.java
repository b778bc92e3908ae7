package com.fenletix.multiopen;

import com.fenletix.multiopen.util.ShareDialogBuilder;

class MomentsShareListener implements ShareDialogBuilder.OnSheetItemClickListener {
    MomentsShareListener(Er_codeActivity a0) {
    }
    @Override
    public void onClick(int which) {
    }
}
