/*
 * Converts between the app's Realm storage objects and the plain model objects the rest of the
 * code uses, and derives sentence timings from stored time strings. The dbTo* methods build new
 * objects and lists by copying fields, and nested lists are converted by calling the smaller
 * converters: a book pulls in its chapters and plans, those pull in sentences and explanations,
 * and explanations pull in words, phoneticizes and stories. Most list converters return an empty
 * list, not null, for a null or empty input. The two saveGoodModel methods go the other way,
 * writing GoodBookModel data into the "guoxue.realm" database and matching records by workId. The
 * begin and end time helpers choose fields by reading type, where "跟读" selects the second pair of
 * times.
 */
package com.belviria.guoxue.model;

import android.content.Context;

import com.belviria.guoxue.db.BookDB;
import com.belviria.guoxue.db.ChapterDB;
import com.belviria.guoxue.db.ExplainDB;
import com.belviria.guoxue.db.GoodBookArrayDB;
import com.belviria.guoxue.db.GoodBookDB;
import com.belviria.guoxue.db.Phoneticizes;
import com.belviria.guoxue.db.PlanConfigsDB;
import com.belviria.guoxue.db.SentenceDb;
import com.belviria.guoxue.db.StoryDB;
import com.belviria.guoxue.db.Words;
import com.belviria.guoxue.utils.DateUtils;
import com.orhanobut.logger.Logger;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmList;

import java.util.ArrayList;
import java.util.List;

public class ModelUtils {

	/**
	 * Packs a plan's counters into a PlanTransmitModel. planId is turned into a string by
	 * concatenating it with "", so an id of 12 becomes "12". round is read from getNextRound.
	 */
	public static PlanTransmitModel getTransmitModel(PlanConfigsDB planConfig) {
		PlanTransmitModel model = new PlanTransmitModel();
		model.planId = planConfig.getPlanId() + "";
		model.totalTimes = planConfig.getCount();
		model.currentTimes = planConfig.getCurrentReadCount();
		model.round = planConfig.getNextRound();
		model.sentenceId = planConfig.getCurrentSentence();
		model.planType = planConfig.getPlanType();
		return model;
	}

	/**
	 * Upserts each model in its own Realm instance and its own transaction. A RuntimeException
	 * cancels only the current item and is rethrown, so items handled before it stay committed. An
	 * empty list opens no Realm at all.
	 */
	public static void saveGoodModel(Context mContext,
			List<GoodBookModel> listHttpResult) {
		for (GoodBookModel m : listHttpResult) {
			// The configuration is rebuilt for every item. Each instance is closed in the finally
			// block, even when the transaction fails.
			Realm realm = Realm.getInstance(new RealmConfiguration.Builder(
					mContext).name("guoxue.realm").build());
			try {
				// The lookup runs before beginTransaction. When no record has this workId, a new
				// one is created inside the transaction; otherwise the first match is overwritten
				// field by field.
				GoodBookDB db = realm.where(GoodBookDB.class)
						.equalTo("workId", m.getWorkId()).findFirst();
				realm.beginTransaction();
				try {
					if (db == null) {
						db = realm.createObject(GoodBookDB.class);
					}
					db.setCharpterId(m.getCharpterId());
					db.setBookName(m.getBookName());
					db.setEndChapterId(m.getEndChapterId());
					db.setFile(m.getFile());
					db.setIntroduced(m.getIntroduced());
					db.setPhoto1(m.getPhoto1());
					db.setPhoto2(m.getPhoto2());
					db.setPhoto3(m.getPhoto3());
					db.setPhoto4(m.getPhoto4());
					db.setPhoto5(m.getPhoto5());
					db.setPhoto6(m.getPhoto6());
					db.setPhoto7(m.getPhoto7());
					db.setPhoto8(m.getPhoto8());
					db.setPhoto9(m.getPhoto9());
					db.setPhoto10(m.getPhoto10());
					db.setSysflag(m.getSysflag());
					db.setWorkId(m.getWorkId());
					db.setWorkReader(m.getWorkReader());
					db.setWriter(m.getWriter());
					// getArray() must not be null. Its entries replace the stored list after the
					// fields are set.
					db.getArray().clear();
					for (String s : m.getArray()) {
						GoodBookArrayDB dba = new GoodBookArrayDB();
						dba.setArray(s);
						db.getArray().add(dba);
					}
					// Nothing written above is committed until this call. On any RuntimeException
					// before it, the whole change is rolled back, including the cleared list.
					realm.commitTransaction();
				} catch (RuntimeException e) {
					// This ends the write transaction before close() runs in the finally block,
					// and the exception still reaches the caller.
					realm.cancelTransaction();
					throw e;
				}
			} finally {
				realm.close();
			}
		}
	}

