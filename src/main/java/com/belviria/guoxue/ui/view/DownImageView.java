/*
 * An ImageView that uses Glide to load an image from a path into itself. It can show a placeholder
 * while loading, given either as a drawable id or as a drawable resource name.
 */
package com.belviria.guoxue.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class DownImageView extends ImageView {
    public DownImageView(Context context) {
        super(context);
    }

    public DownImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DownImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void load(String path, String res, Context context) {
        Glide.with(context).load(path).placeholder(getRes(res, context)).into(this);
    }

    public void load(String path, int res, Context context) {
        Glide.with(context).load(path).placeholder(res).into(this);
    }

    public void load(String path, Context context) {
        Glide.with(context).load(path).into(this);
    }

    /**
     * Looks up a drawable name in the app's package and returns its id. A null name or a lookup
     * that throws leaves the result at 0, and getIdentifier itself also returns 0 for an unknown
     * name.
     */
    private int getRes(String name, Context context) {
        int res = 0;
        if (name != null) {
            try {
                res = getResources().getIdentifier(name, "drawable", context.getPackageName());
            } catch (Exception e) {
            }
        }
        return res;
    }
}
