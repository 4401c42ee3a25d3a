/*
 * Declares one callback, update(), taking no arguments and returning nothing.
 */
package com.belviria.guoxue.imp;

public interface MainUpate {

    void update();
}