	/**
	 * Single-item form of the same upsert. It uses one Realm and one transaction, matches the
	 * record by workId, and rolls back and rethrows on a RuntimeException.
	 */
	public static void saveGoodModel(Context mContext, GoodBookModel m) {
		Realm realm = Realm.getInstance(new RealmConfiguration.Builder(mContext)
				.name("guoxue.realm").build());
		try {
			GoodBookDB db = realm.where(GoodBookDB.class)
					.equalTo("workId", m.getWorkId()).findFirst();
			realm.beginTransaction();
			try {
				if (db == null) {
					db = realm.createObject(GoodBookDB.class);
				}
				db.setCharpterId(m.getCharpterId());
				db.setBookName(m.getBookName());
				db.setEndChapterId(m.getEndChapterId());
				db.setFile(m.getFile());
				db.setIntroduced(m.getIntroduced());
				db.setPhoto1(m.getPhoto1());
				db.setPhoto2(m.getPhoto2());
				db.setPhoto3(m.getPhoto3());
				db.setPhoto4(m.getPhoto4());
				db.setPhoto5(m.getPhoto5());
				db.setPhoto6(m.getPhoto6());
				db.setPhoto7(m.getPhoto7());
				db.setPhoto8(m.getPhoto8());
				db.setPhoto9(m.getPhoto9());
				db.setPhoto10(m.getPhoto10());
				db.setSysflag(m.getSysflag());
				db.setWorkId(m.getWorkId());
				db.setWorkReader(m.getWorkReader());
				db.setWriter(m.getWriter());
				// As in the list version, stored entries are cleared and rebuilt from m.getArray()
				// in order. The stored list therefore ends up equal to the model's list,
				// duplicates included.
				db.getArray().clear();
				for (String s : m.getArray()) {
					GoodBookArrayDB dba = new GoodBookArrayDB();
					dba.setArray(s);
					db.getArray().add(dba);
				}
				realm.commitTransaction();
			} catch (RuntimeException e) {
				realm.cancelTransaction();
				throw e;
			}
		} finally {
			realm.close();
		}
	}

	/**
	 * Builds a detached model from a stored record, and a null record gives null. Array entries
	 * are unwrapped to their string values in order. For example, two entries holding "a" and "b"
	 * give a String[2] of {"a","b"}.
	 */
	public static GoodBookModel dbToBookModel(GoodBookDB gbg) {
		if (gbg == null) {
			return null;
		}
		GoodBookModel goodBookModel = new GoodBookModel();
		goodBookModel.setCharpterId(gbg.getCharpterId());
		goodBookModel.setBeginChapterId(gbg.getBeginChapterId());
		goodBookModel.setBookName(gbg.getBookName());
		goodBookModel.setEndChapterId(gbg.getEndChapterId());
		goodBookModel.setFile(gbg.getFile());
		goodBookModel.setIntroduced(gbg.getIntroduced());
		goodBookModel.setPhoto1(gbg.getPhoto1());
		goodBookModel.setPhoto2(gbg.getPhoto2());
		goodBookModel.setPhoto3(gbg.getPhoto3());
		goodBookModel.setPhoto4(gbg.getPhoto4());
		goodBookModel.setPhoto5(gbg.getPhoto5());
		goodBookModel.setPhoto6(gbg.getPhoto6());
		goodBookModel.setPhoto7(gbg.getPhoto7());
		goodBookModel.setPhoto8(gbg.getPhoto8());
		goodBookModel.setPhoto9(gbg.getPhoto9());
		goodBookModel.setPhoto10(gbg.getPhoto10());
		goodBookModel.setSysflag(gbg.getSysflag());
		goodBookModel.setWorkId(gbg.getWorkId());
		goodBookModel.setWorkReader(gbg.getWorkReader());
		goodBookModel.setWriter(gbg.getWriter());
		String[] arr = new String[gbg.getArray().size()];
		for (int i = 0; i < arr.length; i++) {
			arr[i] = gbg.getArray().get(i).getArray();
		}
		goodBookModel.setArray(arr);
		return goodBookModel;
	}

