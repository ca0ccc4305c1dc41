/*
 * Runs a keyword search over four kinds of shop item, chosen with a type selector, and shows the
 * hits, an empty state or the saved search history. selectType is the hub: the start-up index, a
 * popup pick and a history pick all pass through it. It sets the shared itemType and wholeSale
 * fields and then searches with the field's current text. searchKeyword sends the request, and a
 * non-empty reply fills the list and stores keyword, itemType and wholeSale in the local history
 * table. Typing in the field swaps the results back to the history panel, and tapping a hit opens
 * the detail screen for the current itemType.
 */
package com.ixrivel.app.m_shop.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixrivel.app.R;
import com.ixrivel.app.base.BaseActivity;
import com.ixrivel.app.base.BaseRecylerViewAdapter;
import com.ixrivel.app.entity.SearchHistoryBean;
import com.ixrivel.app.entity.SearchListBean;
import com.ixrivel.app.m_shop.adapter.MainTitleAdapter;
import com.ixrivel.app.m_shop.adapter.SearchHistoryAdapter;
import com.ixrivel.app.m_shop.adapter.SearchListAdapter;
import com.ixrivel.app.publics.MyApplication;
import com.ixrivel.app.publics.api.ApiParams;
import com.ixrivel.app.publics.api.ApiUrls;
import com.ixrivel.app.publics.api.IntentKeys;
import com.ixrivel.app.publics.callback.ProgressDialogCallback;
import com.ixrivel.app.util.PopupHelper;
import com.common.lib.util.text.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Listens to its own result list: onItemClick receives the clicked item's id as an Integer.
 */
public class SearchActivity extends BaseActivity implements BaseRecylerViewAdapter.OnItemClickListener<Integer> {


