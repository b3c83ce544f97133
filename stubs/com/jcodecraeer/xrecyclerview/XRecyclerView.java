/* Stand-in for XRecyclerView (not served): a RecyclerView with the pull-to-refresh calls the app makes. */
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * The adapter's rows follow a refresh header row at position 0, which grows as the list is pulled down
 * at its top; let go past its full height, the pull asks the loading listener for a refresh. No footer
 * is drawn: a caller asks for the next page through loadMore().
 */
public class XRecyclerView extends RecyclerView {
    private static final int HEADER_TYPE = Integer.MIN_VALUE;
    private LoadingListener loadingListener;
    private boolean loadingMoreEnabled = true;
    private boolean refreshing;
    private TextView header;
    private float pullStart = -1;

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    public XRecyclerView(Context context) {
        super(context);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void setAdapter(final Adapter adapter) {
        super.setAdapter(adapter == null ? null : new Adapter<ViewHolder>() {
            {
                adapter.registerAdapterDataObserver(new AdapterDataObserver() {
                    @Override
                    public void onChanged() {
                        notifyDataSetChanged();
                    }

                    @Override
                    public void onItemRangeChanged(int start, int count) {
                        notifyItemRangeChanged(start + 1, count);
                    }

                    @Override
                    public void onItemRangeInserted(int start, int count) {
                        notifyItemRangeInserted(start + 1, count);
                    }

                    @Override
                    public void onItemRangeRemoved(int start, int count) {
                        notifyItemRangeRemoved(start + 1, count);
                    }

                    @Override
                    public void onItemRangeMoved(int from, int to, int count) {
                        notifyDataSetChanged();
                    }
                });
            }

            @Override
            public int getItemCount() {
                return adapter.getItemCount() + 1;
            }

            @Override
            public int getItemViewType(int position) {
                return position == 0 ? HEADER_TYPE : adapter.getItemViewType(position - 1);
            }

            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
                if (type != HEADER_TYPE) {
                    return adapter.onCreateViewHolder(parent, type);
                }
                header = new TextView(parent.getContext());
                // A plain label stands in for the library's header, which shows an arrow, a
                // progress view and status text that change with the pull.
                header.setText("下拉加载");
                header.setGravity(Gravity.CENTER);
                // one pixel high at rest, so a list at its top has its first row in view
                header.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 1));
                return new ViewHolder(header) {
                };
            }

            @Override
            public void onBindViewHolder(ViewHolder holder, int position) {
                if (position > 0) {
                    adapter.onBindViewHolder(holder, position - 1);
                }
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int full = (int) (48 * getResources().getDisplayMetrics().density);
        int action = event.getActionMasked();
        if (pullStart < 0 && action != MotionEvent.ACTION_UP && !canScrollVertically(-1)) {
            pullStart = event.getY();
        }
        int pulled = pullStart < 0 ? 1 : Math.min(full, Math.max(1, (int) (event.getY() - pullStart) / 2));
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (pulled >= full && action == MotionEvent.ACTION_UP) {
                refresh();
            }
            pulled = 1;
            pullStart = -1;
        }
        if (header != null && header.getLayoutParams().height != pulled) {
            header.getLayoutParams().height = pulled;
            header.requestLayout();
        }
        return super.dispatchTouchEvent(event);
    }

    public void setLoadingListener(LoadingListener listener) {
        loadingListener = listener;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
    }

    /**
     * These three setters drop their argument, while the library's XRecyclerView applies it to its
     * refresh header's progress view, its footer's progress view and the header's arrow.
     */
    public void setRefreshProgressStyle(int style) {
    }

    public void setLoadingMoreProgressStyle(int style) {
    }

    public void setArrowImageView(int resId) {
    }

    public void refresh() {
        if (loadingListener != null && !refreshing) {
            refreshing = true;
            loadingListener.onRefresh();
        }
    }

    public void loadMore() {
        if (loadingListener != null && loadingMoreEnabled) {
            loadingListener.onLoadMore();
        }
    }

    /**
     * Only the flag is cleared; the library also returns its header from the refreshing state to
     * rest, a state this header does not have.
     */
    public void refreshComplete() {
        refreshing = false;
    }
}
