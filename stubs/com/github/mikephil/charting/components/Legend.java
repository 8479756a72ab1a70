// Stand-in for MPAndroidChart 3.1.0 (com.github.PhilJay:MPAndroidChart), which is not served here.
package com.github.mikephil.charting.components;

/** The legend; this stand-in never draws one. */
public class Legend extends ComponentBase {
}
