package com.belviria.guoxue.model;

/**
 * Same plan fields as PlanModel, without sentences, explains or rewards.
 */
public class StageModel {

     /**
     * planId : 245267
     * reading : false
     * planTitle : 第一回合
     * unlock : true
     * planType : 范读
     * currentReadRound : 3
     * Numberofdefeats : 0
     * currentReadCount : 2
     * planReadCount : 2
     * currentSentence : 9212279/9212280/9212281/9212282/9212283/9212284/9212285/9212286/25
    */

    public String planId;
    public boolean reading;
    public String planTitle;
    public boolean unlock;
    public String planType;
    public int currentReadRound;
    public String Numberofdefeats;
    public int currentReadCount;
    public int planReadCount;
    /**
     * The sample above shows several values joined by '/'. They stay one string; nothing here
     * splits them.
     */
    public String currentSentence;
    /**
     * Not in the sample above; PlanModel carries the same field.
     */
    public int nextRound;
}
