/*
 * Renders one chat conversation in a ListView, with one row per Hyphenate EMMessage. Each row uses
 * one of two layouts, chosen by comparing the message's sender with its user name. Each row shows
 * a formatted timestamp and a Glide-loaded avatar, then either the text body or, for image
 * messages, the remote picture, which opens ShowPhotoActivity when tapped. Text views share one
 * click listener that parses the message text with Util.getUrlPath. Depending on the keys found,
 * it fetches a good-book record or tape details from the API, then starts a detail activity. Those
 * clicks share one SuperActivityToast built in the constructor and one lazily opened Realm.
 */
package com.belviria.guoxue.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belviria.guoxue.R;
import com.belviria.guoxue.api.APIService;
import com.belviria.guoxue.api.APIs;
import com.belviria.guoxue.api.BaseSubscriber;
import com.belviria.guoxue.api.HttpResult;
import com.belviria.guoxue.db.BookDB;
import com.belviria.guoxue.model.CollectShareBean;
import com.belviria.guoxue.model.Constant;
import com.belviria.guoxue.model.GoodBookModel;
import com.belviria.guoxue.model.TapesInfoModel;
import com.belviria.guoxue.ui.activity.chat.ShowPhotoActivity;
import com.belviria.guoxue.ui.activity.masterwork.MasterDetailsActivity;
import com.belviria.guoxue.ui.activity.my.WorksDetailActivity;
import com.belviria.guoxue.ui.activity.other.OtherWorksDetailActivity;
import com.belviria.guoxue.utils.GlideCircleTransform;
import com.belviria.guoxue.utils.RegularExpressionUtil;
import com.belviria.guoxue.utils.Util;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.github.johnpersano.supertoasts.library.SuperActivityToast;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.orhanobut.logger.Logger;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import widget.SharedPreferencesUtils;
import widget.T;

public class ChatAdapter extends BaseAdapter {

    /**
     * Used for inflation, Glide, the API services and starting activities; image taps cast it to
     * Activity, so an Activity context is expected here.
     */
    Context context;
    /**
     * Read directly on every getCount/getView call, so whoever changes this list must notify the
     * adapter afterwards.
     */
    List<EMMessage> list;
    SimpleDateFormat formatter;
    /**
     * Avatar URL and sex of the other party, used only for type-0 rows; sex "2" selects one
     * placeholder drawable and any other value the other.
     */
    String headUrl,sex;
    /**
     * Overwritten by each link click and read later inside the asynchronous result callbacks, so
     * it holds the book of the most recent click.
     */
    BookDB bookDB=null;
    /**
     * Opened on the first link click and reopened whenever it has been closed.
     */
    Realm realm=null;

    /**
     * Builds the shared loading toast once (3.5 s, centred, white text, dismissed by touch); every
     * link click shows and dismisses this same instance.
     */
    public ChatAdapter(Context context, List<EMMessage> list, String url,String sex) {
        this.context = context;
        this.list = list;
        this.sex=sex;
        formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        headUrl= url;
        toast = new SuperActivityToast(context, 3);
        toast.setText("数据加载中...");
        toast.setDuration(3500);
        toast.setGravity(Gravity.CENTER);
        toast.setTextColor(Color.WHITE);
        toast.setTouchToDismiss(true);
    }

    @Override
    public int getViewTypeCount() {
        // Must match the two values getItemViewType can return, so the ListView only hands back a
        // convertView inflated from the same layout.
        return 2;
    }

