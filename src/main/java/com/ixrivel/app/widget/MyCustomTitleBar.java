/*
 * A title bar built by inflating the public_titlebar layout into this LinearLayout. It holds a
 * title, a left icon, a right icon and right text inside a clickable container, plus a CardView
 * whose corner radius can be set. The attribute-set constructor inflates the layout, binds the
 * child views and then applies the styled attributes. The public setters and listener methods rely
 * on those child fields having been bound.
 */
package com.ixrivel.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrivel.app.R;

public class MyCustomTitleBar extends LinearLayout {
    private ImageView leftIcon;
    private ImageView rightIcon;
    private TextView titleView;
    private TextView rightText;
    private CardView cardView;
    private FrameLayout rightContainer;
    private boolean showRightText;
    private boolean showRightIcon;

    /**
     * This constructor neither inflates the layout nor binds the child fields.
     */
    public MyCustomTitleBar(Context context) {
        super(context);
    }

    public MyCustomTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        //取得自定义标题栏xml进行填充加载
        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.public_titlebar, this);

        cardView = ((CardView) findViewById(R.id.cardView_titleBar));
        //获取组件
        leftIcon = (ImageView) findViewById(R.id.iv_left);
        rightIcon = (ImageView) findViewById(R.id.iv_right);
        titleView = (TextView) findViewById(R.id.tv_title);
        rightText = (TextView) findViewById(R.id.tv_right);
        rightContainer = (FrameLayout) findViewById(R.id.fl_right);
        applyAttributes(attrs);
    }


    /**
     * Reads the custom_titlebar attributes by raw index. Visibility flags default to shown, except
     * the right text, which defaults to hidden. A hidden title or icon becomes INVISIBLE and keeps
     * its space, while hidden right text becomes GONE.
     */
    private void applyAttributes(AttributeSet attrs) {
        //取出自定义参数
        TypedArray a = getContext().obtainStyledAttributes(attrs,
                R.styleable.custom_titlebar);
        try {

            //标题
            String title = a.getString(4);
            if (title != null) {
                titleView.setText(title);
            }

            //标题是否显示
            if(a.getBoolean(9, true)){
                titleView.setVisibility(VISIBLE);
            }else{
                titleView.setVisibility(INVISIBLE);
            }

            //左侧边按钮
            Drawable drawableLeft = a.getDrawable(10);
            if (drawableLeft != null) {
                leftIcon.setImageDrawable(drawableLeft);
            }

            //左图标能否点击
            String left_clickable = a.getString(11);
            if (left_clickable != null) {

            }

            if(a.getBoolean(5, true)){
                leftIcon.setVisibility(VISIBLE);
            }else{
                leftIcon.setVisibility(INVISIBLE);
            }

            //右侧边按钮
            Drawable drawable_right = a.getDrawable(12);
            // This runs even when the attribute is absent; in that case the right icon gets a null
            // drawable and shows nothing.
            rightIcon.setImageDrawable(drawable_right);

            String right_text = a.getString(13);
            if (right_text != null) {
                rightText.setText(right_text);
            }
            showRightIcon = a.getBoolean(6, true);
            if(showRightIcon){
                rightIcon.setVisibility(VISIBLE);
            }else{
                rightIcon.setVisibility(INVISIBLE);
            }
            showRightText = a.getBoolean(7, false);
            if(showRightText){
                rightText.setVisibility(VISIBLE);
            }else{
                rightText.setVisibility(GONE);
            }

            Drawable bg = a.getDrawable(2);

            // -1 marks an absent radius and leaves the CardView's own radius; any other integer is
            // applied as the radius in pixels.
            int radius = a.getInteger(0, -1);
            if (radius != -1){
                cardView.setRadius(radius);
            }

        } catch (Exception e) {

        } finally {
            // The finally block returns the TypedArray to the system even when reading throws.
            a.recycle();
        }
    }

    /**
     * 设置标题
     *
     * @param title 标题文字
     */
    public void setTitle(String title) {
        // Also makes the title visible, overriding a title hidden by the attributes.
        titleView.setText(title);
        titleView.setVisibility(VISIBLE);
    }

    /**
     * 得到左侧图片
     */
    public ImageView getLeftIcon() {
        return leftIcon;
    }

    //为右侧按钮设置点击事件
    public void mSetOnRightButtonClickListener(View.OnClickListener listener) {
        // The listener goes on the right container, so the whole right area responds, whether it
        // shows the icon or the text.
        rightContainer.setOnClickListener(listener);
    }

    public void setShowLeft(boolean showLeft){
        if (showLeft){
            leftIcon.setVisibility(VISIBLE);
        }else {
            // Uses INVISIBLE rather than GONE, so the icon keeps its space in the layout.
            leftIcon.setVisibility(INVISIBLE);
        }
    }

    //为左侧按钮设置点击事件
    public void mSetOnLeftButtonClickListener(View.OnClickListener listener) {
        leftIcon.setOnClickListener(listener);
    }
}
