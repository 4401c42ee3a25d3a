/*
 * Downloads files from an OSS bucket on the IntentService worker thread, one request at a time,
 * and reports start, progress, success and error to subscribers kept in a static list.
 * startDownLoad adds a CallBack holding the index, the save path and the caller's
 * DownLoadServiceCallBack before starting the service. onHandleIntent does nothing for an index
 * that has no subscriber, and stops at the next chunk once the subscriber for its index is
 * removed. Each event goes to every subscriber, whatever its index, so callbacks compare the index
 * themselves; the default DownLoadServiceCallBack removes subscribers on success and on error.
 */
package com.belviria.guoxue.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.GetObjectRequest;
import com.alibaba.sdk.android.oss.model.GetObjectResult;
import com.belviria.guoxue.oss.OSSClientImp;
import com.belviria.guoxue.oss.OSSGetObject;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;

public class DownLoadService extends IntentService {
    private Handler handler;

    /**
     * Static so that startDownLoad, the callbacks and the worker thread share the same
     * subscribers; most accesses synchronize on the list itself.
     */
    private static ArrayList<CallBack> callBacks = new ArrayList<>();

    public static void addCallBack(CallBack callBack) {
        synchronized (callBacks) {
            callBacks.add(callBack);
        }
    }

    /**
     * Removes one subscriber by identity and clears isDown; unlike delCallBack(int) it leaves the
     * saved file in place.
     */
    public static void delCallBack(CallBack cb) {
        synchronized (callBacks) {
            callBacks.remove(cb);
        }
        isDown = false;
    }

    /**
     * Removes every subscriber with this index and deletes the file at each removed subscriber's
     * path, so cancelling index 3 deletes the save path given when index 3 was started.
     */
    public static void delCallBack(int index) {
        synchronized (callBacks) {
            Iterator<CallBack> iterator = callBacks.iterator();
            while (iterator.hasNext()) {
                CallBack back = iterator.next();
                if (back.index == index) {
                    iterator.remove();
                    isDown = false;
                    new File(back.getPath()).delete();
                }
            }
        }
    }

    /**
     * Pairs a download index and save path with the caller's callback: the index ties it to a
     * running download, and the path lets delCallBack(int) delete the file.
     */
    public static class CallBack {
        public String path;

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;

        }

        public CallBack(int index, DownLoadServiceCallBack callBack) {
            this.index = index;
            this.callBack = callBack;
        }

