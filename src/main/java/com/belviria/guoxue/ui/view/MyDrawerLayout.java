/*
 * Extends DrawerLayout without changing its behaviour; the two constructors pass straight to the
 * parent, for creation in code or from XML.
 */
package com.belviria.guoxue.ui.view;

import android.content.Context;
import android.support.v4.widget.DrawerLayout;
import android.util.AttributeSet;

/**
 * The reading screen's drawer.
 */
public class MyDrawerLayout extends DrawerLayout {

    public MyDrawerLayout(Context context) {
        super(context);
    }

    public MyDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
