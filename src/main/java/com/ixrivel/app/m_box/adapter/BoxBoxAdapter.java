/*
 * Shows four groups of BoxItemBean in one RecyclerView list, with each group as a header row
 * followed by its visible items. The four count fields decide how flat positions map to rows.
 * getItemViewType, onBindItemView and the checkbox callback all use the same offset arithmetic. A
 * header tap flips its group's count between 0 and the group size, then rebinds everything.
 * Checkbox changes write the selection onto the bean and send the full selection to the check
 * listener.
 */
package com.ixrivel.app.m_box.adapter;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.ixrivel.app.R;
import com.ixrivel.app.base.BaseActivity;
import com.ixrivel.app.base.BaseHolder;
import com.ixrivel.app.base.BaseRecylerViewAdapter;
import com.ixrivel.app.entity.BoxItemBean;
import com.ixrivel.app.m_box.callback.BoxItemListener;
import com.ixrivel.app.m_box.callback.BoxNumListener;
import com.ixrivel.app.m_box.holder.BoxBoxHolder;
import com.ixrivel.app.m_box.holder.BoxExpandHolder;

import java.util.ArrayList;
import java.util.List;

public class BoxBoxAdapter extends BaseRecylerViewAdapter<BoxItemBean, Object> {
    // 第一组数据
    private List<BoxItemBean> boxItems=new ArrayList<>();
    // 第二组数据
    private List<BoxItemBean> pifaItems=new ArrayList<>();
    // 第三组数据
    private List<BoxItemBean> pifa2Items=new ArrayList<>();
    // 第四组数据
    private List<BoxItemBean> extraItems=new ArrayList<>();
    // 已选中商品的数据集
    private List<BoxItemBean> selectedItems;
    // 各组当前显示的条目个数（收起时为0）
    private int boxCount;
    /**
     * Each count is either 0 (collapsed) or its list's full size. Only setData and toggleSection
     * write the counts, and they keep this rule.
     */
    private int pifaCount;
    private int pifa2Count;
    private int extraCount;
    // item 类型常量
    private int typeBox=0;// 第一组条目
    private int typeHeader1=1;// 第一组头部
    private int typePifaItem=2;// 第二组条目
    private int typeHeader2=3;// 第二组头部
    private int typePifa2Item=4;// 第三组条目
    private int typeHeader3=5;// 第三组头部
    private int typeExtraItem=6;// 第四组条目
    private int typeHeader4=7;// 第四组头部
    private int typeNone=0;// 未使用

    private BoxNumListener deleteListener;
    private BoxItemListener checkListener;

    /**
     * Rows come from the four lists filled by setData. This class's own methods never read the
     * list passed here.
     */
    public BoxBoxAdapter(List items, BaseActivity activity) {
        super(items, activity);
    }

    @Override
    public Object getItem(int postion) {
        return null;
    }

    @Override
    public BaseHolder newHolder(ViewGroup parent, int typeView) {
        if (typeView==typeHeader1) {
            return new BoxExpandHolder(inflateItemView(R.layout.holder_box_expand,parent));
        }
        else if (typeView==typeBox) {
            return new BoxBoxHolder(inflateItemView(R.layout.holder_box_pifa,parent),activity);
        }
        else if (typeView==typeHeader2) {
            return new BoxExpandHolder(inflateItemView(R.layout.holder_box_expand,parent));
        }
        else if (typeView==typePifaItem) {
            return new BoxBoxHolder(inflateItemView(R.layout.holder_box_pifa_2,parent),activity);
        }
        else if (typeView==typeHeader3) {
            return new BoxExpandHolder(inflateItemView(R.layout.holder_box_expand,parent));
        }
        else if (typeView==typePifa2Item) {
            return new BoxBoxHolder(inflateItemView(R.layout.holder_box_pifa_2,parent),activity);
        }
        else if (typeView==typeHeader4) {
            return new BoxExpandHolder(inflateItemView(R.layout.holder_box_expand,parent));
        }
        else if (typeView==typeExtraItem) {
            return new BoxBoxHolder(inflateItemView(R.layout.holder_box_pifa,parent),activity);
        }

        return null;
    }

