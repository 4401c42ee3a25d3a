package com.belviria.guoxue.utils;

import android.content.Context;

/**
 * Binds the user's account to the share/sign-in platforms; NoBindLoginDialog keeps one.
 */
public class BindMob {
    private final Context context;

    public BindMob(Context context) {
        this.context = context;
    }
}
