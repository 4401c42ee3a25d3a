/*
 * Callback contract for a download that reports the starting size, progress as current and total
 * bytes, state changes, and either the finished file name or an error code.
 */
package com.belviria.guoxue.oss;

public interface IOSSDownload {
    public void onProgress(long currentSize,long totalSize);
    public void onSuccess(String fileName);
    public void onError(String errorCode);
    public void onState(String state);
    public void onStart(long size);
}
