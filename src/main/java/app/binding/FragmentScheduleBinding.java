/*
 * Binds the schedule fragment's layout: a root frame, a recycler view and one included empty-state
 * layout. mapBindings fills a three-slot array (frame in 0, include in 1, recycler in 2), and the
 * frame and recycler go to FrameRecyclerBinding's public fields. invalidateAll sets the single
 * dirty bit and invalidates the include. The next executeBindings then gives the empty-state
 * layout its icon, title and summary and runs the include's bindings.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.allenix.showtracker2.R;

import androidx.appcompat.content.res.AppCompatResources;

public class FragmentScheduleBinding extends FrameRecyclerBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[]{"misc_empty_layout"}, new int[]{1}, new int[]{R.layout.misc_empty_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fragment_schedule_recycler_view, 2);
    }

    // views
    @NonNull
    private final EmptyLayoutBinding emptyLayout;

    /**
     * All bits are set at first; invalidateAll in the constructor replaces them with 0x1.
     */
    private long dirtyFlags = -1;

    public FragmentScheduleBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
                                   @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FragmentScheduleBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.FrameLayout) bindings[0]
                , (androidx.recyclerview.widget.RecyclerView) bindings[2]
        );
        // frame is already assigned by the super constructor, so its tag can be cleared here.
        this.frame.setTag(null);
        this.emptyLayout = (EmptyLayoutBinding) bindings[1];
        setContainedBinding(this.emptyLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        // The include is invalidated too, so the child rebinds its own values on the next pass.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Bit 0x1 is only set by invalidateAll, so the resource lookups run on the first pass and
        // after each full invalidation, not on every rebind.
        if ((dirtyFlags & 0x1L) != 0) {
            this.emptyLayout.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_no_schedule_disabled));
            this.emptyLayout.setTitle(getRoot().getResources().getString(R.string.main_activity_no_recent_episodes_text));
            this.emptyLayout.setSummary(getRoot().getResources().getString(R.string.main_activity_no_recent_episodes));
        }
        executeBindingsOn(emptyLayout);
    }
}
