/*
 * Registers the app with the WeChat open API each time this receiver gets a broadcast.
 */
package com.belviria.guoxue;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class AppRegister extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, null);
        // No intent action is checked, so every broadcast delivered here registers again.
        api.registerApp("WX_APP_ID_PLACEHOLDER");
    }
}
