/*
 * Lets the user find friends in three ways: from the phone's contacts, from Sina Weibo, and by
 * sharing an invitation through a bottom popup. For contacts, myClick checks READ_CONTACTS, reads
 * all phone rows with getContacts, and stores them in phoneList. showListView then joins up to 15
 * of the numbers into a comma string for getOtherFriends. getOtherFriends keeps only the server
 * users whose userId equals one of those numbers and refreshes the adapter, which is backed by the
 * shared list. Following a user through guanZhu runs showListView again. The Weibo path checks
 * binding through getBasicInfo before fetching friends and only logs their names.
 */
package com.belviria.guoxue.ui.activity.chat;

import android.Manifest;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import butterknife.Bind;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.themes.classic.FriendAdapter.Following;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.belviria.guoxue.BaseActivity;
import com.belviria.guoxue.R;
import com.belviria.guoxue.api.APIService;
import com.belviria.guoxue.api.APIs;
import com.belviria.guoxue.api.BaseSubscriber;
import com.belviria.guoxue.api.HttpResult;
import com.belviria.guoxue.model.BasicInfo;
import com.belviria.guoxue.model.Constant;
import com.belviria.guoxue.model.Contact;
import com.belviria.guoxue.model.SearchThirdBean;
import com.belviria.guoxue.ui.fragment.my.CommonAdapter;
import com.belviria.guoxue.ui.fragment.my.ViewHolder;
import com.belviria.guoxue.ui.view.ShareDialog;
import com.belviria.guoxue.utils.Test;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import widget.SharedPreferencesUtils;
import widget.T;
import widget.view.CustomDialog;

