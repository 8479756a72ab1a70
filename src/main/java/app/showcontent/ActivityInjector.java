/*
 * Declares the hook that injects dependencies into a show content activity.
 */
package app.showcontent;

import com.allenix.showtracker2.features.showcontent.ShowContentActivity;

public interface ActivityInjector {

    void injectShowContent(ShowContentActivity activity);

}
