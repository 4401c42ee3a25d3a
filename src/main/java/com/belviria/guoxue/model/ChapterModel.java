/*
 * Holds a chapter's word-id range, name, notes and SentenceModel list, and derives timing from its
 * first and last sentence.
 */
package com.belviria.guoxue.model;

import com.belviria.guoxue.utils.DateUtils;

import java.util.List;

/**
 * 用于记录章的基本信息
 * 章有N句
 */
public class ChapterModel {

    public int beginWordId;//开始单词id
    public int endWordId;//结束单词id
    public int sysflag;//系统标注位
    public String chapterId;//章节号
    public String chapterName;//章节名称
    public List<ExplainModel> explain;//注解

    public boolean isChecked = false;//是否被选择了

    /**
     * Returns 0 for a null or empty list.
     */
    public int getChapterStartTime() {
        return sentence != null && sentence.size() > 0 ? sentence.get(0).getStartPoint() : 0;
    }

    public int getChapterEndTime() {
        return sentence != null && sentence.size() > 0 ? sentence.get(sentence.size() - 1).getEndPoint() : 0;
    }

    public List<SentenceModel> sentence;

    public int getAllSentenceTime(String type) {
        // No guard here: a null or empty list throws; otherwise last end time minus first begin
        // time, for the type.
        int lon = DateUtils.stringToLong( sentence.get(sentence.size() - 1).getEndTime(type)) - DateUtils.stringToLong( sentence.get(0).getBeginTime(type));
        return lon;
    }
}
