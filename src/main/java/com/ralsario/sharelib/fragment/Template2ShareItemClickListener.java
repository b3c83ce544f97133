/*
 * Forwards a share-grid click to EventHelper with the fragment's QR code view, content layout,
 * link URL and current imgLoadState, tagged with this listener's simple class name.
 */
package com.ralsario.sharelib.fragment;

import com.ralsario.sharelib.bean.ShareItem;
import com.ralsario.sharelib.listener.ShareItemClickListener;
import com.ralsario.sharelib.utils.EventHelper;

class Template2ShareItemClickListener implements ShareItemClickListener {

    final Template2Fragment fragment;

    Template2ShareItemClickListener(Template2Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(ShareItem shareItem) {
        EventHelper.handleTemplateShareItemEvent(fragment.getActivity(), fragment.mIvQRCode, fragment.mLayoutContent, getClass().getSimpleName(), shareItem, fragment.mLinkUrl, fragment.imgLoadState);
    }
}