        public int index;
        public DownLoadServiceCallBack callBack;
    }

    private static boolean isDown = false;
    private OSSGetObject obj;

    public DownLoadService(String name) {
        super(name);
    }


    /**
     * The subscriber is added before startService, so onHandleIntent finds it; without it the
     * request would be ignored.
     */
    public static void startDownLoad(Context context, String type, String url, int index, String savePath, DownLoadServiceCallBack callBack) {
        Intent intent = new Intent(context, DownLoadService.class);
        intent.putExtra("type", type);
        intent.putExtra("url", url);
        intent.putExtra("savePath", savePath);
        intent.putExtra("index", index);
        CallBack back = new CallBack(index, callBack);
        back.setPath(savePath);
        addCallBack(back);
        context.startService(intent);
    }

    /**
     * The system creates the service through this no-argument constructor; the worker name is
     * empty.
     */
    public DownLoadService() {
        super("");
    }

    /**
     * downLoadService订阅者接口,封装有默认实现
     */
    public static abstract class DownLoadServiceCallBack implements DownLoadServiceCallBacks {

        @Override
        public void onSuccess(String type, int index) {
            CallBack back;
            // Removes every subscriber registered for the finished index, one per pass, until
            // getCallBack finds none.
            while ((back = DownLoadService.getCallBack(index)) != null) {
                DownLoadService.delCallBack(back);
            }
        }

        @Override
        public boolean onProgress(String type, int index, int count, float curr) {
            // Returns whether a subscriber for the index is still registered, which is false once
            // the download was cancelled; sendProgress ignores this value.
            CallBack back = DownLoadService.getCallBack(index);
            return back != null;
        }

        @Override
        public void onError(String type, int index, String msg) {
            // Cancelling by index also deletes the subscriber's saved file.
            DownLoadService.delCallBack(index);
        }
    }

    /**
     * downLoadService订阅者接口,用来接收进度成功等回调,type为下载类型,index为位置
     */
    public interface DownLoadServiceCallBacks {
        void onStart(String type, int index, int count);

        void onSuccess(String type, int index);

        boolean onProgress(String type, int index, int count, float curr);

        void onError(String type, int index, String msg);
    }


    //根据index判断中断下载
    public static CallBack getCallBack(int index) {

        // Returns the first subscriber with this index, or null; onHandleIntent checks it for
        // every chunk, so a null result ends the download.
        synchronized (callBacks) {
            for (CallBack callBack : callBacks) {
                if (callBack.index == index) {
                    return callBack;
                }
            }
        }
        return null;

    }


    @Override
    protected void onHandleIntent(Intent intent) {
        handler = new Handler();
        int index = intent.getExtras().getInt("index");
        // A request whose subscriber was removed before the worker reached it is skipped without
        // any callback.
        if (getCallBack(index) == null) {
            return;
        }
        String type = intent.getExtras().getString("type");
        String url = intent.getExtras().getString("url");
        String savePath = intent.getExtras().getString("savePath");
        //缓存在.tmp文件中,下载完成后改名
        File tmpFile = new File(savePath);
        // Only a path that does not exist yet goes through the .tmp step; an existing file at
        // savePath is written in place.
        if (!tmpFile.exists()) {
            try {
                // The empty file is created at savePath and then moved to the .tmp name; failure
                // at either step reports an error and ends the request.
                if (!tmpFile.createNewFile()) {
                    sendError(type, index, "创建文件失败");
                    return;
                }
                // The data goes to savePath plus ".tmp", and the final rename moves it back to
                // savePath, for example "a.mp3.tmp" back to "a.mp3".
                if (!tmpFile.renameTo(new File(tmpFile.getPath() + ".tmp"))) {
                    sendError(type, index, "创建文件失败");
                    return;
                }
                tmpFile = new File(tmpFile.getPath() + ".tmp");

            } catch (IOException e) {
                e.printStackTrace();
            }
        }


        // Only the type "oss" is downloaded; any other type ends here with no callback at all.
        if (type.equals("oss")) {

            OSSClientImp client = new OSSClientImp.Builder(getApplication()).create();
            GetObjectRequest get = new GetObjectRequest("bykj-gx-oss-bucket1", url);
            try {
                GetObjectResult getResult = client.getObject(get);
                long finishedSize = 0L;// 已经读取的大小 
                long countSize = getResult.getContentLength();// 总的数据大小 
                // The length reaches an int through its decimal string, so a length above
                // Integer.MAX_VALUE makes parseInt throw NumberFormatException, which is not among
                // the caught exceptions.
                sendStart(type, index, Integer.parseInt(String.format("%s", countSize)));
                byte[] bs = new byte[1024 * 2];// 缓存
                InputStream is = getResult.getObjectContent();
                FileOutputStream fos = null;
                try {
                    fos = new FileOutputStream(tmpFile);
                    int i;
                    float c;
                    while ((i = is.read(bs)) != -1) {
                        finishedSize += i;
                        // Progress is a fraction of the whole, so 4096 of 10240 bytes gives 0.4.
                        c = (float) finishedSize / (float) countSize;
                        Logger.d("downService = %s", c);
                        sendProgress(type, index, Integer.parseInt(String.format("%s", countSize)), c);
                        // Checked after progress is reported but before the write, so once the
                        // download is cancelled the current chunk is dropped; the finally block
                        // still closes both streams, and neither success nor error is sent.
                        if (getCallBack(index) == null) {
                            return;
                        }
                        fos.write(bs, 0, i);// 写入文件

                    }
                } finally {
                    try {
                        is.close();
                    } finally {
                        if (fos != null) {
                            fos.close();
                        }
                    }
                }

                if (fos != null) {
                    fos.close();
                    fos.flush();
                    is.close();
                    // The rename result is only logged; sendSuccess follows either way.
                    boolean isSuccess = tmpFile.renameTo(new File(savePath));
                    Logger.d("文件路径:%s,是否成功:%s", savePath, isSuccess);
                    sendSuccess(type, index);
                }
            } catch (ClientException e) {
                e.printStackTrace();
                // Each failure reports the exception message as the error text.
                sendError(type, index, e.getMessage());
            } catch (ServiceException e) {
                e.printStackTrace();
                sendError(type, index, e.getMessage());
            } catch (IOException e) {
                e.printStackTrace();
                sendError(type, index, e.getMessage());
            }


        }
    }


    private void sendStart(final String type, final int index, final int count) {
        ArrayList<CallBack> backs;
        synchronized (callBacks) {
            // Subscribers are called on a copy taken under the lock, so a callback can add or
            // remove subscribers without a ConcurrentModificationException.
            backs = new ArrayList<>(callBacks);
        }
        for (CallBack back : backs) {
            if (back != null) {
                Logger.d("down = %s", "开始");
                // Callbacks run on the IntentService worker thread, so a subscriber that updates
                // views has to switch to the main thread itself.
                back.callBack.onStart(type, index, count);
            }
        }

    }

    private void sendSuccess(final String type, final int index) {
        // 回调中可能会移除订阅者,所以遍历副本
        for (CallBack back : new ArrayList<>(callBacks)) {
            if (back != null) {
                back.callBack.onSuccess(type, index);
            }
        }
    }

    private void sendError(final String type, final int index, final String err) {
        // 回调中可能会移除订阅者,所以遍历副本
        for (CallBack back : new ArrayList<>(callBacks)) {
            if (back != null) {
                back.callBack.onError(type, index, err);
            }
        }
    }


    /**
     * A copy of the list is iterated here, so a progress callback may add or remove subscribers.
     */
    private void sendProgress(final String type, final int index, final int count, final float curr) {
        ArrayList<CallBack> backs;
        synchronized (callBacks) {
            backs = new ArrayList<>(callBacks);
        }
        for (CallBack back : backs) {
            if (back != null) {
                back.callBack.onProgress(type, index, count, curr);
            }
        }
    }
}
