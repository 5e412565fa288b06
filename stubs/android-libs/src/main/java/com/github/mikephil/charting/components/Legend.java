/*
 * Small replacement of MPAndroidChart written for this project from what its code calls (not the
 * library's code): a bar chart that draws plain (optionally stacked) bars and x labels.
 */
package com.github.mikephil.charting.components;

/** The chart's legend; this replacement never draws one, it only keeps the switch. */
public class Legend extends ComponentBase {
}
