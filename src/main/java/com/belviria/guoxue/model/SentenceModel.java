/*
 * Holds one sentence's text, pronunciation, audio paths, score and two pairs of time stamps.
 * Methods that take a plan type return the second pair (beginTime2, endTime2) for "跟读" and the
 * first pair for any other type. getStartPoint and getEndPoint always convert the first pair
 * through DateUtils.stringToLong and cache the results in startPoint and endPoint. PlanModel
 * filters and times its sentence list through these methods.
 */
package com.belviria.guoxue.model;

import com.belviria.guoxue.utils.DateUtils;

public class SentenceModel {

    /**
     * beginTime : 00:56:12.12
     * beginTime2 : 00:50:43.80
     * endTime : 00:56:13.91
     * endTime2 : 00:50:45.86
     * explainId :
     * file : /101/04/61/d2e7b2cf3c/70178f4c23fda9e8.mp3
     * file2 : /102/05/e1/6bef110259/b829c13eb13812d0.wav
     * group : 0
     * timeAndText : [161736 , 161753][160683 , 162806][162807]
     * word : 彭厚卿大人胡文炳大人之母
     * pronunciation : péng hòu qīng dà rén hú wén bǐng dà rén zhī mǔ
     * wordId : 12506916
     * score : 0
     * type : 0
     * startPoint : -1
     * endPoint : -1
     * sysflag : 0

     */

    public String beginTime;
    public String endTime;
    public String beginTime2;
    public String endTime2;
    public String explainId;
    public String file;
    public String file2;
    /**
     * Index0：男生自由，Index1：女生自由，Index2：男生跟着，Index2：女生跟着
     */
    public String group;
    public String timeAndText;
    public String word;
    public String pronunciation;
    public String wordId;
    public String score;
    /**
     * 1:读标题
     */
    public int type;

    //不反给服务器的字段
    private int startPoint = -1;
    /**
     * Follows the same caching rule as startPoint, filled from endTime by getEndPoint.
     */
    private int endPoint = -1;
    //是否需要解析小句时间段 1不需要 2 需要
    public int sysflag;

    public String series;

    public String getBeginTime(String type) {
        // Only the exact string "跟读" selects beginTime2; "范读" and every other value select
        // beginTime, and a null type throws NullPointerException.
        return type.equals("跟读") ? beginTime2 : beginTime;
    }

    public String getEndTime(String type) {
        if (type.equals("跟读")) {
            // The 范读 branch and the final else both return endTime, so this behaves like
            // getBeginTime: 跟读 picks the second pair and everything else picks the first.
            return endTime2;
        } else if (type.equals("范读")) {
            return endTime;
        } else {
            return endTime;
        }
    }

    public int getDuration(String type) {
        // These locals shadow the fields of the same name, which is why the fields below are read
        // through this.
        int beginTime, endTime;
        if (type.equals("跟读")) {
            beginTime = DateUtils.stringToLong(this.beginTime2);
            endTime = DateUtils.stringToLong(this.endTime2);
        } else {
            beginTime = DateUtils.stringToLong(this.beginTime);
            endTime = DateUtils.stringToLong(this.endTime);
        }

        // Recomputed on each call without the startPoint/endPoint cache; the result is negative
        // when the end stamp converts to a smaller value than the begin stamp.
        return endTime - beginTime;
    }

    public int getStartPoint() {
        if (startPoint == -1) {
            startPoint = DateUtils.stringToLong(beginTime);
        }

        return startPoint;
    }

    public int getEndPoint() {
        if (endPoint == -1) {
            endPoint = DateUtils.stringToLong(endTime);
        }
        return endPoint;
    }

    /**
     * 解析时间 为毫秒
     *
     * @param time 形如 00:00:03.71
     */
    private int parseTime(String time) {
        String hourStr, minStr, secStr, millStr;
        String[] strs = time.split(":", 3);
        hourStr = strs[0];
        minStr = strs[1];

        String[] milStrs = strs[2].split("\\.", 2);
        secStr = milStrs[0];
        millStr = milStrs[1];

        int hour = Integer.parseInt(hourStr),
                min = Integer.parseInt(minStr),
                sec = Integer.parseInt(secStr),
                mill = Integer.parseInt(millStr);

        int total = (hour * 60 * 60 + min * 60 + sec) * 1000 + mill * 100;
        return total;
    }

    @Override
    public String toString() {
        return "SentenceModel{" +
                "beginTime='" + beginTime + '\'' +
                ", endTime='" + endTime + '\'' +
                ", beginTime2='" + beginTime2 + '\'' +
                ", endTime2='" + endTime2 + '\'' +
                ", explainId='" + explainId + '\'' +
                ", file='" + file + '\'' +
                ", file2='" + file2 + '\'' +
                ", group='" + group + '\'' +
                ", timeAndText='" + timeAndText + '\'' +
                ", word='" + word + '\'' +
                ", pronunciation='" + pronunciation + '\'' +
                ", wordId='" + wordId + '\'' +
                ", score='" + score + '\'' +
                ", type=" + type +
                ", startPoint=" + startPoint +
                ", endPoint=" + endPoint +
                ", sysflag=" + sysflag +
                ", series='" + series + '\'' +
                '}';
    }
}
