package com.belviria.guoxue.iflytek.entity;

import java.util.ArrayList;

/**
 * 第四个层次 ————单词
 *
 */

public class Word {

  public int index;// 词语的索引
  public int global_index;// 词语在文本中的位置，从0开始
  /**
   * Check for -1 before using positions or time_len.
   */
  public int beg_pos;// 音频数据在该句中的起始位置,-1为未录音，0表示起始位置
  public int end_pos;// 音频数据在该句中的结束位置
  public int time_len;// 音频数据的时长
  public float total_score;// 单词的平均得分
  public int dp_message; // 建议识别结果
  /**
   * A String, so compare with "0" to "4" as text, not numbers.
   */
  public String symbol;// 词语所属类型，"0"为正常英语单词，"1"为应该读而未读出的英语单词，"2"为不应该读而读出的英语单词，"3"为汉语，"4"为标点符号。
  public String content;// 词语的内容
  public ArrayList<Syll> sylls;// 音频数据，包含音节、音素数据

}
