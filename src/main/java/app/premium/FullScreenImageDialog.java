/*
 * Shows one drawable in a dialog over a transparent window. The constructor inflates the image
 * layout and loads the resource into it. showDialog creates the dialog, clears its window
 * background, then shows it.
 */
package app.premium;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.allenix.showtracker2.R;

import app.dialog.ThemedDialog;
import app.images.ImageLoader;

import java.util.Optional;

/**
 * Contains logic to display a full screen preview of a selected feature.
 */
public class FullScreenImageDialog extends ThemedDialog {

    public FullScreenImageDialog(Context context, int drawableId) {
        super(context);
        View contentView = this.inflateView(R.layout.dialog_full_screen_image);
        ImageView fullScreenImageView = contentView.findViewById(R.id.image);
        ImageLoader.loadResource(fullScreenImageView, drawableId);
    }

    public static void makeWindowTransparent(Window window) {
        applyTransparentBackground(window);
    }

    private static void applyTransparentBackground(Window window) {
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void showDialog() {
        Dialog dialog = this.create();
        // getWindow() can return null, and then the background is left as is; otherwise the
        // consumer calls makeWindowTransparent.
        Optional.ofNullable(dialog.getWindow())
            .ifPresent(new TransparentWindowConsumer());
        dialog.show();
    }
}
