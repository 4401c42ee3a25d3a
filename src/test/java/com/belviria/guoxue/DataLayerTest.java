package com.belviria.guoxue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;


import com.belviria.guoxue.db.BookDB;
import com.belviria.guoxue.db.ChapterDB;
import com.belviria.guoxue.db.PlanConfigsDB;
import com.belviria.guoxue.db.SentenceDb;
import com.belviria.guoxue.model.RecordModel;
import com.belviria.guoxue.model.SaveBookAndPlanModel;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DataLayerTest {

    private Realm open() {
        return Realm.getInstance(new RealmConfiguration.Builder(RuntimeEnvironment.getApplication()).name("guoxue.realm").build());
    }

    @Test
    public void storedBooksAreFoundAgainAndOutliveAClose() {
        Realm realm = open();
        realm.beginTransaction();
        BookDB book = realm.createObject(BookDB.class);
        book.setBookId(7);
        book.setBookName("大学");
        ChapterDB chapter = realm.createObject(ChapterDB.class);
        chapter.setBookId(7);
        chapter.setChapterId(70);
        SentenceDb sentence = realm.createObject(SentenceDb.class);
        sentence.setWord("大学之道");
        chapter.getSentence().add(sentence);
        book.getChapters().add(chapter);
        PlanConfigsDB plan = new PlanConfigsDB();
        plan.setBookId(7);
        plan.setPlanId(3);
        book.getPlanConfigs().add(plan);
        realm.copyToRealmOrUpdate(new SaveBookAndPlanModel("7", "3"));
        realm.copyToRealmOrUpdate(new SaveBookAndPlanModel("7", "4"));
        for (int i = 1; i <= 2; i++) {
            RecordModel record = realm.createObject(RecordModel.class);
            record.setId(i);
            record.setSave(true);
        }
        realm.commitTransaction();
        realm.close();
        assertTrue(realm.isClosed());

        realm = open();
        BookDB found = realm.where(BookDB.class).equalTo("bookId", 7).findFirst();
        assertEquals("大学", found.getBookName());
        assertEquals(70, found.getChapters().get(0).getChapterId());
        assertEquals("大学之道", found.getChapters().get(0).getSentence().get(0).getWord());
        assertEquals(3, realm.where(PlanConfigsDB.class).equalTo("bookId", 7).findFirst().getPlanId());
        assertEquals(1, realm.where(SaveBookAndPlanModel.class).findAll().size());
        assertEquals("4", realm.where(SaveBookAndPlanModel.class).equalTo("bookId", "7").findFirst().getPlanId());
        assertEquals(2, realm.where(RecordModel.class).max("id").intValue());
        realm.beginTransaction();
        realm.where(RecordModel.class).equalTo("isSave", true).findAll().clear();
        realm.commitTransaction();
        assertNull(realm.where(RecordModel.class).max("id"));
        assertNull(realm.where(BookDB.class).equalTo("bookId", 8).findFirst());
        realm.close();
    }
}
