/*
 * Creates an SQLite schema of six configuration tables covering chapters, books, expert readings,
 * word explanations, plan chapters and plans. SQLiteOpenHelper calls onCreate only when the
 * database file does not exist yet, and onUpgrade when the stored version differs from
 * DATABASE_VERSION. The columns echo fields of the Realm models in this package, but nothing here
 * reads or writes rows.
 */
package com.belviria.guoxue.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 数据库辅助类
 */
public class DBHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "test.db";
    /**
     * Version handed to SQLiteOpenHelper; raising it makes the framework call onUpgrade instead of
     * onCreate on existing installs.
     */
    private static final int DATABASE_VERSION = 1;

    /**
     * The file opened is guoxue.db, passed directly to the superclass; the database itself is
     * created lazily on the first getReadableDatabase or getWritableDatabase call, not here.
     */
    public DBHelper(Context context) {
        super(context, "guoxue.db", null, DATABASE_VERSION);
    }


    @Override
    public void onCreate(SQLiteDatabase db) {
        // Backticks quote identifiers, and types such as int(11) and varchar(255) are accepted
        // through SQLite's type affinity rules, which ignore the lengths.
        String sql = "CREATE TABLE IF NOT EXISTS `chapterconfigvo` (\n" +
                "  `chapterId` int(11) NOT NULL  ,\n" +
                "  `beginWordId` int(11) NOT NULL,\n" +
                "  `chapterName` varchar(255) DEFAULT NULL,\n" +
                "  `endWordId` int(11) NOT NULL,\n" +
                "  `sysflag` int(11) NOT NULL,\n" +
                "  PRIMARY KEY (`chapterId`)\n" +
                ");";
        db.execSQL(sql);

        String sql2 = "CREATE TABLE IF NOT EXISTS `bookconfigvo` (\n" +
                "  `bookId` int(11) NOT NULL ,\n" +
                "  `beginChapterId` int(11) NOT NULL,\n" +
                "  `beginPlanId` int(11) NOT NULL,\n" +
                "  `bookName` varchar(255) DEFAULT NULL,\n" +
                "  `endChapterId` int(11) NOT NULL,\n" +
                "  `endPlanId` int(11) NOT NULL,\n" +
                "  `picX` varchar(255) DEFAULT NULL,\n" +
                "  `picY` varchar(255) DEFAULT NULL,\n" +
                "  `reader` varchar(255) DEFAULT NULL,\n" +
                "  `sysflag` int(11) NOT NULL,\n" +
                "  `writer` varchar(255) DEFAULT NULL,\n" +
                "  `planPic` varchar(255) DEFAULT NULL,\n" +
                "  `readPic` varchar(255) DEFAULT NULL,\n" +
                "  PRIMARY KEY (`bookId`)\n" +
                ");";
        db.execSQL(sql2);
        // photo1 through photo10 are separate columns listed in string order, photo10 after
        // photo1, which only affects column order in the table.
        String sql3 = "CREATE TABLE IF NOT EXISTS `expertreadingvo` (\n" +
                "  `workId` int(11) NOT NULL  ,\n" +
                "  `beginChapterId` int(11) NOT NULL,\n" +
                "  `bookName` varchar(255) DEFAULT NULL,\n" +
                "  `endChapterId` int(11) NOT NULL,\n" +
                "  `photo1` varchar(255) DEFAULT NULL,\n" +
                "  `photo10` varchar(255) DEFAULT NULL,\n" +
                "  `photo2` varchar(255) DEFAULT NULL,\n" +
                "  `photo3` varchar(255) DEFAULT NULL,\n" +
                "  `photo4` varchar(255) DEFAULT NULL,\n" +
                "  `photo5` varchar(255) DEFAULT NULL,\n" +
                "  `photo6` varchar(255) DEFAULT NULL,\n" +
                "  `photo7` varchar(255) DEFAULT NULL,\n" +
                "  `photo8` varchar(255) DEFAULT NULL,\n" +
                "  `photo9` varchar(255) DEFAULT NULL,\n" +
                "  `sysflag` int(11) NOT NULL,\n" +
                "  `workReader` varchar(255) DEFAULT NULL,\n" +
                "  `writer` varchar(255) DEFAULT NULL,\n" +
                "  PRIMARY KEY (`workId`)\n" +
                ");";

        db.execSQL(sql3);
        // storyId1 to storyId4 are fixed columns rather than a linked table, so each explanation
        // row can reference at most four stories.
        String sql4 = "CREATE TABLE IF NOT EXISTS `explainconfigvo` (\n" +
                "  `explainId` int(11) NOT NULL,\n" +
                "  `phoneticize` varchar(255) DEFAULT NULL,\n" +
                "  `storyId1` int(11) NOT NULL,\n" +
                "  `storyId2` int(11) NOT NULL,\n" +
                "  `storyId3` int(11) NOT NULL,\n" +
                "  `storyId4` int(11) NOT NULL,\n" +
                "  `sysflag` int(11) NOT NULL,\n" +
                "  `word` varchar(255) DEFAULT NULL,\n" +
                "  `wordExplain` varchar(255) DEFAULT NULL,\n" +
                "  PRIMARY KEY (`explainId`)\n" +
                ");";
        db.execSQL(sql4);
        String sql5 = "CREATE TABLE IF NOT EXISTS `planchapterconfigvo` (\n" +
                "  `planChapterId` int(11) NOT NULL,\n" +
                "  `beginWordId` int(11) NOT NULL,\n" +
                "  `endWordId` int(11) NOT NULL,\n" +
                "  `planChapterName` varchar(255) DEFAULT NULL,\n" +
                "  PRIMARY KEY (`planChapterId`)\n" +
                ");";
        db.execSQL(sql5);

        // Unlike the earlier statements this one has no IF NOT EXISTS, so it relies on onCreate
        // running only against a new, empty file; run against an existing planconfigvo table it
        // would throw.
        String sql6 = "CREATE TABLE `planconfigvo` (\n" +
                "  `planId` int(11) NOT NULL,\n" +
                "  `count` int(11) NOT NULL,\n" +
                "  `exp` int(11) NOT NULL,\n" +
                "  `firstExp` int(11) NOT NULL,\n" +
                "  `firstMedal` int(11) NOT NULL,\n" +
                "  `medal` int(11) NOT NULL,\n" +
                "  `planChapterdx` int(11) NOT NULL,\n" +
                "  `planChapterdy` int(11) NOT NULL,\n" +
                "  `planName` varchar(255) DEFAULT NULL,\n" +
                "  `planTitle` varchar(255) DEFAULT NULL,\n" +
                "  `planType` varchar(255) DEFAULT NULL,\n" +
                "  `sysflag` int(11) NOT NULL,\n" +
                "  PRIMARY KEY (`planId`)\n" +
                ");";
        db.execSQL(sql6);
    }

    /**
     * Nothing is migrated here, so raising DATABASE_VERSION leaves existing tables unchanged.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

}
