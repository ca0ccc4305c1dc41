/*
 * A quantity stepper inflated from public_add, with minus and plus buttons around a number. The
 * count lives only as numText's text: each click parses it, adds or subtracts one, writes it back
 * padded to two digits and passes the new int to the ChangeListener, if one is set. The first plus
 * press reveals the minus button and number when they are GONE. Only the two-argument constructor
 * inflates the layout and wires the buttons.
 */
package com.ixrivel.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrivel.app.R;

public class AddLinearLayout extends LinearLayout {
    public  ImageView deleteButton;
    public  ImageView addButton;
    public  TextView numText;

    public   LinearLayout changeCountLayout;
    public   ChangeListener changeListener;

    public interface ChangeListener {
        void onIncrease(int count);
        void onDecrease(int count);
    }

    /**
     * Inflates nothing, so every view field stays null; setNum checks for that.
     */
    public AddLinearLayout(Context context) {
        super(context);
    }

    public AddLinearLayout(final Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.public_add, this);
        deleteButton = (ImageView) findViewById(R.id.btn_delete);
        addButton = (ImageView) findViewById(R.id.btn_add);
        numText = (TextView) findViewById(R.id.tv_num);
        changeCountLayout = (LinearLayout) findViewById(R.id.ll_change_count);

        addButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (deleteButton.getVisibility() == View.GONE) {
                    deleteButton.setVisibility(View.VISIBLE);
                    numText.setVisibility(View.VISIBLE);
                }
                // The text must parse as an integer or this throws NumberFormatException; reset
                // leaves "0", which gives 1 here.
                int num =  Integer.parseInt(numText.getText().toString().trim()) +1;
                String countString ;
                // Pads to two digits: 1 becomes "01", while 10 stays "10".
                if (num < 10) {
                    countString = "0" + num;
                }else {
                    countString = String.valueOf(num);
                }
                numText.setText(countString);
                // The listener gets the new int, not the padded text.
                if (changeListener != null) {
                    changeListener.onIncrease(num);
                }
            }
        });

        deleteButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                int num =  Integer.parseInt(numText.getText().toString().trim()) - 1;
                // Pressing minus at "01" gives 0 here; the text stays "01" and no listener is
                // told.
                if (num == 0) {
                    numText.setText("01");
                }else {
                    String countString ;
                    if (num < 10) {
                        countString = "0" + num;
                    }else {
                        countString = String.valueOf(num);
                    }
                    if (num == 0) {
                        countString = "0";
                        if (deleteButton.getVisibility() == View.VISIBLE) {
                            deleteButton.setVisibility(View.GONE);
                            numText.setVisibility(View.GONE);
                        }
                    }
                    numText.setText(countString);
                    if (changeListener != null) {
                        changeListener.onDecrease(num);
                    }
                }

            }
        });
    }

    public AddLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    //设置当前数
    public void setNum(int num) {
        if (numText != null) {
            // Writes the number without padding, so 5 shows as "5" where the buttons would write
            // "05".
            numText.setText(String.valueOf(num));
            // A positive number reveals the controls; zero or less leaves their visibility as it
            // was.
            if (num > 0) {
                deleteButton.setVisibility(View.VISIBLE);
                numText.setVisibility(View.VISIBLE);
            }
        }
    }
    public void setChangeListener(ChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    public void show() {
        deleteButton.setVisibility(View.VISIBLE);
        numText.setVisibility(View.VISIBLE);
    }

    public void hide() {
        deleteButton.setVisibility(View.GONE);
        numText.setVisibility(View.GONE);
    }

    /**
     * Hides the controls and sets the text to "0", which the next plus press turns into "01".
     */
    public void reset() {
        deleteButton.setVisibility(View.GONE);
        numText.setVisibility(View.GONE);
        numText.setText("0");
    }

}
