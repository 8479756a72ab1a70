// Stand-in for MPAndroidChart 3.1.0 (com.github.PhilJay:MPAndroidChart), which is not served here.
package com.github.mikephil.charting.components;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.ValueFormatter;

public abstract class AxisBase extends ComponentBase {

    private static final ValueFormatter DEFAULT_FORMATTER = new ValueFormatter() {
        @Override
        public String getFormattedValue(float value) {
            // Whole values print with no decimals and all others with one, so 2.0 gives "2" and
            // 2.25 gives "2.3". MPAndroidChart's default axis formatter picks the number of
            // decimals from the label spacing.
            return value == Math.rint(value) ? String.valueOf((long) value) : String.format(java.util.Locale.US, "%.1f", value);
        }
    };

    private ValueFormatter mAxisValueFormatter;
    private boolean mDrawGridLines = true;
    private boolean mDrawAxisLine = true;
    private int mGridColor = Color.GRAY;
    private float mGranularity = 1f;
    private boolean mGranularityEnabled = false;
    private int mLabelCount = 6;
    private boolean mForceLabels = false;
    private boolean mCustomAxisMin = false;
    private float mAxisMinimum = 0f;

    public void setValueFormatter(ValueFormatter f) {
        mAxisValueFormatter = f;
    }

    public ValueFormatter getValueFormatter() {
        return mAxisValueFormatter != null ? mAxisValueFormatter : DEFAULT_FORMATTER;
    }

    public void setDrawGridLines(boolean enabled) {
        mDrawGridLines = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return mDrawGridLines;
    }

    public void setDrawAxisLine(boolean enabled) {
        mDrawAxisLine = enabled;
    }

    public boolean isDrawAxisLineEnabled() {
        return mDrawAxisLine;
    }

    public void setGridColor(int color) {
        mGridColor = color;
    }

    public int getGridColor() {
        return mGridColor;
    }

    public void setGranularity(float granularity) {
        mGranularity = granularity;
        mGranularityEnabled = true;
    }

    public float getGranularity() {
        return mGranularity;
    }

    public void setGranularityEnabled(boolean enabled) {
        mGranularityEnabled = enabled;
    }

    public boolean isGranularityEnabled() {
        return mGranularityEnabled;
    }

    public void setLabelCount(int count) {
        mLabelCount = Math.max(2, Math.min(25, count));
        mForceLabels = false;
    }

    public void setLabelCount(int count, boolean force) {
        setLabelCount(count);
        mForceLabels = force;
    }

    public int getLabelCount() {
        return mLabelCount;
    }

    public boolean isForceLabelsEnabled() {
        return mForceLabels;
    }

    public void setAxisMinimum(float min) {
        mCustomAxisMin = true;
        mAxisMinimum = min;
    }

    public boolean isAxisMinCustom() {
        return mCustomAxisMin;
    }

    public float getAxisMinimum() {
        return mAxisMinimum;
    }

    /** Label values between min and max, spread by the label count and granularity. */
    public float[] computeLabelValues(float min, float max) {
        float range = max - min;
        if (!(range > 0)) {
            return new float[]{min};
        }
        int count = mLabelCount;
        if (mForceLabels) {
            float forcedStep = range / (count - 1);
            float[] values = new float[count];
            for (int i = 0; i < count; i++) values[i] = min + i * forcedStep;
            return values;
        }
        // A round step (1, 2 or 5 times a power of ten), never below the granularity.
        float step = range / count;
        if (mGranularityEnabled && mGranularity > 0) {
            step = Math.max(step, mGranularity);
        }
        double magnitude = Math.pow(10, Math.floor(Math.log10(step)));
        double digit = step / magnitude;
        step = (float) ((digit <= 1 ? 1 : digit <= 2 ? 2 : digit <= 5 ? 5 : 10) * magnitude);
        if (mGranularityEnabled && mGranularity > 0) {
            step = (float) Math.ceil(step / mGranularity - 1e-6) * mGranularity;
        }
        float first = (float) Math.ceil(min / step) * step;
        int n = 0;
        for (float v = first; v <= max + step * 1e-3f; v += step) n++;
        float[] values = new float[n];
        for (int i = 0; i < n; i++) values[i] = first + i * step;
        return values;
    }
}
