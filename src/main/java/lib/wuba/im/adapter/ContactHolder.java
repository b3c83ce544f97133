/*
 * Keeps the contact row's root view and looks up its avatar, nickname and content views once, so
 * binding can set them without searching again.
 */
package lib.wuba.im.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import lib.wuba.im.myapplication.R;

public class ContactHolder extends RecyclerView.ViewHolder {
   public View rootView;
   public ImageView avatarIv;
   public TextView nikeTv;
    public TextView contentTv;
    public ContactHolder(View itemView) {
        super(itemView);
        rootView = itemView;
        avatarIv = (ImageView) itemView.findViewById(R.id.avatarIv);
        contentTv = (TextView) itemView.findViewById(R.id.contentTv);
        nikeTv = (TextView) itemView.findViewById(R.id.nikeTv);
    }
}
