/*
 * Hosts two app components in a bare FragmentActivity and checks them against the servers Harness
 * starts. setUp starts Harness before every test, and Harness is stopped only once, after the
 * whole class. The levels test adds the fragment and polls until its grid's adapter fills. It then
 * clicks the first tile and reads the text of the dialog that opens. The bar test writes level and
 * experience values to shared preferences and reads the bar's text children.
 */
package com.belviria.guoxue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.belviria.guoxue.model.Constant;
import com.belviria.guoxue.ui.fragment.levels.LevelFragment;
import com.belviria.guoxue.ui.view.ProgressRelativeLayout;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import widget.SharedPreferencesUtils;

/** The start area's parts that run before the screens join the build: the levels tab and the header's level bar. */
@RunWith(RobolectricTestRunner.class)
public class StartAreaTest {

    @Before
    public void setUp() throws Exception {
        Harness.start();
    }

    @AfterClass
    public static void tearDown() throws Exception {
        Harness.stop();
    }

    /** The levels tab lists the server's stages in its grid; a tile says the feature is not open yet. */
    @Test
    public void levelsTabShowsTheStagesOfTheServer() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new LevelFragment()).commitNow();
        RecyclerView grid = (RecyclerView) activity.findViewById(R.id.level_recycler);
        // The adapter fills asynchronously, so the loop sleeps 25 ms and drains the main looper up
        // to 200 times, about 5 seconds, and leaves as soon as items appear.
        for (int i = 0; i < 200 && grid.getAdapter().getItemCount() == 0; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The loop also ends on timeout, so a grid that is still empty fails here with a count of
        // 0.
        assertEquals(3, grid.getAdapter().getItemCount());

        // RecyclerView creates child views only during layout, so without these two steps
        // getChildAt(0) would have no first tile to click.
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
        grid.getChildAt(0).findViewById(R.id.item_level_image).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("此功能暂未开放，敬请期待 ", ((TextView) dialog.findViewById(R.id.text)).getText().toString());
    }

    /** The header's bar follows the level and experience stored by the profile sync. */
    @Test
    public void levelBarFollowsTheStoredExperience() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ProgressRelativeLayout bar = new ProgressRelativeLayout(activity);
        // The values are written after the bar is constructed, so the assertions pass only if the
        // bar picks up later preference changes.
        SharedPreferencesUtils.setParam(activity, Constant.SP.nextExp, "100");
        SharedPreferencesUtils.setParam(activity, Constant.SP.exp, "30");
        SharedPreferencesUtils.setParam(activity, Constant.SP.level, "5");
        // Idling the main looper runs any work posted in response to the writes before the texts
        // are read.
        shadowOf(Looper.getMainLooper()).idle();
        // By these assertions, child 2 shows exp/nextExp, here 30/100, and child 1 shows the
        // level.
        assertEquals("30/100", ((TextView) bar.getChildAt(2)).getText().toString());
        assertEquals("5", ((TextView) bar.getChildAt(1)).getText().toString());
    }
}
