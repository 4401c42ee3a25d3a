/*
 * Looks up a single chapter or book record in a Realm database and turns it into a plain model
 * through ModelUtils. The Realm handed to the constructor is reused until it is null or closed.
 * After that, getRealm opens a fresh instance on the "guoxue.realm" configuration, so each query
 * runs on an open Realm.
 */
package com.belviria.guoxue.ui.fragment.chant.reading.model;

import android.content.Context;

import com.belviria.guoxue.db.BookDB;
import com.belviria.guoxue.db.ChapterDB;
import com.belviria.guoxue.model.BookModel;
import com.belviria.guoxue.model.ChapterModel;
import com.belviria.guoxue.model.ModelUtils;
import com.belviria.guoxue.ui.fragment.chant.reading.imp.IReadingModel;

import io.realm.Realm;
import io.realm.RealmConfiguration;

public class ReadingModel implements IReadingModel {
    private Realm realm;
    private Context mContext;

    public ReadingModel(Context mContext, Realm realm) {
        this.realm = realm;
        this.mContext = mContext;
    }

    /**
     * Reopens lazily so queries keep working after the owner closes the shared Realm; the new
     * instance replaces the field and is not closed here.
     */
    private Realm getRealm() {
        if (realm == null || realm.isClosed()) {
            realm = Realm.getInstance(new RealmConfiguration.Builder(mContext)
                    .name("guoxue.realm").build());
        }
        return realm;
    }
    @Override
    public ChapterModel gerChapterModel(int bookId,int chapterId) {
        // Both bookId and chapterId must match. If several rows share the pair, only the first is
        // used.
        ChapterDB chapterDB=getRealm().where(ChapterDB.class).equalTo("bookId",bookId).equalTo("chapterId",chapterId).findFirst();
        return ModelUtils.dbToChapterModel(chapterDB);
    }
    @Override
    public BookModel getBookModel(int bookId) {
        BookDB bookDB=getRealm().where(BookDB.class).equalTo("bookId",bookId).findFirst();
        return ModelUtils.dbToBookModel(bookDB);
    }

}
