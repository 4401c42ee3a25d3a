/*
 * A LinearLayout that inflates chant_item as its only child, but only through the two-argument
 * constructor used for XML inflation; the other two constructors leave it empty.
 */
package com.belviria.guoxue.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.belviria.guoxue.R;

public class ChantBookItem extends LinearLayout {
    private Context mContext;
    private View itemView;

    public ChantBookItem(Context context) {
        super(context);
    }

    public ChantBookItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        // Inflating against this parent with attachToRoot false resolves the item's layout params
        // for a LinearLayout, and addView then attaches it.
        itemView = LayoutInflater.from(mContext).inflate(R.layout.chant_item, this, false);
        addView(itemView);
    }

    public ChantBookItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
