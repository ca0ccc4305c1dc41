/*
 * Lists goods models, each with price, name, original price and a plus/minus counter. Tapping plus
 * or minus changes the model's in-cart count in place and redraws that row. It then notifies the
 * model-change callback and the click callback, each only if set. Rows with a count of zero hide
 * the minus button and the count.
 */
package com.ixrivel.app.m_shop.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixrivel.app.R;
import com.ixrivel.app.entity.GoodModel;
import com.ixrivel.app.publics.callback2.GoodModelCallback;
import com.ixrivel.app.publics.callback2.ViewClickCallback;

import java.util.List;

public class ModelAdapter extends RecyclerView.Adapter<ModelAdapter.ModelViewHolder> {
    private Context context;
    /**
     * Counts are changed on these same objects, so the caller holding the list sees the new
     * counts.
     */
    private List<GoodModel> models;
    private GoodModelCallback modelChangeListener;
    /**
     * Both callbacks are optional, and a null one is skipped.
     */
    private ViewClickCallback clickListener;

    public ModelAdapter(Context context, List<GoodModel> models) {
        this.context = context;
        this.models = models;
    }

    public void setModelChangeListener(GoodModelCallback listener) {
        this.modelChangeListener = listener;
    }

    public void setItemClickListener(ViewClickCallback listener) {
        this.clickListener = listener;
    }

    @Override
    public ModelViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        View root = LayoutInflater.from(context).inflate(R.layout.item_models, parent, false);
        return new ModelViewHolder(root);
    }

    @Override
    public void onBindViewHolder(ModelViewHolder holder, final int position) {
        GoodModel model = models.get(position);
        holder.txtPrice.setText("¥ " + model.getPrice());
        holder.txtName.setText(model.getName());
        holder.txtPriceDelete.setText("原价 ¥ " + model.getDisplayPrice());
        // A listener is set on every bind, which replaces the one left on a reused holder.
        holder.rightDishAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For example, a count of 2 becomes 3, and notifyItemChanged redraws the row to
                // show 3.
                models.get(position).setInCartNum(models.get(position).getInCartNum() + 1);
                notifyItemChanged(position);
                if (modelChangeListener != null) {
                    modelChangeListener.onGoodSelected(models.get(position));
                }
                if (clickListener != null) {
                    // The add button reports onItemClick while the remove button reports
                    // onItemLongClick, so a receiver tells the two buttons apart by which method
                    // is called.
                    clickListener.onItemClick(v, position);
                }
            }
        });
        holder.rightDishRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int num = models.get(position).getInCartNum() - 1;
                // The count is clamped at zero, so 0 goes to -1 and back to 0. The row still
                // redraws and the callbacks still fire.
                num = num > 0 ? num : 0;
                models.get(position).setInCartNum(num);
                notifyItemChanged(position);
                if (modelChangeListener != null) {
                    modelChangeListener.onGoodSelected(models.get(position));
                }
                if (clickListener != null) {
                    clickListener.onItemLongClick(v, position);
                }
            }
        });
        // Both branches are needed because a reused holder may carry the visibility of another
        // row.
        if(model.getInCartNum()<=0){
            holder.rightDishRemove.setVisibility(View.GONE);
            holder.rightDishAccount.setVisibility(View.GONE);
        }else{
            holder.rightDishRemove.setVisibility(View.VISIBLE);
            holder.rightDishAccount.setVisibility(View.VISIBLE);
            holder.rightDishAccount.setText(String.valueOf(model.getInCartNum()));
        }


    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    class ModelViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_price)
        TextView txtPrice;
        @BindView(R.id.txt_name)
        TextView txtName;
        @BindView(R.id.txt_price_delete)
        TextView txtPriceDelete;
        @BindView(R.id.right_dish_remove)
        ImageView rightDishRemove;
        @BindView(R.id.right_dish_account)
        TextView rightDishAccount;
        @BindView(R.id.right_dish_add)
        ImageView rightDishAdd;

        public ModelViewHolder(View root) {
            super(root);
            ButterKnife.bind(this, root);
        }
    }
}
