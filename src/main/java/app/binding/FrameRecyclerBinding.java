/*
 * Base for layouts whose root is a frame holding a recycler view; subclasses locate both views and
 * pass them in, and the public final fields let callers reach them without a lookup.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class FrameRecyclerBinding extends androidx.databinding.ViewDataBinding {

    // views
    @NonNull
    public final android.widget.FrameLayout frame;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    protected FrameRecyclerBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
            , android.widget.FrameLayout frame
            , androidx.recyclerview.widget.RecyclerView recyclerView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.frame = frame;
        this.recyclerView = recyclerView;
    }
}
