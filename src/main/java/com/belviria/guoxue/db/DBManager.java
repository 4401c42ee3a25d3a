/*
 * Process-wide holder of one Realm opened on guoxue.realm, offering read-only queries over books,
 * plans and plan chapters. Each list method copies the live query results into an ArrayList, and
 * the plan queries first load the book to read its inclusive id bounds.
 */
package com.belviria.guoxue.db;

import android.content.Context;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

public class DBManager {

    private Context mContext;
    private static DBManager instance = null;

    /**
     * Realm instances are confined to the thread that opened them, so this shared instance must
     * only be used on the thread that first called getInstance.
     */
    private Realm realm;

    private DBManager(Context context) {
        mContext = context;
        RealmConfiguration config = new RealmConfiguration.Builder(mContext)
                .name("guoxue.realm").build();

        realm = Realm.getInstance(config);
    }

    /**
     * Only the first call's context is used; later calls return the existing manager whatever
     * context they pass.
     */
    public static DBManager getInstance(Context context) {
        synchronized (DBManager.class) {
            if (instance == null) {
                instance = new DBManager(context);
            }
        }
        return instance;
    }


    public List<BookDB> selectAllBooks(){

        List<BookDB> list = new ArrayList<>();

        RealmResults<BookDB> books = realm.where(BookDB.class).findAll();

        for(BookDB book : books){
            list.add(book);
        }

        return list;
    }

    public List<PlanDB> selectAllPlans(int bookId){

        List<PlanDB> list = new ArrayList<>();

        // An unknown bookId leaves the list empty rather than failing.
        BookDB book = realm.where(BookDB.class).equalTo("bookId",bookId).findFirst();

        if(book != null){

            RealmResults<PlanDB> plans = realm.where(PlanDB.class)
                    .greaterThanOrEqualTo("planId",book.getBeginPlanId())
                    .lessThanOrEqualTo("planId",book.getEndPlanId()).findAll();

            for(PlanDB plan: plans){

                list.add(plan);
            }
        }

        return list;
    }

    public List<PlanChapterDB> selectAllPlanChapter(int bookId){

        List<PlanChapterDB> list = new ArrayList<>();

        BookDB book = realm.where(BookDB.class).equalTo("bookId",bookId).findFirst();

        if(book != null){

            // The book's chapter range is applied to planChapterId, so begin 1 and end 5 yields
            // plan chapters 1 to 5.
            RealmResults<PlanChapterDB> planChapters = realm.where(PlanChapterDB.class)
                    .greaterThanOrEqualTo("planChapterId",book.getBeginChapterId())
                    .lessThanOrEqualTo("planChapterId",book.getEndChapterId()).findAll();

            for(PlanChapterDB planChapter: planChapters){

                list.add(planChapter);
            }
        }

        return list;
    }

    /**
     * Returns null when no book has this id, the same case the two list methods check.
     */
    public BookDB selectBook(int bookId){

        return realm.where(BookDB.class).equalTo("bookId",bookId).findFirst();
    }
}
