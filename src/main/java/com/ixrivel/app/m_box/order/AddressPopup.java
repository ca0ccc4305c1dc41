/*
 * Shows a side popup listing the user's saved addresses and reports the tapped one to a caller.
 * Both show overloads store the activity, anchor and suggestion, inflate the list view once, and
 * then either open the cached list at once or fetch the list from the server first. The fetched
 * list is cached in the shared instance, with the suggestion's address put first when its type is
 * 1, so the popup opens only once the list is filled. A tap goes through onItemClick to whichever
 * listener the latest show set and then closes the popup, while release() drops the view and the
 * instance.
 */
package com.ixrivel.app.m_box.order;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.ixrivel.app.R;
import com.ixrivel.app.util.PopupHelper;
import com.ixrivel.app.base.BaseActivity;
import com.ixrivel.app.base.BaseRecylerViewAdapter;
import com.ixrivel.app.entity.AddressBean;
import com.ixrivel.app.entity.AddressListBean;
import com.ixrivel.app.entity.SuggestVoBean;
import com.ixrivel.app.m_box.adapter.SimpleAddressListAdapter;
import com.ixrivel.app.m_personal.activity.AddressListActivity;
import com.ixrivel.app.publics.api.ApiUrls;
import com.ixrivel.app.publics.callback.ProgressDialogCallback;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * Singleton side popup listing the user's addresses. A tap is reported to the listener of the last
 * show.
 */
public class AddressPopup implements BaseRecylerViewAdapter.OnItemClickListener<AddressBean>
{
    /**
     * Shared instance; release() sets it back to null, so the next getInstance() builds a fresh
     * popup with an empty address cache.
     */
    public static AddressPopup instance;
    public AddressChosenListener chooseListener;
    public AddressSelectListener addressListener;
    SimpleAddressListAdapter adapter;
    SuggestVoBean suggestVo;
    private PopupWindow popupWindow;
    private View popupView;
    private BaseActivity activity;
    private View anchorView;
    /**
     * Address cache, filled by onAddressesLoaded and kept for later shows; it is never cleared
     * within one instance, so only release() starts it over.
     */
    private List<AddressBean> addresses = new ArrayList<>();

    /**
     * Creates the instance lazily under the class lock, so concurrent first calls get the same
     * object.
     */
    public static AddressPopup getInstance()
    {
        synchronized (AddressPopup.class)
        {
            if (null == instance)
            {

                instance = new AddressPopup();
            }
            return instance;
        }
    }

    /**
     * Variant for callers that want the id, the type and a joined address text; it clears
     * addressListener so that only chooseListener gets the tap.
     */
    public void show(BaseActivity activity, View anchor, int uid, SuggestVoBean suggestVo, AddressChosenListener chooseListener)
    {
        this.chooseListener = chooseListener;
        this.addressListener = null;
        this.activity = activity;
        this.anchorView = anchor;
        this.suggestVo = suggestVo;
        // The view and adapter are built on the first show and reused after that, so the adapter
        // keeps this popup as its click listener.
        if (null == popupView)
        {
            popupView = LayoutInflater.from(activity).inflate(R.layout.popu_space_select_address, null);

            RecyclerView recyclerView = popupView.findViewById(R.id.recycler);
            recyclerView.setLayoutManager(new LinearLayoutManager(activity));
            adapter = new SimpleAddressListAdapter(new ArrayList<AddressBean>(), activity);//传入空对象先初始化
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(this);
        }

        // A non-empty cache skips the request, so later shows keep the list from the first load,
        // suggested entry included, whatever suggestVo they pass.
        if (addresses != null && addresses.size() >= 1)
        {
            popupWindow = PopupHelper.showSizedPopup(popupView, activity, anchor, true, Gravity.BOTTOM, 0, 0, 0, 0, R.style.horizontal_right_left, 0.3f);

        } else
        {
            loadAddresses(uid);
        }


    }

    /**
     * Variant that hands the whole AddressBean to the listener and clears chooseListener.
     */
    public void show(BaseActivity activity, View anchor, int uid, SuggestVoBean suggestVoBean, AddressSelectListener listener)
    {
        this.addressListener = listener;
        this.chooseListener = null;
        this.activity = activity;
        this.anchorView = anchor;
        this.suggestVo = suggestVoBean;
        if (null == popupView)
        {
            popupView = LayoutInflater.from(activity).inflate(R.layout.popu_space_select_address, null);

            RecyclerView recyclerView = popupView.findViewById(R.id.recycler);
            recyclerView.setLayoutManager(new LinearLayoutManager(activity));
            adapter = new SimpleAddressListAdapter(new ArrayList<AddressBean>(), activity);//传入空对象先初始化
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(this);
        }

        if (addresses != null && addresses.size() >= 1)
        {
            popupWindow = PopupHelper.showSizedPopup(popupView, activity, anchor, true, Gravity.BOTTOM, 0, 0, 0, 0, R.style.horizontal_right_left, 0.3f);

        } else
        {
            loadAddresses(uid);
        }


    }


    /**
     * Fetches the user's addresses; a non-empty result fills the cache and opens the popup, while
     * an empty or missing body opens AddressListActivity instead and shows no popup.
     */
    private void loadAddresses(int uid)
    {
        OkGo.<AddressListBean>get(ApiUrls.getInstance().baseUrl + "/users/" + uid + "/addresses")
                .execute(new ProgressDialogCallback<AddressListBean>(activity)
                {
                    @Override
                    public void onSuccess(Response<AddressListBean> response)
                    {
                        if (response.body() != null && response.body().size() > 0)
                        {
                            onAddressesLoaded(response.body());

                        } else
                        {
                            activity.navigateTo(AddressListActivity.class);
                        }

                    }
                });
    }

    private void onAddressesLoaded(AddressListBean data)
    {
        // When the suggestion's address type is 1, its address goes at the top as an extra entry;
        // city and area are blank, so the text joined in onItemClick starts with two spaces.
        if (suggestVo != null && suggestVo.getAddressType() == 1)
        {
            AddressBean addressBean = new AddressBean();
            addressBean.setAddress(suggestVo.getAddress());
            addressBean.setId(suggestVo.getAddressId());
            addressBean.setAddressType(suggestVo.getAddressType());
            addressBean.setCity("");
            addressBean.setArea("");
            addresses.add(addressBean);
        }
        addresses.addAll(data);

        adapter.setItems(addresses);

        // Uses the anchor saved by show, since the response arrives after show has returned.
        popupWindow = PopupHelper.showSizedPopup(popupView, activity, anchorView, true, Gravity.BOTTOM, 0, 0, 0, 0, R.style.horizontal_right_left, 0.3f);

    }

    /**
     * Closes the window only while it is showing and then forgets it; the view stays for reuse.
     */
    private void dismissPopup()
    {
        if (popupWindow != null && popupWindow.isShowing())
        {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }


    public void release()
    {
        dismissPopup();
        popupView = null;
        instance = null;
    }

    @Override
    public void onItemClick(AddressBean item)
    {
        // Each show sets its own listener and clears the other, so a tap reports to the last caller.
        if (null != chooseListener)
        {
            chooseListener.onAddressChosen(item.getId(), item.getAddressType(), item.getCity() + " " + item.getArea() + " " + item.getAddress());
            dismissPopup();
        }

        if (null != addressListener)
        {
            addressListener.onAddressSelected(item);
            dismissPopup();
        }

    }

    public interface AddressChosenListener
    {
        void onAddressChosen(int id, int type, String add);
    }

    public interface AddressSelectListener
    {
        void onAddressSelected(AddressBean data);
    }
}
