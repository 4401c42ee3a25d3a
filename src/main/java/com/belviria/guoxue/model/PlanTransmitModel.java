/*
 * Serializable carrier of a plan's id, sentence ids, progress counts, round and type; all of these
 * fields are written when an instance is serialized. PlanModel.getTransmitModel fills every field
 * except curSentence.
 */
package com.belviria.guoxue.model;

import java.io.Serializable;

/**
 * Description : 计划页面传递给详情页面的关键参数
 */
public class PlanTransmitModel implements Serializable {

    /**
     * 计划id
     */
    public String planId;
    /**
     * 本计划最后停留句子
     */
    public String sentenceId;
    /**
     * 当前句子
     */
    public String curSentence;
    /**
     * 总需要统计的句子任务
     */
    public int totalTimes;
    /**
     * 本轮正常计数进度
     */
    public int currentTimes;

    /**
     * 当前所在回合,也是第几轮
     */
    public int round;

    /**
     * 计划类型
     */
    public String planType;

    @Override
    public String toString() {
        // Lists all seven fields, with the String ones wrapped in quotes, so a null one prints as
        // 'null'.
        return "PlanTransmitModel{" +
                "planId='" + planId + '\'' +
                ", sentenceId='" + sentenceId + '\'' +
                ", curSentence='" + curSentence + '\'' +
                ", totalTimes=" + totalTimes +
                ", currentTimes=" + currentTimes +
                ", round=" + round +
                ", planType='" + planType + '\'' +
                '}';
    }
}
