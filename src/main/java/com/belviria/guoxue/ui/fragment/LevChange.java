/*
 * Single-method callback interface: implementers receive one String and two int values on each
 * call.
 */
package com.belviria.guoxue.ui.fragment;

/**
 * 等级修改事件
 */
public interface LevChange {
   void onChangeLev(String 当前等级,int 当前经验, int 总经验);
}
