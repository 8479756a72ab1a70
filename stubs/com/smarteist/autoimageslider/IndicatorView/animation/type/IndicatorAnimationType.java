// Stand-in for autoimageslider (com.github.smarteist:autoimageslider), which is not served here.
// A plain version: the slider shows one page at a time and moves to the next page on a tap.
package com.smarteist.autoimageslider.IndicatorView.animation.type;

/** Page indicator animations; this stand-in draws no indicator. */
public enum IndicatorAnimationType {
    NONE,
    WORM
}
