/*
 * Keeps the views of a sent image row: the avatar, the image, a progress bar, an error icon, the
 * date label and its RelativeLayout. Each view is looked up once.
 */
package lib.wuba.im.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import lib.wuba.im.myapplication.R;

public class ImageMessageSendHolder extends RecyclerView.ViewHolder{
  public View rootView;
  public ImageView avatarIv;
  public  ImageView imageView;
  public ProgressBar progressBar;
  public  ImageView errorIv;
  public  TextView dateTv;
  public RelativeLayout dateRootView;

  public ImageMessageSendHolder(View itemView) {
    super(itemView);
    rootView = itemView;
    avatarIv = (ImageView) itemView.findViewById(R.id.avatarIv);
    imageView = (ImageView) itemView.findViewById(R.id.imageView);
    // The resource ids progress_bar and message_error_iv do not match the field names.
    progressBar = (ProgressBar) itemView.findViewById(R.id.progress_bar);
    errorIv = (ImageView) itemView.findViewById(R.id.message_error_iv);
    dateTv = (TextView) itemView.findViewById(R.id.dateTv);
    dateRootView = (RelativeLayout) itemView.findViewById(R.id.dateRootView);
  }
}
