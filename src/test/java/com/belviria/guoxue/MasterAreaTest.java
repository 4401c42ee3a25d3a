package com.belviria.guoxue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.belviria.guoxue.api.APIService;
import com.belviria.guoxue.model.Constant;
import com.belviria.guoxue.model.GoodBookModel;
import com.belviria.guoxue.model.LoginModel;
import com.belviria.guoxue.model.OSSFileModel;
import com.belviria.guoxue.oss.OSSControlAccess.GetAccessKey;
import com.belviria.guoxue.oss.OSSDownload;
import com.belviria.guoxue.oss.SuperOSSDownload;
import com.belviria.guoxue.service.MusicService;
import com.belviria.guoxue.ui.activity.masterwork.MasterDetailsActivity;
import com.belviria.guoxue.utils.DateUtils;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.BackendServer;
import standin.OssServer;
import widget.SharedPreferencesUtils;

/** Masterwork, rankings, campaign and mall (M1-M16), against the backend and OSS stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class MasterAreaTest {
    private static BackendServer backend;
    private static OssServer oss;
    private Application context;
    private String uid;

    @BeforeClass
    public static void startServers() throws Exception {
        backend = BackendServer.start();
        oss = OssServer.start();
        oss.seed(backend, 1);
    }

    @AfterClass
    public static void stopServers() throws Exception {
        backend.stop();
        oss.stop();
    }

    /** A phone user with a name, the OSS keys, and the books imported into Realm, as after the start. */
    @Before
    public void signInAndImport() throws Exception {
        Field retrofit = APIService.class.getDeclaredField("mRetrofit");
        retrofit.setAccessible(true);
        retrofit.set(null, null);
        context = RuntimeEnvironment.getApplication();
        GetAccessKey.repetCallCount = 0;
        GetAccessKey.HttpGetJsonURL.AccessKeyId = null;
        GetAccessKey.Main();
        await(() -> GetAccessKey.HttpGetJsonURL.AccessKeyId != null);
        String tel = "139" + (10000000 + (int) (Math.random() * 89999999));
        APIService.createUserService(context).sendAfterLogin(tel, 102).toBlocking().single();
        LoginModel login = APIService.createUserService(context).register(backend.smsTo(tel), tel, "secret1").toBlocking().single().getData();
        APIService.createUserService(context).modifyUserName("听众", 1, tel, "1", "secret1", "").toBlocking().single();
        uid = "" + login.uid;
        SharedPreferencesUtils.setParam(context, Constant.SP.uid, uid);
        List<OSSFileModel> files = APIService.createCommonService(context).getUpdateList("1").toBlocking().single().getData();
        final String[] done = {null};
        OSSDownload download = new OSSDownload(context);
        download.setOssDownload(new SuperOSSDownload() {
            @Override
            public void onSuccess(String versionCode) {
                done[0] = "ok";
            }

            @Override
            public void onError(String err) {
                done[0] = "error";
            }
        });
        download.downLoadFileToJson(files, context, "1");
        await(() -> done[0] != null);
        assertEquals("ok", done[0]);
    }

    private static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 400 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue(done.call());
    }

    private GoodBookModel goodBook(String bookName) {
        for (GoodBookModel g : APIService.createMasterService(context).getGoodBookList(uid).toBlocking().single().getData()) {
            if (g.getBookName().equals(bookName)) return g;
        }
        throw new AssertionError(bookName);
    }

    /** The intent MasterDetailsActivity.startMasterDetailsActivity sends, as the picks grid sends it. */
    private Intent detailsIntent(GoodBookModel g) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MasterDetailsActivity.startMasterDetailsActivity(host, g.getBeginChapterId() + "", g.getEndChapterId() + "", g.getBookName(), g);
        return shadowOf(host).getNextStartedActivity();
    }

    /** M4: the player screen signs the audio for an hour, starts the service, lists two chapters and follows its progress with the lyric. */
    @Test
    public void masterRecordingPlaysWithItsLyric() throws Exception {
        GoodBookModel g = goodBook("三字经");
        MasterDetailsActivity screen = Robolectric.buildActivity(MasterDetailsActivity.class, detailsIntent(g)).setup().get();

        Intent start = shadowOf(context).getNextStartedService();
        assertEquals(MusicService.class.getName(), start.getComponent().getClassName());
        String url = start.getStringExtra(MusicService.MusicConstant.URL);
        assertTrue(url, url.startsWith(oss.url()));
        long expires = Long.parseLong(url.replaceAll(".*Expires=(\\d+).*", "$1"));
        assertTrue(expires - System.currentTimeMillis() / 1000 <= 3600);

        ListView list = (ListView) screen.findViewById(R.id.master_works);
        assertEquals(1 + 2, list.getAdapter().getCount());
        assertEquals("三字经", ((TextView) screen.findViewById(R.id.title_name)).getText().toString());

        Intent progress = new Intent(MusicService.MusicAction.MusicActionProgress);
        progress.putExtra("id", "" + g.getWorkId());
        progress.putExtra("chapterId", "" + g.getBeginChapterId());
        progress.putExtra("music_type", "0");
        progress.putExtra("Duration", 5000);
        progress.putExtra("progress", 3000);
        screen.sendBroadcast(progress);
        shadowOf(Looper.getMainLooper()).idle();
        screen.sendBroadcast(progress.putExtra("progress", 3100));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("性相近，习相远。", ((TextView) screen.findViewById(R.id.lrc)).getText().toString());
        // Progress counts from the first sentence, so a position past the chapter's span is not shown.
        screen.sendBroadcast(progress.putExtra("progress", 4900));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3100, ((SeekBar) screen.findViewById(R.id.progress)).getProgress());
    }

    /** Lyric times "HH:mm:ss.SS" become milliseconds, keeping a fraction's leading zero. */
    @Test
    public void lyricTimeToMilliseconds() {
        assertEquals(65500, DateUtils.stringToLong("00:01:05.5"));
        assertEquals(65050, DateUtils.stringToLong("00:01:05.05"));
        assertEquals(3723250, DateUtils.stringToLong("01:02:03.25"));
        assertEquals(0, DateUtils.stringToLong(""));
    }
}
