/*
 * Binds the logs fragment's layout: a root constraint layout with a clear button, a recycler view
 * and one included empty-state layout. mapBindings fills a four-slot array using the static
 * tables: root in slot 0, include in 1, button in 2, recycler in 3. The private constructor hands
 * the button and recycler to the base class. The layout has no variables, so a single
 * invalidateAll bit drives the only work: executeBindings sets the empty-state icon and texts,
 * then runs the included binding.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.allenix.showtracker2.R;

import androidx.appcompat.content.res.AppCompatResources;

public class FragmentLogsBinding extends MaterialListBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[]{"misc_empty_layout"}, new int[]{1}, new int[]{R.layout.misc_empty_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fragment_logs_clear_button, 2);
        sViewsWithIds.put(R.id.fragment_logs_recycler_view, 3);
    }

    // views
    @NonNull
    private final EmptyLayoutBinding emptyLayout;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * Every bit is set until the constructor's invalidateAll leaves only 0x1.
     */
    private long dirtyFlags = -1;

    public FragmentLogsBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
                               @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FragmentLogsBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.google.android.material.button.MaterialButton) bindings[2]
                , (androidx.recyclerview.widget.RecyclerView) bindings[3]
        );
        this.emptyLayout = (EmptyLayoutBinding) bindings[1];
        setContainedBinding(this.emptyLayout);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag the view carried for mapping; setRootTag then stores this binding on the
        // root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        emptyLayout.invalidateAll();
        // Schedules executeBindings; the included layout was invalidated first, so it also rebinds
        // in that pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending if this binding's own bit is set or the included layout still has work.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing under the lock keeps a concurrent invalidate from being lost: its
        // bit lands in the cleared field and triggers another pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            this.emptyLayout.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_empty_logs_grey));
            this.emptyLayout.setTitle("");
            this.emptyLayout.setSummary(getRoot().getResources().getString(R.string.fragment_logs_empty_title));
        }
        executeBindingsOn(emptyLayout);
    }
}
