/*
 * Exercises the masterwork tab, the player screen, the ranking boards, the campaign tab and the
 * mall against the servers Harness starts. Before each test a new user is registered and the
 * content package is imported. Screens are built either as activities or by committing a fragment
 * into a bare FragmentActivity. RecyclerViews are measured and laid out by hand so their rows
 * exist as child views to click. Server replies arrive off the main thread, so the tests wait with
 * Harness.await, which idles the looper until a condition holds. Player behaviour is read from the
 * service start and broadcasts recorded on the Application's shadow.
 */
package com.belviria.guoxue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.belviria.guoxue.adapter.GiveListRankAdapter;
import com.belviria.guoxue.adapter.MyPackAdater;
import com.belviria.guoxue.api.APIService;
import com.belviria.guoxue.model.CollectShareBean;
import com.belviria.guoxue.model.Constant;
import com.belviria.guoxue.model.GiftsBean;
import com.belviria.guoxue.model.GoodBookModel;
import com.belviria.guoxue.model.MyPackFirst;
import com.belviria.guoxue.service.MusicService;
import com.belviria.guoxue.ui.activity.campaign.MallActivity;
import com.belviria.guoxue.ui.activity.chat.FriendListActivity;
import com.belviria.guoxue.ui.activity.masterwork.MasterDetailsActivity;
import com.belviria.guoxue.ui.activity.masterwork.MasterWorkListActivity;
import com.belviria.guoxue.ui.activity.masterwork.MaterWorkSearchActivity;
import com.belviria.guoxue.ui.activity.my.MyGoldActivity;
import com.belviria.guoxue.ui.activity.my.SelectDistrictActivity;
import com.belviria.guoxue.ui.activity.other.OtherWorksDetailActivity;
import com.belviria.guoxue.ui.fragment.campaign.CampaignFragment;
import com.belviria.guoxue.ui.fragment.masterwork.MasterWorkFragment;
import com.belviria.guoxue.ui.fragment.masterwork.MasterWorkTotalFragment;
import com.belviria.guoxue.ui.fragment.masterwork.MasterWorkWeekFragment;
import com.belviria.guoxue.utils.DateUtils;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

import java.util.List;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import widget.SharedPreferencesUtils;
import widget.view.CustomDialog;

