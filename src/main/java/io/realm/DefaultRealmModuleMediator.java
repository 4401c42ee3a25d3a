/*
 * Maps each model class of the Realm schema to its proxy class. Every method tests the class
 * against the same 21 classes, in the same order, then forwards to the matching proxy's static
 * method or constructor. Any class not listed causes an IllegalArgumentException. Between them the
 * methods create or check a table, name it, wrap a row and copy a plain object into the Realm. A
 * new model has to be added to MODEL_CLASSES and to all five if/else chains, or it fails in
 * whichever chain it is missing from.
 */
package io.realm;

import io.realm.internal.ColumnInfo;
import io.realm.internal.ImplicitTransaction;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.Table;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import com.belviria.guoxue.db.BookDB;
import com.belviria.guoxue.db.ChapterDB;
import com.belviria.guoxue.db.ExplainDB;
import com.belviria.guoxue.db.GoodBookArrayDB;
import com.belviria.guoxue.db.GoodBookDB;
import com.belviria.guoxue.db.MasterDB;
import com.belviria.guoxue.db.Phoneticizes;
import com.belviria.guoxue.db.PlanChapterDB;
import com.belviria.guoxue.db.PlanConfigsDB;
import com.belviria.guoxue.db.PlanDB;
import com.belviria.guoxue.db.PlanExplainDB;
import com.belviria.guoxue.db.RecordDB;
import com.belviria.guoxue.db.SentenceDb;
import com.belviria.guoxue.db.StoryDB;
import com.belviria.guoxue.db.Words;
import com.belviria.guoxue.model.FileSizeModel;
import com.belviria.guoxue.model.PlayProgressModel;
import com.belviria.guoxue.model.RecordList;
import com.belviria.guoxue.model.RecordModel;
import com.belviria.guoxue.model.SaveBookAndPlanModel;
import com.belviria.guoxue.notification.model.NotificationModel;

class DefaultRealmModuleMediator extends RealmProxyMediator {

    /**
     * Lists the schema's model classes, the same 21 that every dispatch method below accepts.
     */
    private static final List<Class<? extends RealmObject>> MODEL_CLASSES;
    static {
        List<Class<? extends RealmObject>> modelClasses = new ArrayList<Class<? extends RealmObject>>();
        // The list order matches the order the dispatch chains test the classes in.
        modelClasses.add(BookDB.class);
        modelClasses.add(ChapterDB.class);
        modelClasses.add(ExplainDB.class);
        modelClasses.add(GoodBookArrayDB.class);
        modelClasses.add(GoodBookDB.class);
        modelClasses.add(MasterDB.class);
        modelClasses.add(Phoneticizes.class);
        modelClasses.add(PlanChapterDB.class);
        modelClasses.add(PlanConfigsDB.class);
        modelClasses.add(PlanDB.class);
        modelClasses.add(PlanExplainDB.class);
        modelClasses.add(RecordDB.class);
        modelClasses.add(SentenceDb.class);
        modelClasses.add(StoryDB.class);
        modelClasses.add(Words.class);
        modelClasses.add(FileSizeModel.class);
        modelClasses.add(PlayProgressModel.class);
        modelClasses.add(RecordList.class);
        modelClasses.add(RecordModel.class);
        modelClasses.add(SaveBookAndPlanModel.class);
        modelClasses.add(NotificationModel.class);
        // The list is wrapped as unmodifiable, so callers of getModelClasses cannot change the
        // schema through it.
        MODEL_CLASSES = Collections.unmodifiableList(modelClasses);
    }

