// Stand-in for the iFlytek MSC SDK's com.iflytek.cloud.SpeechUtility (login to the speech cloud with an app id).
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {

    public static SpeechUtility createUtility(Context context, String params) {
        return new SpeechUtility();
    }
}
