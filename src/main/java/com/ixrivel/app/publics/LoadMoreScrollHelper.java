/*
 * Adds a scroll listener to a RecyclerView that calls a load-more callback whenever the list moves
 * downward while the last visible row is among the final four items. getInstance lazily creates
 * one shared helper. Each attach call adds a new listener, and the callback fires on every such
 * scroll event, so callers must tolerate repeated calls.
 */
package com.ixrivel.app.publics;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

public class LoadMoreScrollHelper {

    public static LoadMoreScrollHelper getInstance() {
        if (instance == null) {
            instance = new LoadMoreScrollHelper();
        }
        return instance;
    }

    private static LoadMoreScrollHelper instance;


    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public void attachLoadMoreListener(RecyclerView lv, final OnLoadMoreListener listener) {
        lv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The cast requires a LinearLayoutManager; any other layout manager makes this
                // throw ClassCastException on the first scroll.
                LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();

                int lastVisibleItem = lm.findLastVisibleItemPosition();
                // With 20 items the threshold is 16, so positions 16 to 19 trigger; dy > 0
                // excludes upward scrolls and layout passes with no vertical movement.
                if (lastVisibleItem >= recyclerView.getLayoutManager().getItemCount() - 4) {
                    if(dy > 0){
                        //向下运动
                        listener.onLoadMore();
                    }
                }
            }
        });
    }
}
