/* Stand-in for the Hyphenate (Easemob) chat SDK, whose cloud can't be had here: see chat/EMClient. */
package com.hyphenate;

public interface EMCallBack {
    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
