package utils;

import android.content.Context;
import android.view.GestureDetector;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerClickDetector implements RecyclerView.s_2 {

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
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                View s = com.allenix.showtracker2.R(e.getX(), e.getY());

                if (s != null && RecyclerClickDetector.this.listener != null && s.isPressed()) {
                    int position = recyclerView.e0(s);
                    s.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);

                    if (position != RecyclerView.NO_POSITION) {
                        RecyclerClickDetector.this.listener.onItemLongClick(s, position);
                    }
                }
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                View childView = com.allenix.showtracker2.R(e.getX(), e.getY());

                if (childView != null && RecyclerClickDetector.this.listener != null) {
                    int position = recyclerView.e0(childView);
                    boolean isClickableChild = isTouchOnClickableChild(childView, e);

                    if (position != RecyclerView.NO_POSITION && !isClickableChild) {
                        RecyclerClickDetector.this.listener.onItemClick(childView, recyclerView.e0(childView));
                    }
                }

                return super.onSingleTapConfirmed(e);
            }
        });
    }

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
    public boolean a(RecyclerView rv, MotionEvent e) {
        gestureDetector.onTouchEvent(e);

        return false;
    }

    @Override
    public void b(RecyclerView rv, MotionEvent e) {}

    @Override
    public void c(boolean disallowIntercept) {}
}
