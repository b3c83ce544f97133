/*
 * Binds a list of order records to list rows, using a cached view holder so recycled rows skip the
 * findViewById lookups. The caller supplies the list through setOrders and a screen-wide status
 * through setOrderStatus. That one status value applies to every row and chooses which labels and
 * buttons show and what the two click areas do. With status 1, the left area sends a network
 * request for the row's order and the right area confirms, then opens TosingleActivity for a
 * result. With status 2 or 3, a chat button opens an IM chat, and the left area confirms, then
 * dials the customer's phone.
 */
package com.ralsario.xueyi.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralsario.xueyi.Constants;
import com.ralsario.xueyi.R;
import com.ralsario.xueyi.activity.TosingleActivity;
import com.ralsario.xueyi.bean.MyOrderBean;
import com.ralsario.xueyi.factory.JuFactory;
import com.ralsario.xueyi.handler.JieHandler;
import com.ralsario.xueyi.manager.RestManager;
import com.ralsario.xueyi.util.JzimInitUtil;
import com.ralsario.xueyi.view.MyAlertDialog;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;

import lib.wuba.im.beans.ContactBean;
import lib.wuba.im.managers.JZIMManager;

import org.apache.http.Header;

@SuppressLint("SimpleDateFormat")
public class OrderAdapter extends BaseAdapter{
    private LayoutInflater inflater;
    Context context;
    int orderStatus;
    /**
     * Starts as an empty list so getCount returns 0 before setOrders is called; setOrders stores
     * the caller's reference rather than a copy.
     */
    ArrayList<MyOrderBean> orders = new ArrayList<MyOrderBean>();
    Activity activity;
    public OrderAdapter(Context context,Activity activity) {
        super();
        this.context = context;
        this.activity = activity;
        inflater = LayoutInflater.from(this.context);
        progressDialog = new ProgressDialog(this.context);
        progressDialog.setMessage("请稍后");
    }

    /**
     * A null argument is accepted: getCount then reports 0 rows.
     */
    public void setOrders(ArrayList<MyOrderBean> orders) {
        this.orders = orders;
    }

    /**
     * Read at bind time and again at click time, so a change takes effect in listeners only after
     * the rows are bound again.
     */
    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    @Override
    public int getCount() {
        return orders!=null ?orders.size():0;
    }

    @Override
    public Object getItem(int i) {
        // Returns null only when the list is null; an out-of-range index still throws from
        // ArrayList.get.
        return orders != null ? orders.get(i):null;
    }

    @Override
    public long getItemId(int i) {
        // The row position doubles as the id, so ids are not stable across list replacements.
        return i;
    }

    @SuppressWarnings("static-access")
	@Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder holder ;

    	final MyOrderBean bean = orders.get(position);
        
        if(view==null){
            //创建缓存
            holder = new ViewHolder();
            // Inflating against the parent with attachToRoot false gives the row the parent's
            // layout params without adding it; the ListView adds the returned view itself.
            view = inflater.inflate(R.layout.item_fragment_order,viewGroup,false);
            holder.userNameText =  (TextView) view.findViewById(R.id.user_name);
            holder.serviceUserNameText =  (TextView) view.findViewById(R.id.user_name1);
            holder.orderDescText = (TextView) view.findViewById(R.id.order_desc);
            holder.productTitleText = (TextView) view.findViewById(R.id.product_name);
            holder.addressText = (TextView) view.findViewById(R.id.service_addr);
            holder.serviceDescText =(TextView) view.findViewById(R.id.product_desc);
            holder.totalMoneyText = (TextView) view.findViewById(R.id.total_money);
            holder.pendingStatusText = (TextView) view.findViewById(R.id.pending);
            holder.payStatusText = (TextView) view.findViewById(R.id.cancle);
            holder.callButton =  (TextView) view.findViewById(R.id.call_button);
            holder.contactLabelText =   (TextView) view.findViewById(R.id.contact);
            holder.callContainer = (FrameLayout) view.findViewById(R.id.layout_right);
            holder.payContainer = (FrameLayout) view.findViewById(R.id.layout_left);
            holder.productKindLayout =(RelativeLayout) view.findViewById(R.id.pending_layout);
            holder.contactDivider =   view.findViewById(R.id.divider);
            holder.productKindText = (TextView) view.findViewById(R.id.service_fuwu);
            // The tag keeps the holder with the view, so the else branch can reuse a recycled
            // row's child views.
            view.setTag(holder);
        } else {
            //获取holder
            holder = (ViewHolder) view.getTag();  
        }
        //赋值操作
        int ProductType = bean.getProductKind();
        String ProductTypeDesc = bean.getProductKindDesc();
        int operateEnable = bean.getOperateEnable();
        