public class FindFriendActivity extends BaseActivity {
    @Bind(R.id.qq_rl)
    RelativeLayout rl;
    @Bind(R.id.xin_lang_rl)
    RelativeLayout xin_lang_rl;
    @Bind(R.id.photo_rl)
    RelativeLayout photo_rl;
    /**
     * Server results after contact matching. This is the adapter's backing list, so it is changed
     * in place with clear and addAll rather than replaced; that is how the adapter sees the new
     * rows.
     */
    List<SearchThirdBean> list;
    @Bind(R.id.listview3)
    ListView phoneListView;
    /**
     * A new adapter is created on each showListView call. It must already exist before
     * getOtherFriends' onNext calls notifyDataSetChanged, which is why showListView sets it before
     * sending the request.
     */
    CommonAdapter<SearchThirdBean> phoneAdapter;
    /**
     * The selected state of this image is the show/hide toggle for the contact list; myClick flips
     * it on each tap of the contacts row.
     */
    @Bind(R.id.phone_image)
    ImageView phone_image;
    /**
     * Device contacts from the last successful read. It supplies both the phone string sent to the
     * server and the numbers used to filter the server reply.
     */
    List<Contact> phoneList;
    /**
     * The popup's click listeners read this field at click time, so assigning it after the
     * listeners are attached in popWin still works.
     */
    PopupWindow pop;
    View popView;
    ShareDialog shareDialog;
    @Bind(R.id.friend_relative2)
    RelativeLayout search;
    /**
     * Matched against requestCode in onRequestPermissionsResult to tell this request apart from
     * others.
     */
    private static final int MY_PERMISSIONS_REQUEST_READ_CONTACTS = 1;
    /**
     * custom holds the contact dialogs and customDialog holds the Weibo bind dialog. Their button
     * listeners dismiss through the field, so the field must still point at the dialog that is
     * showing.
     */
    CustomDialog custom;
    CustomDialog customDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_friend);
        shareDialog = new ShareDialog(FindFriendActivity.this);
        // Both lists are created here, before any click, so the later clear, addAll and size calls
        // never see null.
        phoneList = new ArrayList<>();
        list = new ArrayList<>();
        shareTitle = "开心欢乐颂";
        shareUrl = "http://203.0.113.76//View/download/dw_for_mo.do";
        shareText = "加入我们吧";
        shareImageUrl = "还没有";
    }



    /**
     * Invitation content, set in onCreate and read by every share method.
     */
    String shareTitle;
    String shareText;
    String shareUrl;
    String shareImageUrl;



    /**
     * Registers a listener on the Weibo platform, then calls followFriend(null). A successful
     * result map is not handled in the callback itself; it is packed into a message with what 0
     * and handed to handler. Errors are only logged and a cancel does nothing.
     */
    public void getWeiBoFriends() {
        Platform weibo = ShareSDK.getPlatform(SinaWeibo.NAME);
        weibo.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform weibo, int action, HashMap<String, Object> res) {
                Message msg = Message.obtain();
                msg.what = 0;
                msg.obj = res;
                handler.sendMessage(msg);
            }

            @Override
            public void onError(Platform weibo, int action, Throwable res) {
                Test.e("微博好友", "uid:" + res.getMessage());
                res.printStackTrace();
            }

            @Override
            public void onCancel(Platform weibo, int action) {
            }
        });
        weibo.followFriend(null);
    }


    /**
     * The no-argument Handler binds to the looper of the thread that constructs the activity,
     * which is the main thread, so handleMessage runs there.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // The message carries the map from getWeiBoFriends. Each entry under "users"
                    // adds its "name" on a new line after the label. For example, users Ann and Bo
                    // give the label, then "\nAnn\nBo". The result is only logged.
                    HashMap<String, Object> res = (HashMap<String, Object>) msg.obj;
                    List<HashMap<String, Object>> usersList = new ArrayList<HashMap<String, Object>>();
                    usersList = (ArrayList<HashMap<String, Object>>) res.get("users");
                    String names = "好友列表： ";
                    for (HashMap<String, Object> mapUser :
                            usersList) {
                        String eachName = String.valueOf(mapUser.get("name"));
                        names = names + "\n" + eachName;
                    }
                    Log.d("ssss", names);
                    break;
            }
        }
    };

    /**
     * The same six ids get listeners in the generated binder, so all clicks arrive here and are
     * told apart by view id.
     */
    @OnClick({R.id.my_back, R.id.friend_relative2,R.id.add_friend, R.id.xin_lang_rl, R.id.qq_rl, R.id.photo_rl})
    public void myClick(View v) {
        switch (v.getId()) {
            case R.id.my_back:
                finish();
                break;
            case R.id.friend_relative2:
                Intent intent = new Intent(FindFriendActivity.this, SearchFriendActivity.class);
                startActivity(intent);
                break;
            case R.id.add_friend:
                popWin(v);
                break;
            case R.id.xin_lang_rl:
                getBasicInfo();
                break;
            case R.id.photo_rl:
                // Without the permission, the click only asks for it and stops.
                // onRequestPermissionsResult calls myClick again once it is granted.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS}, MY_PERMISSIONS_REQUEST_READ_CONTACTS);
                    break;
                }
                try {
                    List<Contact> list = getContacts();
                    // null means getContacts hit an exception, and an empty list means no phone
                    // rows were found; both cases show the permission dialog.
                    if (list == null||list.size()==0) {
                        custom = new CustomDialog.Builder(this)
                                .setNegativeButton("", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        custom.dismiss();
                                    }
                                }).setMessage("没有获取联系人权限，请去设置中打开").create();
                        custom.show();
                    } else {
                        // The first tap copies the contacts into phoneList and loads the list. The
                        // next tap only hides the list, without reading contacts again or calling
                        // the server.
                        if (!phone_image.isSelected()) {
                            phone_image.setSelected(true);
                            phoneList.clear();
                            phoneList.addAll(list);
                            showListView();
                        } else {
                            phone_image.setSelected(false);
                            phoneListView.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception e) {
                    Log.e("ssss", e.toString());
                    // Any exception thrown while reading or showing the contacts ends here with
                    // the same permission dialog, this time using a positive button.
                    custom = new CustomDialog.Builder(this)
                            .setPositiveButton("", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    custom.dismiss();
                                }
                            }).setMessage("没有获取联系人权限，请去设置中打开").create();
                    custom.show();
                }

                break;

        }
    }

    /**
     * Reads the contacts once READ_CONTACTS has been granted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only grantResults[0] is checked, because the request asked for a single permission.
        // Passing photo_rl as the view makes the switch take the contacts branch again.
        if (requestCode == MY_PERMISSIONS_REQUEST_READ_CONTACTS && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            myClick(photo_rl);
        }
    }

    /**
     * Asks PackageManager whether the literal package name given here holds READ_CONTACTS, and
     * returns that result without requesting anything.
     */
    public boolean checkPermission() {
        PackageManager pkm = getPackageManager();
        boolean has_permission = (PackageManager.PERMISSION_GRANTED == pkm.checkPermission("android.permission.READ_CONTACTS", "com.hconline.android.guoxue"));
        return has_permission;
    }

    /**
     * Shows the list and attaches a fresh adapter over the shared list, then builds a
     * comma-separated phone string from the contacts and sends it to getOtherFriends. The rows
     * appear only after the reply arrives and is filtered. The request is sent even when there are
     * no contacts; the phone string is then empty.
     */
    public void showListView() {
        phoneListView.setVisibility(View.VISIBLE);
        // Each row shows the nickname and head image. The follow button is drawn selected when the
        // user is not yet followed, and tapping it calls guanZhu only in that case.
        phoneAdapter = new CommonAdapter<SearchThirdBean>(FindFriendActivity.this, list, R.layout.item_find_friend) {
            @Override
            public void convert(ViewHolder holder, final SearchThirdBean item, int position) {
                holder.setText(R.id.nickname, item.getNickName());
                holder.setOnClickListener(R.id.guan_zhu, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!item.isFollowed()) {
                            guanZhu(item.getUid() + "");
                        }
                    }
                });

                holder.setSelect(R.id.guan_zhu, !item.isFollowed());
                holder.setGlide(R.id.head_image, item.getUserImg());
            }
        };
        phoneListView.setAdapter(phoneAdapter);
        String phoneListString="";
        if(phoneList.size()==0){
            T.showShort(FindFriendActivity.this,"列表中没有用户");
        }else {
            // With more than 15 contacts, 15 distinct ones are picked at random. With 15 or fewer,
            // all are used in their stored order. For example, 40 contacts give 15 random numbers;
            // 3 contacts give all 3.
            if (phoneList.size() > 15) {
                // pick 15 distinct contacts at random
                List<Contact> list15 = new ArrayList<Contact>();
                int maxNumber = 15;
                // The loop redraws a random index until 15 different contacts are collected, so a
                // repeated pick just costs another pass.
                while (list15.size() < maxNumber) {
                    int posi = (int) (Math.random() * phoneList.size());
                    if (!list15.contains(phoneList.get(posi))) {
                        list15.add(phoneList.get(posi));
                    }
                }
                // The last element gets no trailing comma. Phones 111, 222 and 333 become
                // "111,222,333".
                int maxNum = list15.size() - 1;
                for (int n = 0; n <= maxNum; n++) {
                    if (maxNum != n) {
                        phoneListString = phoneListString + list15.get(n).getPhone() + ",";
                    } else {
                        phoneListString = phoneListString + list15.get(n).getPhone();
                    }
                }
            } else {
                int maxNum = phoneList.size() - 1;
                for (int m = 0; m <= maxNum; m++) {
                    if (maxNum != m) {
                        phoneListString = phoneListString + phoneList.get(m).getPhone() + ",";
                    } else {
                        phoneListString = phoneListString + phoneList.get(m).getPhone();
                    }
                }
            }
        }
        // Because guanZhu also calls showListView, the random sample is drawn again after each
        // follow when there are more than 15 contacts.
        getOtherFriends("3",phoneListString);
    }


    /**
     * Draws 15 distinct random contacts into a local list, using the same loop as showListView;
     * the list is neither stored nor returned.
     */
    public void select15() {
        List<Contact> list15 = new ArrayList<Contact>();
        int maxNumber = 15;
        while (list15.size() < maxNumber) {
            int num = (int) (Math.random() * phoneList.size());
            if (!list15.contains(phoneList.get(num))) {
                list15.add(phoneList.get(num));
            }
        }
    }

    //得到手机通讯录联系人信息
    public List<Contact> getContacts() {
        List<Contact>  Contacts=new ArrayList<>();
        try {
            ContentResolver resolver = getContentResolver();
            //获取手机联系人
            Cursor phoneCursor =  resolver.query(
                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    null,
                    null,
                    null,
                    null
            );
            //循环手机号
            while (phoneCursor.moveToNext()) {
                Contact contact=new Contact();
                contact.setId(phoneCursor.getString(phoneCursor.getColumnIndex(
                        ContactsContract.CommonDataKinds.Phone._ID
                )));
                contact.setName(phoneCursor.getString(phoneCursor.getColumnIndex(
                        ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME
                )));
                contact.setPhone(phoneCursor.getString(phoneCursor.getColumnIndex(
                        ContactsContract.CommonDataKinds.Phone.NUMBER
                )));
                Contacts.add(contact);
            }

            phoneCursor.close();
        } catch (Exception e) {

            custom = new CustomDialog.Builder(this)
                    .setPositiveButton("", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).setMessage("没有获取联系人权限，请去设置中打开").create();
            custom.show();
            Contacts=null;

        }
        return Contacts;
    }


    //获取好友列表
    public void getOtherFriends(String type, String otherId) {
        String id = SharedPreferencesUtils.getParam(FindFriendActivity.this, Constant.SP.uid, "").toString();
        APIService.createMyService(FindFriendActivity.this)
                .getOtherFriends(type, otherId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<HttpResult<List<SearchThirdBean>>>(context) {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(HttpResult<List<SearchThirdBean>> listHttpResult) {
                        super.onNext(listHttpResult);
                        if (listHttpResult.getCode().equals(APIs.StatusCode.STATUS_OK)) {
                            list.clear();
                            list.addAll(listHttpResult.getData());
                            // keep only users whose id matches one of the contacts' phones
                            for (int i = 0; i < list.size(); i++) {
                                boolean matched = false;
                                for (int j = 0; j < phoneList.size(); j++) {
                                    if (list.get(i).getUserId().equals(phoneList.get(j).getPhone())) {
                                        matched = true;
                                        break;
                                    }
                                }
                                if (!matched) {
                                    list.remove(i);
                                    i--;
                                }
                            }

                            phoneAdapter.notifyDataSetChanged();
                            // The empty-list toast runs after filtering, so it also appears when
                            // the server returned users but none of them matched a contact.
                            if(list.size()==0){
                                T.showShort(FindFriendActivity.this,"列表中没有用户");
                            }

                        }
                    }
                });
    }

    /**
     * Follows the given user id. On any reply it shows the server message and rebuilds the list
     * through showListView, which sends a new matching request so the follow state updates.
     */
    public void guanZhu(String userId) {
        APIService.createChat(FindFriendActivity.this)
                .follow(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<HttpResult>(context) {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(HttpResult listHttpResult) {
                        super.onNext(listHttpResult);
                        T.showShort(FindFriendActivity.this,listHttpResult.getMessage());
                        // After a follow, the list is reloaded for the same contacts.
                        showListView();
                    }
                });

    }



    /**
     * Builds a bottom popup with seven share icons and a cancel icon. Each share icon calls
     * showAll with its own code and then dismisses the popup. The popup spans the full width,
     * wraps its content height, and is created focusable.
     */
    public void popWin(View v) {
        popView = LayoutInflater.from(FindFriendActivity.this).inflate(R.layout.dialog_share_5, null);
        ImageView qun_fa = (ImageView) popView.findViewById(R.id.qun_fa);
        ImageView si_xing = (ImageView) popView.findViewById(R.id.si_xing);
        ImageView peng_you_circle = (ImageView) popView.findViewById(R.id.peng_you_circle);
        ImageView qq_zeno = (ImageView) popView.findViewById(R.id.qq_zeno);
        ImageView xin_lang = (ImageView) popView.findViewById(R.id.xin_lang);
        ImageView wx = (ImageView) popView.findViewById(R.id.wx);
        ImageView qq = (ImageView) popView.findViewById(R.id.qq);
        ImageView cancel = (ImageView) popView.findViewById(R.id.cancel);
        // The codes run in order: 1 and 2 for the first two icons, which showAll ignores; 3
        // moments; 4 QZone; 5 Sina; 6 WeChat; 7 QQ.
        qun_fa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showAll(1);
                pop.dismiss();
            }
        });
        si_xing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showAll(2);
                pop.dismiss();
            }
        });
        peng_you_circle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showAll(3);
                pop.dismiss();
            }
        });
        qq_zeno.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showAll(4);
                pop.dismiss();
            }
        });
        xin_lang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showAll(5);
                pop.dismiss();
            }
        });
        wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showAll(6);
                pop.dismiss();
            }
        });
        qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showAll(7);
                pop.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop.dismiss();
            }
        });
        pop = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.getContentView().measure(0, 0);
        pop.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        pop.setFocusable(true);
        pop.setOutsideTouchable(true);
        pop.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        pop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // The window is dimmed to 0.6 while the popup is open; the dismiss listener sets it back
        // to 1, whether the popup closes by an icon, cancel or an outside touch.
        backgroundAlpha(0.6f);
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
    }

    /**
     * Sets the activity window's alpha, where 0.0 is fully transparent and 1.0 is opaque.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    /**
     * Shared by all five share methods, so a success or cancel toast looks the same for every
     * platform. Errors produce no message.
     */
    PlatformActionListener platformActionListener = new PlatformActionListener() {
        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            T.showShort(FindFriendActivity.this, "分享成功");
        }

        @Override
        public void onError(Platform platform, int i, Throwable throwable) {

        }

        @Override
        public void onCancel(Platform platform, int i) {
            T.showShort(FindFriendActivity.this, "分享取消");
        }
    };

    /**
     * Every share method first calls ShareSDK.initSDK, then fills the platform-specific params and
     * attaches the shared listener. Appending "" turns the dialog text into a String.
     */
    private void shareQzone() { //分享qq空间
        ShareSDK.initSDK(this);
        QZone.ShareParams sp = new QZone.ShareParams();
        sp.setTitle(shareTitle);
        sp.setTitleUrl(shareUrl);
        sp.setText(shareDialog.getText() + "");
        sp.setImageUrl(shareImageUrl);
        sp.setSite("《开心欢乐颂》");
        sp.setSiteUrl(shareUrl);
        Platform qzone = ShareSDK.getPlatform(QZone.NAME);
        qzone.setPlatformActionListener(platformActionListener);
        qzone.share(sp);
    }

    private void shareQQ() { //分享到qq
        ShareSDK.initSDK(this);
        QQ.ShareParams sp = new QQ.ShareParams();
        sp.setTitle(shareTitle);
        sp.setTitleUrl(shareUrl);
        sp.setText(shareDialog.getText() + "");
        sp.setImageUrl(shareImageUrl);
        Platform qzone = ShareSDK.getPlatform(QQ.NAME);
        qzone.setPlatformActionListener(platformActionListener);
        qzone.share(sp);
    }

    private void xinLang() {
        ShareSDK.initSDK(this);
        SinaWeibo.ShareParams sp = new SinaWeibo.ShareParams();
        // Weibo gets a single text made of title, URL and dialog text joined with no separator,
        // and the image field is set through setImagePath instead of setImageUrl.
        sp.setText(shareTitle + shareUrl + shareDialog.getText());
        sp.setImagePath(shareImageUrl);
        Platform wb = ShareSDK.getPlatform(SinaWeibo.NAME);
        wb.setPlatformActionListener(platformActionListener);
        wb.share(sp);
    }

    private void wx() {
        ShareSDK.initSDK(this);
        Wechat.ShareParams sp = new Wechat.ShareParams();
        // WeChat needs the share type set explicitly; SHARE_WEBPAGE makes it use the URL, title,
        // text and image below.
        sp.setShareType(Platform.SHARE_WEBPAGE); //非常重要：一定要设置分享属性
        sp.setText(shareDialog.getText() + "");   //分享文本
        sp.setTitle(shareTitle);  //分享标题
        sp.setImageUrl(shareImageUrl);//网络图片rul
        sp.setUrl(shareUrl);
        Platform pyq = ShareSDK.getPlatform(Wechat.NAME);
        pyq.setPlatformActionListener(platformActionListener);
        pyq.share(sp);
    }

    private void wx_pyq() {
        ShareSDK.initSDK(this);
        WechatMoments.ShareParams sp = new WechatMoments.ShareParams();
        sp.setShareType(Platform.SHARE_WEBPAGE); //非常重要：一定要设置分享属性
        sp.setText(shareDialog.getText() + "");   //分享文本
        sp.setTitle(shareTitle);  //分享标题
        sp.setImageUrl(shareImageUrl);//网络图片rul
        sp.setUrl(shareUrl);
        Platform pyq = ShareSDK.getPlatform(WechatMoments.NAME);
        pyq.setPlatformActionListener(platformActionListener);
        pyq.share(sp);
    }

    /**
     * Maps popup codes to share methods; codes 1, 2 and any unlisted value do nothing.
     */
    public void showAll(int way) {
        switch (way) {
            case 1:

                break;
            case 2:

                break;
            case 3:
                wx_pyq();
                break;
            case 4:
                shareQzone();
                break;
            case 5:
                xinLang();
                break;
            case 6:
                wx();
                break;
            case 7:
                shareQQ();
                break;

        }
    }



    /**
     * Fetches the basic info for the uid stored in shared preferences. When its Sina field is "0",
     * it shows a dialog instead of fetching friends; any other value goes on to getWeiBoFriends. A
     * failed request is logged.
     */
    private void getBasicInfo() {
        APIService.createMyService(FindFriendActivity.this)
                .getBasicInfo(SharedPreferencesUtils.getParam(FindFriendActivity.this, Constant.SP.uid, "").toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<HttpResult<BasicInfo>>(context) {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Logger.e( e.getMessage());
                    }

                    @Override
                    public void onNext(HttpResult<BasicInfo> result) {
                        super.onNext(result);
                        if ("0".equals(result.getData().getSina())) {
                            customDialog = new CustomDialog.Builder(FindFriendActivity.this)
                                    .setPositiveButton("", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            customDialog.dismiss();
                                        }
                                    }).setMessage("请先绑定新浪微博").create();
                            customDialog.show();
                        } else {
                            getWeiBoFriends();
                        }
                    }
                });
    }




    /**
     * One page of parsed follow entries, plus whether the platform reports more pages.
     */
    private static class FollowersResult {
        public ArrayList<Following> list;
        public boolean hasNextPage = false;
    }

    /**
     * Turns one platform reply page into Following entries. uidHash is shared across pages, so a
     * uid already seen is skipped and the map keeps growing. Each platform keys its entries
     * differently: Sina and Facebook by "id", Tencent by "name", Twitter by "screen_name". Returns
     * null when res is null or empty. An unlisted platform name gives an empty list with
     * hasNextPage false.
     */
    private FollowersResult parseFollowers(String plaformName, HashMap<String, Object> res, HashMap<String, Boolean> uidHash) {
        FollowersResult result = null;
        if (res != null && res.size() > 0) {
            boolean hasNextPage = false;
            ArrayList<Following> list = new ArrayList<Following>();
            if ("SinaWeibo".equals(plaformName)) {
                ArrayList<HashMap<String, Object>> users = (ArrayList<HashMap<String, Object>>) res.get("users");
                for (HashMap<String, Object> eachUser : users) {
                    String uid = String.valueOf(eachUser.get("id"));
                    if (!uidHash.containsKey(uid)) {
                        Following following = new Following();
                        following.uid = uid;
                        following.screenName = String.valueOf(eachUser.get("name"));
                        following.description = String.valueOf(eachUser.get("description"));
                        following.icon = String.valueOf(eachUser.get("profile_image_url"));
                        following.atName = following.screenName;
                        uidHash.put(following.uid, true);
                        list.add(following);
                    }
                }
                // The Sina total is compared with every uid collected so far, not just this page.
                // For example, a total of 120 with 50 uids seen so far sets hasNextPage to true.
                int totalNum = (Integer) res.get("total_number");
                if (totalNum > uidHash.size()) {
                    hasNextPage = true;
                } else {
                    hasNextPage = false;
                }
            } else if ("TencentWeibo".equals(plaformName)) {
                // Tencent's hasnext is mapped as given here: 0 gives true and any other value
                // gives false.
                int hasnext = (Integer) res.get("hasnext");
                if (hasnext == 0) {
                    hasNextPage = true;
                } else {
                    hasNextPage = false;
                }

                ArrayList<HashMap<String, Object>> followers = (ArrayList<HashMap<String, Object>>) res.get("info");
                for (HashMap<String, Object> eachFollower : followers) {
                    String uid = String.valueOf(eachFollower.get("name"));
                    if (!uidHash.containsKey(uid)) {
                        Following following = new Following();
                        following.screenName = String.valueOf(eachFollower.get("nick"));
                        following.uid = uid;
                        following.atName = uid;
                        // Only the first tweet's text is used as the description; the loop breaks
                        // after one pass.
                        ArrayList<HashMap<String, Object>> tweets = (ArrayList<HashMap<String, Object>>) eachFollower.get("tweet");
                        for (HashMap<String, Object> tweet : tweets) {
                            following.description = String.valueOf(tweet.get("text"));
                            break;
                        }
                        following.icon = eachFollower.get("head") + "/100";
                        uidHash.put(following.uid, true);
                        list.add(following);
                    }
                }
            } else if ("Facebook".equals(plaformName)) {
                ArrayList<HashMap<String, Object>> users = (ArrayList<HashMap<String, Object>>) res.get("data");
                for (HashMap<String, Object> eachUser : users) {
                    String uid = String.valueOf(eachUser.get("id"));
                    if (!uidHash.containsKey(uid)) {
                        Following following = new Following();
                        following.uid = uid;
                        // The Facebook @-name is the uid in square brackets. The icon is read from
                        // picture.data.url only when a picture entry is present; otherwise it
                        // stays unset.
                        following.atName = "[" + uid + "]";
                        following.screenName = String.valueOf(eachUser.get("name"));
                        HashMap<String, Object> pictureData = (HashMap<String, Object>) eachUser.get("picture");
                        if (pictureData != null) {
                            HashMap<String, Object> data = (HashMap<String, Object>) pictureData.get("data");
                            following.icon = String.valueOf(data.get("url"));
                        }
                        uidHash.put(following.uid, true);
                        list.add(following);
                    }
                }

                HashMap<String, Object> pagingData = (HashMap<String, Object>) res.get("paging");
                // For Facebook, a next page exists exactly when the paging map has a "next" key.
                hasNextPage = pagingData.containsKey("next");
            } else if ("Twitter".equals(plaformName)) {
                ArrayList<HashMap<String, Object>> users = (ArrayList<HashMap<String, Object>>) res.get("users");
                for (HashMap<String, Object> eachUser : users) {
                    String uid = String.valueOf(eachUser.get("screen_name"));
                    if (!uidHash.containsKey(uid)) {
                        Following following = new Following();
                        following.uid = uid;
                        following.atName = uid;
                        following.screenName = String.valueOf(eachUser.get("name"));
                        following.description = String.valueOf(eachUser.get("description"));
                        following.icon = String.valueOf(eachUser.get("profile_image_url"));
                        uidHash.put(following.uid, true);
                        list.add(following);
                    }
                }
            }
            result = new FollowersResult();
            result.list = list;
            result.hasNextPage = hasNextPage;
        }
        return result;
    }


    /**
     * Logs the friend names from a result map, just as handler case 0 does, but on whatever thread
     * calls it. Each user's "name" is appended on its own line after the label.
     */
    public void onComplete(Platform weibo, int action, HashMap<String, Object> res) {
        List<HashMap<String, Object>> usersList = new ArrayList<HashMap<String, Object>>();
        usersList = (ArrayList<HashMap<String, Object>>) res.get("users");
        String names = "好友列表： ";
        for (HashMap<String, Object> mapUser :
                usersList) {
            String eachName = String.valueOf(mapUser.get("name"));
            names = names + "\n" + eachName;
        }
        Log.d("ssss", names);

    }


}
