/*
 * Adapts a list of VersionLogItem entries to rows with a type icon, a title and an optional
 * description. setItems copies the items into the adapter's own list. Both VersionLogAdapter and
 * WhatsNewSheet call it before attaching the adapter, because it sends the RecyclerView no change
 * notice.
 */
package app.whatsnew;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allenix.showtracker2.R;
import com.allenix.showtracker2.features.whatsnew.VersionLogItem;
import com.allenix.showtracker2.features.whatsnew.VersionLogItemType;

import java.util.ArrayList;
import java.util.List;

class WhatsNewAdapter extends RecyclerView.Adapter<WhatsNewAdapter.WhatsNewItemHolder> {
    private final List<VersionLogItem> items = new ArrayList<>();
    private final LayoutInflater inflater;

    public WhatsNewAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public VersionLogItem getItem(int i) {
        return items.get(i);
    }

    @Override
    public void onBindViewHolder(WhatsNewItemHolder holder, int position) {
        VersionLogItem item = getItem(position);

        // Premium features get " (Premium)" after the title; other types show the title as given.
        String title = item.getType() == VersionLogItemType.PREMIUM_FEATURE
                ? item.getTitle() + " (Premium)"
                : item.getTitle();

        WhatsNewItemHolder.getIconView(holder).setImageResource(item.getType().getIconResId());
        WhatsNewItemHolder.getTitleView(holder).setText(title);
        // TextUtils.isEmpty is true for null as well as for an empty string, so either one hides
        // the description with GONE, which also frees its space.
        WhatsNewItemHolder.getDescriptionView(holder).setVisibility(TextUtils.isEmpty(item.getDescription()) ? View.GONE : View.VISIBLE);
        WhatsNewItemHolder.getDescriptionView(holder).setText(item.getDescription());
    }

    @Override
    public WhatsNewItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.sheet_whats_new_item, parent, false);
        return new WhatsNewItemHolder(view);
    }

    /**
     * Clears and refills the internal list, so later changes to values do not reach the adapter,
     * and an empty list leaves zero rows.
     */
    public void setItems(List<VersionLogItem> values) {
        items.clear();
        items.addAll(values);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Caches the icon, title and description views of one row; the adapter reads them through the
     * static getters.
     */
    static class WhatsNewItemHolder extends RecyclerView.ViewHolder {
        private final ImageView icon;
        private final TextView title;
        private final TextView description;

        public WhatsNewItemHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.whats_new_item_icon);
            title = view.findViewById(R.id.whats_new_item_title);
            description = view.findViewById(R.id.whats_new_item_description);
        }

        static TextView getDescriptionView(WhatsNewItemHolder holder) {
            return holder.description;
        }

        static ImageView getIconView(WhatsNewItemHolder holder) {
            return holder.icon;
        }

        static TextView getTitleView(WhatsNewItemHolder holder) {
            return holder.title;
        }
    }
}
