/*
 * Binds the history screen's layout: a root frame holding a progress bar, a recycler view and two
 * included empty-state layouts, one for an empty search and one for an empty history. The static
 * tables tell mapBindings which slot of a six-entry array each view or included binding goes into,
 * and the private constructor takes the views from those slots. The layout's one dirty bit is set
 * by invalidateAll. It makes executeBindings fill both empty-state layouts with fixed strings and
 * an icon, then run their own bindings in the same pass.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.allenix.showtracker2.R;

import androidx.appcompat.content.res.AppCompatResources;

public class ActivityHistoryBinding extends ProgressRecyclerBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Both includes hang off the root in slot 0 and land in slots 2 and 3; the recycler view
        // and loading bar, found by id, take slots 4 and 5.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, new String[]{"misc_empty_search_layout", "misc_empty_layout"}, new int[]{2, 3}, new int[]{R.layout.misc_empty_search_layout, R.layout.misc_empty_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.activity_history_loading_bar, 5);
        sViewsWithIds.put(R.id.recycler_view, 4);
    }

    // views
    @Nullable
    private final ButtonLayoutBinding searchEmptyLayout;
    @NonNull
    private final android.widget.FrameLayout frame;
    @NonNull
    private final EmptySearchBinding historyEmptyLayout;
    @NonNull
    private final EmptyLayoutBinding emptyLayout;

    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 0x1, the only bit
     * this layout reads.
     */
    private long dirtyFlags = -1;

    public ActivityHistoryBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
                                  @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ActivityHistoryBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ProgressBar) bindings[5]
                , (androidx.recyclerview.widget.RecyclerView) bindings[4]
        );
        // Stays null when slot 1 holds no view.
        this.searchEmptyLayout = bindings[1] != null ? ButtonLayoutBinding.bind((View) bindings[1]) : null;
        this.frame = (android.widget.FrameLayout) bindings[0];
        this.frame.setTag(null);
        this.historyEmptyLayout = (EmptySearchBinding) bindings[2];
        // Registers the included binding as a child, so its rebind requests are routed through
        // this binding.
        setContainedBinding(this.historyEmptyLayout);
        this.emptyLayout = (EmptyLayoutBinding) bindings[3];
        setContainedBinding(this.emptyLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        historyEmptyLayout.invalidateAll();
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
        if (historyEmptyLayout.hasPendingBindings()) {
            return true;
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
        // Copying and clearing the flags under the lock means a change that arrives during binding
        // sets fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            this.historyEmptyLayout.setSecondaryText(getRoot().getResources().getString(R.string.main_activity_no_search_results));
            this.historyEmptyLayout.setPrimaryText(getRoot().getResources().getString(R.string.main_activity_no_search_results_title));
            this.emptyLayout.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_history_grey));
            this.emptyLayout.setTitle(getRoot().getResources().getString(R.string.activity_history_no_history_second));
            this.emptyLayout.setSummary(getRoot().getResources().getString(R.string.activity_history_no_history));
        }
        // Runs after the texts are set, so the included layouts apply them in this same pass.
        executeBindingsOn(historyEmptyLayout);
        executeBindingsOn(emptyLayout);
    }
}
