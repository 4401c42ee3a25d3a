// Stand-in for Fresco (com.facebook.fresco), an image pipeline. The served Fresco 1.13.0 cannot start under
// Robolectric (SoLoader reads ApplicationInfo.nativeLibraryDir, null there) and 0.9.0 needs a class android-all no
// longer has; the app only calls initialize, so this remembers the context and draws nothing.
package com.facebook.drawee.backends.pipeline;

import android.content.Context;

public class Fresco {

    private static Context context;

    public static void initialize(Context context) {
        Fresco.context = context.getApplicationContext();
    }
}
