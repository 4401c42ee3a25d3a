package com.belviria.guoxue.iflytek.entity;

/**
 * 第五个层次 ————音节
 *
 */
public class Syll {

  public String content;// 音节的内容
  public String symbol;// 音节的拼音
  public int beg_pos;// 音频数据在该句中的起始位置
  public int end_pos;// 音频数据在该句中的结束位置
  public int time_len;// 音频数据的时长
  public int dp_message; // 建议识别结果

}
