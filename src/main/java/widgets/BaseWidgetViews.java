package widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.widget.RemoteViews;

import androidx.appcompat.content.res.AppCompatResources;

/**
 * RemoteViews base of the widget layouts.
 */
public class BaseWidgetViews extends RemoteViews {

    public BaseWidgetViews(String packageName, int layoutId) {
        super(packageName, layoutId);
    }

    /**
     * Draws the drawable, vector ones included, into a bitmap here, so the home screen does not
     * have to inflate it from the app's resources.
     */
    public void setViewIcon(Context context, int viewId, int drawableRes) {
        Drawable drawable = AppCompatResources.getDrawable(context, drawableRes);
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        setImageViewBitmap(viewId, bitmap);
    }
}
