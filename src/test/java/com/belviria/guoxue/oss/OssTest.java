/*
 * Drives the app's object-storage code under Robolectric against a local backend server and a
 * local object-store server, both started once for the whole class. The tests cover fetching
 * access keys, signing object URLs, downloading the content package and importing it into Realm,
 * chant and plain file downloads through their services, and recording uploads. Before each test
 * the key is cleared and fetched again. Asynchronous results are caught by listeners that write
 * into one-element arrays. The await helper polls those arrays while idling the main looper, so
 * callbacks posted there get to run.
 */
package com.belviria.guoxue.oss;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.belviria.guoxue.api.APIService;
import com.belviria.guoxue.db.BookDB;
import com.belviria.guoxue.db.ChapterDB;
import com.belviria.guoxue.db.PlanConfigsDB;
import com.belviria.guoxue.model.BookModel;
import com.belviria.guoxue.model.ChantModel;
import com.belviria.guoxue.model.ExplainModel;
import com.belviria.guoxue.model.ModelUtils;
import com.belviria.guoxue.model.OSSFileModel;
import com.belviria.guoxue.oss.OSSControlAccess.GetAccessKey;
import com.belviria.guoxue.service.ChantBookDownLoadService;
import com.belviria.guoxue.service.DownLoadService;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import standin.BackendServer;
import standin.OssServer;

