/*
 * Shows the pifa box list and lets the user check rows, delete them and submit the checked ones.
 * Each resume, and each BoxUpMessage posted on EventBus, asks BoxBoxPresenter-like
 * BoxPifaPresenter to reload, and showData takes the loaded box. Check changes arrive through
 * onItemSelected and deletes through onItemDeleteAt; both update the adapter and then
 * refreshTotalAmount. The total label and totalPriceText are shared state. showData sets them to
 * the server total, and later check or delete changes replace them with the sum of the checked
 * rows.
 */
package com.ixrivel.app.m_box.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.ixrivel.app.m_box.adapter.BoxPifaAdapter;
import com.ixrivel.app.m_box.callback.BoxItemListener;
import com.ixrivel.app.m_box.callback.BoxNumListener;
import com.ixrivel.app.m_box.order.BoxPifaPresenter;
import com.ixrivel.app.publics.api.IntentKeys;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BoxPifaFragment extends BaseV4Fragment implements BoxItemListener, BoxNumListener {


    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.tv_allAmount)
    TextView tvAllAmount;
    @BindView(R.id.btn_confirom)
    TextView btnConfirom;

    private BoxPifaAdapter adapter;

    private BoxPifaPresenter presenter;
    /**
     * This is the text sent to SubmitActivity. It holds the server total after showData and the
     * formatted checked total after refreshTotalAmount.
     */
    private String totalPriceText;

    /**
     * The adapter starts empty and fills when showData runs. The fragment acts as the adapter's
     * delete and check listener, so row actions come back to the callbacks below.
     */
    @Override
    protected void initView() {
        adapter = new BoxPifaAdapter(new ArrayList<BoxItemBean>(), (BaseActivity) getActivity());
        adapter.setOnItemDeleteClickListener(BoxPifaFragment.this);
        adapter.setOnItemCheckListener(BoxPifaFragment.this);
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycler.setAdapter(adapter);
        presenter = new BoxPifaPresenter(this);

        // This registration is paired with the unregister in onDestroy; without that unregister
        // EventBus would keep delivering to a destroyed fragment.
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void onEvent(BoxUpMessage event) {
        // Reuses onResume to reload, which also calls super.onResume on each event.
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
        // Reloads on every resume, including a return from SubmitActivity, so the list reflects
        // changes made there.
        presenter.loadBoxData();
    }

    @Override
    public void onItemSelected(int position, boolean isSelected) {
        // The adapter is updated first so that refreshTotalAmount reads the new selection.
        adapter.setItemSelected(position, isSelected);
        refreshTotalAmount();
    }

    /**
     * boxData is dereferenced at once, so it must not be null here. The label shows the server
     * total until the first check or delete changes it.
     */
    public void showData(BoxBean boxData) {
        tvAllAmount.setText(getString(R.string.str_all_amount) + boxData.getTotalPrice());
        // Passed to SubmitActivity under "total_price"; refreshTotalAmount sets the checked items' total.
        totalPriceText=String.valueOf(boxData.getTotalPrice());
        // A null item list (a refused request) leaves the adapter's previous items in place.
        if (boxData.getItems() != null) {
            adapter.setItems(boxData.getItems());
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fg_box_pifa;
    }

    @Override
    public void onItemDelete(int id, int itemType) {

    }


    @Override
    public void onItemDeleteAt(int position, int id, int itemType) {
        // A row's delete is forwarded to the presenter with its position and the item's id and
        // type.
        presenter.deleteItem(position, id, itemType);
    }

    @Override
    public void onItemsSelected(List<BoxItemBean> selectedItems) {

    }

    @OnClick(R.id.btn_confirom)
    public void onViewClicked() {
        // The adapter's selection is copied into a new ArrayList for the intent. With nothing
        // checked, only a toast shows and no screen opens.
        List<BoxItemBean> allItems = adapter.getSelectedItems();
        ArrayList<BoxItemBean> selected = new ArrayList<>();
        for (BoxItemBean item : allItems) {
            selected.add(item);
        }

        if(allItems.size()<1){
            showToast(getString(R.string.str_not_selected));
        }else {
            activity.navigateToWithExtras(SubmitActivity.class, selected, IntentKeys.KEY_ITEMS,totalPriceText,"total_price");
        }
    }

    /**
     * Removes the row by position and then recomputes, so a deleted row that was checked no longer
     * counts in the total.
     */
    public void onItemDeleted(int position) {
        adapter.removeItem(position);
        refreshTotalAmount();
    }

    /**
     * Sums price times count over the checked rows, e.g. 3.5 × 4 + 10 × 1 = 24. No checked rows
     * give 0. The same formatted text goes to the label and to totalPriceText.
     */
    private void refreshTotalAmount() {
        double totalAmount = 0;
        for (BoxItemBean bean : adapter.getSelectedItems()) {
            totalAmount += bean.getPrice() * bean.getItemNum();
        }
        tvAllAmount.setText(getString(R.string.str_all_amount) + PriceUtils.format(totalAmount));
        totalPriceText = PriceUtils.format(totalAmount);
    }
}
