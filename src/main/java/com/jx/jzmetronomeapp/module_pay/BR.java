/*
 * Holds the module's data binding id constant _all, fixed at zero.
 */
package com.jx.jzmetronomeapp.module_pay;

public class BR {
    public static final int _all = 0;
}
