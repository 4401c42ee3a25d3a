/*
 * Callback contract with two no-argument methods, onOpen and onDimiss.
 */
package com.belviria.guoxue.ui.activity.chant;

public interface RecordListener {
    void onDimiss();
    void onOpen();
}