    @Override
    public Table createTable(Class<? extends RealmObject> clazz, ImplicitTransaction transaction) {
        // equals compares the exact class, so only the model class itself matches. A proxy or
        // another subclass falls through to the exception; copyOrUpdate turns a proxy back into
        // its model class before it reaches its own chain.
        if (clazz.equals(BookDB.class)) {
            return BookDBRealmProxy.initTable(transaction);
        } else if (clazz.equals(ChapterDB.class)) {
            return ChapterDBRealmProxy.initTable(transaction);
        } else if (clazz.equals(ExplainDB.class)) {
            return ExplainDBRealmProxy.initTable(transaction);
        } else if (clazz.equals(GoodBookArrayDB.class)) {
            return GoodBookArrayDBRealmProxy.initTable(transaction);
        } else if (clazz.equals(GoodBookDB.class)) {
            return GoodBookDBRealmProxy.initTable(transaction);
        } else if (clazz.equals(MasterDB.class)) {
            return MasterDBRealmProxy.initTable(transaction);
        } else if (clazz.equals(Phoneticizes.class)) {
            return PhoneticizesRealmProxy.initTable(transaction);
        } else if (clazz.equals(PlanChapterDB.class)) {
            return PlanChapterDBRealmProxy.initTable(transaction);
        } else if (clazz.equals(PlanConfigsDB.class)) {
            return PlanConfigsDBRealmProxy.initTable(transaction);
        } else if (clazz.equals(PlanDB.class)) {
            return PlanDBRealmProxy.initTable(transaction);
        } else if (clazz.equals(PlanExplainDB.class)) {
            return PlanExplainDBRealmProxy.initTable(transaction);
        } else if (clazz.equals(RecordDB.class)) {
            return RecordDBRealmProxy.initTable(transaction);
        } else if (clazz.equals(SentenceDb.class)) {
            return SentenceDbRealmProxy.initTable(transaction);
        } else if (clazz.equals(StoryDB.class)) {
            return StoryDBRealmProxy.initTable(transaction);
        } else if (clazz.equals(Words.class)) {
            return WordsRealmProxy.initTable(transaction);
        } else if (clazz.equals(FileSizeModel.class)) {
            // For FileSizeModel this returns the existing table unchanged, or creates it with
            // bookId as the indexed primary key.
            return FileSizeModelRealmProxy.initTable(transaction);
        } else if (clazz.equals(PlayProgressModel.class)) {
            return PlayProgressModelRealmProxy.initTable(transaction);
        } else if (clazz.equals(RecordList.class)) {
            return RecordListRealmProxy.initTable(transaction);
        } else if (clazz.equals(RecordModel.class)) {
            return RecordModelRealmProxy.initTable(transaction);
        } else if (clazz.equals(SaveBookAndPlanModel.class)) {
            return SaveBookAndPlanModelRealmProxy.initTable(transaction);
        } else if (clazz.equals(NotificationModel.class)) {
            return NotificationModelRealmProxy.initTable(transaction);
        } else {
            // The message names the rejected class, so a model left out of the schema shows up
            // here.
            throw new IllegalArgumentException(clazz + " is not part of the schema for this Realm.");
        }
    }

    @Override
    public ColumnInfo validateTable(Class<? extends RealmObject> clazz, ImplicitTransaction transaction) {
        // Each branch returns the column indexes the proxy's accessors use, or throws
        // RealmMigrationNeededException when the stored table differs from the model.
        if (clazz.equals(BookDB.class)) {
            return BookDBRealmProxy.validateTable(transaction);
        } else if (clazz.equals(ChapterDB.class)) {
            return ChapterDBRealmProxy.validateTable(transaction);
        } else if (clazz.equals(ExplainDB.class)) {
            return ExplainDBRealmProxy.validateTable(transaction);
        } else if (clazz.equals(GoodBookArrayDB.class)) {
            return GoodBookArrayDBRealmProxy.validateTable(transaction);
        } else if (clazz.equals(GoodBookDB.class)) {
            return GoodBookDBRealmProxy.validateTable(transaction);
        } else if (clazz.equals(MasterDB.class)) {
            return MasterDBRealmProxy.validateTable(transaction);
        } else if (clazz.equals(Phoneticizes.class)) {
            return PhoneticizesRealmProxy.validateTable(transaction);
        } else if (clazz.equals(PlanChapterDB.class)) {
            return PlanChapterDBRealmProxy.validateTable(transaction);
        } else if (clazz.equals(PlanConfigsDB.class)) {
            return PlanConfigsDBRealmProxy.validateTable(transaction);
        } else if (clazz.equals(PlanDB.class)) {
            return PlanDBRealmProxy.validateTable(transaction);
        } else if (clazz.equals(PlanExplainDB.class)) {
            return PlanExplainDBRealmProxy.validateTable(transaction);
        } else if (clazz.equals(RecordDB.class)) {
            return RecordDBRealmProxy.validateTable(transaction);
        } else if (clazz.equals(SentenceDb.class)) {
            return SentenceDbRealmProxy.validateTable(transaction);
        } else if (clazz.equals(StoryDB.class)) {
            return StoryDBRealmProxy.validateTable(transaction);
        } else if (clazz.equals(Words.class)) {
            return WordsRealmProxy.validateTable(transaction);
        } else if (clazz.equals(FileSizeModel.class)) {
            // For FileSizeModel this checks the column count, the types, non-null columns, the
            // primary key and the index, in that order.
            return FileSizeModelRealmProxy.validateTable(transaction);
        } else if (clazz.equals(PlayProgressModel.class)) {
            return PlayProgressModelRealmProxy.validateTable(transaction);
        } else if (clazz.equals(RecordList.class)) {
            return RecordListRealmProxy.validateTable(transaction);
        } else if (clazz.equals(RecordModel.class)) {
            return RecordModelRealmProxy.validateTable(transaction);
        } else if (clazz.equals(SaveBookAndPlanModel.class)) {
            return SaveBookAndPlanModelRealmProxy.validateTable(transaction);
        } else if (clazz.equals(NotificationModel.class)) {
            return NotificationModelRealmProxy.validateTable(transaction);
        } else {
            // Same rule as in createTable: only listed classes are valid.
            throw new IllegalArgumentException(clazz + " is not part of the schema for this Realm.");
        }
    }

