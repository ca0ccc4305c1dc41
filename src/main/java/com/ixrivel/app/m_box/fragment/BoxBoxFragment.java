package com.ixrivel.app.m_box.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixrivel.app.R;
import com.ixrivel.app.util.PriceUtils;
import com.ixrivel.app.base.BaseActivity;
import com.ixrivel.app.base.BaseV4Fragment;
import com.ixrivel.app.entity.BoxBean;
import com.ixrivel.app.entity.BoxItemBean;
import com.ixrivel.app.entity.BoxUpMessage;
import com.ixrivel.app.m_box.activity.SubmitActivity;
import com.ixrivel.app.m_box.adapter.BoxBoxAdapter;
import com.ixrivel.app.m_box.callback.BoxItemListener;
import com.ixrivel.app.m_box.callback.BoxNumListener;
import com.ixrivel.app.m_box.order.BoxBoxPresenter;
import com.ixrivel.app.publics.api.IntentKeys;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Shows the box items in four groups with a total price label. The fragment is its own adapter
 * listener for both delete and check callbacks.
 */
public class BoxBoxFragment extends BaseV4Fragment implements BoxItemListener,BoxNumListener{

    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.tv_allAmount)
    TextView tvAllAmount;
    @BindView(R.id.btn_submit)
    TextView btnSubmit;

    private BoxBoxAdapter adapter;

    private BoxBoxPresenter presenter;
    private String totalPriceText;

    @Override
    protected void initView() {
        // The adapter starts empty. Items only arrive through showData after the presenter has
        // loaded them.
        adapter = new BoxBoxAdapter(new ArrayList<BoxItemBean>(), (BaseActivity) getActivity());
        adapter.setOnItemDeleteClickListener(this);
        adapter.setOnItemCheckListener(this);
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        recycler.setAdapter(adapter);

        presenter = new BoxBoxPresenter(this);

        // Paired with unregister in onDestroy. Until then, every BoxUpMessage triggers a reload.
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void onEvent(BoxUpMessage event) {
        // Sends the event through onResume, so a broadcast reload takes the same path as returning
        // to the screen.
        onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.loadBoxData();
    }

    @Override
    public void onItemSelected(int position, boolean isSelected) {
    }

    public void showData(BoxBean boxData) {
        // No data shows as an empty box, as for a logged-out user.
        if (boxData == null) boxData = new BoxBean();
        tvAllAmount.setText(getString(R.string.str_all_amount) + boxData.getTotalPrice());
        // The server total is kept as text and passed to SubmitActivity under "total_price".
        // onItemsSelected replaces it with the total of the checked items.
        totalPriceText= String.valueOf(boxData.getTotalPrice());
        ArrayList<BoxItemBean> goods = new ArrayList<BoxItemBean>();
        ArrayList<BoxItemBean> spaces = new ArrayList<BoxItemBean>();
        ArrayList<BoxItemBean> workers = new ArrayList<BoxItemBean>();
        ArrayList<BoxItemBean> tools = new ArrayList<BoxItemBean>();
        if(boxData!=null&&boxData.getItems()!=null){
            // split the items into the adapter's four groups by item type
            for (BoxItemBean bean : boxData.getItems()) {
                // Type 0 is spaces, 1 is goods, 2 is tools and 3 is workers. Any other
                // type is dropped and not shown.
                switch (bean.getItemType()) {
                    case 0:
                        spaces.add(bean);
                        break;
                    case 1:
                        goods.add(bean);
                        break;
                    case 2:
                        tools.add(bean);
                        break;
                    case 3:
                        workers.add(bean);
                        break;
                    default:
                        break;
                }
            }
        }

        // The argument order is goods, spaces, workers, tools, which differs from the
        // type-code order above.
        adapter.setData(goods, spaces,workers,tools);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fg_box_market;
    }

    @OnClick(R.id.btn_submit)
    public void onViewClicked() {
        List<BoxItemBean> allItems = adapter.getSelectedItems();
        ArrayList<BoxItemBean> selected = new ArrayList<>();
        for (BoxItemBean item : allItems) {
            selected.add(item);
        }
       // With nothing selected, a toast is shown and SubmitActivity is not opened.
       if(allItems.size()<1){
           showToast(getString(R.string.str_not_selected));
       }else {
           activity.navigateToWithExtras(SubmitActivity.class, selected, IntentKeys.KEY_ITEMS,totalPriceText,"total_price");
       }

    }

    @Override
    public void onItemDelete(int id, int itemType) {
        // A row's delete is forwarded to the presenter with the item's id and type.
        presenter.deleteItem(id, itemType);
    }

    @Override
    public void onItemDeleteAt(int position, int id, int itemType) {

    }

    @Override
    public void onItemsSelected(List<BoxItemBean> selectedItems){
        double totalAmount = 0;
        Log.d("BoxPifaFragments","价格改变");
        for (BoxItemBean bean : selectedItems) {
            // Sums price times count over the given list, e.g. 12.5 × 2 + 8 × 1 = 33.
            totalAmount += bean.getPrice() * bean.getItemNum();
        }
        tvAllAmount.setText(getString(R.string.str_all_amount) + PriceUtils.format(totalAmount));
        totalPriceText = PriceUtils.format(totalAmount);
    }
}
