/*
 * Downloads one or two objects from an OSS bucket into local files and reports byte progress to a
 * single listener. A public asyncGetObject first gets the total size through blocking HEAD
 * requests, then starts a chain. The private asyncGetObject fetches keys[i], streams it to disk,
 * and from its success callback starts the next key, carrying the bytes done so far. The chain
 * ends with onSuccess or onError after any onProgress calls. The listener must be set before a
 * download starts, because every callback calls it.
 */
package com.belviria.guoxue.oss;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.GetObjectRequest;
import com.alibaba.sdk.android.oss.model.GetObjectResult;
import com.alibaba.sdk.android.oss.model.HeadObjectRequest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Reads a book's chant audio from OSS: the size of its objects, and the objects themselves, saved in dir as
 * bookId + key (the layout ChantModel.getFile expects).
 */
public class OSSGetObject {
    /**
     * One client and one bucket serve every request this instance makes.
     */
    private OSS oss;
    private String bucket;
    private ProgressListener listener;

    public OSSGetObject(OSS oss, String bucket) {
        this.oss = oss;
        this.bucket = bucket;
    }

    public void setProgressListener(ProgressListener listener) {
        this.listener = listener;
    }

    /**
     * Blocking: total bytes of both objects; an object that can't be read counts 0.
     */
    public long getSize(String key, String key2) {
        // Sums the two HEAD sizes: for example, 3000 and 5000 bytes give 8000, while a failed
        // lookup for the second gives 3000.
        return getSize(key) + getSize(key2);
    }

    private long getSize(String key) {
        try {
            // headObject is the synchronous call, so this blocks the calling thread until OSS
            // answers. The content length is the object's size in bytes.
            return oss.headObject(new HeadObjectRequest(bucket, key)).getMetadata().getContentLength();
        } catch (ClientException | ServiceException e) {
            e.printStackTrace();
            // Returning 0 keeps the sum going, so one failed lookup only shrinks the total, and
            // bytes read later can then pass it.
            return 0;
        }
    }

    public void asyncGetObject(String key, String bookId, String dir) {
        // The total comes from a blocking lookup on the caller's thread before the download is
        // queued; done starts at 0.
        asyncGetObject(new String[]{key}, 0, bookId, dir, getSize(key), 0);
    }

    public void asyncGetObject(String key, String key2, String bookId, String dir) {
        asyncGetObject(new String[]{key, key2}, 0, bookId, dir, getSize(key, key2), 0);
    }

    /**
     * Gets keys[i], then the next one; progress counts through all of them against total.
     */
    private void asyncGetObject(final String[] keys, final int i, final String bookId, final String dir,
                                final long total, final long done) {
        // The next key's request is sent only from inside this one's success callback, so files
        // are fetched one after another, never in parallel.
        oss.asyncGetObject(new GetObjectRequest(bucket, keys[i]), new OSSCompletedCallback<GetObjectRequest, GetObjectResult>() {
            @Override
            public void onSuccess(GetObjectRequest request, GetObjectResult result) {
                // curr starts at the bytes finished by earlier keys: with sizes 3000 and 5000, the
                // second file's progress starts at 3000 and ends at 8000 of 8000.
                long curr = done;
                // try-with-resources closes both streams even when a read or write fails. The file
                // is named bookId followed by the key, so bookId 12 and key a.mp3 give 12a.mp3 in
                // dir, and FileOutputStream replaces any file already there.
                try (InputStream in = result.getObjectContent();
                     OutputStream out = new FileOutputStream(new File(dir, bookId + keys[i]))) {
                    // Reads at most 2048 bytes per pass, so onProgress fires once per chunk: a
                    // 5000-byte object gives at least three calls.
                    byte[] buffer = new byte[2048];
                    for (int len; (len = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, len);
                        curr += len;
                        listener.onProgress(curr, total);
                    }
                } catch (IOException e) {
                    // The chain stops here: later keys are not fetched, and the partly written
                    // file stays in dir.
                    listener.onError(e.getMessage());
                    return;
                }
                // With keys left, recurse with the next index and the bytes counted so far; after
                // the last key, onSuccess gets the bookId.
                if (i + 1 < keys.length) {
                    asyncGetObject(keys, i + 1, bookId, dir, total, curr);
                } else {
                    listener.onSuccess(bookId);
                }
            }

            @Override
            public void onFailure(GetObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // The SDK passes a client-side or a service exception; the client one's message is
                // used whenever it is present.
                listener.onError(clientException != null ? clientException.getMessage() : serviceException.getMessage());
            }
        });
    }

    /**
     * onProgress sizes add up across all keys of one download, and onError receives an exception's
     * message text.
     */
    public interface ProgressListener {
        void onProgress(long currentSize, long totalSize);

        void onSuccess(String bookId);

        void onError(String errorCode);
    }
}