    @Override
    public String getTableName(Class<? extends RealmObject> clazz) {
        // Gives the stored table name, which is the model's simple name after "class_"; for
        // example FileSizeModel maps to "class_FileSizeModel".
        if (clazz.equals(BookDB.class)) {
            return BookDBRealmProxy.getTableName();
        } else if (clazz.equals(ChapterDB.class)) {
            return ChapterDBRealmProxy.getTableName();
        } else if (clazz.equals(ExplainDB.class)) {
            return ExplainDBRealmProxy.getTableName();
        } else if (clazz.equals(GoodBookArrayDB.class)) {
            return GoodBookArrayDBRealmProxy.getTableName();
        } else if (clazz.equals(GoodBookDB.class)) {
            return GoodBookDBRealmProxy.getTableName();
        } else if (clazz.equals(MasterDB.class)) {
            return MasterDBRealmProxy.getTableName();
        } else if (clazz.equals(Phoneticizes.class)) {
            return PhoneticizesRealmProxy.getTableName();
        } else if (clazz.equals(PlanChapterDB.class)) {
            return PlanChapterDBRealmProxy.getTableName();
        } else if (clazz.equals(PlanConfigsDB.class)) {
            return PlanConfigsDBRealmProxy.getTableName();
        } else if (clazz.equals(PlanDB.class)) {
            return PlanDBRealmProxy.getTableName();
        } else if (clazz.equals(PlanExplainDB.class)) {
            return PlanExplainDBRealmProxy.getTableName();
        } else if (clazz.equals(RecordDB.class)) {
            return RecordDBRealmProxy.getTableName();
        } else if (clazz.equals(SentenceDb.class)) {
            return SentenceDbRealmProxy.getTableName();
        } else if (clazz.equals(StoryDB.class)) {
            return StoryDBRealmProxy.getTableName();
        } else if (clazz.equals(Words.class)) {
            return WordsRealmProxy.getTableName();
        } else if (clazz.equals(FileSizeModel.class)) {
            return FileSizeModelRealmProxy.getTableName();
        } else if (clazz.equals(PlayProgressModel.class)) {
            return PlayProgressModelRealmProxy.getTableName();
        } else if (clazz.equals(RecordList.class)) {
            return RecordListRealmProxy.getTableName();
        } else if (clazz.equals(RecordModel.class)) {
            return RecordModelRealmProxy.getTableName();
        } else if (clazz.equals(SaveBookAndPlanModel.class)) {
            return SaveBookAndPlanModelRealmProxy.getTableName();
        } else if (clazz.equals(NotificationModel.class)) {
            return NotificationModelRealmProxy.getTableName();
        } else {
            // An unlisted class has no table name, so this throws instead of returning null.
            throw new IllegalArgumentException(clazz + " is not part of the schema for this Realm.");
        }
    }