	/**
	 * Chapter start is the converted begin value of the first sentence. It is 0 when the sentence
	 * list is null or empty.
	 */
	public static int getChapterStartTime(ChapterDB db) {
		if (db.getSentence() != null && db.getSentence().size() > 0) {
			return getStartPoint(db.getSentence().get(0));
		}
		return 0;
	}

	/**
	 * Only the exact string "跟读" selects beginTime2; every other type uses beginTime. type must
	 * not be null, because equals is called on it.
	 */
	public static String getBeginTime(String type, SentenceDb db) {
		if (type.equals("跟读")) {
			return db.getBeginTime2();
		}
		return db.getBeginTime();
	}

	/**
	 * Returns endTime2 for "跟读", and endTime for "范读" and for any other type. type must not be
	 * null.
	 */
	public static String getEndTime(String type, SentenceDb db) {
		if (type.equals("跟读")) {
			return db.getEndTime2();
		} else if (type.equals("范读")) {
			return db.getEndTime();
		}
		return db.getEndTime();
	}

	/** 获取句子开始时间转换后的值 */
	public static int getStartPoint(SentenceDb db) {
		// Always reads beginTime, never beginTime2, whatever the reading type. The long result is
		// narrowed to int, so values beyond the int range wrap around.
		return (int) DateUtils.stringToLong(db.getBeginTime());
	}

	/** 获取句子结束时间转换后的值 */
	public static int getEndPoint(SentenceDb db) {
		// Reads endTime, never endTime2, and narrows the long result to int in the same way as
		// getStartPoint.
		return (int) DateUtils.stringToLong(db.getEndTime());
	}

	/**
	 * Chapter end is the converted end value of the last sentence, or 0 when there are none. With
	 * getChapterStartTime, the two values bound the chapter's first and last sentence.
	 */
	public static int getChapterEndTime(ChapterDB db) {
		if (db.getSentence() != null && db.getSentence().size() > 0) {
			return getEndPoint(db.getSentence().get(db.getSentence().size() - 1));
		}
		return 0;
	}

	public static int getAllSentenceTime(String type, ChapterDB db) {
		return 0;
	}

	/**
	 * Copies a book, its chapters and its plan configs into a BookModel, and bookId becomes a
	 * string. bookDB must not be null. chapters and planConfigs are never null in the result,
	 * because their converters return empty lists for null input.
	 */
	public static BookModel dbToBookModel(BookDB bookDB) {
		BookModel mBook = new BookModel();
		mBook.bookId = bookDB.getBookId() + "";
		mBook.bookName = bookDB.getBookName();
		mBook.beginChapterId = bookDB.getBeginChapterId();
		mBook.beginPlanId = bookDB.getBeginPlanId();
		mBook.picTile = bookDB.getPicTile();
		mBook.picIcon = bookDB.getPicIcon();
		mBook.picY = bookDB.getPicY();
		mBook.picX = bookDB.getPicX();
		mBook.readPic = bookDB.getReadPic();
		mBook.planPic = bookDB.getPlanPic();
		mBook.endChapterId = bookDB.getEndChapterId();
		mBook.endPlanId = bookDB.getEndPlanId();
		mBook.setFileKey(bookDB.getFileKey());
		mBook.setFileKey2(bookDB.getFileKey2());
		mBook.setKeyAndType(bookDB.getKeyAndType());
		mBook.setPlanPicna(bookDB.getPlanPicna());
		mBook.setReadPicna(bookDB.getReadPicna());
		mBook.setPicXna(bookDB.getPicXna());
		mBook.setPicTilena(bookDB.getPicTilena());
		mBook.setPicYna(bookDB.getPicYna());
		mBook.setPicIconna(bookDB.getPicIconna());
		mBook.sysflag = bookDB.getSysflag();
		mBook.reader = bookDB.getReader();
		mBook.writer = bookDB.getWriter();
		mBook.chapters = dbToListChapter(bookDB.getChapters());
		mBook.planConfigs = dbToListPlanModel(bookDB.getPlanConfigs());

		return mBook;

	}

