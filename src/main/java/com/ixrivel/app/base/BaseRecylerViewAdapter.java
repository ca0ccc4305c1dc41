/*
 * Generic list adapter that keeps its own copy of the items and hands holder creation and binding
 * to subclasses through newHolder and onBindItemView. It can also attach a row click listener,
 * which receives whatever getItem returns for the row's current position. T is the stored item
 * type, and H is the type that getItem maps a position to for the listener. Bulk changes refresh
 * every row with notifyDataSetChanged.
 */
package com.ixrivel.app.base;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

abstract public class BaseRecylerViewAdapter<T, H> extends RecyclerView.Adapter {

	public interface OnItemClickListener<H> {
		void onItemClick(H item);
	}

	public BaseActivity activity;

	protected List<T> items = new ArrayList<T>();

	protected OnItemClickListener itemClickListener;

	private boolean hasClickListener;

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// The cast holds because onCreateViewHolder only returns what createHolder gives, which is
		// a BaseHolder.
		bindViewHolder((BaseHolder) holder, position);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType) {
		return createHolder(parent, viewType);
	}

	public List<T> getItems() {
		return items;
	}

	public View inflateItemView(int resLayot, ViewGroup parent) {
		return LayoutInflater.from(activity).inflate(resLayot, parent, false);
	}

	public BaseRecylerViewAdapter(List<T> items, BaseActivity activity) {
		this.activity = activity;
		// The items are copied, so later changes to the caller's list are not seen. A null list
		// throws here.
		this.items.addAll(items);
	}

	public BaseHolder createHolder(ViewGroup parent, int viewType) {
		return newHolder(parent, viewType);
	}

	public void bindViewHolder(final BaseHolder holder, int position) {

		// A listener is attached only after setOnItemClickListener has been called. Rows bound
		// before that get one only when they are bound again.
		if (hasClickListener) {
			holder.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The position is read at click time rather than captured at bind, so items
					// that have moved or been removed since then still resolve correctly.
					itemClickListener.onItemClick(getItem(holder
							.getAdapterPosition()));
				}
			});
		}

		onBindItemView(holder, position);
	}

	public void setItems(List<T> list) {
		// A null list is ignored and the current items stay.
		if (null != list) {
			items.clear();
			items.addAll(list);
			notifyDataSetChanged();
		}
	}

	public void clearItems() {
		items.clear();
		notifyDataSetChanged();
	}

	public void addItems(List<T> list) {
		items.addAll(list);
		notifyDataSetChanged();
	}

	public void removeItem(int position) {
		// An empty list is ignored, and an out-of-range position throws from remove.
		if (this.items != null && this.items.size() > 0) {
			this.notifyItemRemoved(position);
			this.items.remove(position);
		}
	}

	public void setOnItemClickListener(OnItemClickListener listener) {
		hasClickListener = true;
		itemClickListener = listener;
	}

	abstract public BaseHolder newHolder(ViewGroup parent, int viewType);

	abstract public H getItem(int position);

	abstract public void onBindItemView(BaseHolder holder, int position);
}
