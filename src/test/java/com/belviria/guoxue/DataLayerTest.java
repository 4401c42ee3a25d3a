/*
 * Exercises the application start-up and the Realm store "guoxue.realm" that the app and these
 * tests share. open() returns an instance of that store, and saveBook writes one book with two
 * chapters, one sentence per chapter and one plan. The tests check that rows survive closing and
 * reopening the store, that saves keyed by the same id replace earlier rows, that filtered deletes
 * remove only matching records, and that stored rows convert into the string-typed models the
 * screens read through GXApplication and ModelUtils.
 */
package com.belviria.guoxue;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.belviria.guoxue.db.BookDB;
import com.belviria.guoxue.db.ChapterDB;
import com.belviria.guoxue.db.GoodBookDB;
import com.belviria.guoxue.db.PlanConfigsDB;
import com.belviria.guoxue.db.SentenceDb;
import com.belviria.guoxue.model.BookModel;
import com.belviria.guoxue.model.GoodBookModel;
import com.belviria.guoxue.model.ModelUtils;
import com.belviria.guoxue.model.RecordModel;
import com.belviria.guoxue.model.SaveBookAndPlanModel;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.io.File;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's start-up, its Realm store, and the models the screens read from it. */
@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {

    /**
     * Every call builds the configuration afresh with the same file name the app opens, so the
     * test and the app read and write the same store.
     */
    private static Realm open() {
        return Realm.getInstance(new RealmConfiguration.Builder(RuntimeEnvironment.getApplication()).name("guoxue.realm").build());
    }

    /** Writes a book as the content download does: its chapters and plans, each with a sentence. */
    private static void saveBook(Realm realm, int bookId) {
        // Everything is created in one transaction. Each chapter is linked into the book's list
        // and each sentence into its chapter's list, so the rows can be reached through the book
        // and also by direct queries.
        realm.beginTransaction();
        BookDB book = realm.createObject(BookDB.class);
        book.setBookId(bookId);
        book.setBookName("大学");
        for (int chapterId = 1; chapterId <= 2; chapterId++) {
            ChapterDB chapter = realm.createObject(ChapterDB.class);
            chapter.setBookId(bookId);
            chapter.setChapterId(chapterId);
            chapter.setChapterName("第" + chapterId + "章");
            SentenceDb sentence = realm.createObject(SentenceDb.class);
            sentence.setWord("大学之道" + chapterId);
            // The begin time "00:00:01.00" is what getChapterStartTime later turns into 1000.
            sentence.setBeginTime("00:00:01.00");
            sentence.setEndTime("00:00:02.50");
            chapter.getSentence().add(sentence);
            book.getChapters().add(chapter);
        }
        PlanConfigsDB plan = realm.createObject(PlanConfigsDB.class);
        plan.setBookId(bookId);
        plan.setPlanId(3);
        plan.setPlanType("跟读");
        book.getPlanConfigs().add(plan);
        realm.commitTransaction();
    }

    @Test
    public void appBootsAndOpensItsRealm() {
        // After start-up, the application instance is the Robolectric application, the Realm file
        // exists in the files directory, and no book 1 is stored yet.
        assertSame(RuntimeEnvironment.getApplication(), GXApplication.getInstance());
        assertTrue(new File(GXApplication.getInstance().getFilesDir(), "guoxue.realm").exists());
        assertNull(GXApplication.getBookDb(1));
    }

    @Test
    public void storedRowsAreFoundUpdatedRemovedAndOutliveARestart() {
        Realm realm = open();
        saveBook(realm, 7);
        GoodBookModel good = new GoodBookModel();
        good.setWorkId(5);
        good.setBookName("论语");
        good.setArray(new String[]{"学而", "为政"});
        // The second save uses the same workId 5, so it replaces the name and empties the array
        // instead of adding a row.
        ModelUtils.saveGoodModel(RuntimeEnvironment.getApplication(), good);
        good.setBookName("论语新读");
        good.setArray(new String[0]);
        ModelUtils.saveGoodModel(RuntimeEnvironment.getApplication(), good);
        realm.beginTransaction();
        // Both rows use book id "7", so the second replaces the first: one row remains, with plan
        // id "4".
        realm.copyToRealmOrUpdate(new SaveBookAndPlanModel("7", "3"));
        realm.copyToRealmOrUpdate(new SaveBookAndPlanModel("7", "4"));
        // Records 1 to 3 are all marked saved; only record 3 is marked uploaded.
        for (int id = 1; id <= 3; id++) {
            RecordModel record = realm.createObject(RecordModel.class);
            record.setId(id);
            record.setSave(true);
            record.setUpload(id == 3);
        }
        realm.commitTransaction();
        // Realm instances are reference-counted per thread, so close is repeated until the
        // instance is really closed and the reopen below reads what was committed.
        while (!realm.isClosed()) {
            realm.close();
        }

        realm = open();
        BookDB book = realm.where(BookDB.class).equalTo("bookId", 7).findFirst();
        assertEquals("大学", book.getBookName());
        // Chapter list order is kept, so index 1 is chapter 2 and its only sentence.
        assertEquals("大学之道2", book.getChapters().get(1).getSentence().get(0).getWord());
        assertEquals("第2章", realm.where(ChapterDB.class).equalTo("bookId", 7).equalTo("chapterId", 2).findFirst().getChapterName());
        assertEquals(2, realm.where(SentenceDb.class).findAll().size());
        assertEquals(3, realm.where(PlanConfigsDB.class).equalTo("bookId", 7).findFirst().getPlanId());
        assertNull(realm.where(BookDB.class).equalTo("bookId", 8).findFirst());
        GoodBookDB stored = realm.where(GoodBookDB.class).equalTo("workId", 5).findFirst();
        assertEquals("论语新读", stored.getBookName());
        assertEquals(1, realm.where(GoodBookDB.class).findAll().size());
        assertEquals(0, stored.getArray().size());
        assertEquals(1, realm.where(SaveBookAndPlanModel.class).findAll().size());
        assertEquals("4", realm.where(SaveBookAndPlanModel.class).equalTo("bookId", "7").findFirst().getPlanId());
        assertEquals(3, realm.where(RecordModel.class).max("id").intValue());

        realm.beginTransaction();
        // Records 1 and 2 (saved but not uploaded) are deleted, which leaves only record 3. A max
        // over an empty result then returns null.
        realm.where(RecordModel.class).equalTo("isSave", true).equalTo("isUpload", false).findAll().clear();
        realm.commitTransaction();
        assertEquals(3, realm.where(RecordModel.class).findFirst().getId());
        assertNull(realm.where(RecordModel.class).equalTo("isUpload", false).max("id"));
    }

    @Test
    public void storedBooksBecomeTheModelsTheScreensRead() throws InterruptedException {
        // The book is written through a fresh instance that is left open.
        saveBook(open(), 9);
        assertEquals("大学", GXApplication.getBookDb(9).getBookName());
        BookModel model = GXApplication.getBookModel(9);
        // The model may be null at first, so it is polled up to 250 times at 20 ms, about 5
        // seconds, before the assertions.
        for (int i = 0; model == null && i < 250; i++) {
            Thread.sleep(20);
            model = GXApplication.getBookModel(9);
        }
        // Model ids are strings: book 9 becomes "9", chapters become "1" and "2", and plan 3
        // becomes "3".
        assertEquals("9", model.bookId);
        assertEquals(Arrays.asList("1", "2"), Arrays.asList(model.getChapters().get(0).chapterId, model.getChapters().get(1).chapterId));
        assertEquals("大学之道1", model.getChapters().get(0).sentence.get(0).word);
        assertEquals("3", model.getPlanConfigs().get(0).planId);
        // The first chapter's first sentence begins at 00:00:01.00, which is 1000 in milliseconds.
        assertEquals(1000, ModelUtils.getChapterStartTime(GXApplication.getBookDb(9).getChapters().get(0)));

        GoodBookModel saved = new GoodBookModel();
        saved.setWorkId(5);
        saved.setArray(new String[]{"学而"});
        ModelUtils.saveGoodModel(RuntimeEnvironment.getApplication(), saved);
        // Converting the stored row back restores the list as a String[] equal to the one saved.
        GoodBookModel good = ModelUtils.dbToBookModel(open().where(GoodBookDB.class).equalTo("workId", 5).findFirst());
        assertArrayEquals(new String[]{"学而"}, good.getArray());
    }
}