	/**
	 * Builds one ChapterConfigListModel per chapter in list order. Sentences are converted to
	 * MasterSentenceModel here, not to SentenceModel.
	 */
	public static List<ChapterConfigListModel> dbToChapterConfigListModel(
			RealmList<ChapterDB> list) {
		List<ChapterConfigListModel> data = new ArrayList<ChapterConfigListModel>();
		if (list == null || list.size() == 0) {
			return data;
		}
		for (ChapterDB db : list) {
			ChapterConfigListModel chapter = new ChapterConfigListModel();
			chapter.setSysflag(db.getSysflag());
			chapter.setBeginWordId(db.getBeginWordId());
			chapter.setChapterId(db.getChapterId());
			chapter.setChapterName(db.getChapterName());
			chapter.setEndWordId(db.getEndWordId());
			chapter.setSentence(dbToListMasterSentenceModel(db.getSentence()));
			data.add(chapter);
		}
		return data;

	}

	/**
	 * Each plan copies its scalar fields and converts its sentence and explain lists through
	 * dbToListSentenceModel and dbToListExplainModel. planId becomes a string.
	 */
	public static List<PlanModel> dbToListPlanModel(
			RealmList<PlanConfigsDB> list) {
		List<PlanModel> slist = new ArrayList<PlanModel>();
		if (list == null || list.size() == 0) {
			return slist;
		}
		for (PlanConfigsDB db : list) {
			PlanModel plan = new PlanModel();
			plan.planId = db.getPlanId() + "";
			plan.planName = db.getPlanName();
			plan.planTitle = db.getPlanTitle();
			plan.planType = db.getPlanType();
			plan.sentence = dbToListSentenceModel(db.getSentence());
			plan.count = db.getCount();
			plan.explains = dbToListExplainModel(db.getExplain());
			plan.exp = db.getExp();
			plan.sysflag = db.getSysflag();
			plan.planChapterdx = db.getPlanChapterdx();
			plan.medal = db.getMedal();
			plan.firstMedal = db.getFristMedal();
			plan.firstExp = db.getFristExp();
			plan.planChapterdy = db.getPlanChapterdy();
			slist.add(plan);
		}
		return slist;

	}

	/**
	 * Delegates each chapter to dbToChapterModel and keeps the stored order.
	 */
	public static List<ChapterModel> dbToListChapter(RealmList<ChapterDB> list) {
		List<ChapterModel> cModelList = new ArrayList<ChapterModel>();
		if (list == null || list.size() == 0) {
			return cModelList;
		}
		for (ChapterDB db : list) {
			cModelList.add(dbToChapterModel(db));
		}
		return cModelList;
	}

	/**
	 * chapterId is stored as a string. The sentence and explanation lists are empty, not null,
	 * when the chapter has none.
	 */
	public static ChapterModel dbToChapterModel(ChapterDB db) {
		ChapterModel cModel = new ChapterModel();
		cModel.beginWordId = db.getBeginWordId();
		cModel.chapterId = db.getChapterId() + "";
		cModel.chapterName = db.getChapterName();
		cModel.endWordId = db.getEndWordId();
		cModel.sysflag = db.getSysflag();
		cModel.sentence = dbToListSentenceModel(db.getSentence());
		cModel.explain = dbToListExplainModel(db.getExplain());
		return cModel;
	}

	/**
	 * Each explanation copies its scalar fields and converts three nested lists: words and
	 * phoneticizes become their content strings, and storys become StoryModel objects.
	 */
	public static List<ExplainModel> dbToListExplainModel(
			RealmList<ExplainDB> list) {
		List<ExplainModel> slist = new ArrayList<ExplainModel>();
		if (list == null || list.size() == 0) {
			return slist;
		}
		for (ExplainDB db : list) {
			ExplainModel eModel = new ExplainModel();
			eModel.explainId = db.getExplainId() + "";
			eModel.words = dbToListWords(db.getWords());
			eModel.phoneticizes = dbToListPhoneticizes(db.getPhoneticizes());
			eModel.wordExplain = db.getWordExplain();
			eModel.storys = dbToListStoryModel(db.getStorys());
			eModel.storyId1 = db.getStoryId1();
			eModel.storyId2 = db.getStoryId2();
			eModel.storyId3 = db.getStoryId3();
			eModel.storyId4 = db.getStoryId4();
			eModel.word = db.getWord();
			eModel.phoneticize = db.getPhoneticize();
			eModel.sysflag = db.getSysflag();
			slist.add(eModel);
		}
		return slist;

	}

