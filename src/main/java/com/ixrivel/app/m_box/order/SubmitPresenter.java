/*
 * Sends the order steps for the submit screen: a preview request that returns a suggestion, the
 * order commit, and removal of the ordered items from the cart. Both order requests turn each
 * BoxItemBean into an AddOrderParamBean and send the list with the user id as a JSON body; only
 * the commit adds refId and the phone, address, time and comment fields. Results go back to
 * SubmitActivity through fillSuggest and onOrderCommitted, or as a toast. removeItems takes no
 * result: it posts and reacts only to an error.
 */
package com.ixrivel.app.m_box.order;

import android.text.TextUtils;
import android.util.Log;

import com.ixrivel.app.R;
import com.ixrivel.app.util.JsonHelper;
import com.ixrivel.app.entity.AddOrderParamBean;
import com.ixrivel.app.entity.BoxItemBean;
import com.ixrivel.app.entity.CommitOrderBean;
import com.ixrivel.app.entity.DeleteItemBean;
import com.ixrivel.app.entity.Result;
import com.ixrivel.app.entity.SuggestVoBean;
import com.ixrivel.app.m_box.activity.SubmitActivity;
import com.ixrivel.app.publics.api.ApiUrls;
import com.ixrivel.app.publics.callback.ProgressDialogCallback;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SubmitPresenter
{
    private SubmitActivity activity;

    public SubmitPresenter(SubmitActivity activity)
    {
        this.activity = activity;
    }


    /**
     * Asks the server to preview an order for these items; the SuggestVoBean it returns goes to
     * fillSuggest, and a null body shows a fixed toast instead.
     */
    public void fetchSuggestion(List<BoxItemBean> items)
    {


        List<AddOrderParamBean> orderItems = new ArrayList<>();
        // One param bean per item, carrying the date, item id, count, type and time range; refId
        // is not set here.
        for (BoxItemBean item : items)
        {
            AddOrderParamBean addOrderParamBean = new AddOrderParamBean();
            addOrderParamBean.setDate(item.getDate());
            addOrderParamBean.setItemId(item.getItemId());
            addOrderParamBean.setItemNum(item.getItemNum());
            addOrderParamBean.setItemType(item.getItemType());
            addOrderParamBean.setTimeRange(item.getTimeRange());
            orderItems.add(addOrderParamBean);
        }
        Map<String, Object> map = new HashMap<>();
        map.put("orderItems", orderItems);
        // The JSON body has two keys, orderItems and uid, written from the map by JsonHelper.
        map.put("uid", activity.getUserId());
        String data = JsonHelper.getInstance().toJson(map);

        OkGo
                .<SuggestVoBean>post(ApiUrls.getInstance().ordersPreviewUrl)
                .upJson(data)
                .execute(new ProgressDialogCallback<SuggestVoBean>(activity)
                {
                    @Override
                    public void onSuccess(Response<SuggestVoBean> response)
                    {
                        if (response.body() != null)
                        {
                            activity.fillSuggest(response.body());
                        } else
                        {
                            activity.showToast("未获取到数据");
                        }

                    }

                    @Override
                    public void onError(Response<SuggestVoBean> response)
                    {
                        super.onError(response);
                    }
                });

    }


    /**
     * Commits the order; the address id and type, the send time and the remark go with the items,
     * and the item list is built the same way as the preview's plus refId.
     */
    public void commitOrder(String phone, int addressId, int type, String remark, long sendTtime, List<BoxItemBean> data )
    {
        List<AddOrderParamBean> orderItems = new ArrayList<>();
        for (BoxItemBean item : data)
        {
            AddOrderParamBean addOrderParamBean = new AddOrderParamBean();
            addOrderParamBean.setDate(item.getDate());
            addOrderParamBean.setItemId(item.getItemId());
            addOrderParamBean.setItemNum(item.getItemNum());
            addOrderParamBean.setItemType(item.getItemType());
            addOrderParamBean.setTimeRange(item.getTimeRange());
            addOrderParamBean.setRefId(item.getRefId());
            orderItems.add(addOrderParamBean);
        }
        Map<String, Object> map = new HashMap<>();
        map.put("orderItems", orderItems);
        map.put("uid", activity.getUserId());
        map.put("phone", phone);
        // These fields go out as strings, while uid keeps the type getUserId returns. String.valueOf
        // turns a null remark into the text "null".
        map.put("addressType", String.valueOf(type));
        map.put("addressId", String.valueOf(addressId));
        map.put("sendTime", String.valueOf(sendTtime));
        map.put("comment", String.valueOf(remark));

        String body = JsonHelper.getInstance().toJson(map);
        Log.d("SubmitPresenters", body);
        OkGo
                .<CommitOrderBean>post(ApiUrls.getInstance().ordersUrl)
                .upJson(body)
                .execute(new ProgressDialogCallback<CommitOrderBean>(activity)
                {
                    @Override
                    public void onSuccess(Response<CommitOrderBean> response)
                    {
                        // A null body counts as a failure and shows the generic error toast; only
                        // a body with code 0 reaches onOrderCommitted.
                        if (response.body() != null)
                        {
                            // A non-zero code shows the server's message, or the generic error
                            // when it sends none.
                            if (response.body().getCode() != 0)
                            {
                                activity.showToast(TextUtils.isEmpty(response.body().getMsg())
                                        ? activity.getString(R.string.str_eror) : response.body().getMsg());
                            }else
                            {
                                activity.onOrderCommitted(response.body());
                            }
                        }else
                        {
                            activity.showToast(activity.getString(R.string.str_eror));
                        }


                    }

                    @Override
                    public void onError(Response<CommitOrderBean> response)
                    {
                        // Besides the callback's own error handling, the generic error toast is
                        // shown.
                        super.onError(response);
                        activity.showToast(activity.getString(R.string.str_eror));
                    }
                });

    }

    /**
     * Removes the given items from the cart in one request, with one DeleteItemBean per item
     * carrying its id, its type and the user id, under the key removeItems; an empty list still
     * sends a request with an empty array.
     */
    public void removeItems(List<BoxItemBean> items, CommitOrderBean data)
    {
        List<DeleteItemBean> bodyData = new ArrayList<>();
        for (BoxItemBean item : items)
        {

            bodyData.add(new DeleteItemBean(item.getItemId(), item.getItemType(), activity.getUserId()));
        }
        Map<String, Object> map = new HashMap<>();
        map.put("removeItems", bodyData);

        OkGo
                .<Result>post(ApiUrls.getInstance().cartsMultiDeleteUrl)
                .upJson(JsonHelper.getInstance().toJson(map))
                .execute(new ProgressDialogCallback<Result>(activity)
                {
                    // Nothing follows a successful removal, and the caller is not told.
                    @Override
                    public void onSuccess(Response<Result> response)
                    {
                    }

                    @Override
                    public void onError(Response<Result> response)
                    {
                        super.onError(response);
                        activity.showToast(activity.getString(R.string.str_eror));
                    }
                });

    }


}
