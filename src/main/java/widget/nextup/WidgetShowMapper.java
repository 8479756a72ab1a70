/*
 * Adapts each Show to the configuration activity's buildShowOption as a raw Function; andThen and
 * compose only delegate to the interface defaults.
 */
package widget.nextup;

import com.allenix.showtracker2.features.nextupwidget.WidgetNextUpConfigurationActivity;
import com.allenix.showtracker2.model.show.Show;

import java.util.function.Function;

import java.util.function.Function;

public final class WidgetShowMapper implements Function {
    public final WidgetNextUpConfigurationActivity activity;

    @Override
    public Function andThen(Function p0) {
        return Function.super.andThen(p0);
    }

    public Function compose(Function p0) {
        return Function.super.compose(p0);
    }

    public WidgetShowMapper(WidgetNextUpConfigurationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object apply(Object s) {
        // Any argument that is not a Show raises ClassCastException.
        return activity.buildShowOption((Show) s);
    }
}
