/*
 * Gathers the app's shared constants in nested static classes: key strings under SP, storage
 * directory paths under DIR, login type codes, gender codes, and the database file, column and
 * table names under DB. Only the DB values are final. The compiler inlines those into callers, so
 * changing one needs a rebuild of the code that uses it; the rest are mutable static fields read
 * at run time. DIR is the one group computed rather than literal: its paths are built once, when
 * that class is first initialized, from GXApplication.getInstance().
 */
package com.belviria.guoxue.model;

import android.os.Environment;

import com.belviria.guoxue.GXApplication;

public class Constant {

    public static class SP {
        /**
         * Most field names equal their string values; uid ("userId") and Api ("api") are the only
         * exceptions, so when tracing a key, search by value rather than by field name.
         */
        public static String versionCode = "versionCode";//版本回值。

        public static String loginType = "loginType";
        public static String phoneNum = "phoneNum";
        public static String passWord = "passWord";
        public static String uid = "userId";
        public static String isPlaying = "isPlaying";
        public static String sex = "sex";
        public static String nextExp = "nextExp";
        public static String exp = "exp";
        public static String stauts = "stauts";
        public static String headPath = "headPath";
        public static String fileName = "fileName";
        public static String nickName = "nickName";
        public static String level = "level";
        public static String easemobPass = "easemobPass";
        public static String JSESSIONID = "JSESSIONID";
        public static String GxToken = "GxToken";
        public static String Api = "api";
        public static String thirdWxToken = "thirdWxToken";
        public static String thirdWxUid = "thirdWxUid";
        public static String thirdQqToken = "thirdQqToken";
        public static String thirdQqUid = "thirdQqUid";
        public static String thirdSinaToken = "thirdSinaToken";
        public static String thirdSinaUid = "thirdSinaUid";
        public static String deviceId = "deviceId";
        public static String planNumber = "planNumber";
        public static String selfReadNumber = "selfReadNumber";

        public static String isPush = "isPush";

    }

    public static class DIR {

        /**
         * Evaluated once during DIR's static initialization, so GXApplication.getInstance() must
         * be able to return the application at first access, and later changes to the cache
         * directory are not picked up. Every path ends in "/", so callers append a file name
         * directly; audio, chant, json and head_img sit under getGXCacheDir().
         */
        public static String audio = GXApplication
                .getInstance().getGXCacheDir() + "/audio/";
        public static String chant = GXApplication.getInstance()
                .getGXCacheDir() + "/chant/";
        public static String json = GXApplication.getInstance()
                .getGXCacheDir() + "/json/";
        /**
         * mp3, record and img sit in the public external-storage directory named by the package
         * name, not under the app cache; the File returned by getExternalStoragePublicDirectory
         * becomes its path string through concatenation.
         */
        public static String mp3 = Environment.getExternalStoragePublicDirectory(GXApplication
                .getInstance().getPackageName()) + "/mp3/";
        public static String record = Environment.getExternalStoragePublicDirectory(GXApplication
                .getInstance().getPackageName()) + "/record/";
        public static String img = Environment.getExternalStoragePublicDirectory(GXApplication
                .getInstance().getPackageName()) + "/img/";
        public static String head_img = GXApplication
                .getInstance().getGXCacheDir() + "/imgHead/";
    }

    /**
     * Each login type exists as an int and as a string of the same digit, from phone at 1 to quick
     * at 5. Change each pair together, since nothing here ties one to the other.
     */
    public static class LoginType {
        public static int TYPE_PHONE = 1;
        public static int TYPE_QQ = 2;
        public static int TYPE_WECHAT = 3;
        public static int TYPE_SINA = 4;
        public static int TYPE_QUICK = 5;

        public static String TYPE_PHONE_STRING = "1";
        public static String TYPE_QQ_STRING = "2";
        public static String TYPE_WECHAT_STRING = "3";
        public static String TYPE_SINA_STRING = "4";
        public static String TYPE_QUICK_STRING = "5";


    }

    /**
     * Gender codes start at 1, so 0, the value of an unset int, matches neither.
     */
    public static class UserGender {
        public static int MALE = 1;
        public static int FEMALE = 2;
    }

