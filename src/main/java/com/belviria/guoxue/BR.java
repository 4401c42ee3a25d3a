package com.belviria.guoxue;

/**
 * Generated data binding resource ids.
 */
public class BR {
    /**
     * Data binding reserves id 0 to mean that all properties changed.
     */
    public static final int _all = 0;
}