/** Masterwork, rankings, campaign and mall, against the backend and OSS stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class MasterAreaTest {
    /**
     * This test's Application, whose shadow records started services, broadcasts and popup
     * windows.
     */
    private Application context;
    /**
     * The uid of the user registered for this test, passed to the server calls that need an owner.
     */
    private String uid;

    /**
     * Runs once after the class, so the registered users and recordings stay on the server between
     * tests.
     */
    @AfterClass
    public static void stopServers() throws Exception {
        Harness.stop();
    }

    /** A phone user with a name, the OSS keys, and the books imported into Realm, as after the start. */
    @Before
    public void signInAndImport() throws Exception {
        Harness.start();
        context = RuntimeEnvironment.getApplication();
        // (int)(Math.random() * 89999999) gives 0 to 89999998, so the sum runs from 10000000 to
        // 99999998; that is eight digits, making an eleven-digit number starting with 139. The
        // random part keeps users from colliding, since the servers persist across the class.
        uid = Harness.user("139" + (10000000 + (int) (Math.random() * 89999999)), "听众");
        // Fetches the OSS keys and imports the books, which the player and search screens read.
        Harness.keysAndBooks();
    }

    /** ButterKnife's click debouncer is static and is re-armed by a task on the main looper; let it run before the next test. */
    @After
    public void rearmClicks() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the first pick whose name matches; an unknown name fails the test with that name as
     * the message.
     */
    private GoodBookModel goodBook(String bookName) {
        for (GoodBookModel g : APIService.createMasterService(context).getGoodBookList(uid).toBlocking().single().getData()) {
            if (g.getBookName().equals(bookName)) return g;
        }
        throw new AssertionError(bookName);
    }

    /** The intent MasterDetailsActivity.startMasterDetailsActivity sends, as the picks grid sends it. */
    private Intent detailsIntent(GoodBookModel g) {
        // A bare host activity receives the start, so the intent can be read back from its shadow.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Chapter ids are turned into strings by concatenation, as the extras hold them.
        MasterDetailsActivity.startMasterDetailsActivity(host, g.getBeginChapterId() + "", g.getEndChapterId() + "", g.getBookName(), g);
        return shadowOf(host).getNextStartedActivity();
    }

    /** The masters tab opens on the editor's picks, one cover per work; a cover opens its player; radio and pages follow each other. */
    @Test
    public void picksGridOpensTheWorkAndTabsFollowThePages() throws Exception {
        FragmentActivity main = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment at once, so its views can be found on the next line.
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MasterWorkFragment()).commitNow();
        ViewPager pager = (ViewPager) main.findViewById(R.id.master_work_view_pager);
        // Measuring and laying out the pager makes it create its pages, so the picks page's
        // recycler exists for the lookup below.
        pager.measure(0, 0);
        pager.layout(0, 0, 1080, 1920);
        RecyclerView grid = (RecyclerView) main.findViewById(R.id.recycler);
        // Two picks, one cover per work.
        Harness.await(() -> grid.getAdapter().getItemCount() == 2);
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
        grid.getChildAt(0).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(MasterDetailsActivity.class.getName(), open.getComponent().getClassName());
        // The intent's separate extras must agree with the model it carries.
        GoodBookModel g = open.getParcelableExtra("GoodBookModel");
        assertEquals(g.getBookName(), open.getStringExtra("bookName"));
        assertEquals("" + g.getBeginChapterId(), open.getStringExtra("beginChapterId"));
        assertEquals("" + g.getEndChapterId(), open.getStringExtra("endChapterId"));

        RadioGroup tabs = (RadioGroup) main.findViewById(R.id.master_work_radio_group);
        // The two halves of the sync: a radio click moves the pager to page 1, and paging to 2
        // checks the total button.
        main.findViewById(R.id.master_work_radio_button_week).performClick();
        assertEquals(1, pager.getCurrentItem());
        pager.setCurrentItem(2);
        assertEquals(R.id.master_work_radio_button_total, tabs.getCheckedRadioButtonId());
    }

    /** Each typed text asks the server; the rows show reader and book, and a row opens its player. */
    @Test
    public void searchListsMatchingWorks() throws Exception {
        MaterWorkSearchActivity search = Robolectric.buildActivity(MaterWorkSearchActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.content)).setText("弟");
        RecyclerView rows = (RecyclerView) search.findViewById(R.id.recycler);
        // "弟" matches one work.
        Harness.await(() -> rows.getAdapter().getItemCount() == 1);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        GoodBookModel g = goodBook("弟子规");
        // The row title reads "<reader> 读 <book>", using the reader from the server's pick.
        assertEquals(g.getWorkReader() + " 读 弟子规", ((TextView) rows.getChildAt(0).findViewById(R.id.search_title)).getText().toString());
        rows.getChildAt(0).performClick();
        assertEquals("弟子规", shadowOf(search).getNextStartedActivity().getStringExtra("bookName"));
    }

    /** The player screen signs the audio for an hour, starts the service, lists two chapters and follows its progress with the lyric. */
    @Test
    public void masterRecordingPlaysWithItsLyric() throws Exception {
        GoodBookModel g = goodBook("三字经");
        MasterDetailsActivity screen = Robolectric.buildActivity(MasterDetailsActivity.class, detailsIntent(g)).setup().get();

        // The player screen starts MusicService as soon as it is set up, and the start is recorded
        // on the Application's shadow.
        Intent start = shadowOf(context).getNextStartedService();
        assertEquals(MusicService.class.getName(), start.getComponent().getClassName());
        String url = start.getStringExtra(MusicService.MusicConstant.URL);
        assertTrue(url, url.startsWith(Harness.oss.url()));
        // The regex keeps the digits after "Expires=", which are seconds since the epoch. If now
        // is T seconds, the URL must expire by T + 3600.
        long expires = Long.parseLong(url.replaceAll(".*Expires=(\\d+).*", "$1"));
        assertTrue(expires - System.currentTimeMillis() / 1000 <= 3600);

        ListView list = (ListView) screen.findViewById(R.id.master_works);
        // Two chapter rows plus one more item in the adapter.
        assertEquals(1 + 2, list.getAdapter().getCount());
        assertEquals("三字经", ((TextView) screen.findViewById(R.id.title_name)).getText().toString());

        // A progress broadcast like the service's, for this work's first chapter: a 5000 ms
        // duration, 3000 ms in.
        Intent progress = new Intent(MusicService.MusicAction.MusicActionProgress);
        progress.putExtra("id", "" + g.getWorkId());
        progress.putExtra("chapterId", "" + g.getBeginChapterId());
        progress.putExtra("music_type", "0");
        progress.putExtra("Duration", 5000);
        progress.putExtra("progress", 3000);
        screen.sendBroadcast(progress);
        // Idling the looper delivers the broadcast to the screen's receiver before the next one is
        // sent.
        shadowOf(Looper.getMainLooper()).idle();
        screen.sendBroadcast(progress.putExtra("progress", 3100));
        shadowOf(Looper.getMainLooper()).idle();
        // At 3100 ms the lyric view shows the line for that time.
        assertEquals("性相近，习相远。", ((TextView) screen.findViewById(R.id.lrc)).getText().toString());
        // Progress counts from the first sentence, so a position past the chapter's span is not shown.
        screen.sendBroadcast(progress.putExtra("progress", 4900));
        shadowOf(Looper.getMainLooper()).idle();
        // The bar keeps the earlier 3100, so the 4900 update was not applied.
        assertEquals(3100, ((SeekBar) screen.findViewById(R.id.progress)).getProgress());

        // The play button broadcasts the pause action to the service.
        screen.findViewById(R.id.start_image).performClick();
        assertEquals("com.hconline.android.guoxue.service.OuthSSPEND", lastBroadcast().getAction());
        // The play-mode button broadcasts the new mode under "play_type"; one press gives the
        // single-loop mode.
        screen.findViewById(R.id.btn_tdzy_sxbf).performClick();
        assertEquals("单体循环", lastBroadcast().getStringExtra("play_type"));
        // The reader button opens a dialog titled with the work's reader.
        screen.findViewById(R.id.user_detail).performClick();
        assertEquals(g.getWorkReader(), text(ShadowDialog.getLatestDialog().findViewById(android.R.id.content), R.id.dialog_story_title));
    }

    /**
     * Returns the most recent broadcast; an empty list throws.
     */
    private Intent lastBroadcast() {
        List<Intent> sent = shadowOf(context).getBroadcastIntents();
        return sent.get(sent.size() - 1);
    }

    /** The full chapter list marks the chapter playing; a tapped chapter is the one the service is told to play. */
    @Test
    public void pickedChapterIsTheOneRequested() throws Exception {
        MasterDetailsActivity screen = Robolectric.buildActivity(MasterDetailsActivity.class, detailsIntent(goodBook("三字经"))).setup().get();
        // The expand button opens the full chapter list as a separate activity, built here from
        // its intent.
        screen.findViewById(R.id.zankai).performClick();
        Intent open = shadowOf(screen).getNextStartedActivity();
        MasterWorkListActivity list = Robolectric.buildActivity(MasterWorkListActivity.class, open).setup().get();
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.recycler);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        assertEquals(2, rows.getAdapter().getItemCount());
        // Row 0 is the chapter now playing, so its play mark is selected.
        assertTrue(rows.getChildAt(0).findViewById(R.id.play).isSelected());

        // Tapping chapter 2 sends the change-chapter broadcast; the loop keeps the last one of
        // that action.
        rows.getChildAt(1).performClick();
        Intent change = null;
        for (Intent sent : shadowOf(context).getBroadcastIntents()) {
            if (MusicService.MusicAction.OuthMusicActionChangeChapter.equals(sent.getAction())) change = sent;
        }
        assertEquals("2", change.getStringExtra("chapterId"));
        assertTrue(change.getBooleanExtra("isNotofiction", false));
        // The list closes after sending the choice.
        assertTrue(list.isFinishing());
    }

    /** A work is collected on the server; a guest is asked to bind an account instead. */
    @Test
    public void collectIsRecordedAndGuestsAreAskedToBind() throws Exception {
        MasterDetailsActivity screen = Robolectric.buildActivity(MasterDetailsActivity.class, detailsIntent(goodBook("三字经"))).setup().get();
        screen.findViewById(R.id.collect).performClick();
        // The collect request succeeds on the server before the toast shows, hence the wait.
        Harness.await(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));

        // With stauts set to 2, the same click shows the bind dialog instead of collecting.
        SharedPreferencesUtils.setParam(context, Constant.SP.stauts, 2);
        screen.findViewById(R.id.collect).performClick();
        Dialog bind = ShadowDialog.getLatestDialog();
        assertTrue(bind.isShowing());
        assertEquals("当前为游客账号,无法收藏，是否绑定", ((TextView) bind.findViewById(R.id.title_name)).getText().toString());
    }

    /** Shared to one friend, the title and link reach the friend's chat and the share is recorded. */
    @Test
    public void shareToAFriendSendsChatMessages() throws Exception {
        // Logs the chat client in as this user with no-op callbacks and does not wait, so messages
        // can be written into a local conversation.
        EMClient.getInstance().login(uid, "pw", new EMCallBack() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String error) {
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
        MasterDetailsActivity screen = Robolectric.buildActivity(MasterDetailsActivity.class, detailsIntent(goodBook("三字经"))).setup().get();
        screen.findViewById(R.id.share).performClick();
        PopupWindow menu = shadowOf(context).getLatestPopupWindow();
        // The friend item of the share popup opens the friend list for a result.
        menu.getContentView().findViewById(R.id.si_xing).performClick();
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(FriendListActivity.class.getName(), pick.getComponent().getClassName());

        // Returns what a tap on the friend list returns: result code 100 with the friend's uid
        // under "result".
        shadowOf(screen).receiveResult(pick, 100, new Intent().putExtra("result", "10999"));
        Dialog send = ShadowDialog.getLatestDialog();
        ((EditText) send.findViewById(R.id.share_send_edit)).setText("好听");
        send.findViewById(R.id.share_send_ok).performClick();
        List<EMMessage> sent = EMClient.getInstance().chatManager().getConversation("10999").getAllMessages();
        // Three messages go into the friend's conversation: the second holds the share link path
        // and the third the typed note.
        assertEquals(3, sent.size());
        assertTrue(((EMTextMessageBody) sent.get(1).getBody()).getMessage().contains("/View/share/audio.do?tapesId="));
        assertEquals("好听", ((EMTextMessageBody) sent.get(2).getBody()).getMessage());
        // The share is then recorded on the server, which raises the toast.
        Harness.await(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Commits one recording by the user for chapter 人之初 of book 1, so the board has at least one
     * row, then hosts the board and waits for its reply.
     */
    private RecyclerView rankGrid(Fragment board) throws Exception {
        APIService.createMyService(context).tapesCommit("rec.mp3", "1", "1", "", uid, "人之初", "1").toBlocking().single();
        FragmentActivity main = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, board).commitNow();
        RecyclerView grid = (RecyclerView) main.findViewById(R.id.recycler);
        Harness.await(() -> grid.getAdapter().getItemCount() > 0);
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
        return grid;
    }

    /**
     * Reads a TextView's text under a row or root view.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The weekly board lists each recording with its author, chapter and this week's count. */
    @Test
    public void weeklyBoardListsRecordings() throws Exception {
        View first = rankGrid(new MasterWorkWeekFragment()).getChildAt(0);
        assertEquals("听众", text(first, R.id.item_rank_text_author));
        assertEquals("人之初", text(first, R.id.item_rank_text_work));
        // The amount starts with the weekly label; the count after it is not checked.
        assertTrue(text(first, R.id.item_rank_text_amount).startsWith("本周人气："));
    }

    /** The total board's row opens that recording's page; the local board asks for a district first. */
    @Test
    public void totalBoardOpensARecordingAndLocalBoardAsksForADistrict() throws Exception {
        RecyclerView grid = rankGrid(new MasterWorkTotalFragment());
        View first = grid.getChildAt(0);
        assertTrue(text(first, R.id.item_rank_text_amount).startsWith("人气："));
        // Tapping the row container opens the recording page with a bean for that recording.
        first.findViewById(R.id.item_rank_view_container).performClick();
        // The grid's context is the hosting activity, whose shadow records the start.
        Activity main = (Activity) grid.getContext();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(OtherWorksDetailActivity.class.getName(), open.getComponent().getClassName());
        CollectShareBean bean = (CollectShareBean) open.getSerializableExtra("CollectShareBean");
        assertEquals("三字经", bean.getBelongBook());
        assertEquals(text(first, R.id.item_rank_text_author), bean.getUserName());

        // The local board needs a bound district; the new user has none, so a dialog asks to bind
        // one.
        main.findViewById(R.id.bendirenqi).performClick();
        Harness.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("未绑定地区，请前往绑定", text(ask.findViewById(android.R.id.content), R.id.custom_dialog_message));
        // In this dialog the negative button is the one that opens the district picker.
        ask.findViewById(R.id.custom_dialog_negative).performClick();
        assertEquals(SelectDistrictActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** The campaign tab's first picture opens the mall; the others say they are not open yet. */
    @Test
    public void campaignTabOpensTheMall() {
        FragmentActivity main = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new CampaignFragment()).commitNow();
        main.findViewById(R.id.campagin_image1).performClick();
        assertEquals(MallActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Idling the looper between clicks lets the debouncer re-arm, so the second click is
        // handled.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.campagin_image2).performClick();
        // The other pictures show a dialog saying the feature is not open yet.
        assertEquals("该功能还未开放，敬请期待！", text(ShadowDialog.getLatestDialog().findViewById(android.R.id.content), R.id.text));
    }

    private View mallRow(MallActivity mall, int position) throws Exception {
        RecyclerView rows = (RecyclerView) mall.findViewById(R.id.mall_recycler);
        // Waits for the two goods rows before laying them out.
        Harness.await(() -> rows.getAdapter().getItemCount() == 2);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        return rows.getChildAt(position);
    }

    /** The mall lists the props and the coins; a purchase takes its price, and too few coins offer the gold page. */
    @Test
    public void mallSellsPropsForCoins() throws Exception {
        MallActivity mall = Robolectric.buildActivity(MallActivity.class).setup().get();
        View flower = mallRow(mall, 0);
        assertEquals("鲜花", text(flower, R.id.goods_name));
        // A new user starts with 100 coins.
        assertEquals("100", text(mall.findViewById(android.R.id.content), R.id.my_money));

        // Two adds raise the quantity to 3 and the unit price is 10 coins, so the purchase costs
        // 30 and leaves 100 - 30 = 70.
        flower.findViewById(R.id.goods_add).performClick();
        flower.findViewById(R.id.goods_add).performClick();
        flower.findViewById(R.id.buy).performClick();
        Harness.await(() -> "70".equals(text(mall.findViewById(android.R.id.content), R.id.my_money)));
        // The confirmation dialog shows the number bought.
        assertEquals("3", text(ShadowDialog.getLatestDialog().findViewById(android.R.id.content), R.id.goods_number));

        ((EditText) flower.findViewById(R.id.goods_number)).setText("50");
        // 50 × 10 = 500 coins, more than the 70 left, so the purchase is refused with a recharge
        // dialog.
        flower.findViewById(R.id.buy).performClick();
        Harness.await(() -> ShadowDialog.getLatestDialog() instanceof CustomDialog);
        Dialog recharge = ShadowDialog.getLatestDialog();
        assertEquals("金币不足，请充值", text(recharge.findViewById(android.R.id.content), R.id.custom_dialog_message));
        // The negative button opens the gold page.
        recharge.findViewById(R.id.custom_dialog_negative).performClick();
        assertEquals(MyGoldActivity.class.getName(), shadowOf(mall).getNextStartedActivity().getComponent().getClassName());
    }

    /** A pack row shows a prop's details; the gift-giver rows show rank, coins spent and count, and open the giver. */
    @Test
    public void packAndGiverRowsShowTheirProps() throws Exception {
        MallActivity mall = Robolectric.buildActivity(MallActivity.class).setup().get();
        View flower = mallRow(mall, 0);
        // One add makes 2 flowers, 20 coins, leaving 100 - 20 = 80.
        flower.findViewById(R.id.goods_add).performClick();
        flower.findViewById(R.id.buy).performClick();
        Harness.await(() -> "80".equals(text(mall.findViewById(android.R.id.content), R.id.my_money)));

        // The pack is read from the server, not from the mall screen.
        List<MyPackFirst> pack = APIService.createMyService(context).getMyPack(uid).toBlocking().single().getData();
        // The adapter is placed in a RecyclerView made here, outside any screen, and laid out so
        // its row exists.
        RecyclerView rows = new RecyclerView(mall);
        rows.setLayoutManager(new LinearLayoutManager(mall));
        rows.setAdapter(new MyPackAdater(pack, mall));
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        assertEquals("2", text(rows.getChildAt(0), R.id.item_goods_num));
        rows.getChildAt(0).findViewById(R.id.item_goods_ll).performClick();
        View details = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        // The details dialog shows the count as "X2" and the unit price of 10 coins.
        assertEquals("X2", text(details, R.id.goods_num));
        assertEquals("单价：10金币", text(details, R.id.goods_price));

        // tapesCommit returns the new tape's id, which the gift and the detail query use.
        String tape = APIService.createMyService(context).tapesCommit("gift.mp3", "1", "1", "", uid, "人之初", "1").toBlocking().single().getData();
        APIService.createMyService(context).giveGives(uid, "1", uid, "2", tape).toBlocking().single();
        List<GiftsBean> givers = APIService.createMyService(context).getDetails(uid, tape, "", "0", "10", "").toBlocking().single().getData().getGiveAwayList();
        // This is a list adapter, so its row is built directly with getView and no convertView.
        View row = new GiveListRankAdapter(givers, mall).getView(0, null, rows);
        assertEquals("第1名", text(row, R.id.rank));
        // The giver row shows rank 1, 20 coins spent and a count of "x2"; two units at 10 coins
        // agree with the 20.
        assertEquals("消耗20金币", text(row, R.id.totalPopularityValue));
        assertEquals("x2", text(row, R.id.num));
        row.findViewById(R.id.head_image).performClick();
        // The user gave to their own tape, so the giver page opens with this uid under "otherId".
        assertEquals(uid, shadowOf(mall).getNextStartedActivity().getStringExtra("otherId"));
    }

    /** Lyric times "HH:mm:ss.SS" become milliseconds, keeping a fraction's leading zero. */
    @Test
    public void lyricTimeToMilliseconds() {
        // 00:01:05.5 is 65 s plus 500 ms, giving 65500; the ".05" case gives 50 ms, so 65050, and
        // 01:02:03.25 is 3723 s plus 250 ms, giving 3723250.
        assertEquals(65500, DateUtils.stringToLong("00:01:05.5"));
        assertEquals(65050, DateUtils.stringToLong("00:01:05.05"));
        assertEquals(3723250, DateUtils.stringToLong("01:02:03.25"));
        // An empty time gives 0 rather than failing.
        assertEquals(0, DateUtils.stringToLong(""));
    }
}
