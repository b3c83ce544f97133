/*
 * Keeps the views of a received image row: the avatar, the image, the date label and its
 * RelativeLayout. Each view is looked up once in the constructor. A missing id leaves its field
 * null rather than failing the cast.
 */
package lib.wuba.im.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import lib.wuba.im.myapplication.R;

public class ImageMessageReceiveHolder extends RecyclerView.ViewHolder{
  public View rootView;
  public ImageView avatarIv;
  public  ImageView imageView;
  public TextView dateTv;
  public RelativeLayout dateRootView;

  public ImageMessageReceiveHolder(View itemView) {
    super(itemView);
    rootView = itemView;
    avatarIv = (ImageView) itemView.findViewById(R.id.avatarIv);
    imageView = (ImageView) itemView.findViewById(R.id.imageView);
    dateTv = (TextView) itemView.findViewById(R.id.dateTv);
    dateRootView = (RelativeLayout) itemView.findViewById(R.id.dateRootView);
  }
}
