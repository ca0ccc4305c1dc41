/*
 * RecyclerView holder whose lookup helper searches only inside this row's item view.
 */
package com.ixrivel.app.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class BaseHolder extends RecyclerView.ViewHolder {

	public BaseHolder(View itemView) {
		super(itemView);
	}

	protected View findView(int id){
		return itemView.findViewById(id);
	}

}
