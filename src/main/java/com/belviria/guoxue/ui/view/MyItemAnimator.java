package com.belviria.guoxue.ui.view;

import android.support.v7.widget.DefaultItemAnimator;

/**
 * The plan list's item animations.
 */
public class MyItemAnimator extends DefaultItemAnimator {
}