    @Override
    public <E extends RealmObject> E newInstance(Class<E> clazz, ColumnInfo columnInfo) {
        // Builds a proxy holding only the column info. Its realm and row are not set here, so
        // whoever calls this has to set both before any accessor runs, as
        // FileSizeModelRealmProxy.copyOrUpdate does.
        if (clazz.equals(BookDB.class)) {
            // clazz.cast checks the type at run time, and the proxy passes because it extends the
            // model class.
            return clazz.cast(new BookDBRealmProxy(columnInfo));
        } else if (clazz.equals(ChapterDB.class)) {
            return clazz.cast(new ChapterDBRealmProxy(columnInfo));
        } else if (clazz.equals(ExplainDB.class)) {
            return clazz.cast(new ExplainDBRealmProxy(columnInfo));
        } else if (clazz.equals(GoodBookArrayDB.class)) {
            return clazz.cast(new GoodBookArrayDBRealmProxy(columnInfo));
        } else if (clazz.equals(GoodBookDB.class)) {
            return clazz.cast(new GoodBookDBRealmProxy(columnInfo));
        } else if (clazz.equals(MasterDB.class)) {
            return clazz.cast(new MasterDBRealmProxy(columnInfo));
        } else if (clazz.equals(Phoneticizes.class)) {
            return clazz.cast(new PhoneticizesRealmProxy(columnInfo));
        } else if (clazz.equals(PlanChapterDB.class)) {
            return clazz.cast(new PlanChapterDBRealmProxy(columnInfo));
        } else if (clazz.equals(PlanConfigsDB.class)) {
            return clazz.cast(new PlanConfigsDBRealmProxy(columnInfo));
        } else if (clazz.equals(PlanDB.class)) {
            return clazz.cast(new PlanDBRealmProxy(columnInfo));
        } else if (clazz.equals(PlanExplainDB.class)) {
            return clazz.cast(new PlanExplainDBRealmProxy(columnInfo));
        } else if (clazz.equals(RecordDB.class)) {
            return clazz.cast(new RecordDBRealmProxy(columnInfo));
        } else if (clazz.equals(SentenceDb.class)) {
            return clazz.cast(new SentenceDbRealmProxy(columnInfo));
        } else if (clazz.equals(StoryDB.class)) {
            return clazz.cast(new StoryDBRealmProxy(columnInfo));
        } else if (clazz.equals(Words.class)) {
            return clazz.cast(new WordsRealmProxy(columnInfo));
        } else if (clazz.equals(FileSizeModel.class)) {
            return clazz.cast(new FileSizeModelRealmProxy(columnInfo));
        } else if (clazz.equals(PlayProgressModel.class)) {
            return clazz.cast(new PlayProgressModelRealmProxy(columnInfo));
        } else if (clazz.equals(RecordList.class)) {
            return clazz.cast(new RecordListRealmProxy(columnInfo));
        } else if (clazz.equals(RecordModel.class)) {
            return clazz.cast(new RecordModelRealmProxy(columnInfo));
        } else if (clazz.equals(SaveBookAndPlanModel.class)) {
            return clazz.cast(new SaveBookAndPlanModelRealmProxy(columnInfo));
        } else if (clazz.equals(NotificationModel.class)) {
            // Same pattern as the other branches: the proxy constructor casts columnInfo to its
            // own ColumnInfo type.
            return clazz.cast(new NotificationModelRealmProxy(columnInfo));
        } else {
            throw new IllegalArgumentException(clazz + " is not part of the schema for this Realm.");
        }
    }

    @Override
    public List<Class<? extends RealmObject>> getModelClasses() {
        // Returns the shared unmodifiable list; it is not copied.
        return MODEL_CLASSES;
    }

