/*
 * Binds a switch row (an icon, a title and a toggle inside a relative layout) by looking up each
 * child by id on a given view, without data binding.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;

import com.allenix.showtracker2.R;

import androidx.viewbinding.ViewBindings;

@SuppressWarnings("ConstantConditions")
public final class SwitchItemBinding {

    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView title;

    @NonNull
    public final SwitchCompat toggle;

    private SwitchItemBinding(@NonNull RelativeLayout root,
                              @NonNull ImageView icon,
                              @NonNull TextView title,
                              @NonNull SwitchCompat toggle) {

        this.root = root;
        this.icon = icon;
        this.title = title;
        this.toggle = toggle;
    }

    @NonNull
    public static SwitchItemBinding bind(@NonNull View view) {
        // id holds the child currently being looked up, so when a lookup fails the exception names
        // the first missing view.
        int id;
        id = R.id.icon; // just for error messages
        ImageView icon = (ImageView) ViewBindings.findChildViewById(view, R.id.icon);
        if (icon != null) {
            id = R.id.title; // just for error messages
            TextView title = (TextView) ViewBindings.findChildViewById(view, R.id.title);
            if (title != null) {
                id = R.id.toggle; // just for error messages
                SwitchCompat toggle = (SwitchCompat) ViewBindings.findChildViewById(view, R.id.toggle);
                if (toggle != null) {
                    // The passed view itself must be the RelativeLayout root, or this cast throws.
                    return new SwitchItemBinding((RelativeLayout) view, icon, title, toggle);
                }
            }
        }
        // Reached only when a child is missing; the view's resources turn the id into its name for
        // the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
