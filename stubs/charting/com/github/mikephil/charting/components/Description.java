// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves:
// only what this app calls or overrides, drawing plain shapes from the data it is given.
package com.github.mikephil.charting.components;

/** The chart description; this stand-in never draws it. */
public class Description extends ComponentBase {
}
