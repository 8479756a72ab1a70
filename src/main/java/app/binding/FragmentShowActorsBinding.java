/*
 * Binds the show actors fragment's layout: a root constraint layout, a recycler view exposed
 * through RecyclerBinding, and one included empty-state layout. mapBindings fills a three-slot
 * array from the static tables: root in slot 0, include in 1, recycler in 2. The layout declares
 * no variables and observes nothing (local field count 0), so only invalidateAll marks it dirty.
 * executeBindings then fills the empty state with the actor icon and two strings and runs the
 * included binding.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.allenix.showtracker2.R;

import androidx.appcompat.content.res.AppCompatResources;

public class FragmentShowActorsBinding extends RecyclerBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[]{"misc_empty_layout"}, new int[]{1}, new int[]{R.layout.misc_empty_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fragment_show_actors_recycler_view, 2);
    }

    // views
    @NonNull
    private final EmptyLayoutBinding emptyLayout;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout root;

    /**
     * All bits are set until invalidateAll narrows them to 0x1.
     */
    private long dirtyFlags = -1;

    public FragmentShowActorsBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
                                     @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FragmentShowActorsBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.recyclerview.widget.RecyclerView) bindings[2]
        );
        this.emptyLayout = (EmptyLayoutBinding) bindings[1];
        setContainedBinding(this.emptyLayout);
        this.root = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        emptyLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (emptyLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered for observation, so no field change can mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Reading and zeroing the flags under one lock means each invalidation is handled by
        // exactly one pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            this.emptyLayout.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_actor_grey));
            this.emptyLayout.setTitle(getRoot().getResources().getString(R.string.fragment_actors_empty_second_title));
            this.emptyLayout.setSummary(getRoot().getResources().getString(R.string.fragment_actors_empty_title));
        }
        // Runs even when bit 0x1 is clear, so pending changes in the include are still applied.
        executeBindingsOn(emptyLayout);
    }

}