    /**
     * DB_NAME names the database file; FIELDS and TABLE hold the column and table names used with
     * it.
     */
    public static class DB {
        public static final String DB_NAME = "guoxue.db";

        /**
         * Column names come in runs under the table comments, with count, exp and bookId placed
         * before any of them. Every constant's value equals its field name, so renaming a column
         * means changing the identifier and the value together.
         */
        public static final class FIELDS {
            public static final String count = "count";
            public static final String exp = "exp";
            public static final String bookId = "bookId";

            //bookConfig book配置表
            public static final String bookName = "bookName";
            public static final String file = "file";
            public static final String file2 = "file2";
            public static final String planPic = "planPic";
            public static final String reader = "reader";
            public static final String writer = "writer";
            public static final String readPic = "readPic";
            public static final String picX = "picX";
            public static final String picY = "picY";
            public static final String beginPlanId = "beginPlanId";
            public static final String endPlanId = "endPlanId";
            public static final String beginChapterId = "beginChapterId";
            public static final String endChapterId = "endChapterId";
            public static final String sysflag = "sysflag";

            //planConfig plan配置表
            public static final String planId = "planId";
            public static final String planName = "planName";
            public static final String planTitle = "planTitle";
            public static final String planType = "planType";
            public static final String firstMedal = "firstMedal";
            public static final String firstExp = "firstExp";
            public static final String medal = "medal";
            public static final String storyId = "storyId";
            public static final String photo1 = "photo1";
            public static final String photo2 = "photo2";
            public static final String photo3 = "photo3";
            public static final String photo4 = "photo4";
            public static final String photo5 = "photo5";
            public static final String photo6 = "photo6";
            public static final String photo7 = "photo7";
            public static final String photo8 = "photo8";
            public static final String photo9 = "photo9";
            public static final String photo10 = "photo10";
            public static final String storyId1 = "storyId1";
            public static final String storyId2 = "storyId2";
            public static final String storyId3 = "storyId3";
            public static final String storyId4 = "storyId4";
            public static final String planChapterdx = "planChapterdx";
            public static final String planChapterdy = "planChapterdy";


            //planChapterconfig 微课配置表
            public static final String planChapterId = "planChapterId";
            public static final String planChapterName = "planChapterName";
            public static final String workId = "workId";
            public static final String workReader = "workReader";
            public static final String series = "series";
            public static final String phoneticize = "phoneticize";
            public static final String pronunciation = "pronunciation";

            //StoryConfig 故事配置表
            public static final String title = "title";
            public static final String content = "content";
            //recordConfig

            public static final String beginWordId = "beginWordId";
            public static final String endWordId = "endWordId";
            public static final String chapterId = "chapterId";
            public static final String chapterName = "chapterName";
            public static final String beginTime = "beginTime";
            public static final String endTime = "endTime";
            public static final String beginTime2 = "beginTime2";
            public static final String endTime2 = "endTime2";


            //explainConfig

            public static final String explainId = "explainId";
            public static final String wordId = "wordId";
            public static final String word = "word";
            public static final String wordExplain = "wordExplain";
        }

        public static final class TABLE {

            /**
             * Table names are lowercase and end in "vo", unlike their identifiers; the string
             * value, not the field name, is the table name.
             */
            public static final String TABLE_BOOK = "bookconfigvo";
            /**
             * 课程配置
             */
            public static final String TABLE_PLAN = "planconfigvo";
            /**
             * 章节配置
             */
            public static final String TABLE_CHAPTER = "chapterconfigvo";
            /**
             * 十大经典
             */
            public static final String TABLE_GOOD_WORKS = "expertreadingvo";
            /**
             * 故事配置
             */
            public static final String TABLE_STORY = "storyconfigvo";
            /**
             * 微课配置
             */
            public static final String TABLE_PLAN_CHAPTER = "planchapterconfigvo";
            /**
             * 录制音频配置
             */
            public static final String TABLE_RECORD = "recordconfigvo";
            /**
             * 注解
             */
            public static final String TABLE_EXPLAIN = "explainconfigvo";

        }
    }


}
