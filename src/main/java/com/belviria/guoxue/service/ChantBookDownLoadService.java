/*
 * Downloads a chant book's two files from an OSS bucket, on one background thread per book, and
 * reports start, progress, success and failure to one static listener on the main thread.
 * startDownLoad starts the service when it is not running; onStartCommand then registers the
 * receiver and rebroadcasts the model. When the service is already running, startDownLoad
 * broadcasts the model directly. In both cases the receiver creates a DownLoadThread and records
 * it under the bookId, so isThread can tell callers whether a book is in flight. setLoadListener
 * has to be called before a download starts, because every callback goes to loadListener.
 */
package com.belviria.guoxue.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.GetObjectRequest;
import com.belviria.guoxue.model.ChantModel;
import com.belviria.guoxue.oss.OSSClientImp;
import com.belviria.guoxue.oss.OSSGetObject;
import com.belviria.guoxue.utils.Util;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

public class ChantBookDownLoadService extends Service {
    /**
     * One shared listener for all books, not one per book; each callback carries the bookId so a
     * listener can tell concurrent downloads apart, and setting a new listener redirects the
     * callbacks of threads already running.
     */
    public static ChantBookDownLoadListener loadListener;
    /**
     * Action used by startDownLoad and by onStartCommand to hand a ChantModel to the receiver
     * under the extra "data".
     */
    public final static String STARTDOWN = "com.belviria.guoxue.service.start";
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The receiver is registered only for STARTDOWN, so each delivered intent starts a
            // download whose callbacks are posted to a Handler on the main looper.
            if (intent.getAction().equals(STARTDOWN)) {
                ChantModel m = intent.getParcelableExtra("data");
                DownLoadThread thread = new DownLoadThread(m, new Handler(getMainLooper()), getApplicationContext());
                thread.start();
                // The key is the bookId as a string, the same form isThread and the thread itself
                // use, so book id 42 is stored under "42".
                downLoadThreadHashMap.put(String.valueOf(m.bookId), thread);
            }
        }
    };
    /**
     * Static so that isThread works without a service instance; the receiver adds entries and the
     * download threads remove them.
     */
    private static HashMap<String, DownLoadThread> downLoadThreadHashMap = new HashMap<>();

    public static void setLoadListener(ChantBookDownLoadListener load) {
        ChantBookDownLoadService.loadListener = load;
    }

    /**
     * True while a download thread for the book is recorded; a thread removes its entry when it
     * ends, whether it succeeded or failed.
     */
    public static boolean isThread(String bookId) {
        return downLoadThreadHashMap.containsKey(bookId);
    }

    public static void startDownLoad(Context mContext, ChantModel chantModel) {
        // Checks by class name whether the service is running: if it is, the receiver registered
        // in onStartCommand can take the broadcast; otherwise starting the service leads
        // onStartCommand to register the receiver and rebroadcast the model.
        if (Util.isServiceWork(mContext, "com.belviria.guoxue.service.ChantBookDownLoadService")) {
            Intent intent1 = new Intent(STARTDOWN);
            intent1.putExtra("data", chantModel);
            mContext.sendBroadcast(intent1);
        } else {
            Intent intent = new Intent(mContext, ChantBookDownLoadService.class);
            intent.putExtra("data", chantModel);
            mContext.startService(intent);
        }
    }

    /**
     * Downloads m.file and then m.file2 into temporary files, keeping one running byte count
     * across both, and renames both only after the second stream ends.
     */
    private class DownLoadThread extends Thread {
        private Handler handler;
        private Context mContext;
        private ChantModel m;
        /**
         * Combined size of both objects from OSSGetObject.getSize; because currSize is not reset
         * between files, files of 300 and 200 bytes report progress up to 500 against this total.
         */
        private long maxSize;
        private long currSize = 0;

        public DownLoadThread(ChantModel m, Handler handler, Context mContext) {
            super(String.valueOf(m.bookId));
            this.handler = handler;
            this.mContext = mContext;
            this.m = m;
        }

        @Override
        public void run() {
            OSSClientImp client = new OSSClientImp.Builder(mContext).create();
            final OSSGetObject obj = new OSSGetObject(client, "bykj-gx-oss-bucket1");
            // The size is looked up on this thread, before any progress update, so maxSize is set
            // before any onProgress reads it; onStart runs on the main thread.
            maxSize = obj.getSize(m.file, m.file2);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    loadListener.onStart(String.valueOf(m.bookId), maxSize);
                }
            });
            // Both requests name the same bucket, with m.file and m.file2 as the object keys.
            final GetObjectRequest getObjectRequest = new GetObjectRequest("bykj-gx-oss-bucket1", m.file);
            final GetObjectRequest getObjectRequest2 = new GetObjectRequest("bykj-gx-oss-bucket1", m.file2);
            try {
                //先下载第一个文件,再下载第二个文件
                {
                    // The temporary files are created if absent, and FileOutputStream then
                    // truncates them, so a second attempt starts each file over from zero bytes.
                    if (!m.getTempFile().exists()) {
                        m.getTempFile().createNewFile();
                    }
                    if (!m.getTempFile2().exists()) {
                        m.getTempFile2().createNewFile();
                    }
                    FileOutputStream fileOutputStream = new FileOutputStream(m.getTempFile());
                    FileOutputStream fileOutputStream2 = new FileOutputStream(m.getTempFile2());
                    // The first object is streamed in chunks of up to 2048 bytes, each written to
                    // the first temporary file before the count grows.
                    InputStream is = client.getObject(getObjectRequest).getObjectContent();
                    byte[] buffer = new byte[2048];
                    int data;
                    while ((data = is.read(buffer)) != -1) {
                        fileOutputStream.write(buffer, 0, data);
                        currSize = currSize + data;
                        // The Runnable reads currSize when it runs on the main thread, so the
                        // value it reports can already include chunks read after this one.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                loadListener.onProgress(String.valueOf(m.bookId), currSize, maxSize);
                            }
                        });
                    }
                    fileOutputStream.flush();
                    fileOutputStream.close();
                    InputStream is2 = client.getObject(getObjectRequest2).getObjectContent();
                    int data2;
                    byte[] buffer2 = new byte[2048];
                    while ((data2 = is2.read(buffer2)) != -1) {
                        // The count continues from the first file's total instead of restarting,
                        // so the listener sees one progress range for both files.
                        currSize += data2;
                        fileOutputStream2.write(buffer2, 0, data2);
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                loadListener.onProgress(String.valueOf(m.bookId), currSize, maxSize);
                            }
                        });
                    }
                    fileOutputStream.close();
                    fileOutputStream2.close();
                    is.close();
                    is2.close();
                    // Renaming after both streams finish means getFile and getFile2 only appear
                    // once both downloads have completed.
                    m.getTempFile().renameTo(m.getFile());
                    m.getTempFile2().renameTo(m.getFile2());
                    // Removing the entry here is what tells the check after the catch blocks that
                    // the download succeeded, so onError is not posted after onSuccess.
                    downLoadThreadHashMap.remove(String.valueOf(m.bookId));
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            loadListener.onSuccess(String.valueOf(m.bookId));
                        }
                    });
                }
            } catch (ClientException e) {
                e.printStackTrace();
            } catch (ServiceException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Still listed only when the download failed: drop it so the book can be fetched again.
            if (downLoadThreadHashMap.remove(String.valueOf(m.bookId)) != null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        loadListener.onError(String.valueOf(m.bookId));
                    }
                });
            }
        }
    }


    /**
     * Every method is called on the main thread through the thread's Handler, with the bookId as a
     * string.
     */
    public interface ChantBookDownLoadListener {
        void onStart(String bookId, long maxSize);

        void onSuccess(String bookId);

        void onProgress(String bookId, long currSize, long maxSize);

        void onError(String bookId);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The intent can be null when the system restarts the service after a kill; then nothing
        // is registered or sent.
        if (intent != null) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(STARTDOWN);
            // The receiver is registered before the model is rebroadcast, so the first download
            // request reaches it too.
            registerReceiver(broadcastReceiver, intentFilter);
            Intent intent1 = new Intent(STARTDOWN);
            ChantModel m = intent.getParcelableExtra("data");
            intent1.putExtra("data", m);
            sendBroadcast(intent1);
        }
        // The base implementation returns START_STICKY, which is why a restart can deliver the
        // null intent handled above.
        return super.onStartCommand(intent, flags, startId);
    }
}
