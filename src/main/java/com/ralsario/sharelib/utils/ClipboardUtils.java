/*
 * Reads the link from the share item's panel data, sets it as the clipboard's plain-text clip
 * labelled "link", then calls CallBackUtils to report the copy.
 */
package com.ralsario.sharelib.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.ralsario.sharelib.bean.ShareItem;

/**
 * Puts a share target's link on the clipboard.
 */
public class ClipboardUtils {

    public static void copyLink(Activity activity, ShareItem shareItem) {
        // Every object in this chain must be non-null, or this throws before the clipboard
        // changes.
        String link = shareItem.getPanelBean().getPanelData().getLinkUrl();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("link", link));
        CallBackUtils.handleCopyLinkSuccess(activity);
    }
}
