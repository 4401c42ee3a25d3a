/*
 * Holds an evaluation's return code and total score; toString prints both in Chinese.
 */
package com.belviria.guoxue.iflytek.result;

public class FinalResult extends Result{
    
    public int ret;

    public float total_score;

    @Override
    public String toString() {
        return "返回值：" + ret + "，总分：" + total_score;
    }

}
