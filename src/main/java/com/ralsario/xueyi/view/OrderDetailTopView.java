/*
 * Shows a one-line order description at the top of the order detail screen; the constructors
 * inflate the layout and bind the text view, and setData stores the bean and writes the text.
 */
package com.ralsario.xueyi.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ralsario.xueyi.R;
import com.ralsario.xueyi.bean.OrderDetailBean;

public class OrderDetailTopView extends BaseView implements View.OnClickListener {

    private Context context;

    public OrderDetailTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public OrderDetailTopView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    private OrderDetailBean detail;
    
    private TextView descView;

    @Override
    public void setData(OrderDetailBean detail) {
        this.detail = detail;
        setDesc();
    }

    private void initViews() {

        LayoutInflater.from(context).inflate(R.layout.order_detail_top, this);
        descView = (TextView) this.findViewById(R.id.tv_desc);

    }

    private void setDesc() {
        
        // Order status 5 appends the product detail after a space, so description "A" and detail
        // "B" give "A B". Other statuses show the description alone. String concatenation turns a
        // null part into the text "null".
        if(detail.getOrderStatus() == 5){
            
            descView.setText(detail.getOrderDesc() +" "+ detail.getProductDetail());
        }else{
            descView.setText(detail.getOrderDesc());
        }
    }

    @Override
    public void onClick(View v) {

    }
}
