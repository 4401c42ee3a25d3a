/*
 * Drives the app from its launcher activity through each activity that the previous screen starts,
 * and captures every one. start finds the launcher through the package manager and builds it with
 * Robolectric. It then loops: the first intent the shadow recorded becomes the next activity, and
 * the loop ends when a screen starts none. show lays a root view out if needed, renders it to a
 * bitmap and saves it, then prints the texts that collect gathers depth-first from visible
 * TextViews.
 */
package com.belviria.guoxue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;


/**
 * The app's start, with Robolectric as its host: starts the stand-in servers on loopback, launches the
 * manifest's launcher activity, lets the splash hand over to the login screen, and writes each screen it
 * shows to target/screens/ as a PNG with its visible texts printed.
 * Run: mvn -B test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        Harness.start();

        // Restricting the query to this app's package keeps other apps' launchers out; get(0)
        // takes the first match and throws if the manifest declares no launcher.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0).get(0);
        // The resolved class is set on the intent, so the activity receives an explicit intent
        // that names itself.
        launcher.setClassName(info.activityInfo.packageName, info.activityInfo.name);

        // setup() drives the activity through create, start, resume and visible, so the decor view
        // exists before it is captured.
        Activity screen = Robolectric.buildActivity(Class.forName(info.activityInfo.name).asSubclass(Activity.class), launcher).setup().get();
        show(screen.getWindow().getDecorView(), screen.getClass().getSimpleName());
        // Robolectric records startActivity calls instead of running them; this consumes the first
        // one the screen made, or returns null if it made none.
        Intent next = shadowOf(screen).getNextStartedActivity();
        while (next != null) {
            screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            Harness.settle();
            show(screen.getWindow().getDecorView(), screen.getClass().getSimpleName());
            // getLatestDialog returns the last dialog created in the run, which may belong to an
            // earlier screen; the isShowing check keeps closed ones out.
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                show(dialog.getWindow().getDecorView(), screen.getClass().getSimpleName() + "-dialog");
            }
            next = shadowOf(screen).getNextStartedActivity();
        }
        Harness.stop();
    }

    private static void show(View root, String name) throws Exception {
        // A zero width means the view has not been laid out yet; it then gets exactly 1080 pixels
        // of width and at most 1920 of height, and its measured size fixes its bounds.
        if (root.getWidth() == 0) {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
            root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        }
        // ARGB_8888 keeps full colour and alpha for the capture.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        // mkdirs returns false when the directory already exists; the result is ignored, and a PNG
        // with the same name is overwritten.
        dir.mkdirs();
        File png = new File(dir, name + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        System.out.println("== " + name + " (" + png.getPath() + "): " + texts);
    }

    private static void collect(View view, List<String> texts) {
        // Returning here prunes the whole subtree, since no descendant of a hidden view is shown
        // either.
        if (!view.isShown()) return;
        // Empty texts are skipped, and a view's own text is added before its children's, giving
        // depth-first order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
