/*
 * Share-sheet item for WeChat Moments: calls shareTo with target 1 (0 is friends); the clicked
 * index is not used.
 */
package com.fenletix.multiopen;

import com.fenletix.multiopen.util.ShareDialogBuilder;

//分享到微信朋友圈
class MomentsShareListener implements ShareDialogBuilder.OnSheetItemClickListener {
    private final Er_codeActivity activity;

    MomentsShareListener(Er_codeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(int which) {
        activity.shareTo(1);
    }
}
