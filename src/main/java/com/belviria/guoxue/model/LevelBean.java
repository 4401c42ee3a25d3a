/*
 * Data holder for one level stage: id, system flag, the medal count held in unlockMedalCount, a
 * picture path and a name; int fields read as 0 when unset. getStagePicture is the only getter
 * that does more than return its field, passing the stored path through
 * GetAccessKey.HttpGetImgURL.main.
 */
package com.belviria.guoxue.model;

import com.belviria.guoxue.oss.OSSControlAccess.GetAccessKey;

public class LevelBean {

    /**
     * stageId : 0
     * sysflag : 0
     * stagePicture : 图片地址
     * stageName : 阅读达人
     * unlockMedalCount : 0
     */
    /** 等级图片*/
    String stagePicture;
    /**
     * 等级的名称
     */
    String stageName;
    /**
     * 等级的id
     */
    int stageId;
    /**
     * 系统的标记
     */
    int sysflag;
    /**
     * 如果勋章达到的数量
     */
    int unlockMedalCount;

    public int getStageId() {
        return stageId;
    }

    public void setStageId(int stageId) {
        this.stageId = stageId;
    }

    public int getSysflag() {
        return sysflag;
    }

    public void setSysflag(int sysflag) {
        this.sysflag = sysflag;
    }

    public int getUnlockMedalCount() {
        return unlockMedalCount;
    }

    public void setUnlockMedalCount(int unlockMedalCount) {
        this.unlockMedalCount = unlockMedalCount;
    }

    /**
     * Runs on every access, so the raw path given to setStagePicture is never handed out directly.
     */
    public String getStagePicture() {
        String newStagePicture = GetAccessKey.HttpGetImgURL.main(stagePicture);
        return newStagePicture;
    }

    public void setStagePicture(String stagePicture) {
        this.stagePicture = stagePicture;
    }

    public String getStageName() {
        return stageName;
    }

    public void setStageName(String stageName) {
        this.stageName = stageName;
    }
}
