/*
 * Plain holder of a story id, title, content and sysflag.
 */
package com.belviria.guoxue.model;

public class StoryModel {

    public int storyId;
    public String title;
    public String content;
    public int sysflag;
}
