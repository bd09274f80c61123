/*
 * Declares no members; the class body is empty.
 */
package com.jx.jzmetronomeapp;

public class DataBindingTriggerClass {
}
