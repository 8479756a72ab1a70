/*
 * Concrete binding for the shimmer episode layout. mapBindings fills a two-slot array: slot 0 is
 * the root ShimmerContainer and slot 1 is the thumbnail, found through sViewsWithIds. The layout
 * has no variables and no observed fields, so the dirty flags are the only state. executeBindings
 * just clears them, and hasPendingBindings reports whether a rebind is still owed.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.allenix.showtracker2.R;
import com.allenix.showtracker2.views.ShimmerContainer;

public class ShimmerEpisodeBindingImpl extends ShimmerEpisodeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The id-to-slot table tells mapBindings where to place views that carry an id;
        // card_episode_thumbnail goes to slot 1, which the constructor casts to ImageView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.card_episode_thumbnail, 1);
    }

    /**
     * Starts with every bit set, so the binding counts as dirty until executeBindings() resets it to 0.
     */
    private long mDirtyFlags = -1L;

    public ShimmerEpisodeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count 2 must match the highest index used here plus one, or the bindings[1]
        // read in the private constructor would be out of range.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ShimmerEpisodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (ShimmerContainer) bindings[0]
            );
        // The root's tag is cleared after mapping, and setRootTag then records this binding on the
        // root view.
        this.shimmerContainer.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind, so hasPendingBindings is true until the
        // first executeBindings runs.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Flags are read and written under the lock on this, so a rebind on one thread and an
        // invalidate on another do not interleave.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // A single bit is enough here because the layout has no variables; any nonzero value
            // counts as pending.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout declares no variables.
        return false;
    }

    /**
     * With a local field count of 0, no observable field is ever registered, so no change is ever
     * reported.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        return false;
    }
}
