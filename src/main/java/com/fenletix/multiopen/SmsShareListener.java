package com.fenletix.multiopen;

import com.fenletix.multiopen.util.ShareDialogBuilder;

class SmsShareListener implements ShareDialogBuilder.OnSheetItemClickListener {
    SmsShareListener(Er_codeActivity a0) {
    }
    @Override
    public void onClick(int which) {
    }
}
