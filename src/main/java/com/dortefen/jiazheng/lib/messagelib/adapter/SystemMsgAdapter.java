/*
 * Shows system messages in a RecyclerView, using the same row layout and date format as the notice
 * list. Read state is a boolean flag rather than a status number, and it is also written to the
 * message database. A row click hands the bean and its position to the listener from the
 * MessageCenterManager configuration. updateItem then flags the bean read, stores that through
 * MsgDatabaseUtil for the configured uid and message id, and redraws the row.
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

public class SystemMsgAdapter extends RecyclerView.Adapter<SystemMsgAdapter.ViewHolder> {
    private List<MessageBean> mData;
    private SimpleDateFormat df;

    private MsgDatabaseUtil dbUtil;
    OnMessageListener listener;//回调监听器

    public SystemMsgAdapter(Context context) {
        dbUtil = new MsgDatabaseUtil(context);
        // Fetched only at construction, so later changes to the configured listener are not seen.
        listener = MessageCenterManager.getInstance().getConfiguration().getListener();
    }

    public void setData(List<MessageBean> data) {
        this.mData = data;
        notifyDataSetChanged();
    }

    @Override
    public SystemMsgAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_system_msg_item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        // Reassigned per created holder. Holders are created before they are bound, so df is ready
        // whenever onBindViewHolder formats a date.
        df = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        return holder;
    }

    @Override
    public void onBindViewHolder(SystemMsgAdapter.ViewHolder holder, final int position) {
        final MessageBean bean = mData.get(position);
        holder.messageText.setText(bean.getContent());
        holder.dateText.setText(df.format(new Date(bean.getPushTime())));
        //未读消息启用，已读消息禁用
        holder.messageText.setEnabled(!bean.isRead());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener, the click neither reports the message nor marks it read.
                if (listener != null) {
                    listener.onMessageClick(bean, position);
                    updateItem(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }


    public void loadMoreData(List<MessageBean> messageBeans) {
        if (messageBeans == null || messageBeans.isEmpty())
            return;

        // For example, 8 loaded rows plus 4 new beans report an insert of 4 rows starting at 8.
        // mData must already be set by setData.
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

    public void updateItem(int position) {
        MessageBean bean = mData.get(position);
        bean.setRead(true);
        mData.set(position, bean);
        // The database write uses the uid from the current configuration and the bean's message
        // id. It happens before the row is redrawn.
        dbUtil.updateReadState(MessageCenterManager.getInstance().getConfiguration().getUid(), bean.getMsgId(), true);
        notifyItemChanged(position);

    }
}
