/*
 * Wraps a Dialog in R.style.Dialog whose title and body views are found once, in the constructor.
 * Callers fill in the text, may attach a dismiss listener, and open it through show, which first
 * sets the given show listener.
 */
package com.belviria.guoxue.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.belviria.guoxue.R;

/**
 * A story or introduction: a title over a scrolling text; a tap outside closes it.
 */
public class StoryDialog {
    Dialog mDialog;
    TextView mTitle;
    TextView mContent;

    public StoryDialog(Context context) {
        mDialog = new Dialog(context, R.style.Dialog);
        View view = View.inflate(context, R.layout.dialog_story, null);
        mTitle = (TextView) view.findViewById(R.id.dialog_story_title);
        mContent = (TextView) view.findViewById(R.id.dialog_story_content);
        mDialog.setContentView(view);
        // A tap outside cancels the dialog, which also runs any dismiss listener set through
        // setdissmis.
        mDialog.setCanceledOnTouchOutside(true);
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public void setContent(String content) {
        mContent.setText(content);
    }

    public void setdissmis(DialogInterface.OnDismissListener listener) {
        mDialog.setOnDismissListener(listener);
    }

    public void show(DialogInterface.OnShowListener listener) {
        // The listener is set before show, so it fires for this showing; passing null clears an
        // earlier one.
        mDialog.setOnShowListener(listener);
        mDialog.show();
    }
}
