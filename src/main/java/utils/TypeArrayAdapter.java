package utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.List;

import widgetschedule.WidgetDisplayMode;

/**
 * Dropdown adapter of the schedule widget's display modes: rows and the chosen text show each
 * mode's label, and the list is never narrowed by the text in the field (an exposed dropdown menu).
 */
public class TypeArrayAdapter extends ArrayAdapter<WidgetDisplayMode> {

    private final List<WidgetDisplayMode> modes;

    public TypeArrayAdapter(Context context, int resource, List<WidgetDisplayMode> modes) {
        super(context, resource, modes);
        this.modes = modes;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        TextView view = (TextView) super.getView(position, convertView, parent);
        view.setText(getItem(position).getLabel());
        return view;
    }

    @NonNull
    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                results.values = modes;
                results.count = modes.size();
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                notifyDataSetChanged();
            }

            @Override
            public CharSequence convertResultToString(Object resultValue) {
                return ((WidgetDisplayMode) resultValue).getLabel();
            }
        };
    }
}
