/*
 * Keeps a date row's root view and its one date label, looked up once.
 */
package lib.wuba.im.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import lib.wuba.im.myapplication.R;

public class MessageDateHolder extends RecyclerView.ViewHolder{
  public View rootView;
  public TextView dateTv;

  public MessageDateHolder(View itemView) {
    super(itemView);
    rootView = itemView;
    dateTv = (TextView) itemView.findViewById(R.id.dateTv);
  }
}
