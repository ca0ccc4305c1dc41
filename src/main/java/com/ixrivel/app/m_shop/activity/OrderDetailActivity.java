/*
 * Loads one order by the id passed in the launching intent and shows it read-only: contact,
 * address, send date, total, remark and its line items split over four lists. onCreate sends a GET
 * with the order id both appended to the URL and as a query parameter, plus the user id. The
 * success callback turns each order item into a BoxItemBean so SubmitOrderAdapter can render it,
 * then calls fillViews; no view is filled until that request succeeds.
 */
package com.ixrivel.app.m_shop.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixrivel.app.R;
import com.ixrivel.app.util.DateFormatter;
import com.ixrivel.app.base.BaseActivity;
import com.ixrivel.app.entity.BoxItemBean;
import com.ixrivel.app.entity.OrderBean;
import com.ixrivel.app.entity.OrderItemBean;
import com.ixrivel.app.m_box.adapter.SubmitOrderAdapter;
import com.ixrivel.app.publics.api.ApiUrls;
import com.ixrivel.app.publics.callback.JsonCallback;
import com.ixrivel.app.widget.MyCustomTitleBar;
import com.ixrivel.app.widget.NoScrollRecyclerView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class OrderDetailActivity extends BaseActivity {

    @BindView(R.id.titleBar)
    MyCustomTitleBar titleBar;
    @BindView(R.id.edit_phone)
    EditText editPhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.edit_remark)
    EditText editRemark;
    @BindView(R.id.recycler_good)
    NoScrollRecyclerView recyclerGood;
    @BindView(R.id.recycler_space)
    NoScrollRecyclerView recyclerSpace;
    @BindView(R.id.recycler_worker)
    NoScrollRecyclerView recyclerWorker;
    @BindView(R.id.recycler_tool)
    NoScrollRecyclerView recyclerTool;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    /**
     * Filled once by the detail callback and afterwards only read by setupRecyclers; an order with
     * no items leaves all four lists empty.
     */
    private List<BoxItemBean> boxItems = new ArrayList<>();
    private String orderId;
    /**
     * Null until the detail request succeeds, so fillViews must only run after this is assigned.
     */
    private OrderBean order;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        ButterKnife.bind(this);
        Bundle extras = getIntent().getExtras();
        orderId = extras.getString("orderId");
      GetRequest<OrderBean> params =  OkGo.<OrderBean>get(ApiUrls.getInstance().ordersDetailUrl + orderId)
                .params("orderId", orderId)
                .params("uid", getUserId());
        params.execute(new JsonCallback<OrderBean>() {
            @Override
            public void onSuccess(Response<OrderBean> response) {
                order = response.body();
                // Copies every field the adapter displays, keeping the order of the response;
                // items of all types go into one list, and the split by type happens later in
                // setupRecycler.
                for(int i = 0;i < order.getOrderItems().size(); i++){
                    OrderItemBean orderItemBean = order.getOrderItems().get(i);
                    BoxItemBean boxItemBean = new BoxItemBean();
                    boxItemBean.setName(orderItemBean.getItemName());
                    boxItemBean.setItemId(orderItemBean.getItemId());
                    boxItemBean.setItemType(orderItemBean.getItemType());
                    boxItemBean.setRefId(orderItemBean.getRefId());
                    boxItemBean.setImgs(orderItemBean.getItemImgs());
                    boxItemBean.setItemNum(orderItemBean.getItemNum());
                    boxItemBean.setPrice(orderItemBean.getPrice());
                    boxItemBean.setDate(orderItemBean.getDate());
                    boxItemBean.setTimeRange(orderItemBean.getTimeRange());
                    boxItems.add(boxItemBean);
                }
                fillViews();
            }
        });


    }

    private void fillViews() {
        editPhone.setText(order.getContact());
        tvAddress.setText(order.getAddress());
        // sendTime is read as epoch milliseconds and shown as four-digit year, two-digit month and
        // two-digit day joined by dots.
        tvTime.setText(DateFormatter.format(new Date(order.getSendTime()), "yyyy.MM.dd"));
        tvTotalPrice.setText("总价 ¥ " + order.getTotalMoney());
        // The remark is written, with a label prefix, only when the order has a comment; otherwise
        // the field keeps whatever the layout gives it.
        if(!TextUtils.isEmpty(order.getComment())){
            editRemark.setText("备注：" + order.getComment());
        }

        setupRecyclers(boxItems);
    }

    // Each recycler shows the items of one item type
    private void setupRecyclers(List<BoxItemBean> boxItems) {
        // Type 0 fills the space list, 1 goods, 3 workers and 2 tools; an item whose type is none
        // of these four values is shown nowhere.
        setupRecycler(recyclerSpace,boxItems,0);
        setupRecycler(recyclerGood,boxItems,1);
        setupRecycler(recyclerWorker,boxItems,3);
        setupRecycler(recyclerTool,boxItems,2);
    }

    /**
     * Scans the whole list once per call, so four calls make four passes; with types [1, 0, 1] the
     * goods list gets the first and third items and the space list the second.
     */
    private void setupRecycler(NoScrollRecyclerView recycler, List<BoxItemBean> boxItems, int type) {
        ArrayList<BoxItemBean> list = new ArrayList<>();
        for (BoxItemBean bean:boxItems) {
            if (bean.getItemType() == type){
                list.add(bean);
            }
        }

        // A fresh adapter and layout manager are set on each call, so calling this again replaces
        // the recycler's contents instead of appending.
        SubmitOrderAdapter adapter = new SubmitOrderAdapter(list,activity);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(adapter);
    }
}