    @Override
    public void onBindItemView(BaseHolder holder, final int position) {
        // The row kind is derived from the current counts, so binding depends on getItemViewType
        // using the same layout arithmetic.
        int itemViewType=getItemViewType(position);
        if (itemViewType==typeHeader1 || itemViewType==typeHeader2 || itemViewType==typeHeader3 || itemViewType==typeHeader4){
            BoxExpandHolder holder1= (BoxExpandHolder) holder;
            String s="";
            int l=0;
            boolean flag=false;
            // flag is true when the group is collapsed. It chooses the expand label; otherwise the
            // collapse label is shown.
            if (itemViewType==typeHeader1) {
                s=activity.getString(R.string.str_box_expand_type_1);
                l=boxItems.size();
                if (boxCount==0) {
                    flag=true;
                }
                else {
                    flag=false;
                }
            }
            else if (itemViewType==typeHeader2){
                s=activity.getString(R.string.str_box_expand_type_2);
                l=pifaItems.size();
                if (pifaCount==0) {
                    flag=true;
                }
                else {
                    flag=false;
                }
            }
            else if (itemViewType==typeHeader3) {
                s=activity.getString(R.string.str_box_expand_type_3);
                l=pifa2Items.size();
                if (pifa2Count==0) {
                    flag=true;
                }
                else {
                    flag=false;
                }
            }
            else if (itemViewType==typeHeader4) {
                s=activity.getString(R.string.str_box_expand_type_4);
                l=extraItems.size();
                if (extraCount==0) {
                    flag=true;
                }
                else {
                    flag=false;
                }
            }

            // Holders are recycled, so content visibility is reset on every bind and shown only
            // for a non-empty group.
            holder1.itemContent.setVisibility(View.GONE);

            if (l>0) {
                holder1.itemContent.setVisibility(View.VISIBLE);
            }

            // The toggle appears only for groups with two or more items. setData starts every
            // group expanded and the toggle is unreachable with one item, so a single-item group
            // always stays shown. INVISIBLE keeps the button's space in the row.
            if (l > 1){
                String expand="打开";
                if (flag==false) {
                    expand="收起";
                }
                else {
                    expand="打开";
                }
                holder1.expandType.setText(expand);
                holder1.expandType.setVisibility(View.VISIBLE);
                // 设置展开按钮点击事件
                holder1.expandType.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The type is re-read from the captured position when clicked.
                        // toggleSection's full rebind replaces every header listener, so the
                        // captured positions match the new layout.
                        int itemType=getItemViewType(position);
                        toggleSection(itemType);
                    }
                });
            }
            else {
                holder1.expandType.setVisibility(View.INVISIBLE);
            }

            holder1.expandName.setText(s);
        }
        else {
            final BoxBoxHolder holder1=(BoxBoxHolder) holder;
            // The row stays hidden unless an item is resolved for its type below.
            holder1.itemView.setVisibility(View.GONE);
            BoxItemBean item=null;
            if (itemViewType==typeBox) {
                // Index equals position minus the rows before the group. For group one, only
                // header one at position 0 precedes it, so position 1 maps to index 0.
                int l=position-1;
                item=boxItems.get(l);
            }
            else if (itemViewType==typePifaItem) {
                // For example, boxCount 2 and pifaCount 3 put header two at position 3. Position 4
                // then maps to 4 - (2 + 2) = index 0.
                int l=position-(boxCount+2);
                item=pifaItems.get(l);
            }
            else if (itemViewType==typePifa2Item) {
                int l=position-(boxCount+2+pifaCount+1);
                item=pifa2Items.get(l);
            }
            else if (itemViewType==typeExtraItem) {
                // Continuing with pifa2Count 0 and extraCount 1: header three is at 7, header four
                // at 8, and position 9 maps to 9 - 9 = index 0 in extraItems.
                int l=position-(boxCount+2+pifaCount+1+pifa2Count+1);
                item=extraItems.get(l);
            }

            if (item!=null) {
                Log.d("BoxBoxAdapters","position可见:"+position);
                holder1.itemView.setVisibility(View.VISIBLE);
                // A recycled row still holds its previous item's listener; it must not hear this.
                holder1.checkSelect.setOnCheckedChangeListener(null);
                // The box is set from the bean before the new listener is attached, so restoring
                // the state does not report a change.
                holder1.checkSelect.setChecked(item.isSelect());
                holder1.bind(item,deleteListener);
                // 设置checkbox状态变化监听事件
                holder1.checkSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // The index is recomputed from the captured position and the counts
                        // current at the time of the check. This is valid because any count change
                        // triggers a full rebind that replaces this listener.
                        int itemViewType = getItemViewType(position);
                        if (itemViewType==typeBox) {
                            int l=position-1;
                            boxItems.get(l).setSelect(isChecked);
                        }
                        else if (itemViewType==typePifaItem) {
                            int l = position - (boxCount + 2);
                            pifaItems.get(l).setSelect(isChecked);
                        }
                        else if (itemViewType==typePifa2Item) {
                            int l = position - (boxCount + 2 + pifaCount + 1);
                            pifa2Items.get(l).setSelect(isChecked);
                        }
                        else if (itemViewType==typeExtraItem) {
                            int l = position - (boxCount + 2 + pifaCount + 1 + pifa2Count + 1);
                            extraItems.get(l).setSelect(isChecked);
                        }

                        if (checkListener!=null) {
                            // The listener gets the whole selection rebuilt from all four lists,
                            // not just this row's change.
                            checkListener.onItemsSelected(getSelectedItems());
                        }
                    }
                });
            }
        }
    }

    /**
     * Example: with three pifa items, a tap moves pifaCount from 3 to 0, and a second tap moves it
     * back to 3. Every later row shifts position, so the whole list is refreshed instead of a
     * range.
     */
    private void toggleSection(int type){
        if (type==typeHeader1) {
            boxCount=(boxCount==0 ? boxItems.size() : 0);
        }
        else if (type==typeHeader2){
            pifaCount=(pifaCount==0 ? pifaItems.size() : 0);
        }
        else if (type==typeHeader3){
            pifa2Count=(pifa2Count==0 ? pifa2Items.size() : 0);
        }
        else if (type==typeHeader4){
            extraCount=(extraCount==0 ? extraItems.size() : 0);
        }

        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // The layout is header one, group one items, header two, and so on. Each header sits right
        // after the previous group's visible items, and a collapsed group adds no rows.
        if (position==0) {
            return typeHeader1;
        }
        // 第一组条目
        if (position>0 && position<=boxCount){
            return typeBox;
        }
        // 第二个header
        if (position==(boxCount+1)) {
            return typeHeader2;
        }
        // 第二组条目
        if (position>(boxCount+1) && position<=(boxCount+1+pifaCount)) {
            return typePifaItem;
        }
        // 第三个header
        if (position==(boxCount+1+pifaCount+1)) {
            return typeHeader3;
        }
        // 第三组条目
        if (position>(boxCount+1+pifaCount+1) && position<=(boxCount+1+pifaCount+1+pifa2Count)) {
            return typePifa2Item;
        }
        // 第四个header
        if (position==(boxCount+1+pifaCount+1+pifa2Count+1)) {
            return typeHeader4;
        }
        // 第四组条目
        if (position>(boxCount+1+pifaCount+1+pifa2Count+1) && position<=(boxCount+1+pifaCount+1+pifa2Count+1+extraCount)) {
            return typeExtraItem;
        }
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        // The four header rows are always counted, even for empty groups, whose header content is
        // then hidden.
        return boxCount+pifaCount+pifa2Count+extraCount+4;
    }

    /**
     * The contents of the arguments are copied into the adapter's own lists, so later changes to
     * the caller's lists are not seen. Every argument must be non-null. Every group starts
     * expanded.
     */
    public void setData(ArrayList<BoxItemBean> data, ArrayList<BoxItemBean> data2, ArrayList<BoxItemBean> data3, ArrayList<BoxItemBean> data4){
        boxItems.clear();
        boxItems.addAll(data);
        boxCount=data.size();

        pifaItems.clear();
        pifaItems.addAll(data2);
        pifaCount=data2.size();

        pifa2Items.clear();
        pifa2Items.addAll(data3);
        pifa2Count=data3.size();

        extraItems.clear();
        extraItems.addAll(data4);
        extraCount=data4.size();

        notifyDataSetChanged();
    }

    public void setOnItemDeleteClickListener(BoxNumListener listener){
        deleteListener=listener;
    }

    public void setOnItemCheckListener(BoxItemListener listener){
        checkListener=listener;
    }

    /**
     * A new list is built on each call, in the order group one, group four, group two, group
     * three. Items in collapsed groups are included, because selection is stored on the beans.
     */
    public List<BoxItemBean> getSelectedItems(){

        selectedItems=new ArrayList<>();

        for (BoxItemBean bean:boxItems){
            if (bean.isSelect()) {
                selectedItems.add(bean);
            }
        }

        for (BoxItemBean bean:extraItems){
            if (bean.isSelect()) {
                selectedItems.add(bean);
            }
        }

        for (BoxItemBean bean:pifaItems){
            if (bean.isSelect()) {
                selectedItems.add(bean);
            }
        }

        for (BoxItemBean bean:pifa2Items){
            if (bean.isSelect()) {
                selectedItems.add(bean);
            }
        }

        return selectedItems;
    }
}
