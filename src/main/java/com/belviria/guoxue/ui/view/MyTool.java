package com.belviria.guoxue.ui.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;

/**
 * Small dialogs shared by the screens.
 */
public class MyTool {

    public interface MyFang {
        void myFangFa(String s);
    }

    /** Asks for a line of text under the given title; a non-empty answer goes to the callback. */
    public static void showDialogEdit(Context context, String title, final MyFang callback) {
        final EditText edit = new EditText(context);
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(edit)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String s = edit.getText().toString().trim();
                        if (!TextUtils.isEmpty(s)) callback.myFangFa(s);
                    }
                })
                .show();
    }
}
