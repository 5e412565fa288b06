/*
 * Declares an empty public class with no fields, methods or behaviour.
 */
package com.selrivio.tracking.m;

public class DataBindingTriggerClass {
}