	/**
	 * Copies content, storyId, sysflag and title of each story in stored order.
	 */
	public static List<StoryModel> dbToListStoryModel(RealmList<StoryDB> list) {
		List<StoryModel> slist = new ArrayList<StoryModel>();
		if (list == null || list.size() == 0) {
			return slist;
		}
		for (StoryDB db : list) {
			StoryModel s = new StoryModel();
			s.content = db.getContent();
			s.storyId = db.getStoryId();
			s.sysflag = db.getSysflag();
			s.title = db.getTitle();
			slist.add(s);
		}
		return slist;
	}

	/**
	 * Keeps only the content string of each entry, in stored order.
	 */
	public static List<String> dbToListWords(RealmList<Words> list) {
		List<String> contents = new ArrayList<String>();
		if (list == null || list.size() == 0) {
			return contents;
		}
		for (Words db : list) {
			contents.add(db.getContent());
		}
		return contents;
	}

	/**
	 * Same flattening as dbToListWords, applied to phoneticize entries.
	 */
	public static List<String> dbToListPhoneticizes(
			RealmList<Phoneticizes> list) {
		List<String> contents = new ArrayList<String>();
		if (list == null || list.size() == 0) {
			return contents;
		}
		for (Phoneticizes db : list) {
			contents.add(db.getContent());
		}
		return contents;
	}

	/**
	 * Copies one sentence field by field, both time pairs included; explainId and wordId become
	 * strings. dbToListSentenceModel repeats this mapping inline, so a new field must be added in
	 * both places.
	 */
	public static SentenceModel dbToSentenceModel(SentenceDb db) {
		SentenceModel sm = new SentenceModel();
		sm.beginTime = db.getBeginTime();
		sm.endTime = db.getEndTime();
		sm.beginTime2 = db.getBeginTime2();
		sm.endTime2 = db.getEndTime2();
		sm.explainId = db.getExplanId() + "";
		sm.file = db.getFile();
		sm.file2 = db.getFile2();
		sm.word = db.getWord();
		sm.pronunciation = db.getPronunciation();
		sm.wordId = db.getWordId() + "";
		sm.series = db.getSeries();
		sm.sysflag = db.getSysflag();
		return sm;
	}

	/**
	 * Duration is the type-chosen end value minus the type-chosen begin value, subtracted as long
	 * and then narrowed to int. For "跟读", if stringToLong gives 5200 for endTime2 and 3000 for
	 * beginTime2, the result is 2200.
	 */
	public static int getDuration(String type, SentenceDb db) {
		int duration = (int) (DateUtils.stringToLong(getEndTime(type, db)) - DateUtils
				.stringToLong(getBeginTime(type, db)));
		return duration;
	}

	/**
	 * Filters one plan's sentences by reading type and converts the kept ones with
	 * dbToSentenceModel, in stored order. db.getSentence() must not be null, because it is
	 * iterated without a check.
	 */
	public static List<SentenceModel> getSentenceModel(String type,
			PlanConfigsDB db) {

		List<SentenceModel> list = new ArrayList<>();

		for (SentenceDb s : db.getSentence()) {

			// 跟读跳过endTime2为空的句子，范读跳过endTime为空的句子
			if (((s.getEndTime2() != null && !s.getEndTime2().isEmpty())) || (!type.equals("跟读"))) {
				boolean hasEndTime = s.getEndTime() != null && !s.getEndTime().isEmpty();
				// A type other than 跟读 or 范读 passes both tests, so all of its sentences are kept.
				if (hasEndTime || (!type.equals("范读"))){
					// Both branches add the same model. The branch only decides whether a debug
					// log line is written, which happens for a non-跟读 type whose sentence has an
					// endTime.
					if(hasEndTime && !type.equals("跟读"))
					{
						Logger.d("自读：添加%s", type);
						list.add(ModelUtils.dbToSentenceModel(s));
					}else
					{
						list.add(ModelUtils.dbToSentenceModel(s));
					}
				}
			}

		}

		return list;

	}

