package com.fenletix.multiopen;

import com.fenletix.multiopen.util.ShareDialogBuilder;

class FriendShareListener implements ShareDialogBuilder.OnSheetItemClickListener {
    FriendShareListener(Er_codeActivity a0) {
    }
    @Override
    public void onClick(int which) {
    }
}