/** Keys, signed URLs, the content package, chant audio and uploads against the OSS and backend stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class OssTest {
    /**
     * Same bucket name the backend uses, so objects put or read here are the ones the app's code
     * addresses (the signed URL check below relies on it).
     */
    private static final String BUCKET = BackendServer.BUCKET;
    /**
     * Static because both servers are started once in startServers and shared by every test.
     */
    private static BackendServer backend;
    private static OssServer oss;
    private Application context;

    @BeforeClass
    public static void startServers() throws Exception {
        backend = BackendServer.start();
        oss = OssServer.start();
        // Seeding runs before any test; later tests read objects such as sanzijing.mp3 and
        // dizigui.mp3 from the store without putting them first.
        oss.seed(backend, 1);
    }

    @AfterClass
    public static void stopServers() throws Exception {
        backend.stop();
        oss.stop();
    }

    /** The keys as the splash screen fetches them (GetAccessKey.Main, once per process unless reset). */
    @Before
    public void fetchKeys() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // Both resets are needed: repetCallCount lets Main fetch again, and clearing AccessKeyId
        // stops await from passing on a key left by the previous test.
        GetAccessKey.repetCallCount = 0;
        GetAccessKey.HttpGetJsonURL.AccessKeyId = null;
        GetAccessKey.Main();
        await(() -> GetAccessKey.HttpGetJsonURL.AccessKeyId != null);
    }

    private static void await(Callable<Boolean> done) throws Exception {
        // At most 400 rounds of idle plus a 50 ms sleep, so about 20 seconds. Robolectric runs
        // main-looper callbacks only when the looper is idled here.
        for (int i = 0; i < 400 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // Fails the test when the condition is still false after the last round, instead of
        // returning silently.
        assertTrue(done.call());
    }

    @Test
    public void imageUrlIsSignedSoTheStoreServesIt() throws Exception {
        byte[] png = {(byte) 0x89, 'P', 'N', 'G'};
        oss.put(BUCKET, "img/cover.png", png);
        String url = GetAccessKey.HttpGetImgURL.main("img/cover.png");
        // The signed URL must be the store address, the bucket and the key, followed by a query
        // that starts with the access key id.
        assertTrue(url, url.startsWith(oss.url() + "/" + BUCKET + "/img/cover.png?OSSAccessKeyId="));
        // Fetching the URL proves the store accepted the signature, since it returns the bytes put
        // above.
        try (InputStream in = new URL(url).openStream()) {
            assertArrayEquals(png, in.readAllBytes());
        }
        // A value that is already an http URL comes back unchanged and unsigned.
        assertEquals("http://host/a.png", GetAccessKey.HttpGetImgURL.main("http://host/a.png"));
    }

    private String download(List<OSSFileModel> files) throws Exception {
        // A one-element array lets the anonymous listener set the result; await polls it until a
        // callback writes "success …" or "error".
        final String[] result = {null};
        OSSDownload download = new OSSDownload(context);
        download.setOssDownload(new SuperOSSDownload() {
            @Override
            public void onSuccess(String versionCode) {
                result[0] = "success " + versionCode;
            }

            @Override
            public void onError(String err) {
                result[0] = "error";
            }
        });
        // The test expects the version passed here, "1", back in onSuccess, which gives "success
        // 1".
        download.downLoadFileToJson(files, context, "1");
        await(() -> result[0] != null);
        return result[0];
    }

    @Test
    public void contentPackageIsImportedIntoRealm() throws Exception {
        // Blocks on the observable for the backend's update list for version "1", which must hold
        // two files.
        List<OSSFileModel> files = APIService.createCommonService(context).getUpdateList("1").toBlocking().single().getData();
        assertEquals(2, files.size());
        assertEquals("success 1", download(files));

        // Opens the Realm file named guoxue.realm, where the download is expected to have written
        // the books, chapters and plans.
        Realm realm = Realm.getInstance(new RealmConfiguration.Builder(context).name("guoxue.realm").build());
        BookDB db = realm.where(BookDB.class).equalTo("bookId", 1).findFirst();
        assertEquals("sanzijing.mp3", db.getFileKey());
        assertEquals(5000, ModelUtils.getChapterEndTime(db.getChapters().get(0)));
        BookModel book = ModelUtils.dbToBookModel(db);
        assertEquals("三字经", book.bookName);
        assertEquals("性相近，习相远。", book.getChapters().get(0).sentence.get(1).word);
        ExplainModel explain = book.getChapters().get(0).explain.get(0);
        assertEquals("孟母三迁", explain.storys.get(0).title);
        assertEquals(3, explain.words.size());
        assertEquals("xìng", explain.phoneticizes.get(0));
        PlanConfigsDB plan = realm.where(PlanConfigsDB.class).equalTo("bookId", 2).equalTo("planId", 3).findFirst();
        assertEquals("跟读", plan.getPlanType());
        assertEquals(2, ModelUtils.getSentenceModel("跟读", plan).size());
        assertEquals("弟子规", ModelUtils.dbToBookModel(realm.where(BookDB.class).equalTo("bookId", 2).findFirst()).bookName);

        // The package downloaded again replaces the books' chapters and plans instead of adding to them.
        int chapters = db.getChapters().size(), plans = realm.where(PlanConfigsDB.class).equalTo("bookId", 2).findAll().size();
        // Realm is closed before the second download and reopened after it, so the counts below
        // are read from a new instance.
        realm.close();
        assertEquals("success 1", download(files));
        realm = Realm.getInstance(new RealmConfiguration.Builder(context).name("guoxue.realm").build());
        assertEquals(chapters, realm.where(BookDB.class).equalTo("bookId", 1).findFirst().getChapters().size());
        // Counting ChapterDB rows, and not only the book's list, shows that the old chapter rows
        // were removed rather than just unlinked.
        assertEquals(chapters, realm.where(ChapterDB.class).equalTo("bookId", 1).findAll().size());
        assertEquals(plans, realm.where(PlanConfigsDB.class).equalTo("bookId", 2).findAll().size());
    }

    @Test
    public void missingContentObjectReportsFailure() throws Exception {
        OSSFileModel missing = new OSSFileModel();
        missing.setKeyAndType("lost.json");
        // A key that is not in the store must end in onError, which the helper turns into "error".
        assertEquals("error", download(Collections.singletonList(missing)));
    }

    @Test
    public void chantAudioIsDownloadedIntoTheChantFolder() throws Exception {
        // The first entry is maxSize from onStart, then one currSize for each onProgress call.
        final List<Long> progress = new ArrayList<>();
        final String[] done = {null};
        ChantBookDownLoadService.setLoadListener(new ChantBookDownLoadService.ChantBookDownLoadListener() {
            @Override
            public void onStart(String bookId, long maxSize) {
                progress.add(maxSize);
            }

            @Override
            public void onSuccess(String bookId) {
                done[0] = bookId;
            }

            @Override
            public void onProgress(String bookId, long currSize, long maxSize) {
                progress.add(currSize);
            }

            @Override
            public void onError(String bookId) {
            }
        });
        ChantModel book = new ChantModel();
        book.bookId = 1;
        book.file = "sanzijing.mp3";
        book.file2 = "sanzijing_gd.mp3";
        ChantBookDownLoadService.startDownLoad(context, book);
        // startDownLoad only queues the intent; Robolectric does not start services itself, so the
        // test builds the service from that intent and runs startCommand.
        Robolectric.buildService(ChantBookDownLoadService.class, shadowOf(context).getNextStartedService()).create().startCommand(0, 1);
        await(() -> done[0] != null);

        assertEquals("1", done[0]);
        long size = oss.get(BUCKET, book.file).length + oss.get(BUCKET, book.file2).length;
        // maxSize must be the two files' sizes added together, and the last progress value must
        // reach that same total.
        assertEquals(size, (long) progress.get(0));
        assertEquals(size, (long) progress.get(progress.size() - 1));
        assertArrayEquals(oss.get(BUCKET, book.file2), Files.readAllBytes(book.getFile2().toPath()));
        assertTrue(book.isDownload());
    }

    /** Uploads a recording as UpLoadActivity does; gives the file name and key, or "error" and whether on the main thread. */
    private String[] upload(File mp3) throws Exception {
        // done[1] is set before done[0] in both callbacks because await watches done[0], so the
        // second value is already there when polling sees it.
        final String[] done = {null, null};
        OSSUpload upload = new OSSUpload(context);
        upload.setListener(new OSSUpload.OSSUploadListener() {
            @Override
            public void onUploadSuccess(String fileName, String key) {
                done[1] = key;
                done[0] = fileName;
            }

            @Override
            public void onUploadError(Exception e) {
                // String concatenation turns the boolean into "true" or "false".
                done[1] = "" + (Looper.myLooper() == Looper.getMainLooper());
                done[0] = "error";
            }
        });
        upload.upFile(mp3.getPath(), "MP3", "", 3);
        await(() -> done[0] != null);
        return done;
    }

    @Test
    public void recordingIsUploadedUnderTheNameTheServerGave() throws Exception {
        File mp3 = new File(context.getCacheDir(), "record1.mp3");
        // The path is relative to the directory the tests run in.
        byte[] audio = Files.readAllBytes(new File("stubs/seed/dizigui.mp3").toPath());
        Files.write(mp3.toPath(), audio);
        String[] done = upload(mp3);
        assertEquals("record1.mp3", done[0]);
        assertArrayEquals(audio, oss.get(BUCKET, done[1]));

        // An upload host that can't be reached: the failure reaches the listener on the main thread.
        String store = System.getProperty("guoxue.oss");
        // Nothing listens on port 1, so the upload fails; the old value is put back in finally so
        // later tests reach the store again.
        System.setProperty("guoxue.oss", "http://127.0.0.1:1");
        try {
            // Expects onUploadError with done[1] "true", which means the failure was delivered on
            // the main thread.
            assertArrayEquals(new String[]{"error", "true"}, upload(mp3));
        } finally {
            System.setProperty("guoxue.oss", store);
        }
    }

    @Test
    public void ossFileIsSavedByTheDownloadService() throws Exception {
        File target = new File(context.getCacheDir(), "dizigui.mp3");
        final float[] progress = {0};
        final boolean[] done = {false};
        DownLoadService.startDownLoad(context, "oss", "dizigui.mp3", 7, target.getPath(), new DownLoadService.DownLoadServiceCallBack() {
            @Override
            public void onStart(String type, int index, int count) {
            }

            @Override
            public boolean onProgress(String type, int index, int count, float curr) {
                progress[0] = curr;
                // Calls super so the callback's default return value decides whether the download
                // goes on.
                return super.onProgress(type, index, count, curr);
            }

            @Override
            public void onSuccess(String type, int index) {
                done[0] = true;
            }
        });
        // An IntentService is also not started by Robolectric, so the test builds it from the
        // queued intent and runs it.
        Robolectric.buildIntentService(DownLoadService.class, shadowOf(context).getNextStartedService()).create().startCommand(0, 1);
        await(() -> done[0]);
        // A zero delta demands exactly 1f, so the last progress report must show the full file.
        assertEquals(1f, progress[0], 0f);
        assertArrayEquals(oss.get(BUCKET, "dizigui.mp3"), Files.readAllBytes(target.toPath()));
    }
}
