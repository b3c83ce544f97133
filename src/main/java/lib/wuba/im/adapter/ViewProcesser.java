/*
 * One view type's pair of operations, which BaseAdapter calls to create and to bind its holders.
 */
package lib.wuba.im.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

public abstract class ViewProcesser  {
  public abstract RecyclerView.ViewHolder creatView(ViewGroup parent);
  public abstract void bindView(RecyclerView.ViewHolder holder, int position);
}
