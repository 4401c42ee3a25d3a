/*
 * Downloads a list of book JSON objects from OSS object storage, parses each into a BookModel with
 * Gson, and writes it into the local Realm database named guoxue.realm, reporting start, progress,
 * status and outcome to a SuperOSSDownload listener on the main thread. downLoadFileToJson builds
 * an OSS client from STS credentials. getFilesSize then sums the objects' sizes with HEAD
 * requests, down streams each object into the cache directory, and saveBook stores the parsed book
 * in a single transaction. The isSuccess flag and the curr byte counter are shared by these
 * stages, and setOssDownload must be called before a download because every callback goes through
 * ossDownload. saveChapters, saveExplains, saveStorys and saveSentences form a separate chain that
 * upserts rows, each item in its own transaction.
 */
package com.belviria.guoxue.oss;

import android.content.Context;
import android.os.Handler;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.GetObjectRequest;
import com.alibaba.sdk.android.oss.model.HeadObjectRequest;
import com.alibaba.sdk.android.oss.model.HeadObjectResult;
import com.belviria.guoxue.api.APIs;
import com.belviria.guoxue.GXApplication;
import com.belviria.guoxue.db.BookDB;
import com.belviria.guoxue.db.ChapterDB;
import com.belviria.guoxue.db.ExplainDB;
import com.belviria.guoxue.db.Phoneticizes;
import com.belviria.guoxue.db.PlanConfigsDB;
import com.belviria.guoxue.db.SentenceDb;
import com.belviria.guoxue.db.StoryDB;
import com.belviria.guoxue.db.Words;
import com.belviria.guoxue.model.BookModel;
import com.belviria.guoxue.model.ChapterModel;
import com.belviria.guoxue.model.ExplainModel;
import com.belviria.guoxue.model.OSSFileModel;
import com.belviria.guoxue.model.PlanModel;
import com.belviria.guoxue.model.SentenceModel;
import com.belviria.guoxue.model.StoryModel;
import com.belviria.guoxue.oss.OSSControlAccess.GetAccessKey;
import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.orhanobut.logger.Logger;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Holds one listener, one main-thread Handler and one Realm reference per instance, so a single
 * instance runs one download pipeline at a time.
 */
public class OSSDownload {

    /**
     * Bound to the main looper, so every listener callback posted through it runs on the UI thread
     * even though downloading and parsing run on the io scheduler.
     */
    private Handler handler;
    /**
     * Receives onStart, onState, onProgress, onSuccess and onError; if it is still null when a
     * posted Runnable runs, that Runnable throws.
     */
    private SuperOSSDownload ossDownload;

    /**
     * Starts true and is set false by the first failed Message or stream error; nothing resets it,
     * so after one failure every later run on this instance also ends in onError.
     */
    boolean isSuccess = true;
    /**
     * Running byte count over all files of one down call; it feeds onProgress and is reset to 0
     * when down builds its stream.
     */
    long curr = 0;
    /**
     * Opened in the constructor, then replaced by a fresh instance for each file inside down and
     * closed after saveBook; saveBook and the other save helpers use whatever instance is current.
     */
    private Realm realm;

    public void setOssDownload(SuperOSSDownload ossDownload) {
        this.ossDownload = ossDownload;
    }

    /**
     * The Realm opened here belongs to the constructing thread; the io-thread work in down opens
     * its own.
     */
    public OSSDownload(Context mContext) {
        handler = new Handler(mContext.getMainLooper());
        realm = Realm.getInstance(new RealmConfiguration.Builder(mContext)
                .name("guoxue.realm")
                .build());
    }

