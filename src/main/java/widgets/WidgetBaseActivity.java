package widgets;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.allenix.showtracker2.R;
import com.allenix.showtracker2.features.premium.PremiumActivity;
import com.google.android.material.snackbar.Snackbar;

/**
 * Base of the widget configuration activities. The launcher starts one with the new widget's id;
 * unless the subclass sets RESULT_OK with the result intent, the widget is not placed.
 */
public abstract class WidgetBaseActivity extends AppCompatActivity {

    /**
     * Called from onCreate with the id of the widget being configured, and the intent to return
     * with RESULT_OK once the settings are saved.
     */
    protected abstract void onConfigure(Bundle savedInstanceState, int widgetId, Intent resultValue);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Leaving by back or cancel must not place the widget.
        setResult(RESULT_CANCELED);

        Bundle extras = getIntent().getExtras();
        int widgetId = extras == null
                ? AppWidgetManager.INVALID_APPWIDGET_ID
                : extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
        if (widgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            finish();
            return;
        }

        Intent resultValue = new Intent();
        resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
        onConfigure(savedInstanceState, widgetId, resultValue);
    }

    /**
     * Widgets are a premium feature: tells the user so and offers the premium screen, above the
     * buttons, so that Cancel stays within reach.
     */
    protected void showPremiumRequired() {
        Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), R.string.need_premium_to_unlock, Snackbar.LENGTH_INDEFINITE)
                .setAction(R.string.unlock, v -> startActivity(new Intent(this, PremiumActivity.class)))
                .setAnchorView(R.id.cancel_btn);
        // the buttons are laid out after onCreate
        snackbar.setAnchorViewLayoutListenerEnabled(true);
        snackbar.show();
    }
}
