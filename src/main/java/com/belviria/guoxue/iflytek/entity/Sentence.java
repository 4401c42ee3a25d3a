package com.belviria.guoxue.iflytek.entity;

import java.util.ArrayList;

/**
 * 第三个层次 ————句子
 *
 */
public class Sentence {

  public String content;// 句子的内容
  public int index;// 句子索引
  public float total_score;// 句子的平均分
  public int beg_pos;// 音频数据在文本中的起始位置
  public int end_pos;// 音频数据在文本中的结束位置
  public int time_len;// 音频数据的时长
  public int word_count;// 句子中包含不同类型词语的个数
  /**
   * One Word entry per word of this sentence; each Word holds its own Syll list.
   */
  public ArrayList<Word> words; // 音频数据，还包含单词、音节、音素数据

}
