/*
 * Shows a share popup at the bottom of the screen and a follow-up share dialog. popWin inflates
 * one of two layouts and wires eight buttons. Codes 1 and 2 dismiss the popup before reporting;
 * codes 3 to 7 report without dismissing; cancel only dismisses. While the popup is shown the
 * activity window is dimmed to alpha 0.6, and any dismiss restores it to 1.0. showAll sends code 1
 * to showDialog and code 2 to the friend list, and the dialog's cancel reopens the popup, so
 * popWin must run before showDialog.
 */
package com.belviria.guoxue.utils.share;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.belviria.guoxue.R;
import com.belviria.guoxue.ui.activity.chat.FriendListActivity;
import com.belviria.guoxue.ui.view.ShareDialog;

public class SharePopWin {
    String imageUrl;
    String title;
    String content;
    String url;
    Context context;
    PopupWindow pop;
    View popView;
    Activity activity;
    ShareDialog shareDialog;
    View myview;
    /**
     * The context must be an Activity, or the cast throws ClassCastException; backgroundAlpha
     * needs its window.
     */
    public SharePopWin(Context context, String imageUrl, String title, String content, String url)
    {
        this.context=context;
        this.activity = (Activity) context;
        this.imageUrl=imageUrl;
        this.title=title;
        this.content=content;
        this.url=url;
    }
    public void popWin(View parentView,boolean isChant,final setOnCallBack back)
    {


// Kept so that the dialog's cancel button can show the popup again at the same anchor.
this.myview=parentView;
        //朗诵页面样式不同
                if (isChant)
                {
                    // Both layouts must contain all eight button ids, or findViewById returns null
                    // and setOnClickListener fails.
                    popView= LayoutInflater.from(context).inflate(R.layout.dialog_share_chant, null);
                }
        else
                {
                    popView= LayoutInflater.from(context).inflate(R.layout.dialog_share, null);
                }
        ImageView qun_fa=(ImageView)popView.findViewById(R.id.qun_fa);
        ImageView si_xing=(ImageView)popView.findViewById(R.id.si_xing);
        ImageView peng_you_circle=(ImageView)popView.findViewById(R.id.peng_you_circle);
        ImageView qq_zeno=(ImageView)popView.findViewById(R.id.qq_zeno);
        ImageView xin_lang=(ImageView)popView.findViewById(R.id.xin_lang);
        ImageView wx=(ImageView)popView.findViewById(R.id.wx);
        ImageView qq=(ImageView)popView.findViewById(R.id.qq);
        ImageView cancel=(ImageView)popView.findViewById(R.id.cancel);


        qun_fa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop.dismiss();
                back.onCallBack(1);
            }
        });
        si_xing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop.dismiss();
                back.onCallBack(2);
            }
        });
        // Codes 3 to 7 leave the popup open, so it is still visible while the caller handles the
        // share.
        peng_you_circle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                back.onCallBack(3);
            }
        });
        qq_zeno.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                back.onCallBack(4);
            }
        });
        xin_lang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                back.onCallBack(5);
            }
        });
        wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                back.onCallBack(6);
            }
        });
        qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                back.onCallBack(7);
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop.dismiss();
            }
        });
        // The popup takes the full width and its content height.
        pop = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        pop.getContentView().measure(0, 0);
        // The popup appears at the bottom of the window that holds parentView, with no offset.
        pop.showAtLocation(parentView, Gravity.BOTTOM, 0,0);
        pop.setFocusable(true);
        pop.setOutsideTouchable(true);
        pop.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        pop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // The activity is dimmed only after the popup is shown; the dismiss listener below undoes
        // it.
        backgroundAlpha(0.6f);

        // Runs on every dismiss, including the ones made by buttons, so the dim never stays.
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1.0f);
            }
        });
    }
    /**
     * Sets the whole activity window's alpha, where 1.0 is opaque and 0.6 is dimmed.
     */
    public void backgroundAlpha(float bgAlpha){
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().setAttributes(lp);
    }
    /**
     * Opens the dialog with the image, when an imageUrl is present, and the title as its caption.
     */
    public void showDialog(final setOnShareContent callBack)
    {
        shareDialog=new ShareDialog(context);
        shareDialog.show();
if (imageUrl!=null)
{
    shareDialog.setImageView(imageUrl);
}
shareDialog.setShuoMingText(title);
shareDialog.setSendOnClickListener(new View.OnClickListener() {
    @Override
    public void onClick(View view) {
        String s=null;
        // Non-empty input is passed as text; empty input leaves s null.
        if (!"".equals(""+shareDialog.getText()))
        {
            s=""+shareDialog.getText();
        }
        // The arguments go in this order: title first, url second, the user's text or null third.
        callBack.onCallBack(title,url,s);
        shareDialog.dismiss();
    }
});
shareDialog.setCancelCallBack(new View.OnClickListener() {
    @Override
    public void onClick(View view) {
        shareDialog.dismiss();
        // Undoes the dialog's dim, then dims the activity again and reshows the popup at myview.
        // This needs pop and myview, which only popWin sets.
        shareDialog.backgroundAlpha(1.0f);
        backgroundAlpha(0.6f);
        pop.showAtLocation(myview, Gravity.BOTTOM, 0,0);
    }
});
    }

    /**
     * 1:弹出分享对话框，2:打开好友列表
     */
    public void showAll(int what,final setOnShareContent callBack)
    {
        // Other values are ignored. callBack is used only for case 1; case 2 passes the title and
        // imageUrl with two nulls.
        switch (what)
        {
            case 1:
                showDialog(callBack);
                break;
            case 2:
                FriendListActivity.startFriendListActivity(context, title, imageUrl, null, null);
                break;
        }
    }





    //点击事件回调,取值1到7
    public interface setOnCallBack {
        void onCallBack(int i);
    }
    //分享对话框发送回调
    public interface setOnShareContent {
        void onCallBack(String shuoMing, String shareUrl, String webTitle);
    }
}
