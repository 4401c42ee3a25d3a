/*
 * Starts OSS downloads and size lookups on new background threads, each against the bucket
 * "bykj-gx-oss-bucket1". Both download overloads build a fresh client through OSSClientImp.Builder
 * and wrap it in an OSSGetObject with the caller's progress listener. They then start an
 * asynchronous get into Constant.DIR.chant for one or two object names. The getSize overloads
 * report each ChantModel's size through OnSizeCallBack.size on the worker thread, not on the
 * caller's thread. Every task overwrites the shared public obj field, so after overlapping calls
 * it holds whichever object was assigned last.
 */
package com.belviria.guoxue.oss;

import android.content.Context;

import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.belviria.guoxue.api.APIs;
import com.belviria.guoxue.model.ChantModel;
import com.belviria.guoxue.model.Constant;
import com.belviria.guoxue.oss.OSSControlAccess.GetAccessKey;

import java.util.List;

public class OSSDownLoader {

    private Context mContext;
    /**
     * Reassigned by each background task, so its value depends on which thread wrote it most
     * recently.
     */
    public OSSGetObject obj;

    public OSSDownLoader(Context context) {
        mContext = context;
    }

    /**
     * Returns at once; progress and results reach the caller only through the listener.
     */
    public void download(final String objName, final String bookId, final OSSGetObject.ProgressListener listener){
        new Thread(new Runnable() {
            @Override
            public void run() {
                OSSClientImp client = new OSSClientImp.Builder(mContext).create();
                obj = new OSSGetObject(client,"bykj-gx-oss-bucket1");
                obj.setProgressListener(listener);
                obj.asyncGetObject(objName,bookId, Constant.DIR.chant);
            }
        }).start();
    }

    /**
     * Works the same as the one-name overload but passes a second object name to the asynchronous
     * get.
     */
    public void download(final String objName,final String objName2, final String bookId, final OSSGetObject.ProgressListener listener){
        new Thread(new Runnable() {
            @Override
            public void run() {
                OSSClientImp client = new OSSClientImp.Builder(mContext).create();
                obj = new OSSGetObject(client,"bykj-gx-oss-bucket1");
                obj.setProgressListener(listener);
                obj.asyncGetObject(objName,objName2,bookId, Constant.DIR.chant);
            }
        }).start();
    }

    /**
     * One thread walks the whole list in order, building a new client for each model and calling
     * back once per model. An empty list produces no callbacks.
     */
    public void getSize(final List<ChantModel> models,final OnSizeCallBack callBack){
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (ChantModel m : models) {
                    OSSClientImp client = new OSSClientImp.Builder(mContext).create();
                    obj = new OSSGetObject(client,"bykj-gx-oss-bucket1");
                    // m.bookId+"" converts the id to its string form, and getSize returns its long
                    // before the callback runs on this same thread.
                    callBack.size(m.bookId+"",obj.getSize(m.file,m.file2));
                }
            }
        }).start();
    }

    /**
     * Unlike the list overload, this builds a plain OSSClient with default configuration instead
     * of the builder's timeouts and retry settings. It still reads the static GetAccessKey
     * credentials.
     */
    public void getSize(final ChantModel m,final OnSizeCallBack callBack){
        new Thread(new Runnable() {
            @Override
            public void run() {
                OSSCredentialProvider c = new OSSStsTokenCredentialProvider(GetAccessKey.HttpGetJsonURL.AccessKeyId,
                        GetAccessKey.HttpGetJsonURL.AccessKeySecret,
                        GetAccessKey.HttpGetJsonURL.SecurityToken);
                OSS oss = new OSSClient(mContext,APIs.AliOSS.endpoint, c);
                obj = new OSSGetObject(oss,"bykj-gx-oss-bucket1");
                callBack.size(m.bookId+"",obj.getSize(m.file,m.file2));
            }
        }).start();
    }

    private interface OnSizeCallBackBase{
        public void size(String bookId,long size);
    }
    /**
     * Code outside this class cannot name the private interface, so callers extend this abstract
     * class and implement size.
     */
    public static abstract class OnSizeCallBack implements OnSizeCallBackBase{

    }
}
