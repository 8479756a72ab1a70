package lists;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allenix.showtracker2.R;

import java.util.Optional;

import options.CardStyle;
import utils.LayoutMath;

/**
 * Base of the controllers that own one RecyclerView (schedule, shows, history, seasons, episodes,
 * search results, trending): keeps the context and the list, and works out grid columns and card
 * widths for a CardStyle from the list's width.
 */
public abstract class BaseListView {

    protected final Context context;

    protected final RecyclerView recyclerView;

    protected BaseListView(Context context, RecyclerView recyclerView) {
        this.context = context;
        this.recyclerView = recyclerView;
    }

    /**
     * A column count held in an integer resource (it can differ between configurations).
     */
    protected int getSpanCount(int resId) {
        return context.getResources().getInteger(resId);
    }

    /**
     * Stream cards take the whole row, module cards use the span_size_module resource, and poster
     * cards fill as many columns of their poster width as fit.
     */
    protected int getSpanCount(CardStyle style) {
        switch (style) {
            case MODULE:
                return getSpanCount(R.integer.span_size_module);
            case POSTER:
                return LayoutMath.findMaxColumns(getListWidth(), getPosterWidth(R.dimen.list_small_show_poster_width), getPadding());
            case BIG_POSTER:
                return LayoutMath.findMaxColumns(getListWidth(), getPosterWidth(R.dimen.list_big_show_poster_width), getPadding());
            default:
                return 1;
        }
    }

    protected int getColumnCount(CardStyle style) {
        return getSpanCount(style);
    }

    protected int spanCountFor(CardStyle style) {
        return getSpanCount(style);
    }

    /**
     * The width in pixels of one poster card when the list has the given columns; empty for the
     * styles whose cards size themselves (stream, module).
     */
    protected Optional<Float> getItemWidth(CardStyle style, int columns) {
        if (style == CardStyle.POSTER || style == CardStyle.BIG_POSTER) {
            return Optional.of(LayoutMath.computeSpacing(getListWidth(), columns, getPadding()));
        }
        return Optional.empty();
    }

    protected GridLayoutManager createLayoutManager(CardStyle style) {
        return new GridLayoutManager(context, getSpanCount(style));
    }

    /**
     * The laid-out list width, or the screen width before the first layout.
     */
    private int getListWidth() {
        int width = recyclerView.getWidth() - recyclerView.getPaddingLeft() - recyclerView.getPaddingRight();
        return width > 0 ? width : context.getResources().getDisplayMetrics().widthPixels;
    }

    private int getPosterWidth(int dimenRes) {
        return context.getResources().getDimensionPixelSize(dimenRes);
    }

    private int getPadding() {
        return context.getResources().getDimensionPixelSize(R.dimen.poster_item_padding);
    }
}
