/*
 * Holds one plan's identity, type, progress counters and its ordered sentence and explain lists.
 * getPlanStartTime and getPlanEndTime read the cached points of the first and last SentenceModel.
 * getSentenceModel picks the sentences usable for a given plan type, and getTransmitModel copies
 * progress fields into a new PlanTransmitModel. None of these methods change the plan's own
 * fields.
 */
package com.belviria.guoxue.model;

import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * Description : 计划
 */

public class PlanModel {

    /**
     * planId : 221173,
     planName : 第一回合
     planTitle : 第一天
     planType : 跟读
     sentence : [{beginTime:"00:00:00.00", beginTime2:"00:00:00.00", endTime:"00:00:04.15", endTime2:"00:00:04.85",…}]
     currentReadRound : 2,
     Numberofdefeats : 0,
     currentReadCount : 0,
     planReadCount : 0,
     planChapterdx : 0,
     planChapterdy : 0,
     currentSentence : "3310192",
     count : 0,
     exp : 0,
     explains : [{explainId:"",…}],
     firstExp : 0,
     firstMedal : 0,
     medal : 0,
     sysflag : 0,
     unlock : false,
     reading : true
     */

    public String planId;
    public String planName;
    public String planTitle;
    public String planType;
    public List<SentenceModel> sentence;
    public int currentReadRound;
    public String Numberofdefeats;
    public int currentReadCount;
    public int planReadCount;
    public int planChapterdx;
    public int planChapterdy;
    public String currentSentence;
    public int count;
    public int exp;
    public List<ExplainModel> explains;
    public int firstExp;
    public int firstMedal;
    public int medal;
    public int sysflag;
    public boolean unlock;
    public boolean reading;
    /**
     * Copied into PlanTransmitModel.round by getTransmitModel, in place of currentReadRound.
     */
    public int nextRound;

    public int getPlanStartTime() {

        // Uses beginTime via getStartPoint whatever the plan type; a null or empty list gives 0,
        // the same result as a real start of 0.
        return sentence != null && sentence.size() > 0 ? sentence.get(0).getStartPoint() : 0;
    }

    public int getPlanEndTime() {

        // Mirrors getPlanStartTime using the last sentence's endTime; a one-sentence list reads
        // the same element for both.
        return sentence != null && sentence.size() > 0 ?
                sentence.get(sentence.size() - 1).getEndPoint() :
                0;
    }

    /**
     * 按计划类型筛选句子
     */
    public List<SentenceModel> getSentenceModel(String type) {

        // Net effect: "跟读" keeps sentences with a non-empty endTime2, "范读" keeps those with a
        // non-empty endTime, and any other type keeps all of them, in list order. Example: A has
        // only endTime and B only endTime2; 跟读 gives [B], 范读 gives [A], and another type gives [A,
        // B]. sentence must not be null, and a null type throws once the list has any element.
        List<SentenceModel> list = new ArrayList<>();
        for (SentenceModel s : sentence) {
            //跟读状态下，过滤掉没有后一条时间的场景
            if (s.endTime2 == null || s.endTime2.isEmpty()) {
                if (type.equals("跟读")) {
                    continue;
                }
            }

            if (s.endTime == null || s.endTime.isEmpty()) {
                //范读模式下，过滤掉
                if (type.equals("范读")) {
                    continue;
                }
            } else {

                if (!type.equals("跟读")) {
                    // This branch also runs for 范读 when endTime is set, so the log fires for every
                    // type except 跟读.
                    Logger.d("自读：添加%s", type);
                    list.add(s);
                    continue;
                }
            }
            list.add(s);
        }
        return list;
    }

    public PlanTransmitModel getTransmitModel() {
        // Returns a fresh object on each call, with curSentence left null; later edits to this
        // plan do not reach a model that was already built.
        PlanTransmitModel model = new PlanTransmitModel();
        model.planId = this.planId;
        model.totalTimes = this.count;
        model.currentTimes = this.currentReadCount;
        model.round = this.nextRound;
        model.sentenceId = this.currentSentence;
        model.planType = this.planType;
        return model;
    }

    @Override
    public String toString() {
        return "PlanModel{" +
                "planId='" + planId + '\'' +
                ", planName='" + planName + '\'' +
                ", planTitle='" + planTitle + '\'' +
                ", planType='" + planType + '\'' +
                ", sentence=" + sentence +
                ", currentReadRound=" + currentReadRound +
                ", Numberofdefeats='" + Numberofdefeats + '\'' +
                ", currentReadCount=" + currentReadCount +
                ", planReadCount=" + planReadCount +
                ", planChapterdx=" + planChapterdx +
                ", planChapterdy=" + planChapterdy +
                ", currentSentence='" + currentSentence + '\'' +
                ", count=" + count +
                ", exp=" + exp +
                ", explains=" + explains +
                ", firstExp=" + firstExp +
                ", firstMedal=" + firstMedal +
                ", medal=" + medal +
                ", sysflag=" + sysflag +
                ", unlock=" + unlock +
                ", reading=" + reading +
                '}';
    }
}
