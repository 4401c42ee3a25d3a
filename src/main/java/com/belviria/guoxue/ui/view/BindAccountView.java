/*
 * Declares dialog and content-view fields; the constructor ignores its context and sets neither.
 */
package com.belviria.guoxue.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

public class BindAccountView {
    Dialog mDialog;
    View mContentView;

    public BindAccountView(Context context) {
    }
}