    /**
     * versionCode is only passed back through onSuccess; the credentials are read from static
     * fields at call time, and the method returns at once because the work happens on the io
     * scheduler.
     */
    public void downLoadFileToJson(final List<OSSFileModel> list, final Context mContext, final String versionCode) {

        OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(
                GetAccessKey.HttpGetJsonURL.AccessKeyId,
                GetAccessKey.HttpGetJsonURL.AccessKeySecret,
                GetAccessKey.HttpGetJsonURL.SecurityToken);
        final OSS oss = new OSSClient(mContext,
                APIs.AliOSS.endpoint,
                credentialProvider);
        // getFilesSize emits exactly one DownLoad, so this map turns it into the single inner
        // Observable of per-file Messages, and the flatMap below subscribes to it.
        getFilesSize(list, oss).map(
                new Func1<DownLoad, Observable<Message>>() {
                    @Override
                    public Observable<Message> call(final DownLoad downLoad) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Reports the total byte count summed by getFilesSize before any
                                // file is fetched.
                                ossDownload.onStart(downLoad.size);
                            }
                        });

                        // Hands the shared client and total size to down, which emits one Message
                        // per file in list order.
                        return down(downLoad, list, mContext);
                    }
                }).flatMap(
                new Func1<Observable<Message>, Observable<Message>>() {
                    @Override
                    public Observable<Message> call(Observable<Message> messageObservable) {
                        // Identity function: flatMap subscribes to the inner Observable, so its
                        // Messages reach the subscriber directly instead of arriving as a nested
                        // Observable.
                        return messageObservable;
                    }
                }).
                doOnUnsubscribe(
                        new Action0() {
                            // Runs when the subscription ends; the Action-based subscribe
                            // unsubscribes after onCompleted or onError, so this fires once per
                            // run with isSuccess already final.
                            @Override
                            public void call() {

                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // A run with no failed Message and no error reports
                                        // success with the caller's versionCode; any failure
                                        // reports onError with an empty message.
                                        if (isSuccess) {
                                            ossDownload.onSuccess(versionCode);
                                        } else {
                                            ossDownload.onError("");
                                        }
                                    }
                                });
                            }
                        }
                ).
                subscribe(
                        new Action1<Message>() {
                            @Override
                            public void call(Message message) {
                                // Only the first failure sticks: messages true, false, true leave
                                // isSuccess false, because once it is false this branch no longer
                                // runs.
                                if (isSuccess) {
                                    isSuccess = message.isSuccess;
                                }

                            }
                        },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // Reached for exceptions the per-file catch blocks don't handle,
                                // such as a NumberFormatException rethrown from saveBook; the
                                // stream stops there and the remaining files are not processed.
                                throwable.printStackTrace();
                                isSuccess = false;
                            }
                        }
                );

    }

    /**
     * Works on the io scheduler and delivers Messages on the main thread; checked failures of one
     * file become a failed Message, and the loop moves on to the next file.
     */
    private Observable<Message> down(final DownLoad downLoad,
                                     final List<OSSFileModel> list,
                                     final Context mContext) {
        // Reset here, when the stream is built, so progress counts only bytes written in this run.
        curr = 0;
        return Observable.from(list)
                .map(new Func1<OSSFileModel, Message>() {
                    @Override
                    public Message call(final OSSFileModel ossFileModel) {
                        // A new Message defaults to success and only becomes a failure in the
                        // catch blocks below.
                        Message m = new Message();
                        GetObjectRequest get = null;
                            // Each object is fetched from the same fixed bucket by the list
                            // entry's keyAndType.
                            get = new GetObjectRequest("bykj-gx-oss-bucket1",
                                    ossFileModel.keyAndType);
                        // The status text is posted once per file, before its download starts.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                ossDownload.onState("正在下载数据中...");
                            }
                        });
                        try {
                            // getObject blocks on the io thread until the response headers arrive;
                            // the body is read as a stream below.
                            InputStream in = downLoad.oss
                                    .getObject(get).getObjectContent();
                            byte[] buffer = new byte[2048];
                            int len;
                            final String fileName = ossFileModel.keyAndType;
                            // The sub-folder is everything after the first dot of the key, e.g.
                            // "book1.json" gives "json" and the file lands at
                            // cacheDir/json/book1.json; a key without a dot gives indexOf -1, so
                            // the whole key becomes both folder and file name.
                            String path = ossFileModel
                                    .keyAndType.
                                            substring(ossFileModel.keyAndType.indexOf(".") + 1);

                            String cacheDir = String.valueOf(GXApplication.getInstance().getGXCacheDir());
                            String downFolder = cacheDir + "/" + path;

                            String filePath = downFolder + "/" + fileName;

                            File baseDir = new File(cacheDir);
                            // Compares canonical paths, so a key whose ".." segments would resolve
                            // the folder or file outside the cache directory is rejected; the
                            // stream is closed and the IOException becomes a failed Message.
                            if (!isInside(baseDir, new File(downFolder))
                                    || !isInside(baseDir, new File(filePath))) {
                                in.close();
                                throw new IOException("Invalid object key: " + fileName);
                            }

                            File f2 = new File(downFolder);
                            // mkdirs creates any missing parent folders as well; its result is not
                            // checked, so a failure shows up as an IOException when the stream is
                            // opened.
                            if (!f2.exists()) {
                                f2.mkdirs();
                            }
                            FileOutputStream fos = null;
                            try {
                                // Opening without append overwrites any file already downloaded
                                // under the same path.
                                fos = new FileOutputStream(filePath);
                                while ((len = in.read(buffer)) != -1) {
                                    fos.write(buffer, 0, len);
                                    // The Runnable reads curr when it runs, not when it is posted,
                                    // so a callback may report a count already passed by later
                                    // chunks.
                                    curr += len;
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            ossDownload.onProgress(curr, downLoad.size);
                                        }
                                    });

                                }
                            } finally {
                                // Both streams are closed whether copying finishes or throws; a
                                // copy failure then reaches the IOException catch below.
                                in.close();
                                if (fos != null) {
                                    fos.close();
                                }
                            }
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // Posted after the file is fully written, marking the switch
                                    // from network transfer to local parsing and saving.
                                    ossDownload.onState("正在处理数据,过程不耗流量...");
                                }
                            });

                            // Skips fields declared on RealmObject itself, so only the model's own
                            // fields are filled from JSON.
                            Gson gson = new GsonBuilder().setExclusionStrategies(new
                                    ExclusionStrategy() {
                                        @Override
                                        public boolean shouldSkipField(FieldAttributes f) {
                                            return f.getDeclaringClass().equals(RealmObject.class);
                                        }

                                        @Override
                                        public boolean shouldSkipClass(Class<?> clazz) {
                                            return false;
                                        }
                                    }
                            ).create();

                            // The JSON is read back from the saved file instead of from the
                            // network stream, so parsing only starts once the download has
                            // completed.
                            TypeAdapter<BookModel> adapter = gson.getAdapter(BookModel.class);
                            FileReader reader = new FileReader(filePath);
                            BookModel model;
                            try {
                                model = adapter.fromJson(reader);
                            } finally {
                                reader.close();
                            }
                            // The picture fields come from the list entry and replace whatever the
                            // JSON held for them.
                            model.picX = ossFileModel.getPicX();
                            model.picY = ossFileModel.getPicY();
                            model.readPic = ossFileModel.getReadPic();
                            model.planPic = ossFileModel.getPlanPic();
                            model.setPicIcon(ossFileModel.getPicIcon());
                            model.setPicTile(ossFileModel.getPicTile());
                            model.setPicIconna(ossFileModel.getPicIconna());
                            model.setPicTilena(ossFileModel.getPicTilena());
                            model.setPicXna(ossFileModel.getPicXna());
                            model.setPicYna(ossFileModel.getPicYna());
                            model.setReadPicna(ossFileModel.getReadPicna());
                            model.setPlanPicna(ossFileModel.getPlanPicna());
                            // Realm instances are tied to the thread that opened them, so this
                            // io-thread work needs its own instance and closes it in the finally
                            // block below.
                            realm = Realm.getInstance(new RealmConfiguration.Builder(mContext)
                                    .name("guoxue.realm")
                                    .build());
                            try {
                                // The file keys and keyAndType are stored on the book row so the
                                // downloaded object can be linked to it later.
                                saveBook(model,ossFileModel.getFileKey(), ossFileModel.getFileKey2(), ossFileModel.keyAndType);
                            } finally {
                                realm.close();
                            }

                            // Reached only after the file has been written, parsed and committed.
                            return m;
                        } catch (ClientException e) {
                            // This catch and the two below all turn the error into a failed
                            // Message carrying the exception text, so the remaining files are
                            // still processed.
                            e.printStackTrace();
                            m.errorStr = e.getMessage();
                            m.isSuccess = false;
                            return m;
                        } catch (ServiceException e) {
                            e.printStackTrace();
                            m.errorStr = e.getMessage();
                            m.isSuccess = false;
                            return m;
                        } catch (IOException e) {
                            e.printStackTrace();
                            m.errorStr = e.getMessage();
                            m.isSuccess = false;
                            return m;
                        }

                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }


    /**
     * Appending the separator keeps a sibling such as "/data/cache2/x" from matching the base
     * "/data/cache" through a plain prefix test.
     */
    private static boolean isInside(File base, File target) throws IOException {
        String basePath = base.getCanonicalPath();
        if (!basePath.endsWith(File.separator)) {
            basePath = basePath + File.separator;
        }
        return target.getCanonicalPath().startsWith(basePath);
    }

    /**
     * Creates an Observable that, on subscription, sends one HEAD request per key on the io
     * scheduler and emits a single DownLoad with the summed size and the client to reuse.
     */
    private Observable<DownLoad> getFilesSize(final List<OSSFileModel> list, final OSS client) {

        return Observable.
                create(new Observable.OnSubscribe<DownLoad>() {
                    @Override
                    public void call(Subscriber<? super DownLoad> subscriber) {
                        DownLoad downLoad = new DownLoad();
                        long size = 0;
                        // Calling onStart by hand is permitted in RxJava; here it precedes the
                        // HEAD loop.
                        subscriber.onStart();
                        for (OSSFileModel model : list) {
                            HeadObjectRequest h = new HeadObjectRequest("bykj-gx-oss-bucket1",
                                    model.keyAndType);
                            try {

                                // A key that fails here is only logged and adds nothing to the
                                // total, so the reported size can be below the real byte count
                                // while its download is still attempted.
                                HeadObjectResult result = client.headObject(h);
                                // The size is the sum of the Content-Length values; an empty list
                                // gives a total of 0.
                                size += result.getMetadata().getContentLength();
                            } catch (ClientException e) {
                                e.printStackTrace();
                            } catch (ServiceException e) {
                                e.printStackTrace();
                            }

                        }
                        // The long total is boxed into the Long field.
                        downLoad.size = size;
                        downLoad.oss = client;
                        subscriber.onNext(downLoad);
                        subscriber.onCompleted();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }


    /**
     * Carries the total byte count and the shared OSS client from getFilesSize to down.
     */
    public class DownLoad {
        public Long size;
        public OSS oss;
    }

    /**
     * One per downloaded file; errorStr holds the exception text for a failed file.
     */
    class Message {
        public String errorStr;
        public Boolean isSuccess = true;
    }


    /**
     * All writes for one book happen in a single transaction: either the whole book commits, or a
     * RuntimeException (e.g. a non-numeric id in Integer.parseInt) cancels everything and is
     * rethrown to the subscriber's error handler.
     */
    private void saveBook(BookModel model, String fileKey, String fileKey2 , String keyAndType) {
        if (null == model)
            return;

        realm.beginTransaction();
        try {

        // bookId arrives as a String and is parsed for the lookup; an existing row is reused, so
        // book ids stay unique.
        BookDB bookDB = realm.where(BookDB.class).equalTo("bookId", Integer.parseInt(model.bookId)).findFirst();
        if (null == bookDB) {
            bookDB = realm.createObject(BookDB.class);
            bookDB.setBookId(Integer.parseInt(model.bookId));
        } else {
            // A book downloaded again replaces its chapters and plans instead of adding to them.
            bookDB.getChapters().clear();
            // Clearing the list only removes links; the queries below delete the rows themselves.
            bookDB.getPlanConfigs().clear();
            // In this Realm API, clear() on query results deletes the matched objects, so every
            // chapter, plan, explain, story and sentence row with this bookId is removed before
            // the new ones are written.
            realm.where(ChapterDB.class).equalTo("bookId", bookDB.getBookId()).findAll().clear();
            realm.where(PlanConfigsDB.class).equalTo("bookId", bookDB.getBookId()).findAll().clear();
            realm.where(ExplainDB.class).equalTo("bookId", bookDB.getBookId()).findAll().clear();
            realm.where(StoryDB.class).equalTo("bookId", bookDB.getBookId()).findAll().clear();
            realm.where(SentenceDb.class).equalTo("bookId", bookDB.getBookId()).findAll().clear();
        }
        // Each chapter is created fresh and filled from the JSON, then linked to the book once its
        // explains and sentences are attached.
        for (ChapterModel cModel : model.getChapters()) {
            ChapterDB db = realm.createObject(ChapterDB.class);
            // String.format with %s turns the id into text before parsing, e.g. chapterId "12"
            // becomes 12; a non-numeric id throws and cancels the transaction.
            db.setBookId((Integer.parseInt(String.format("%s", model.bookId))));
            db.setChapterId(Integer.parseInt(String.format("%s", cModel.chapterId)));
            db.setEndWordId(cModel.endWordId);
            db.setChapterName(cModel.chapterName);
            db.setBeginWordId(cModel.beginWordId);
            db.setSysflag(cModel.sysflag);

            // Explains under a chapter carry the chapterId and no planId; the plan loop below sets
            // the reverse.
            for (ExplainModel eModel : cModel.explain) {
                ExplainDB edb = realm.createObject(ExplainDB.class);
                edb.setBookId(Integer.parseInt(String.format("%s", model.bookId)));
                edb.setExplainId(Integer.parseInt(String.format("%s", eModel.explainId)));
                edb.setWord(eModel.word);
                edb.setStoryId1(eModel.storyId1);
                edb.setStoryId2(eModel.storyId2);
                edb.setStoryId3(eModel.storyId3);
                edb.setStoryId4(eModel.storyId4);
                edb.setChapterId(Integer.parseInt(String.format("%s", cModel.chapterId)));
                edb.setSysflag(eModel.sysflag);
                edb.setPhoneticize(eModel.phoneticize);
                edb.setWordExplain(eModel.wordExplain);

                // Each pronunciation string becomes its own Phoneticizes row linked to the
                // explain, with duplicates kept as separate rows.
                for (String tmp : eModel.phoneticizes) {
                    Phoneticizes pdb = realm.createObject(Phoneticizes.class);
                    pdb.setContent(tmp);
                    edb.getPhoneticizes().add(pdb);
                }

                // Stories nested here take the book, chapter and explain ids of their parent.
                for (StoryModel sModel : eModel.storys) {
                    StoryDB sdb = realm.createObject(StoryDB.class);
                    sdb.setBookId(Integer.parseInt(String.format("%s", model.bookId)));
                    sdb.setChapterId(Integer.parseInt(String.format("%s", cModel.chapterId)));
                    sdb.setExplainId(Integer.parseInt(String.format("%s", eModel.explainId)));
                    sdb.setTitle(sModel.title);
                    sdb.setContent(sModel.content);
                    sdb.setSysflag(sModel.sysflag);
                    sdb.setStoryId(sModel.storyId);
                    edb.getStorys().add(sdb);
                }

                // Each word string becomes a separate Words row linked to this explain.
                for (String word : eModel.words) {
                    Words wdb = realm.createObject(Words.class);
                    wdb.setContent(word);
                    edb.getWords().add(wdb);
                }
                db.getExplain().add(edb);
            }

            // Sentences are linked directly to the chapter, with their explain id stored as a
            // number and not as a link.
            for (SentenceModel sModel : cModel.sentence) {
                SentenceDb sdb = realm.createObject(SentenceDb.class);
                sdb.setBookId(Integer.parseInt(String.format("%s", model.bookId)));
                sdb.setWordId(Integer.parseInt(String.format("%s", sModel.wordId)));
                sdb.setChapterId(Integer.parseInt(String.format("%s", cModel.chapterId)));
                sdb.setWord(sModel.word);
                sdb.setSeries(sModel.series);
                sdb.setBeginTime2(sModel.beginTime2);
                sdb.setBeginTime(sModel.beginTime);
                sdb.setExplanId(Integer.parseInt(String.format("%s", sModel.explainId)));
                sdb.setEndTime2(sModel.endTime2);
                sdb.setEndTime(sModel.endTime);
                sdb.setPronunciation(sModel.pronunciation);
                sdb.setFile(sModel.file);
                sdb.setFile2(sModel.file2);
                sdb.setSysflag(sModel.sysflag);
                db.getSentence().add(sdb);
            }

            // The chapter is added to the book only after all of its children are attached.
            bookDB.getChapters().add(db);

        }

        Logger.d("PlanModel Size = %s", model.getPlanConfigs().size());
        // Plans mirror the chapter structure, but their explain, story and sentence rows are
        // tagged with planId instead of chapterId.
        for (PlanModel pModel : model.getPlanConfigs()) {
            PlanConfigsDB db = realm.createObject(PlanConfigsDB.class);
            db.setBookId((Integer.parseInt(String.format("%s", model.bookId))));
            db.setSysflag(pModel.sysflag);
            db.setCount(pModel.count);
            db.setExp(pModel.exp);
            db.setFristExp(pModel.firstExp);
            db.setMedal(pModel.medal);
            db.setFristMedal(pModel.firstMedal);
            db.setPlanChapterdx(pModel.planChapterdx);
            db.setPlanChapterdy(pModel.planChapterdy);
            db.setPlanId(Integer.parseInt(String.format("%s", pModel.planId)));
            db.setPlanName(pModel.planName);
            db.setPlanTitle(pModel.planTitle);
            db.setPlanType(pModel.planType);

            for (ExplainModel eModel : pModel.explains) {
                ExplainDB edb = realm.createObject(ExplainDB.class);
                edb.setBookId(Integer.parseInt(String.format("%s", model.bookId)));
                edb.setExplainId(Integer.parseInt(String.format("%s", eModel.explainId)));
                edb.setWord(eModel.word);
                edb.setStoryId1(eModel.storyId1);
                edb.setStoryId2(eModel.storyId2);
                edb.setStoryId3(eModel.storyId3);
                edb.setStoryId4(eModel.storyId4);
                // This planId tag is what keeps plan explains apart from chapter explains that
                // share the same bookId.
                edb.setPlanId(Integer.parseInt(String.format("%s", pModel.planId)));
                edb.setSysflag(eModel.sysflag);
                edb.setPhoneticize(eModel.phoneticize);
                edb.setWordExplain(eModel.wordExplain);

                for (String tmp : eModel.phoneticizes) {
                    Phoneticizes pdb = realm.createObject(Phoneticizes.class);
                    pdb.setContent(tmp);
                    edb.getPhoneticizes().add(pdb);
                }

                for (StoryModel sModel : eModel.storys) {
                    StoryDB sdb = realm.createObject(StoryDB.class);
                    sdb.setBookId(Integer.parseInt(String.format("%s", model.bookId)));
                    sdb.setPlanId(Integer.parseInt(String.format("%s", pModel.planId)));
                    sdb.setExplainId(Integer.parseInt(String.format("%s", eModel.explainId)));
                    sdb.setTitle(sModel.title);
                    sdb.setContent(sModel.content);
                    sdb.setSysflag(sModel.sysflag);
                    sdb.setStoryId(sModel.storyId);
                    edb.getStorys().add(sdb);
                }

                for (String word : eModel.words) {
                    Words wdb = realm.createObject(Words.class);
                    wdb.setContent(word);
                    edb.getWords().add(wdb);
                }
                db.getExplain().add(edb);
            }


            // Plan sentences get a planId and no chapterId, so they can be queried apart from
            // chapter sentences.
            for (SentenceModel sModel : pModel.sentence) {
                SentenceDb sdb = realm.createObject(SentenceDb.class);
                sdb.setBookId(Integer.parseInt(String.format("%s", model.bookId)));
                sdb.setWordId(Integer.parseInt(String.format("%s", sModel.wordId)));
                sdb.setPlanId(Integer.parseInt(String.format("%s", pModel.planId)));
                sdb.setWord(sModel.word);
                sdb.setSeries(sModel.series);
                sdb.setBeginTime2(sModel.beginTime2);
                sdb.setBeginTime(sModel.beginTime);
                sdb.setExplanId(Integer.parseInt(String.format("%s", sModel.explainId)));
                sdb.setEndTime2(sModel.endTime2);
                sdb.setEndTime(sModel.endTime);
                sdb.setPronunciation(sModel.pronunciation);
                sdb.setFile(sModel.file);
                sdb.setFile2(sModel.file2);
                sdb.setSysflag(sModel.sysflag);
                db.getSentence().add(sdb);
            }


            // Linked after all of its explains and sentences are attached.
            bookDB.getPlanConfigs().add(db);
        }

        // The book's own fields are written last, after all children, within the same transaction.
        bookDB.setFileKey(fileKey);
        bookDB.setFileKey2(fileKey2);
        bookDB.setKeyAndType(keyAndType);
        bookDB.setPicIcon(model.getPicIcon());
        bookDB.setPicTile(model.getPicTile());
        // The id is set again for existing rows too; it is parsed from the same string used in the
        // lookup, so it matches the value found.
        bookDB.setBookId(Integer.parseInt(model.bookId));
        bookDB.setBeginChapterId(model.beginChapterId);
        bookDB.setBeginPlanId(model.beginPlanId);
        bookDB.setBookName(model.bookName);
        bookDB.setEndChapterId(model.endChapterId);
        bookDB.setEndPlanId(model.endPlanId);
        bookDB.setPicX(model.picX);
        bookDB.setPicY(model.picY);
        bookDB.setPlanPic(model.planPic);
        bookDB.setReadPic(model.readPic);
        bookDB.setReader(model.reader);
        bookDB.setSysflag(model.sysflag);
        bookDB.setWriter(model.writer);

        // Commit makes the deletions and all new rows visible together.
        realm.commitTransaction();
        } catch (RuntimeException e) {
            // Undoes every write of this book, including the deletions, before the exception is
            // rethrown.
            realm.cancelTransaction();
            throw e;
        }
    }

    /**
     * Upserts by the pair (chapterId, bookId), with one transaction per chapter; an empty or null
     * list does nothing.
     */
    private void saveChapters(int bookId, List<ChapterModel> list) {
        if (list == null || list.size() == 0) {
            return;
        }

        for (ChapterModel model : list) {
            realm.beginTransaction();

            ChapterDB chapterDb = realm.where(ChapterDB.class).equalTo("chapterId", Integer.parseInt(model.chapterId)).
                    equalTo("bookId", bookId).findFirst();
            if (null == chapterDb) {
                chapterDb = realm.createObject(ChapterDB.class);
                chapterDb.setChapterId(Integer.parseInt(model.chapterId));
                chapterDb.setBookId(bookId);
            }

            chapterDb.setSysflag(model.sysflag);
            chapterDb.setBeginWordId(model.beginWordId);
            chapterDb.setChapterName(model.chapterName);
            chapterDb.setEndWordId(model.endWordId);

            // Committed before the child saves because each of them opens its own transaction, and
            // Realm does not allow nested transactions.
            realm.commitTransaction();

            //保存explains
            saveExplains(bookId, chapterDb.getChapterId(), model.explain);
            saveSentences(bookId, chapterDb.getChapterId(), model.sentence);

        }
    }

    /**
     * Upserts by (chapterId, bookId, explainId); ids are set only when a row is created, while the
     * other fields are overwritten every time.
     */
    private void saveExplains(int bookId, int chapterId, List<ExplainModel> list) {
        if (null == list || list.size() <= 0) {
            return;
        }

        for (ExplainModel model : list) {
            realm.beginTransaction();

            ExplainDB explainDb = realm.where(ExplainDB.class).equalTo("chapterId", chapterId)
                    .equalTo("bookId", bookId).equalTo("explainId", Integer.parseInt(model.explainId)).findFirst();
            if (null == explainDb) {
                explainDb = realm.createObject(ExplainDB.class);
                explainDb.setBookId(bookId);
                explainDb.setChapterId(chapterId);
                explainDb.setExplainId(Integer.parseInt(model.explainId));
            }

            explainDb.setSysflag(model.sysflag);
            explainDb.setPhoneticize(model.phoneticize);
            explainDb.setStoryId1(model.storyId1);
            explainDb.setStoryId2(model.storyId2);
            explainDb.setStoryId3(model.storyId3);
            explainDb.setStoryId4(model.storyId4);
            explainDb.setWord(model.word);
            explainDb.setWordExplain(model.wordExplain);

            // Committed before saveStorys, which opens its own transactions.
            realm.commitTransaction();

            //保存stories
            saveStorys(bookId, chapterId, explainDb.getExplainId(), model.storys);

        }
    }

    /**
     * Matches on chapter, book and explain ids only, so storyId is written only when a new row is
     * created.
     */
    private void saveStorys(int bookId, int chapterId, int explainId, List<StoryModel> story) {
        if (null == story || story.size() <= 0) {
            return;
        }

        for (StoryModel model : story) {
            realm.beginTransaction();

            StoryDB storyDB = realm.where(StoryDB.class).equalTo("chapterId", chapterId)
                    .equalTo("bookId", bookId).equalTo("explainId", explainId).findFirst();
            if (storyDB == null) {
                storyDB = realm.createObject(StoryDB.class);
                storyDB.setStoryId(model.storyId);
                storyDB.setBookId(bookId);
                storyDB.setExplainId(explainId);
                storyDB.setChapterId(chapterId);
            }

            storyDB.setContent(model.content);
            storyDB.setSysflag(model.sysflag);
            storyDB.setTitle(model.title);
            realm.commitTransaction();
        }
    }

    /**
     * Matches sentences by their word text within the chapter and book; wordId and explainId are
     * parsed from strings and throw on non-numeric input.
     */
    private void saveSentences(int bookId, int chapterId, List<SentenceModel> list) {
        if (null == list || list.size() <= 0) {
            return;
        }

        for (SentenceModel model : list) {
            realm.beginTransaction();

            SentenceDb sentenceDb = realm.where(SentenceDb.class).equalTo("chapterId", chapterId)
                    .equalTo("bookId", bookId).equalTo("word", model.word).findFirst();
            if (null == sentenceDb) {
                sentenceDb = realm.createObject(SentenceDb.class);
                sentenceDb.setBookId(bookId);
                sentenceDb.setChapterId(chapterId);
                sentenceDb.setWord(model.word);

            }

            sentenceDb.setSysflag(model.sysflag);
            sentenceDb.setBeginTime(model.beginTime);
            sentenceDb.setBeginTime2(model.beginTime2);
            sentenceDb.setEndTime(model.endTime);
            sentenceDb.setEndTime2(model.endTime2);
            sentenceDb.setExplanId(Integer.parseInt(model.explainId));
            sentenceDb.setFile(model.file);
            sentenceDb.setFile2(model.file2);
            sentenceDb.setPronunciation(model.pronunciation);
            sentenceDb.setSeries(model.series);
            sentenceDb.setWordId(Integer.parseInt(model.wordId));
            realm.commitTransaction();
        }
    }


}
