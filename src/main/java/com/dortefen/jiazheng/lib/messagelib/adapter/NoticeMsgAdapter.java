/*
 * Shows notice messages in a RecyclerView, with each row's text and push time, and treats status 0
 * as unread. setData supplies the list, and loadMoreData appends to it. The click listener is read
 * once from the MessageCenterManager configuration. A row click passes the bean and position to
 * that listener, then updateItem marks the bean read. updateList marks every loaded bean read at
 * once.
 */
package com.dortefen.jiazheng.lib.messagelib.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dortefen.jiazheng.lib.messagelib.R;
import com.dortefen.jiazheng.lib.messagelib.bean.MessageBean;
import com.dortefen.jiazheng.lib.messagelib.listener.OnMessageListener;
import com.dortefen.jiazheng.lib.messagelib.manager.MessageCenterManager;
import com.dortefen.jiazheng.lib.messagelib.utils.MsgDatabaseUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class NoticeMsgAdapter extends RecyclerView.Adapter<NoticeMsgAdapter.ViewHolder> {
    /**
     * Stored by reference, so loadMoreData appends to the caller's list. That list must be
     * mutable.
     */
    private List<MessageBean> mData;
    private SimpleDateFormat df;

    private MsgDatabaseUtil dbUtil;
    /**
     * Read only once, in the constructor, so a listener configured later is not seen here.
     */
    OnMessageListener listener;//回调监听器

    public NoticeMsgAdapter(Context context) {
        dbUtil = new MsgDatabaseUtil(context);
        listener = getListener();
    }

    public void setData(List<MessageBean> data) {
        this.mData = data;
        notifyDataSetChanged();
    }

    @Override
    public NoticeMsgAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_system_msg_item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        // Reassigned each time a holder is created. RecyclerView creates a holder before binding
        // it, so df is set before the first date is formatted.
        df = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        return holder;
    }

    @Override
    public void onBindViewHolder(NoticeMsgAdapter.ViewHolder holder, final int position) {
        final MessageBean bean = mData.get(position);
        holder.messageText.setText(bean.getContent());
        holder.dateText.setText(df.format(new Date(bean.getPushTime())));
        //未读消息启用，已读消息禁用
        holder.messageText.setEnabled(bean.getStatus() == 0);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener configured, a click does nothing, not even marking the message
                // read.
                if (listener != null) {
                    listener.onMessageClick(bean, position);
                    updateItem(position);
                }
            }
        });
    }

    /**
     * The position must be inside mData. Status 1 is set on the bean, and only that row is
     * rebound.
     */
    public void updateItem(int position) {
        MessageBean bean = mData.get(position);
        bean.setStatus(1);
        mData.set(position, bean);
        notifyItemChanged(position);

    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }


    public void loadMoreData(List<MessageBean> messageBeans) {
        if (messageBeans == null || messageBeans.isEmpty())
            return;

        // For example, with 10 rows and 5 new beans, startPos is 10 and rows 10 to 14 are reported
        // inserted.
        int startPos = getItemCount();
        mData.addAll(messageBeans);
        notifyItemRangeInserted(startPos, messageBeans.size());
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView messageText;
        TextView dateText;

        public ViewHolder(View itemView) {
            super(itemView);
            messageText = (TextView) itemView.findViewById(R.id.tv_msg);
            dateText = (TextView) itemView.findViewById(R.id.tv_date);
            if (MessageCenterManager.getInstance().getConfiguration().getCustomTf() != null) {
                MessageCenterManager.getInstance().setTypeFace(dateText, messageText);
            }

        }
    }

    /**
     * A null or empty list is skipped without notifying anything.
     */
    public void updateList() {
        if (mData != null && mData.size() > 0) {
            for (MessageBean bean : mData) {
                bean.setStatus(1);
            }
            notifyDataSetChanged();
        }
    }

    /**
     * 获取listener
     */
    private OnMessageListener getListener() {
        return MessageCenterManager.getInstance().getConfiguration().getListener();
    }
}
