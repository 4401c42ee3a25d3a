// Stand-in for the Hyphenate chat SDK's com.hyphenate.chat.EMClient (the SDK and its cloud do not run here): the one
// in-process client. Only what GXApplication calls for now.
package com.hyphenate.chat;

import android.content.Context;

public class EMClient {

    private static final EMClient instance = new EMClient();

    private Context context;
    private EMOptions options;

    public static EMClient getInstance() {
        return instance;
    }

    public void init(Context context, EMOptions options) {
        this.context = context;
        this.options = options;
    }
}