    /**
     * A proxy's superclass is its model, so a FileSizeModelRealmProxy resolves to FileSizeModel
     * and a plain FileSizeModel resolves to itself. Both then reach the same branch.
     */
    @Override
    @SuppressWarnings("unchecked")
    public <E extends RealmObject> E copyOrUpdate(Realm realm, E obj, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        // This cast is correct because obj is either a generated RealmProxy or the original model class.
        Class<E> clazz = (Class<E>) ((obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass());

        // Each branch casts obj to the model type it has just matched, so that cast cannot fail.
        if (clazz.equals(BookDB.class)) {
            return clazz.cast(BookDBRealmProxy.copyOrUpdate(realm, (BookDB) obj, update, cache));
        } else if (clazz.equals(ChapterDB.class)) {
            return clazz.cast(ChapterDBRealmProxy.copyOrUpdate(realm, (ChapterDB) obj, update, cache));
        } else if (clazz.equals(ExplainDB.class)) {
            return clazz.cast(ExplainDBRealmProxy.copyOrUpdate(realm, (ExplainDB) obj, update, cache));
        } else if (clazz.equals(GoodBookArrayDB.class)) {
            return clazz.cast(GoodBookArrayDBRealmProxy.copyOrUpdate(realm, (GoodBookArrayDB) obj, update, cache));
        } else if (clazz.equals(GoodBookDB.class)) {
            return clazz.cast(GoodBookDBRealmProxy.copyOrUpdate(realm, (GoodBookDB) obj, update, cache));
        } else if (clazz.equals(MasterDB.class)) {
            return clazz.cast(MasterDBRealmProxy.copyOrUpdate(realm, (MasterDB) obj, update, cache));
        } else if (clazz.equals(Phoneticizes.class)) {
            return clazz.cast(PhoneticizesRealmProxy.copyOrUpdate(realm, (Phoneticizes) obj, update, cache));
        } else if (clazz.equals(PlanChapterDB.class)) {
            return clazz.cast(PlanChapterDBRealmProxy.copyOrUpdate(realm, (PlanChapterDB) obj, update, cache));
        } else if (clazz.equals(PlanConfigsDB.class)) {
            return clazz.cast(PlanConfigsDBRealmProxy.copyOrUpdate(realm, (PlanConfigsDB) obj, update, cache));
        } else if (clazz.equals(PlanDB.class)) {
            return clazz.cast(PlanDBRealmProxy.copyOrUpdate(realm, (PlanDB) obj, update, cache));
        } else if (clazz.equals(PlanExplainDB.class)) {
            return clazz.cast(PlanExplainDBRealmProxy.copyOrUpdate(realm, (PlanExplainDB) obj, update, cache));
        } else if (clazz.equals(RecordDB.class)) {
            return clazz.cast(RecordDBRealmProxy.copyOrUpdate(realm, (RecordDB) obj, update, cache));
        } else if (clazz.equals(SentenceDb.class)) {
            return clazz.cast(SentenceDbRealmProxy.copyOrUpdate(realm, (SentenceDb) obj, update, cache));
        } else if (clazz.equals(StoryDB.class)) {
            return clazz.cast(StoryDBRealmProxy.copyOrUpdate(realm, (StoryDB) obj, update, cache));
        } else if (clazz.equals(Words.class)) {
            return clazz.cast(WordsRealmProxy.copyOrUpdate(realm, (Words) obj, update, cache));
        } else if (clazz.equals(FileSizeModel.class)) {
            // With update true, an existing row with the same bookId gets the new size; otherwise
            // a new row is created.
            return clazz.cast(FileSizeModelRealmProxy.copyOrUpdate(realm, (FileSizeModel) obj, update, cache));
        } else if (clazz.equals(PlayProgressModel.class)) {
            return clazz.cast(PlayProgressModelRealmProxy.copyOrUpdate(realm, (PlayProgressModel) obj, update, cache));
        } else if (clazz.equals(RecordList.class)) {
            return clazz.cast(RecordListRealmProxy.copyOrUpdate(realm, (RecordList) obj, update, cache));
        } else if (clazz.equals(RecordModel.class)) {
            return clazz.cast(RecordModelRealmProxy.copyOrUpdate(realm, (RecordModel) obj, update, cache));
        } else if (clazz.equals(SaveBookAndPlanModel.class)) {
            return clazz.cast(SaveBookAndPlanModelRealmProxy.copyOrUpdate(realm, (SaveBookAndPlanModel) obj, update, cache));
        } else if (clazz.equals(NotificationModel.class)) {
            return clazz.cast(NotificationModelRealmProxy.copyOrUpdate(realm, (NotificationModel) obj, update, cache));
        } else {
            // Reached for a class outside the schema, whether obj is a plain object or a proxy.
            throw new IllegalArgumentException(clazz + " is not part of the schema for this Realm.");
        }
    }

}