    // 0: message sent by the other user, 1: own message
    @Override
    public int getItemViewType(int position) {
        // Type 0 when the sender id equals the message's user name, type 1 otherwise; the getView
        // branches and holder casts depend on this split.
        return list.get(position).getFrom().equals(list.get(position).getUserName()) ? 0 : 1;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // eid is the same object as list.get(position); both are used interchangeably below.
        final EMMessage eid = list.get(position);
        View view = null;

        if (getItemViewType(position) == 0) {
            MyHolder holder;
            // A null convertView means a fresh row: inflate the layout and cache its views in a
            // holder stored as the tag; otherwise reuse the cached holder.
            if (convertView == null) {
                holder = new MyHolder();
                view = LayoutInflater.from(context).inflate(R.layout.item_chat_other, null);
                holder.time = (TextView) view.findViewById(R.id.time);
                holder.message = (TextView) view.findViewById(R.id.message);
                holder.rl = (RelativeLayout) view.findViewById(R.id.item_chat_rl);
                holder.head_image = (ImageView) view.findViewById(R.id.head_image);
                holder.message_image = (ImageView) view.findViewById(R.id.message_image);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (MyHolder) view.getTag();

            }
            // getMsgTime is boxed so DateFormat.format(Object) treats it as epoch milliseconds,
            // formatted in the device's default time zone.
            holder.time.setText(formatter.format(Long.valueOf(list.get(position).getMsgTime())));
            holder.message.setOnClickListener(clickListener);
            // Other party's avatar from the URL passed into the constructor, cropped to a circle,
            // with the sex-based placeholder shown until it loads.
            Glide.with(context)
                    .load(headUrl)
                    .transform(new GlideCircleTransform(context))
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .crossFade()
                    .placeholder("2".equals(sex)?R.drawable.pic_wdzy_tx_nv:R.drawable.pic_wdzy_tx_nan)
                    .into(holder.head_image);

            // Visibility is set in both directions because a recycled row may last have shown an
            // image message.
            if(list.get(position).getType()== EMMessage.Type.TXT) {
                holder.message.setVisibility(View.VISIBLE);
                holder.message_image.setVisibility(View.GONE);
                holder.message.setOnClickListener(clickListener);

                EMTextMessageBody body = (EMTextMessageBody) list.get(position).getBody();
                // The body text goes through RegularExpressionUtil.change before display, and
                // changeLink then recolours the view based on the displayed text.
                holder.message.setText(RegularExpressionUtil.change(body.getMessage()));
                changeLink(holder.message);
            }else {
                if(eid.getType()== EMMessage.Type.IMAGE) {
                    holder.message.setVisibility(View.GONE);
                    holder.message_image.setVisibility(View.VISIBLE);
                    // Declared final so the click listener below can capture this row's body; each
                    // bind installs a fresh listener, replacing the one from the row's previous
                    // message.
                    final EMImageMessageBody imageMessageBody= (EMImageMessageBody) list.get(position).getBody();
                    Glide.with(context)
                            .load(imageMessageBody.getRemoteUrl())
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .crossFade()
                            .into(holder.message_image);
                    holder.message_image.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Activity activity= (Activity) context;
                            ShowPhotoActivity.startShowPhotoActivity(activity,imageMessageBody.getRemoteUrl());
                        }
                    });
                }
            }
        }else {
            // Own-message branch: the same steps as above, but the avatar URL and sex come from
            // SharedPreferences (defaults "" and "1").
            Holder holder;
            if (convertView == null) {
                holder = new Holder();
                view = LayoutInflater.from(context).inflate(R.layout.item_chat_my, null);
                holder.time = (TextView) view.findViewById(R.id.time);
                holder.message = (TextView) view.findViewById(R.id.message);
                holder.rl = (RelativeLayout) view.findViewById(R.id.item_chat_rl);
                holder.head_image = (ImageView) view.findViewById(R.id.head_image);
                holder.message_image = (ImageView) view.findViewById(R.id.message_image);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (Holder) view.getTag();

            }
            holder.time.setText(formatter.format(Long.valueOf(list.get(position).getMsgTime())));
            // The placeholder reads the stored sex with default "1", so only a stored "2" selects
            // the other drawable.
            Glide.with(context)
                    .load(SharedPreferencesUtils.getParam(context, Constant.SP.headPath, "").toString())
                    .transform(new GlideCircleTransform(context))
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .crossFade()
                    .placeholder("2".equals( SharedPreferencesUtils.getParam(context, Constant.SP.sex, "1").toString())?R.drawable.pic_wdzy_tx_nv:R.drawable.pic_wdzy_tx_nan)
                    .into(holder.head_image);
            // Same visibility reset as the other branch, since this layout is also recycled
            // between text and image messages.
            if(list.get(position).getType()== EMMessage.Type.TXT) {
                holder.message.setVisibility(View.VISIBLE);
                holder.message_image.setVisibility(View.GONE);
                holder.message.setOnClickListener(clickListener);
                EMTextMessageBody body = (EMTextMessageBody) list.get(position).getBody();
                holder.message.setText(RegularExpressionUtil.change(body.getMessage()));
                changeLink(holder.message);
            }else {
                if(eid.getType()== EMMessage.Type.IMAGE) {
                    holder.message.setVisibility(View.GONE);
                    holder.message_image.setVisibility(View.VISIBLE);
                    final EMImageMessageBody imageMessageBody= (EMImageMessageBody) list.get(position).getBody();
                    Glide.with(context)
                            .load(imageMessageBody.getRemoteUrl())
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .crossFade()
                            .into(holder.message_image);
                    // Tapping the picture opens the full image by its remote URL, again casting
                    // the context to Activity.
                    holder.message_image.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Activity activity= (Activity) context;
                            ShowPhotoActivity.startShowPhotoActivity(activity,imageMessageBody.getRemoteUrl());
                        }
                    });
                }
            }
        }
        return view;
    }

    /**
     * MyHolder and Holder carry identical fields; separate classes keep each tag tied to the
     * layout type that created it.
     */
    class MyHolder {
        TextView time, message;
        RelativeLayout rl;
        ImageView head_image, message_image;
    }

    class Holder {
        TextView time, message;
        RelativeLayout rl;
        ImageView head_image, message_image;
    }

    // Colours the text when it contains an http link
    public void changeLink(TextView textView) {


        // Concatenation turns the displayed CharSequence, which may be spanned, into a plain
        // String.
        String msg = "" + textView.getText();
        // The first call stores the view's original colours under the R.id.message tag key; every
        // later call restores them first, so a recycled view coloured for an earlier link returns
        // to its normal colour.
        if (textView.getTag(R.id.message) == null) textView.setTag(R.id.message, textView.getTextColors());
        textView.setTextColor((ColorStateList) textView.getTag(R.id.message));

        if (msg.equals("")) {
            return;
        }
        String[] arr = msg.split("http://");

        if (arr.length >= 2) {
            textView.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
        }
    }

    private SuperActivityToast toast;

    /**
     * Attached only to message TextViews, so the cast below holds; plain text without recognised
     * keys makes the click a no-op.
     */
    private View.OnClickListener clickListener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            final TextView tv = (TextView) v;
            final HashMap<String, String> key;

            // Parses key/value pairs out of the tapped text; the keys "type", "uid" and "tapesId"
            // decide which request runs.
            key = Util.getUrlPath(tv.getText().toString());

            // The realm file is named "guoxue.realm"; it is reopened here if a previous instance
            // was closed.
            if (realm == null || realm.isClosed()) realm = Realm.getInstance(new RealmConfiguration.Builder(context).name("guoxue.realm").build());
            // A "type" key selects the good-book path; otherwise a non-null "uid" selects the
            // tape-details path.
            if (key.containsKey("type")) {

                // The local book row is found by bookId equal to tapesId parsed as int; a
                // non-numeric tapesId throws NumberFormatException before any request starts.
                bookDB = realm.where(BookDB.class).equalTo("bookId", Integer.valueOf(Integer.parseInt(key.get("tapesId").toString()))).findFirst();
                // Network work runs on the io scheduler and results arrive on the main thread; the
                // toast is shown on subscribe and dismissed on error or unsubscribe.
                APIService.createMasterService(context)
                        .getGoodBook(key.get("uid").toString(), key.get("tapesId").toString())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .doOnSubscribe(new Action0() {
                            @Override
                            public void call() {
                                toast.show();
                            }
                        })
                        .doOnError(new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                toast.setText("加载错误");
                                toast.dismiss();
                            }
                        })
                        .doOnUnsubscribe(new Action0() {
                            @Override
                            public void call() {
                                toast.dismiss();
                            }
                        })
                        .subscribe(new Action1<HttpResult<GoodBookModel>>() {
                            @Override
                            public void call(HttpResult<GoodBookModel> goodBookModelHttpResult) {
                                // On a STATUS_OK code the activity receives the chapter range from
                                // the local book row as strings, plus the fetched book's name and
                                // data.
                                if (goodBookModelHttpResult.getCode().equals(APIs.StatusCode.STATUS_OK)) {
                                    MasterDetailsActivity.startMasterDetailsActivity(context, (bookDB.getBeginChapterId()) + "", (bookDB.getEndChapterId()) + "", goodBookModelHttpResult.getData().getBookName(), goodBookModelHttpResult.getData());
                                } else {
                                    // Any other status shows the server's message instead of
                                    // navigating.
                                    T.showLong( context, goodBookModelHttpResult.getMessage());
                                }
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // Only logs; the toast was already dismissed by doOnError above.
                                throwable.printStackTrace();
                            }
                        });
            } else {
                if (key.containsKey("uid") && key.get("uid") != null) {
                    // The request is built by loadDataHaiChecker and only starts when subscribed
                    // here; the toast callbacks mirror the good-book path.
                    loadDataHaiChecker(key.get("uid").toString(), key.get("tapesId").toString())
                            .doOnError(new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                    throwable.printStackTrace();
                                    toast.setText("加载错误");
                                    toast.dismiss();
                                }
                            })
                            .doOnUnsubscribe(new Action0() {
                                @Override
                                public void call() {
                                    toast.dismiss();
                                }
                            })
                            .doOnSubscribe(new Action0() {
                                @Override
                                public void call() {
                                    toast.show();

                                }
                            }).subscribe(new BaseSubscriber<HttpResult<TapesInfoModel>>(context) {
                        @Override
                        public void onNext(HttpResult<TapesInfoModel> result) {
                            // The BaseSubscriber superclass sees every result first, before the
                            // data is read below.
                            super.onNext(result);

                            TapesInfoModel ta = result.getData();
                            Intent intent;
                            // A tape counts as the user's own when the link uid equals the stored
                            // uid, whose default is "0". bookDB is looked up by book name for
                            // either kind.
                            bookDB = realm.where(BookDB.class).equalTo("bookName", ta.getBelongBook()).findFirst();
                            if (TextUtils.equals(key.get("uid").toString(), SharedPreferencesUtils.getParam(context, Constant.SP.uid, "0").toString())) {
                                intent = new Intent(context, WorksDetailActivity.class);
                            }else{
                                intent=new Intent(context, OtherWorksDetailActivity.class);
                            }

                            // The tape id fills both tapeId and tapesUid, counts are sent as
                            // strings, speed must parse as an int, and the collect/transfer id is
                            // left empty.
                            CollectShareBean cb = new CollectShareBean();
                            cb.setTapeId(key.get("tapesId").toString());
                            cb.setBookId(bookDB.getBookId());
                            cb.setSpeed(Integer.parseInt(ta.getSpeed()));
                            cb.setBelongBook(ta.getBelongBook());
                            cb.setChapterName(ta.getChapterName());
                            cb.setCommentCount(ta.getCommentCount() + "");
                            cb.setShareCount(ta.getShareCount() + "");
                            cb.setCommitTime(ta.getCommitTime());
                            cb.setChapterId(ta.getChapterId());
                            cb.setTapesUid(key.get("tapesId").toString());
                            cb.setListened(ta.getListened() + "");
                            cb.setCompent(ta.getCompent());
                            cb.setTapesName(ta.getTapesName());
                            cb.setGifts(ta.getGifts() + "");
                            cb.setUserName(ta.getNickName());
                            cb.setUserId(key.get("uid").toString());
                            cb.setCollectAndTransferId("");
                            cb.setShareUrl(ta.getShareUrl());

                            // The target activity reads the bean under the key "CollectShareBean".
                            intent.putExtra("CollectShareBean", cb);
                            context.startActivity(intent);
                        }
                    });
                }
            }
        }
    };

    /**
     * Returns a cold observable, so nothing is sent until it is subscribed; it passes the link's
     * uid and tapesId plus the stored uid (default "") as the third argument.
     */
    private Observable<HttpResult<TapesInfoModel>> loadDataHaiChecker(final String uid, final String tapesId) {
        Logger.d("loadDataHaiChecker");
        return APIService.createMyService(context)
                .getTapesDetails(uid, tapesId, SharedPreferencesUtils.getParam(context, Constant.SP.uid, "").toString())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }
}
