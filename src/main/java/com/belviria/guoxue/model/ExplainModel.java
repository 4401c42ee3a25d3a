/*
 * Public-field holder for one word explanation: the word, its phonetic forms, explanation text,
 * four numbered story ids and a list of StoryModel stories, with no accessors or logic.
 */
package com.belviria.guoxue.model;

import java.util.List;

public class ExplainModel {
    public String phoneticize;
    public List<String> phoneticizes;
    public String wordExplain;
    public List<String> words;
    public int storyId1;
    public int storyId2;
    public int storyId3;
    public int storyId4;
    public int sysflag;
    public String explainId;
    public String word;
    public List<StoryModel> storys;
}
