package com.belviria.guoxue.iflytek.result;

/**
 * 评测结果：总分 0 到 5（界面上乘以 20）
 */
public class Result {

    public float total_score;

}
