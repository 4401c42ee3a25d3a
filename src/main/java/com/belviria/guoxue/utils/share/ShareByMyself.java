/*
 * Shares a title, a link and an image through ShareSDK to WeChat, WeChat Moments, QQ, QZone or
 * Sina Weibo. The constructor stores the content and initialises the SDK. shareWay maps a numeric
 * code to a private method, and each of those builds that platform's ShareParams and shares with
 * the one common platformActionListener. Each method prefers the remote imageUrl and falls back to
 * the local imagePath. The listener shows a toast and calls the onShareSuccess given to shareWay
 * only when a share completes.
 */
package com.belviria.guoxue.utils.share;

import android.content.Context;
import android.util.Log;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import java.util.HashMap;

import widget.T;

public class ShareByMyself {

    Context context;
    String imageUrl;
    String title;
    String content;
    String url;
    String imagePath;
    private onShareSuccess shareSuccess;



    /**
     * initSDK runs here, so the SDK is ready before any getPlatform call in the share methods.
     */
    public ShareByMyself(Context context, String imageUrl, String title, String content, String imagePath, String url)
    {
        this.context=context;
        this.imageUrl=imageUrl;
        this.title=title;
        this.content=content;
        ShareSDK.initSDK(context);
        this.imagePath=imagePath;
        this.url=url;


    }

    //设置各种方式分享
    public void shareWay(int way, onShareSuccess shareSuccess)
{
    this.shareSuccess=shareSuccess;
switch (way)
{
    case 3:
        if (ShareSDK.getPlatform(context, Wechat.NAME).isClientValid()) {
            wx_pyq();
        }
        else {
            T.showShort(context, "手机未安装微信");
        }
        break;
    case 4:
        if (ShareSDK.getPlatform(context, QQ.NAME).isClientValid()) {
            shareQzone();
        }
        else {
            T.showShort(context, "手机未安装QQ");
        }
        break;
    case 5:
        //适用于微博
        xinLang();
        break;
    case 6:
        if (ShareSDK.getPlatform(context, Wechat.NAME).isClientValid()) {
            wx();
        }
        else {
            T.showShort(context, "手机未安装微信");
        }
        break;
    case 7:
        shareQQ();
        break;

}

}

    //ShareByMyself得使用者，不能遗忘这条语句
    public void onDestroyShare()
{
    // Clears the SDK cache and stops the SDK; the owner calls this when finished.
    ShareSDK.deleteCache();
    ShareSDK.stopSDK();


}


    /**
     * Builds a QZone post with a linked title, an image, a site name and a site link, all pointing
     * to url.
     */
    private void shareQzone(){
        QZone.ShareParams sp = new QZone.ShareParams();
        sp.setTitle(title);
        sp.setTitleUrl(url);
        // A non-null imageUrl wins; only when it is null is the local imagePath used.
        if (imageUrl!=null) {
            sp.setImageUrl(imageUrl);

        }
        else
        {
            sp.setImagePath(imagePath);
        }
        sp.setSite("《开心欢乐颂》");
        sp.setSiteUrl(url);
        Platform qzone = ShareSDK.getPlatform (QZone.NAME);
        qzone.setPlatformActionListener(platformActionListener); // 设置分享事件回调
        // 执行图文分享
        qzone.share(sp);
    }

    /**
     * Shared by every platform. Only onComplete calls shareSuccess, so the callback passed to
     * shareWay must not be null; an error or a cancel only shows a toast.
     */
    PlatformActionListener platformActionListener = new PlatformActionListener() {
        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            T.showShort(context, "分享成功");
            shareSuccess.shareSuccess();

        }

        @Override
        public void onError(Platform platform, int i, Throwable throwable) {
            T.showShort(context, "分享错误");
            Log.d("ssss","分享错误");
        }

        @Override
        public void onCancel(Platform platform, int i) {
            T.showShort(context, "分享取消");
        }
    };

    private void shareQQ(){
        QQ.ShareParams sp = new QQ.ShareParams();
        sp.setTitle(title);
        sp.setTitleUrl(url); // 标题的超链接
        if (imageUrl!=null) {
            sp.setImageUrl(imageUrl);

        }
        else
        {
            sp.setImagePath(imagePath);
        }
        Platform qzone = ShareSDK.getPlatform (QQ.NAME);
        qzone.setPlatformActionListener(platformActionListener); // 设置分享事件回调
        // 执行图文分享
        qzone.share(sp);
    }
    /**
     * Weibo gets no separate title: the text is the title followed directly by the url, so title
     * "Poem" and url "u" give "Poemu".
     */
    private void xinLang() {
        SinaWeibo.ShareParams sp = new SinaWeibo.ShareParams();
        sp.setText(title + url);
        if (imageUrl != null) {
            sp.setImageUrl(imageUrl);

        } else {
            sp.setImagePath(imagePath);
        }
        Platform wb = ShareSDK.getPlatform(SinaWeibo.NAME);
        wb.setPlatformActionListener(platformActionListener); // 设置分享事件回调
        wb.share(sp);

    }


    /**
     * Shares a WeChat web page card made of the title, the image and the link.
     */
    private void wx() {
        Wechat.ShareParams sp = new Wechat.ShareParams();
        sp.setShareType(Platform.SHARE_WEBPAGE);
        sp.setTitle(title);
        if (imageUrl!=null) {
            sp.setImageUrl(imageUrl);

        }
        else
        {
            sp.setImagePath(imagePath);
        }
        sp.setUrl(url);

        Platform pyq = ShareSDK.getPlatform(Wechat.NAME);
        //不能省去回调
        pyq.setPlatformActionListener(platformActionListener);
        // 执行图文分享
        pyq.share(sp);
    }
    /**
     * Same web page card as wx, sent to WeChat Moments instead.
     */
    private void wx_pyq() {

        WechatMoments.ShareParams sp = new WechatMoments.ShareParams();
        sp.setShareType(Platform.SHARE_WEBPAGE);
        sp.setTitle(title);
        if (imageUrl!=null) {
            sp.setImageUrl(imageUrl);

        }
        else
        {
            sp.setImagePath(imagePath);
        }
        sp.setUrl(url);

        Platform pyq = ShareSDK.getPlatform(WechatMoments.NAME);
        //不能省去回调
        pyq.setPlatformActionListener(platformActionListener);
        // 执行图文分享
        pyq.share(sp);

    }
    /**
     * Called after a share completes successfully on any platform.
     */
    public interface onShareSuccess
    {
        void shareSuccess();
    }
}