    @BindView(R.id.btn_cancel)
    TextView btnCancel;
    @BindView(R.id.edit_key)
    EditText editKey;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.ll_nodata)
    LinearLayout llNodata;
    SearchListAdapter searchListAdapter;
    @BindView(R.id.btn_clear_result)
    TextView btnClearResult;
    @BindView(R.id.btn_search)
    TextView btnSearch;
    @BindView(R.id.ll_search_result)
    LinearLayout llSearchResult;
    @BindView(R.id.recycler_history)
    RecyclerView recyclerHistory;
    @BindView(R.id.btn_type)
    TextView btnType;
    private SearchHistoryAdapter historyAdapter;
    /**
     * Position in mainTitles of the selected type, kept so the type popup can scroll to it and
     * highlight it.
     */
    private int typeIndex;
    private int itemType = 0;//0场地，1食材，2工具，3师傅
    private int wholeSale = 0;//0否，1是
    /**
     * The code reads the last three slots as venues, cooks and tools in that order, and everything
     * before them as ingredients.
     */
    private String[] mainTitles;
    private View popupView;
    private RecyclerView popupRecycler;
    private PopupWindow popupWindow;
    private MainTitleAdapter mainTitleAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        // The intent must carry the index as a decimal string; a missing or non-numeric extra
        // makes parseInt throw, and the screen then fails to open.
        typeIndex = Integer.parseInt(getIntent().getStringExtra(IntentKeys.TYPE_INDEX));
        // Later code branches only on the chosen array's length: at 5, index 0 is wholesale
        // ingredients; at 4, wholesale history entries are refused.
        if (isNotAdmin()) {
            mainTitles = getResources().getStringArray(R.array.main_shop_title_normal);
        } else {
            mainTitles = getResources().getStringArray(R.array.main_shop_title);
        }
        recycler.setLayoutManager(new LinearLayoutManager(this));
        searchListAdapter = new SearchListAdapter(new ArrayList<>(), this);
        searchListAdapter.setOnItemClickListener(this);
        recycler.setAdapter(searchListAdapter);
        editKey.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit, including setText from a history pick, hides the result list and shows
                // the history panel again.
                showSearchHistory();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Both panels stay hidden until the first search reply or the first edit.
        llNodata.setVisibility(View.GONE);
        llSearchResult.setVisibility(View.GONE);
        // Applies the start index, which also fires a search; the field is still empty, so the
        // request goes out with an empty keyword, and showSearchResult saves no history for it.
        selectType(typeIndex);
    }

    /**
     * Reloads every history row from the local database on each call; the adapter and its click
     * handler are built once, and later calls only replace its items.
     */
    private void showSearchHistory() {
        recycler.setVisibility(View.GONE);
        llSearchResult.setVisibility(View.VISIBLE);
        llNodata.setVisibility(View.GONE);
        List<SearchHistoryBean> historyBeans = MyApplication.getInstance().getDaoSession().getSearchHistoryBeanDao().queryBuilder().list();
        if (historyAdapter == null) {
            historyAdapter = new SearchHistoryAdapter(historyBeans, this);
            historyAdapter.setOnItemClickListener(new BaseRecylerViewAdapter.OnItemClickListener<SearchHistoryBean>() {
                @Override
                public void onItemClick(SearchHistoryBean bean) {
                    //选中非经销用户--不进行搜索
                    if (mainTitles.length == 4 && bean.getWholeSale() == 1) {
                        showToast("非经销商用户");
                    } else {
                        // The stored type is restored first so that resolveTypeIndex can map it
                        // back to a title index.
                        itemType = bean.getItemType();
                        wholeSale = bean.getWholeSale();
                        // selectType, reached from here, starts the search with the field's text,
                        // so the keyword goes in the field first: one search, not two racing.
                        editKey.setText(bean.getKeyword());
                        resolveTypeIndex();
                    }
                }
            });
            recyclerHistory.setLayoutManager(new LinearLayoutManager(this));
            recyclerHistory.setAdapter(historyAdapter);
        } else {
            historyAdapter.setItems(historyBeans);
        }
    }

    //0场地，1食材，2工具，3师傅
    private void resolveTypeIndex() {
        // Maps a stored itemType and wholeSale back to a title index, and selectType then
        // recomputes both from that index. Like selectType it counts from the end of mainTitles:
        // tools are the last slot, cooks length - 2 and venues length - 3.
        int index = mainTitles.length - 1;
        // Example with five titles: ingredients with wholeSale 0 give index 1 and with wholeSale 1
        // give index 0, and venues give 4 - 2 = 2; an itemType outside 0 to 3 keeps the last index
        // and so lands on tools.
        switch (itemType) {
            case 0://场地
                index = index - 2;
                break;
            case 1://食材
                index = 0;
                if (mainTitles.length == 5 && wholeSale == 0) {// 经销商分普通
                    index = 1;
                }
                break;
            case 2://工具
                break;
            case 3://师傅
                index = index - 1;
                break;
        }
        selectType(index);
    }

    @OnClick({R.id.btn_cancel, R.id.btn_clear_result, R.id.btn_search, R.id.btn_type})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                finish();
                break;
            case R.id.btn_clear_result:
                // Empties the whole history table, then redraws the now-empty panel.
                MyApplication.getInstance().getDaoSession().getSearchHistoryBeanDao().deleteAll();
                showSearchHistory();
                break;
            case R.id.btn_search:
                // Only this button rejects a blank keyword; selectType searches with whatever the
                // field holds, even nothing.
                String keyword = editKey.getText().toString().trim();
                if (StringUtils.isEmpty(keyword)) {
                    showToast(getString(R.string.str_keyword_not_null));
                    return;
                }
                searchKeyword(keyword);
                break;
            case R.id.btn_type:
                showTypePopup();
                break;
        }
    }

    private void showTypePopup() {
        // The popup fills the screen below the top bar: full width, and screen height minus the
        // status bar and the top bar.
        int height = getScreenHeight() - getStatusBarHeight() - llTop.getHeight();
        int width = getScreenWidth();
        // The view, list and click handler are built once and reused; mainTitles is only set in
        // onCreate, so the list stays in step with it.
        if (popupView == null) {
            popupView = LayoutInflater.from(this).inflate(R.layout.popu_select_main_page, null);
            popupRecycler = popupView.findViewById(R.id.recycler);
            popupView.findViewById(R.id.btn_dismiss).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the field, which holds the window from the most recent showPopup call.
                    popupWindow.dismiss();
                }
            });
            List<String> list = new ArrayList<>();
            for (String value : mainTitles) {
                list.add(value);
            }
            mainTitleAdapter = new MainTitleAdapter(list, this);
            mainTitleAdapter.setOnItemClickListener(new BaseRecylerViewAdapter.OnItemClickListener<Integer>() {
                @Override
                public void onItemClick(Integer integer) {
                    // Picking a title switches the type and reruns the search with the current
                    // text.
                    selectType(integer);
                    popupWindow.dismiss();
                }
            });
            popupRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            popupRecycler.setAdapter(mainTitleAdapter);
        }

        // Each time the popup opens, it scrolls to the current type and highlights it.
        popupRecycler.scrollToPosition(typeIndex);
        mainTitleAdapter.setSelectedPosition(typeIndex);
        popupWindow = PopupHelper.showPopup(popupView, this, llTop, true, Gravity.BOTTOM, 0, 0, width, height, -1, 0);
    }

    /**
     * Sets itemType and wholeSale from the title index, counting from the end of the array, then
     * searches. Example with five titles: 4 is tools (2), 3 is cooks (3), 2 is venues (0), 0 is
     * ingredients with wholeSale 1 and 1 is ingredients with wholeSale 0. With four titles, 0 is
     * the only ingredient slot and wholeSale stays 0.
     */
    private void selectType(Integer index) {
        typeIndex = index;
        // index must be a valid index into mainTitles, or the array lookup throws.
        btnType.setText(mainTitles[index]);
        String hintStr;
        // Reset first, so only the wholesale slot below sets it back to 1.
        wholeSale = 0;
        if (index == mainTitles.length - 1) {
            itemType = 2;
            hintStr = "搜索更多" + "烤具";
        } else if (index == mainTitles.length - 2) {
            itemType = 3;
            hintStr = "搜索更多" + "师傅";
        } else if (index == mainTitles.length - 3) {
            itemType = 0;
            hintStr = "搜索更多" + "场地";
        } else {
            itemType = 1;
            if (mainTitles.length == 5 && index == 0) {
                wholeSale = 1;
            }
            hintStr = "搜索更多" + "食材";
        }
        editKey.setHint(hintStr);
        String keyword = editKey.getText().toString().trim();
        searchKeyword(keyword);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissed here so the popup window does not stay attached after the activity is gone.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    private void hideKeyboard() {
        // peekDecorView returns null before the window's decor exists, and then there is no
        // keyboard to hide.
        View peekDecorView = getWindow().peekDecorView();
        if (peekDecorView != null) {
            InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(peekDecorView.getWindowToken(), 0);
        }
    }

    /**
     * Sends one GET built from the current itemType and wholeSale, so callers must set those
     * first; each reply redraws the list when it arrives.
     */
    private void searchKeyword(String keyword) {
        Log.d("SearchActivitys", "itemType:" + itemType);
        Log.d("SearchActivitys", "wholeSale:" + wholeSale);
        hideKeyboard();
        com.lzy.okgo.OkGo.<SearchListBean>get(ApiUrls.getInstance().itemsSearchUrl)
                .params(ApiParams.searchParams(getUserId(), itemType, keyword, wholeSale), true)
                .execute(new ProgressDialogCallback<SearchListBean>(this) {
                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<SearchListBean> response) {
                        // A null body and an empty list both count as no results.
                        if (response.body() == null || response.body().size() <= 0) {
                            showNoData();
                        } else {
                            showSearchResult(response);
                        }
                    }
                });
    }

    /**
     * Empties the hit list and hides the history panel; the result recycler's own visibility is
     * left as it was.
     */
    private void showNoData() {
        llNodata.setVisibility(View.VISIBLE);
        llSearchResult.setVisibility(View.GONE);
        searchListAdapter.setItems(new ArrayList<>());
    }

    private void showSearchResult(com.lzy.okgo.model.Response<SearchListBean> response) {
        searchListAdapter.setItems(response.body());
        llNodata.setVisibility(View.GONE);
        recycler.setVisibility(View.VISIBLE);
        llSearchResult.setVisibility(View.GONE);
        // Reads the field when the reply arrives, not the text that was sent, and saves nothing
        // when it is empty, so the start-up search leaves no entry.
        String key = editKey.getText().toString().trim();
        if (!StringUtils.isEmpty(key)) {
            SearchHistoryBean searchBean = new SearchHistoryBean();
            searchBean.setKeyword(key);
            searchBean.setItemType(itemType);
            searchBean.setWholeSale(wholeSale);
            // insertOrReplace overwrites a row that clashes on the entity's key instead of
            // failing.
            MyApplication.getInstance().getDaoSession().getSearchHistoryBeanDao().insertOrReplace(searchBean);
        }
    }

    //搜索结果列表点击
    @Override
    public void onItemClick(Integer itemId) {
        // Dispatches on the current itemType, the type of the latest search; ingredient details
        // also get wholeSale as a string extra.
        Log.d("SearchActivitys", "itemId:" + itemId);
        switch (itemType) {
            case 0:
                navigateToWithStringExtra(SpaceDetailActivity.class, String.valueOf(itemId), IntentKeys.SPACE_ID);
                break;
            case 1:
                navigateToWithStringExtras(GoodDetailActivity.class, String.valueOf(itemId), IntentKeys.GOOD_ID, String.valueOf(wholeSale), IntentKeys.PIFA_TYPE);
                break;
            case 2:
                navigateToWithStringExtra(ToolDetailActivity.class, String.valueOf(itemId), IntentKeys.TOOL_ID);
                break;
            case 3:
                navigateToWithStringExtra(WorkerDetailActivity.class, String.valueOf(itemId), IntentKeys.WORKER_ID);
                break;

        }
    }
}
