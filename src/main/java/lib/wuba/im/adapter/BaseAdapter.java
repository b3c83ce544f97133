/*
 * A RecyclerView adapter that hands view creation and binding to a ViewProcesser registered for
 * each view type. The type of each row comes from its AdapterModel's getType. A processor must be
 * registered for every type in the data before layout. Binding position 0 also notifies the
 * optional OnLoadListener.
 */
package lib.wuba.im.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.List;

public class BaseAdapter extends RecyclerView.Adapter{

  public interface OnLoadListener {
    void onFirstLoad();
  }

  private OnLoadListener loadListener;
  private  Context context;
  private   List<AdapterModel> datas;
  private HashMap<Integer,ViewProcesser> processerHashMap;

  public BaseAdapter(Context context,List<AdapterModel> datas){
    this.context = context;
    this.datas = datas;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // viewType comes from getItemViewType. An unregistered type, or no registration at all, gives
    // a null lookup here.
    return processerHashMap.get(viewType).creatView(parent);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    int type = getItemViewType(position);
    processerHashMap.get(type).bindView(holder,position);
    // Runs every time position 0 is bound, such as when the row scrolls back into view, and not
    // only the first time.
    if(position == 0) {
      if(loadListener == null) {
        return;
      }
      loadListener.onFirstLoad();
    }

  }

  @Override
  public int getItemCount() {
    // Null data counts as an empty list.
    return datas == null?0:datas.size();
  }

  @Override
  public int getItemViewType(int position) {
    return datas.get(position).getType();
  }

  /**
   * Registering a type again replaces the earlier processor.
   */
  public void registViewProcesser(int type,ViewProcesser processer){
    if(processerHashMap == null){
      processerHashMap = new HashMap<>();
    }
    processerHashMap.put(type,processer);
  }

  public List<AdapterModel> getDatas() {
    return datas;
  }

  /**
   * Only the reference is swapped; no notify call is made here.
   */
  public void setDatas(List<AdapterModel> datas) {
    this.datas = datas;
  }

  public OnLoadListener getLoadListener() {
    return loadListener;
  }

  public void setLoadListener(
          OnLoadListener loadListener) {
    this.loadListener = loadListener;
  }
}
