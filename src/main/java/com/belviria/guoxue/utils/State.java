/*
 * Stores a boolean and reports each set through one of two listeners, the true listener or the
 * false one.
 */
package com.belviria.guoxue.utils;

import widget.T;

public class State {
    public T view;

    private boolean isChecker;
    private StateListener falseListener;
    private StateListener trueListener;
    /**
     * Both listeners must be set first, and the chosen one is invoked even when the value has not
     * changed.
     */
    public void setState(boolean isChecker) {
        this.isChecker = isChecker;
        if (this.isChecker)
            trueListener.onChange();
        else
            falseListener.onChange();
    }

    public void setTrueListener(StateListener trueListener) {
        this.trueListener = trueListener;
    }

    public void setFalseListener(StateListener falseListener) {
        this.falseListener = falseListener;
    }

    interface StateListener {
        void onChange();
    }
}
