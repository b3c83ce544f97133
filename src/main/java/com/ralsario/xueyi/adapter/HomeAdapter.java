/*
 * A RecyclerView adapter for the home screen list, where each row is a map that gives its view
 * type (1 to 7) under key 88 and its payload under key 89. getItemViewType reads key 88, and
 * onCreateViewHolder uses that type to inflate a layout and pick a holder. onBindViewHolder casts
 * the key 89 payload to whatever that type expects: a WorkTable list or CountTable list fed into a
 * nested grid adapter, a string list for the scrolling notice, an OrderForService, a count for the
 * order header, or a URL for the auth row. setUrl and setAuthCount supply state that the auth
 * row's click handlers use, and startNotice/stopNotice let the host pause or resume the notice
 * row.
 */
package com.ralsario.xueyi.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsario.xueyi.R;
import com.ralsario.xueyi.activity.CDWebActivity;
import com.ralsario.xueyi.bean.CountTable;
import com.ralsario.xueyi.bean.OrderForService;
import com.ralsario.xueyi.bean.WorkTable;
import com.ralsario.xueyi.util.JumpUtils;
import org.dortefen.photolib.util.NoScrollGridView;
import com.ralsario.xueyi.view.ScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HomeAdapter extends RecyclerView.Adapter {
    // Each item map holds its view type under key 88 and its content under key 89.
    List<HashMap<Integer, Object>> items;
    Context context;
    /**
     * Checked when the auth row is bound: the title gets its click listener only if this is
     * non-empty at that moment, so setUrl has to run before that row binds or is rebound.
     */
    String url;
    /**
     * Read only when the help area is tapped, not when the row is bound, so a later setAuthCount
     * affects the next tap without a rebind.
     */
    int authCount;

    public HomeAdapter(Context context) {
        this.context = context;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        switch (viewType) {
            case 3:

                view = LayoutInflater.from(context).inflate(R.layout.scroll_notice, parent, false);
                return new SrollNoticeHolder(view);

            case 1:

                view = LayoutInflater.from(context).inflate(R.layout.home_function_grid, parent, false);
                return new StatisticsGrideHolder(view);

            case 2:

                view = LayoutInflater.from(context).inflate(R.layout.home_calc_grid, parent, false);
                return new NomalFunctiunHolder(view);

            case 4:

                view = LayoutInflater.from(context).inflate(R.layout.order_list_head, parent, false);
                return new OrderHeadHolder(view);

            case 6:

                view = LayoutInflater.from(context).inflate(R.layout.home_order_layout, parent, false);
                return new OrderItemHolder(view);

            case 5:
                view = LayoutInflater.from(context).inflate(R.layout.order_list_null, parent, false);
                return new OrderEmptyHolder(view);

            case 7:
                view = LayoutInflater.from(context).inflate(R.layout.auth_item_layout, parent, false);
                return new AuthLayoutHolder(view);
        }
        return null;
    }

    /**
     * Copies the given list so later edits to the caller's list do not change the rows until the
     * next call, then asks for a full refresh; a null argument makes addAll throw.
     */
    public void setItems(List<HashMap<Integer, Object>> items) {
        this.items = new ArrayList<HashMap<Integer, Object>>();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setAuthCount(int authCount) {
        this.authCount = authCount;
    }

    @Override
    public int getItemViewType(int position) {
        int type = -1;
        HashMap<Integer, Object> item;
        if (items == null || items.isEmpty()) {
            return type;
        }
        item = items.get(position);
        Object typeObj = item.get(88);
        if (typeObj != null && typeObj instanceof Integer)
            type = (int) typeObj;
        return type;
    }

    /**
     * Only the notice holder carries a scrolling view, so any other holder is ignored.
     */
    public void stopNotice(RecyclerView.ViewHolder viewHolder) {
        if (viewHolder instanceof SrollNoticeHolder) {
            ((SrollNoticeHolder) viewHolder).noticeView.stop();
        }
    }

    /**
     * Restarts the scrolling notice when the host resumes; null holders, other holder types and a
     * missing notice view are all skipped.
     */
    public void startNotice(RecyclerView.ViewHolder viewHolder) {
        if (viewHolder != null && viewHolder instanceof SrollNoticeHolder)
            if (((SrollNoticeHolder) viewHolder).noticeView != null) {
                ((SrollNoticeHolder) viewHolder).noticeView.restart();
            }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int i) {

        int type = getItemViewType(i);
        switch (type) {

            case 7:
                if (viewHolder instanceof AuthLayoutHolder) {

                    if (!TextUtils.isEmpty(url)) {
                        ((AuthLayoutHolder) viewHolder).titleView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(context, CDWebActivity.class);
                                intent.putExtra("url", url);
                                context.startActivity(intent);
                            }
                        });
                    }
                    // The link area opens the row's own payload as a URL; the payload is fetched
                    // again from items at tap time through the captured position i.
                    if (items.get(i).get(89) != null)
                        ((AuthLayoutHolder) viewHolder).linkLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(context, CDWebActivity.class);
                                intent.putExtra("url", items.get(i).get(89).toString());
                                context.startActivity(intent);
                            }
                        });

                    ((AuthLayoutHolder) viewHolder).helpLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // A positive count opens the goods list; zero or a negative count
                            // opens the category list instead.
                            if (authCount > 0)
                                JumpUtils.openGoodsList(context);
                            else {
                                JumpUtils.openCategoryList(context);
                            }
                        }
                    });

                }
                break;

            case 6:
                if (viewHolder instanceof OrderItemHolder) {

                    // A null payload skips all binding, so a recycled holder keeps whatever the
                    // previous order showed.
                    final OrderForService orderForService = (OrderForService) items.get(i).get(89);
                    if (orderForService != null) {
                        // Each text falls back to an empty string so that a recycled holder does
                        // not keep the previous order's title, address or date.
                        if (!TextUtils.isEmpty(orderForService.getProductTitle()))
                            ((OrderItemHolder) viewHolder).titleView.setText(orderForService.getProductTitle());
                        else
                            ((OrderItemHolder) viewHolder).titleView.setText("");

                        if (!TextUtils.isEmpty(orderForService.getAddress()))
                            ((OrderItemHolder) viewHolder).addressView.setText(orderForService.getAddress());
                        else
                            ((OrderItemHolder) viewHolder).addressView.setText("");

                        if (!TextUtils.isEmpty(orderForService.getStartDate()))
                            ((OrderItemHolder) viewHolder).dateView.setText(orderForService.getStartDate());
                        else
                            ((OrderItemHolder) viewHolder).dateView.setText("");

                        // Without an order id the listener is cleared, so a recycled row cannot
                        // open the order it showed before.
                        if (!TextUtils.isEmpty(orderForService.getOrderId())) {
                            final String orderId = orderForService.getOrderId();
                            ((OrderItemHolder) viewHolder).clickLayout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    JumpUtils.openOrderDetail(context, orderId);

                                }
                            });
                        } else {
                            ((OrderItemHolder) viewHolder).clickLayout.setOnClickListener(null);
                        }
                    }
                }
                break;

            case 4:

                if (viewHolder instanceof OrderHeadHolder) {
                    // The payload's string form goes inside the parentheses of the header; a
                    // payload of 3 shows "待服务订单(3)".
                    String strContent = items.get(i).get(89).toString();
                    ((OrderHeadHolder) viewHolder).headerView.setText("待服务订单(" + strContent + ")");
                }
                break;

            case 2:

                if (viewHolder instanceof NomalFunctiunHolder) {
                    // A fresh grid adapter is built on every bind and given the row's WorkTable
                    // list.
                    HomeFunctionGridAdapter gridAdapter = new HomeFunctionGridAdapter(context);
                    gridAdapter.setItems((List<WorkTable>) items.get(i).get(89));
                    ((NomalFunctiunHolder) viewHolder).gridView.setAdapter(gridAdapter);
                }
                break;

            case 1:
                if (viewHolder instanceof StatisticsGrideHolder) {
                    // Same pattern as the function grid, but with the row's CountTable list and
                    // the statistics grid adapter.
                    HomeCalcGridAdapter calcGridAdapter = new HomeCalcGridAdapter(context);
                    calcGridAdapter.setItems((List<CountTable>) items.get(i).get(89));
                    ((StatisticsGrideHolder) viewHolder).gridView.setAdapter(calcGridAdapter);
                }
                break;

            case 3:
                // The payload must be an ArrayList of strings; it is handed to the scrolling view
                // each time the row binds.
                if (viewHolder instanceof SrollNoticeHolder) {
                    ((SrollNoticeHolder) viewHolder).noticeView.startWithList((ArrayList<String>) items.get(i).get(89));
                }
                break;
        }
    }


    @Override
    public int getItemCount() {

        // Zero until setItems has been called.
        return items == null ? 0 : items.size();
    }

    @Override
    public long getItemId(int i) {
        // The id is the row's view type from key 88, not its position, so two rows of the same
        // type share an id.
        return (int) items.get(i).get(88);
    }


    /**
     * Holder for the order header row (type 4), whose single text view shows the pending-order
     * count.
     */
    class OrderHeadHolder extends RecyclerView.ViewHolder {

        TextView headerView;

        OrderHeadHolder(View itemView) {
            super(itemView);
            headerView = (TextView) itemView.findViewById(R.id.list_title);
        }
    }

    /**
     * Holder for the scrolling notice row (type 3); startNotice and stopNotice act on its view.
     */
    class SrollNoticeHolder extends RecyclerView.ViewHolder {
        ScrollView noticeView;

        SrollNoticeHolder(View itemView) {
            super(itemView);

            noticeView = (ScrollView) itemView.findViewById(R.id.sc_scrollView);
        }
    }

    /**
     * Holder for the empty-order placeholder (type 5); it holds no views because nothing is bound
     * into it.
     */
    class OrderEmptyHolder extends RecyclerView.ViewHolder {

        OrderEmptyHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Holder for the statistics row (type 1), whose grid receives a CountTable adapter.
     */
    class StatisticsGrideHolder extends RecyclerView.ViewHolder {

        NoScrollGridView gridView;

        StatisticsGrideHolder(View itemView) {
            super(itemView);

            gridView = (NoScrollGridView) itemView.findViewById(R.id.grid_layout);
        }
    }


    /**
     * Holder for the auth row (type 7), which has three tap targets: the title opens url, the link
     * area opens the row payload, and the help area chooses between lists based on authCount.
     */
    class AuthLayoutHolder extends RecyclerView.ViewHolder {

        TextView titleView;
        private TextView hintView;
        LinearLayout linkLayout;
        LinearLayout helpLayout;

        AuthLayoutHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.name_desc);
            hintView = (TextView) itemView.findViewById(R.id.hint_hint);
            linkLayout = (LinearLayout) itemView.findViewById(R.id.link_click);
            helpLayout = (LinearLayout) itemView.findViewById(R.id.help_click);
        }
    }

    /**
     * Holder for the function row (type 2), whose grid receives a WorkTable adapter.
     */
    class NomalFunctiunHolder extends RecyclerView.ViewHolder {

        NoScrollGridView gridView;

        NomalFunctiunHolder(View itemView) {
            super(itemView);

            gridView = (NoScrollGridView) itemView.findViewById(R.id.grid_layout);
        }
    }


    /**
     * Holder for an order row (type 6), which shows the title, address and start date; the whole
     * clickLayout opens the order detail.
     */
    class OrderItemHolder extends RecyclerView.ViewHolder {


        TextView titleView;
        TextView addressView;
        TextView dateView;
        LinearLayout clickLayout;


        OrderItemHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.hos_name);
            addressView = (TextView) itemView.findViewById(R.id.address_download);
            dateView = (TextView) itemView.findViewById(R.id.apply_time);
            clickLayout = (LinearLayout) itemView.findViewById(R.id.order_item_click);

        }
    }


}
