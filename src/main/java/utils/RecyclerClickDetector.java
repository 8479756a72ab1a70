/*
 * Detects taps and long presses on RecyclerView rows and reports them with the row's adapter
 * position. onInterceptTouchEvent feeds every event into a GestureDetector and always returns
 * false, so rows and their children still receive the touches. The detector's callbacks find the
 * row under the touch point and call the listener, skipping rows that have no adapter position.
 */
package utils;

import android.content.Context;
import android.view.GestureDetector;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerClickDetector implements RecyclerView.OnItemTouchListener {

    public interface ItemClickListener {

        void onItemClick(View childView, int position);

        void onItemLongClick(View childView, int position);
    }

    private final ItemClickListener listener;
    private final GestureDetector gestureDetector;

    public RecyclerClickDetector(Context context, final RecyclerView recyclerView, ItemClickListener listener) {
        this.listener = listener;

        this.gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Returning true reports the tap as consumed. The item click itself waits for
                // onSingleTapConfirmed, so a double tap produces no item click.
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                View s = recyclerView.findChildViewUnder(e.getX(), e.getY());

                // A long press counts only while the row is still pressed. Haptic feedback fires
                // before the position check, so it can play even when no callback follows.
                if (s != null && RecyclerClickDetector.this.listener != null && s.isPressed()) {
                    int position = recyclerView.getChildAdapterPosition(s);
                    s.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);

                    if (position != RecyclerView.NO_POSITION) {
                        RecyclerClickDetector.this.listener.onItemLongClick(s, position);
                    }
                }
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                View childView = recyclerView.findChildViewUnder(e.getX(), e.getY());

                if (childView != null && RecyclerClickDetector.this.listener != null) {
                    int position = recyclerView.getChildAdapterPosition(childView);
                    boolean isClickableChild = isTouchOnClickableChild(childView, e);

                    // A tap that lands inside the row's CLICKABLE_CHILD view is left to that child
                    // and does not fire onItemClick.
                    if (position != RecyclerView.NO_POSITION && !isClickableChild) {
                        RecyclerClickDetector.this.listener.onItemClick(childView, recyclerView.getChildAdapterPosition(childView));
                    }
                }

                return super.onSingleTapConfirmed(e);
            }
        });
    }

    /**
     * Looks for a descendant tagged "CLICKABLE_CHILD"; with no such view, or with one that is
     * INVISIBLE, the tap belongs to the row.
     */
    private boolean isTouchOnClickableChild(View row, MotionEvent e) {
        View child;

        if (row == null ||
                (child = row.findViewWithTag("CLICKABLE_CHILD")) == null ||
                child.getVisibility() == View.INVISIBLE) {
            return false;
        }

        return ViewUtils.isPointInView(e, child);
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        gestureDetector.onTouchEvent(e);

        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {}

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {}
}
