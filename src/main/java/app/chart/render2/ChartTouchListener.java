/*
 * Filters touch events before the chart handles them itself. A down event is passed on with its
 * time recorded. An up event is consumed, so the chart never sees it, only when the press lasted
 * at least twice the tap timeout. Every other action, such as a move, is consumed.
 */
package app.chart.render2;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public class ChartTouchListener implements View.OnTouchListener {

    private long downTime;

    /* ************************************************************************
     *                               PUBLIC
     * ************************************************************************
     */
     @Override
     public boolean onTouch(View view, MotionEvent event){
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downTime = System.currentTimeMillis();
            return false;
        }
        else if (event.getAction() == MotionEvent.ACTION_UP){
            // Example: with a tap timeout of 100 ms, a press of 200 ms or more has its up event
            // consumed.
            return (System.currentTimeMillis() - downTime) >= ViewConfiguration.getTapTimeout() * 2;
        }
        return true;
    }
}
