/*
 * Supplies unique ids for views created in code, delegating to View.generateViewId.
 */
package app.layout;

import android.view.View;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class ViewIds {
    private static final AtomicInteger nextViewId = new AtomicInteger(1);

    public static int newViewId() {
        return View.generateViewId();
    }
}
