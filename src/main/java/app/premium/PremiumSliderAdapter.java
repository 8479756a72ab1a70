/*
 * Feeds an image slider with eight premium feature pages. onCreateViewHolder inflates the item
 * layout, and the holder looks up its image and two text views once. onBindViewHolder casts the
 * holder, and bindFeature fills the title, description and image for the position. It also
 * attaches a click listener that opens the same drawable in a FullScreenImageDialog built with the
 * adapter's context.
 */
package app.premium;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.smarteist.autoimageslider.SliderViewAdapter;
import com.allenix.showtracker2.R;

import app.images.ImageLoader;

public class PremiumSliderAdapter extends SliderViewAdapter {

    /**
     * Used for the preview dialog instead of the clicked view's context.
     */
    private final Context context;

    public PremiumSliderAdapter(Context context) {
        this.context = context;
    }

    private void bindPreviewImage(ImageView imageView, int drawableId) {
        ImageLoader.loadResource(imageView, drawableId);
        // Setting the listener on every bind replaces the one from the holder's previous position,
        // so a reused view always previews its current drawable.
        imageView.setOnClickListener(v -> openPreviewDialog(drawableId, v));
    }

    private void openPreviewDialog(int drawableId, View view) {
        new FullScreenImageDialog(context, drawableId).showDialog();
    }

    @Override
    public int getCount() {
        // Must match cases 0 to 7 in bindFeature; a position outside them leaves a reused holder
        // showing its old contents.
        return 8;
    }

    @Override
    public void onBindViewHolder(SliderViewAdapter.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder only creates PremiumSliderViewHolder
        // instances.
        PremiumSliderViewHolder sliderViewHolder = (PremiumSliderViewHolder) viewHolder;

        bindFeature(sliderViewHolder, position);
    }

    public void bindFeature(PremiumSliderViewHolder viewHolder,
                         int position) {
        // Each case pairs a title, a description and a drawable, so adding a feature needs a new
        // case and a larger getCount.
        switch (position) {
            case 0:
                viewHolder.titleView.setText(R.string.premium_feature_dark_theme_title);
                viewHolder.descriptionView.setText(R.string.premium_feature_dark_theme_description);
                bindPreviewImage(viewHolder.imageView, R.drawable.feature_dark_theme);
                break;
            case 1:
                viewHolder.titleView.setText(R.string.premium_feature_widgets_title);
                viewHolder.descriptionView.setText(R.string.premium_feature_widgets_description);
                bindPreviewImage(viewHolder.imageView, R.drawable.feature_schedule_widget);
                break;
            case 2:
                viewHolder.titleView.setText(R.string.premium_feature_notifications_title);
                viewHolder.descriptionView.setText(R.string.premium_feature_notifications_description);
                bindPreviewImage(viewHolder.imageView, R.drawable.feature_notifications);
                break;
            case 3:
                viewHolder.titleView.setText(R.string.premium_feature_history_title);
                viewHolder.descriptionView.setText(R.string.premium_feature_history_description);
                bindPreviewImage(viewHolder.imageView, R.drawable.feature_history);
                break;
            case 4:
                viewHolder.titleView.setText(R.string.premium_feature_poster_title);
                viewHolder.descriptionView.setText(R.string.premium_feature_poster_description);
                bindPreviewImage(viewHolder.imageView, R.drawable.feature_poster);
                break;
            case 5:
                viewHolder.titleView.setText(R.string.premium_feature_calendar_month_title);
                viewHolder.descriptionView.setText(R.string.premium_feature_calendar_month_description);
                bindPreviewImage(viewHolder.imageView, R.drawable.feature_calendar_month);
                break;
            case 6:
                viewHolder.titleView.setText(R.string.premium_feature_timeline_title);
                viewHolder.descriptionView.setText(R.string.premium_feature_timeline_description);
                bindPreviewImage(viewHolder.imageView, R.drawable.feature_extended_timline);
                break;
            case 7:
                viewHolder.titleView.setText(R.string.premium_feature_statistics_title);
                viewHolder.descriptionView.setText(R.string.premium_feature_statistics_description);
                bindPreviewImage(viewHolder.imageView, R.drawable.feature_advanced_statistics);
                break;
        }
    }

    @Override
    public PremiumSliderViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        // With null as the parent, the item root's layout attributes are ignored at inflation.
        View inflatedView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.premium_slider_layout_item, null);
        PremiumSliderViewHolder viewHolder = new PremiumSliderViewHolder(inflatedView);

        return viewHolder;
    }

    /**
     * Caches the views found once at creation so that binding needs no lookups; rootView keeps the
     * inflated item itself.
     */
    static class PremiumSliderViewHolder extends SliderViewAdapter.ViewHolder {
        View rootView;
        ImageView imageView;
        TextView titleView;
        TextView descriptionView;

        PremiumSliderViewHolder(View itemView) {
            super(itemView);

            imageView = itemView.findViewById(R.id.premium_preview_item_image);
            titleView = itemView.findViewById(R.id.premium_preview_item_title);
            descriptionView = itemView.findViewById(R.id.premium_preview_item_description);
            rootView = itemView;
        }
    }
}
