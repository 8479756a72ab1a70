// Stand-in for MPAndroidChart 3.1.0 (com.github.PhilJay:MPAndroidChart), which is not served here.
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

/** The chart's size and the content area inside its offsets. */
public class ViewPortHandler {

    private float chartWidth;
    private float chartHeight;
    private float offsetLeft;
    private float offsetTop;
    private float offsetRight;
    private float offsetBottom;
    private final RectF mContentRect = new RectF();

    public void setChartDimens(float width, float height) {
        chartWidth = width;
        chartHeight = height;
        update();
    }

    public void restrainViewPort(float left, float top, float right, float bottom) {
        offsetLeft = left;
        offsetTop = top;
        offsetRight = right;
        offsetBottom = bottom;
        update();
    }

    private void update() {
        // Right and bottom are held at left and top, so the content area never gets a negative
        // width or height when the offsets exceed the chart size. MPAndroidChart sets the content
        // rect from the offsets without this clamp.
        mContentRect.set(offsetLeft, offsetTop, Math.max(offsetLeft, chartWidth - offsetRight),
                Math.max(offsetTop, chartHeight - offsetBottom));
    }

    public float getChartWidth() {
        return chartWidth;
    }

    public float getChartHeight() {
        return chartHeight;
    }

    public RectF getContentRect() {
        return mContentRect;
    }

    public float offsetLeft() {
        return offsetLeft;
    }

    public float offsetTop() {
        return offsetTop;
    }

    public float offsetRight() {
        return offsetRight;
    }

    public float offsetBottom() {
        return offsetBottom;
    }

    public float contentLeft() {
        return mContentRect.left;
    }

    public float contentTop() {
        return mContentRect.top;
    }

    public float contentRight() {
        return mContentRect.right;
    }

    public float contentBottom() {
        return mContentRect.bottom;
    }

    public float contentWidth() {
        return mContentRect.width();
    }

    public float contentHeight() {
        return mContentRect.height();
    }

    public boolean isInBoundsLeft(float x) {
        return mContentRect.left <= x + 1;
    }

    public boolean isInBoundsRight(float x) {
        return mContentRect.right >= x - 1;
    }
}
