/*
 * Callback through which a share platform item reports its click.
 */
package com.ralsario.sharelib.listener;

import com.ralsario.sharelib.bean.ShareItem;

public interface ShareItemClickListener {
    /**
     * 分享平台item点击
     */
    void onItemClick(ShareItem shareItem);
}
