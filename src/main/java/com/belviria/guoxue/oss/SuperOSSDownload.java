/*
 * Gives every IOSSDownload callback an empty body so subclasses override only the events they
 * need.
 */
package com.belviria.guoxue.oss;

public abstract class SuperOSSDownload implements IOSSDownload {

    @Override
    public void onStart(long size) {

    }

    @Override
    public void onState(String key) {

    }

    @Override
    public void onProgress(long progress, long total) {

    }

    @Override
    public void onSuccess(String elseData) {

    }

    @Override
    public void onError(String err) {

    }
}
