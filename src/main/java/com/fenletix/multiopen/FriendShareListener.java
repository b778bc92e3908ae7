/*
 * Share-sheet item that sends to WeChat friends by calling shareTo with target 0; the clicked
 * index is not used.
 */
package com.fenletix.multiopen;

import com.fenletix.multiopen.util.ShareDialogBuilder;

//分享到微信好友
class FriendShareListener implements ShareDialogBuilder.OnSheetItemClickListener {
    private final Er_codeActivity activity;

    FriendShareListener(Er_codeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(int which) {
        activity.shareTo(0);
    }
}
