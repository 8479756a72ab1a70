/*
 * Shows a list of EpisodeBadge items as text labels whose backgrounds are tinted with each badge's
 * color. Subclasses choose the row layout and the TextView inside it. onCreateViewHolder inflates
 * that layout and finds the label once, and onBindViewHolder then fills the label for each
 * position.
 */
package calendar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import utils.ViewUtils;

import java.util.List;

public abstract class BadgeListAdapter extends RecyclerView.Adapter {

    private final List items;
    private final LayoutInflater inflater;

    public BadgeListAdapter(Context context, List items) {
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

    @SuppressWarnings("unused")
    public EpisodeBadge getItem(int position) {
        // The list must hold EpisodeBadge objects; any other element fails here with
        // ClassCastException when that row is bound.
        return (EpisodeBadge) items.get(position);
    }

    public abstract int getLayoutResId();
    public abstract int getTextViewId();

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BadgeViewHolder vh = (BadgeViewHolder) holder;
        EpisodeBadge badge = getItem(position);

        vh.label.setText(badge.getText());
        // getLabel reads the color's hex string, so a badge built with a null color throws
        // NullPointerException at this point.
        ViewUtils.tintBackgroundFromHex(vh.label, badge.getLabel());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(getLayoutResId(), parent, false);
        // A tap on any badge is passed to the parent RecyclerView through callOnClick, so whatever
        // click listener the parent has handles taps on every row.
        view.setOnClickListener((View v) -> performClick(parent, v));
        TextView label = view.findViewById(getTextViewId());
        return new BadgeViewHolder(view, label);
    }

    private static void performClick(ViewGroup parent, View v) {
        parent.callOnClick();
    }

    static class BadgeViewHolder extends RecyclerView.ViewHolder {
        TextView label;

        BadgeViewHolder(View view, TextView label) {
            super(view);
            this.label = label;
        }
    }
}