        // Only product kind 1 shows the kind description; other kinds hide that label.
        if(ProductType == 1){
        	holder.productKindText.setVisibility(View.VISIBLE);
        	holder.productKindText.setText(ProductTypeDesc);
        }else{
        	holder.productKindText.setVisibility(View.GONE);
        }
        
        // Views are recycled, so this branch sets the layout's visibility for every row; the
        // orderStatus checks below may still hide it.
        if(operateEnable == 2){//2的时候不显示
        	holder.productKindLayout.setVisibility(View.GONE);
        }else{
        	holder.productKindLayout.setVisibility(View.VISIBLE);
        }
        
        // Status 1 shows the pending and pay labels and hides the call button and contact label.
        if(orderStatus == 1){
        	holder.pendingStatusText.setVisibility(View.VISIBLE);
        	holder.callButton.setVisibility(View.GONE);
        	holder.payStatusText.setVisibility(View.VISIBLE);
        	holder.contactLabelText.setVisibility(View.GONE);
        }else if(orderStatus == 2 || orderStatus == 3){
        	holder.pendingStatusText.setVisibility(View.GONE);
        	holder.payStatusText.setVisibility(View.GONE);
        	holder.contactLabelText.setVisibility(View.VISIBLE);
        	
        	// Only communication status 1 shows the call button, its divider and its container.
        	if(bean.getCommunicationStatus() == 1){
            	holder.callButton.setVisibility(View.VISIBLE);
            	holder.contactDivider.setVisibility(View.VISIBLE);
            	holder.callContainer.setVisibility(View.VISIBLE);
            }else{
            	holder.callContainer.setVisibility(View.GONE);
            	holder.callButton.setVisibility(View.GONE);
            	holder.contactDivider.setVisibility(View.GONE);
            }
        	
        	// Initializes the IM library on a binding where it reports not yet inited, before the
        	// chat button is wired.
        	if(!JZIMManager.getInstance().isHasInited()){
                JzimInitUtil.init2();
            }
        	
        	
        	
        	// These values are captured when the row is bound, so the listener uses this row's
        	// data even after the view is recycled and rebound.
        	final int appCode= bean.getAppCode();
        	final String accountName=bean.getAccountName();
        	final String userId = bean.getUserId();
        	holder.callButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ContactBean contact=new ContactBean();
                    contact.setAppcode(appCode);
                    // A null or non-numeric userId makes Long.parseLong throw
                    // NumberFormatException when the button is tapped.
                    contact.setUid(Long.parseLong(userId));
                    contact.setUname(accountName);
                    JZIMManager.getInstance().jump2Chat(OrderAdapter.this.context, contact);

                }
            });
        }else{
        	// For any status other than 1, 2 or 3, this hides the layout whatever operateEnable
        	// set above.
        	holder.productKindLayout.setVisibility(View.GONE);
        }
        
        // Pay status 1 and 2 get different text colors and backgrounds; any other combination
        // leaves the color and background the recycled view already had.
        if( orderStatus == 1 && bean.getPayStatus() == 1){
        	holder.payStatusText.setTextColor(context.getResources().getColor(R.color.myorder_color_1));
        	holder.payContainer.setBackgroundResource(R.drawable.my_order_quxiao_button);
        }else if(orderStatus == 1 && bean.getPayStatus() == 2){
        	holder.payStatusText.setTextColor(context.getResources().getColor(R.color.myorder_color_0));
        	holder.payContainer.setBackgroundResource(R.drawable.my_order_bg);
        }
        
        
        // Reassigned on every bind so the listener matches the current row; for statuses other
        // than 1 a click does nothing.
        holder.callContainer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(orderStatus == 1){
					 final MyAlertDialog dialog = new MyAlertDialog(context); 
					    dialog.setMessageText("确定要取消订单吗？");
						dialog.setNegativeButton("取消", new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								dialog.dismiss();
							}
						});
						dialog.setPositiveButton("确定", new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								Intent intent = new Intent(context,TosingleActivity.class);
								// The order id is read from the list when the click happens, so if
								// the list has been replaced it comes from the new list at this
								// position.
								intent.putExtra("orderId", orders.get(position).getOrderId());
								intent.putExtra("flag", 1000);
								// The result comes back to the hosting activity with request code
								// 3000.
								activity.startActivityForResult(intent, 3000);
								dialog.dismiss();
							}
						});
						dialog.show();
				}
				
			}
		});
        
        holder.payContainer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(orderStatus == 1){
					// Only pay status 2 triggers the request; other pay states ignore the click.
					if(bean.getPayStatus() == 2){
						progressDialog.show();
						// The tapped row is left in a public field before the request is sent.
						selectedPosition = position;
						cancelOrder(orders.get(position).getOrderId());
					}
				}else{
					// 打电话
					 final MyAlertDialog dialog = new MyAlertDialog(context); 
					    dialog.setMessageText(bean.getUserPhone());
						dialog.setNegativeButton("取消", new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								dialog.dismiss();
							}
						});
						dialog.setPositiveButton("呼叫", new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// ACTION_CALL places the call at once and needs the CALL_PHONE
								// permission; the number is the raw phone string after "tel:".
								Intent intent=new Intent(android.content.Intent.ACTION_CALL,
										Uri.parse("tel:"+bean.getUserPhone())); //直接拨打，不用弹出拨号界面。
								context.startActivity(intent);
								dialog.dismiss();
							}
						});
						dialog.show();
				}
			}
		});
        
        holder.userNameText.setText(bean.getUserName());
        holder.orderDescText.setText(bean.getOrderDesc());
        holder.productTitleText.setText(bean.getProductTitle());
        holder.addressText.setText(bean.getAddress());
        holder.serviceDescText.setText(bean.getServiceDesc());
        // The amount is drawn red and the unit in gray; for a total of 99 the text reads "99元".
        final String htmlString="<font color='#e6454a'>"+bean.getTotalMoney()+"</font>"+"<font color='#666666'>元</font>";
        holder.totalMoneyText.setText(Html.fromHtml(htmlString));
        
        // TextUtils.isEmpty is true for both null and "", so either hides the service-person name.
        if(!TextUtils.isEmpty(bean.getServiceUserName())){
        	holder.serviceUserNameText.setVisibility(View.VISIBLE);
        	holder.serviceUserNameText.setText(bean.getServiceUserName());
        }else{
        	holder.serviceUserNameText.setVisibility(View.GONE);
        }
        
        return view;
    }

    /**
     * Holds one row's child views, looked up once at inflation and reused on every rebind of that
     * view.
     */
    class ViewHolder{
    	TextView userNameText ;
        TextView serviceUserNameText;
    	TextView orderDescText ;
    	TextView productTitleText;
    	TextView addressText ;
    	TextView serviceDescText ;
    	TextView totalMoneyText ;
    	TextView pendingStatusText ;
    	TextView payStatusText ;
    	TextView callButton ;
    	TextView contactLabelText ;
    	FrameLayout callContainer ;
    	FrameLayout payContainer ;
    	RelativeLayout productKindLayout;
    	View contactDivider ;
    	TextView productKindText;
    }
    
    /**
     * Set by the left-area click in status 1 before the request is sent.
     */
    public int selectedPosition;
    /**
     * Created with its message in the constructor and shown by the left-area click before the
     * request is sent.
     */
    public  ProgressDialog progressDialog;
    /**
     * Builds request parameters from the order id, with the two other arguments null. It then
     * builds headers from the same factory instance's stringParams and sends both to
     * Constants.acceptOrderUrl with a JieHandler.
     */
    private void cancelOrder(String orderId){
    	JuFactory _factory = new JuFactory();
    	RequestParams rp = _factory.changeTimeParams(
				context,orderId,null,null);
		// Uses the same factory instance as the params call above, after that call has run, so the
		// two steps stay in this order.
		Header[] headerArray = _factory.buildHeaders(_factory.stringParams);
		RestManager.sendRequest(context, Constants.acceptOrderUrl,
				headerArray, rp, new JieHandler());

    }


}