	/**
	 * Same mapping as dbToSentenceModel, written inline; keep the two in step when adding fields.
	 */
	public static List<SentenceModel> dbToListSentenceModel(
			RealmList<SentenceDb> list) {
		List<SentenceModel> slist = new ArrayList<SentenceModel>();
		if (list == null || list.size() == 0) {
			return slist;
		}
		for (SentenceDb db : list) {
			SentenceModel sm = new SentenceModel();
			sm.beginTime = db.getBeginTime();
			sm.endTime = db.getEndTime();
			sm.beginTime2 = db.getBeginTime2();
			sm.endTime2 = db.getEndTime2();
			sm.explainId = db.getExplanId() + "";
			sm.file = db.getFile();
			sm.file2 = db.getFile2();
			sm.word = db.getWord();
			sm.pronunciation = db.getPronunciation();
			sm.wordId = db.getWordId() + "";
			sm.series = db.getSeries();
			sm.sysflag = db.getSysflag();
			slist.add(sm);
		}
		return slist;
	}

	/**
	 * 传入句子的list，返回列表
	 */
	public static List<MasterSentenceModel> dbToListMasterSentenceModel(
			RealmList<SentenceDb> list) {
		List<MasterSentenceModel> slist = new ArrayList<MasterSentenceModel>();
		if (list == null || list.size() == 0) {
			return slist;
		}
		// explainId and wordId are passed through as stored, not turned into strings as in the
		// SentenceModel converters.
		for (SentenceDb sen : list) {
			MasterSentenceModel m = new MasterSentenceModel();
			m.setSysflag(sen.getSysflag());
			m.setBeginTime(sen.getBeginTime());
			m.setBeginTime2(sen.getBeginTime2());
			m.setEndTime2(sen.getEndTime2());
			m.setEndTime(sen.getEndTime());
			m.setExplainId(sen.getExplanId());
			m.setFile(sen.getFile());
			m.setFile2(sen.getFile2());
			m.setPronunciation(sen.getPronunciation());
			m.setSeries(sen.getSeries());
			m.setWord(sen.getWord());
			m.setWordId(sen.getWordId());
			slist.add(m);
		}
		return slist;
	}

	/**
	 * 按章节ID取出该章的句子，返回列表
	 */
	public static List<MasterSentenceModel> dbToListMasterSentenceModel(
			RealmList<ChapterDB> dbList, int chapterId) {
		// Takes the sentences of the first chapter whose id equals chapterId. With no match, list
		// stays null and an empty list is returned. dbList itself must not be null.
		RealmList<SentenceDb> list = null;
		for (ChapterDB db : dbList) {
			if (db.getChapterId() == chapterId) {
				list = db.getSentence();
				break;
			}
		}
		List<MasterSentenceModel> slist = new ArrayList<MasterSentenceModel>();
		if (list == null || list.size() == 0) {
			return slist;
		}
		// Uses the same per-sentence mapping as the other dbToListMasterSentenceModel overload.
		for (SentenceDb sen : list) {
			MasterSentenceModel m = new MasterSentenceModel();
			m.setSysflag(sen.getSysflag());
			m.setBeginTime(sen.getBeginTime());
			m.setBeginTime2(sen.getBeginTime2());
			m.setEndTime2(sen.getEndTime2());
			m.setEndTime(sen.getEndTime());
			m.setExplainId(sen.getExplanId());
			m.setFile(sen.getFile());
			m.setFile2(sen.getFile2());
			m.setPronunciation(sen.getPronunciation());
			m.setSeries(sen.getSeries());
			m.setWord(sen.getWord());
			m.setWordId(sen.getWordId());
			slist.add(m);
		}

		return slist;
	}

	/**
	 * 传入了数据库对象 返回模型
	 */
	public static PlanModel dbToPlanModel(PlanConfigsDB db) {
		// Only exp is copied; every other PlanModel field keeps its default value.
		PlanModel pm = new PlanModel();
		pm.exp = db.getExp();
		return pm;
	}

}
