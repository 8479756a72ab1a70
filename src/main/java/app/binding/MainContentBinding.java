/*
 * Base for a screen with a toolbar include, an empty-search include, two progress bars and a
 * recycler view, each exposed as a public final field that the subclass constructor sets once.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class MainContentBinding extends androidx.databinding.ViewDataBinding {

    // views
    @NonNull
    public final android.widget.ProgressBar addProgressBar;
    @NonNull
    public final ToolbarBinding toolbarLayout;
    @NonNull
    public final EmptySearchBinding emptyLayout;
    @NonNull
    public final android.widget.ProgressBar progressBar;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    /**
     * Parameter order differs from field order; SearchActivityBinding follows it by passing slot 6
     * as addProgressBar and slot 5 as progressBar.
     */
    protected MainContentBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
            , ToolbarBinding toolbarLayout
            , EmptySearchBinding emptyLayout
            , android.widget.ProgressBar addProgressBar
            , android.widget.ProgressBar progressBar
            , androidx.recyclerview.widget.RecyclerView recyclerView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.toolbarLayout = toolbarLayout;
        this.emptyLayout = emptyLayout;
        this.addProgressBar = addProgressBar;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
    }
}
