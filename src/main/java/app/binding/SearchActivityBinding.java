/*
 * Binds the search screen's layout: a root linear layout holding an included toolbar, plus a
 * search container with an included empty-search layout, two progress bars and a recycler view.
 * mapBindings fills a seven-slot array from the static tables, and the private constructor passes
 * the includes and views to MainContentBinding. Both includes are observed as local fields 0 and
 * 1, so their changes reach onFieldChange and set dirty bits. executeBindings writes the
 * empty-search texts only after invalidateAll, and it runs both includes' own bindings on every
 * pass.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.allenix.showtracker2.R;

public class SearchActivityBinding extends MainContentBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        // The toolbar is included under the root (slot 0) into slot 2; the empty-search layout is
        // included under the search container (slot 1) into slot 3.
        sIncludes.setIncludes(0, new String[]{"misc_toolbar_layout"}, new int[]{2}, new int[]{R.layout.misc_toolbar_layout});
        sIncludes.setIncludes(1, new String[]{"misc_empty_search_layout"}, new int[]{3}, new int[]{R.layout.misc_empty_search_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.search_add_progress, 6);
        sViewsWithIds.put(R.id.search_progress, 5);
        sViewsWithIds.put(R.id.search_recycler_view, 4);
    }

    // views
    @NonNull
    private final LinearLayout root;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout searchContainer;

    private long dirtyFlags = -1;

    public SearchActivityBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
                                 @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private SearchActivityBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // Local field count 2 reserves the observed slots used for the toolbar and empty-search
        // includes.
        super(bindingComponent, root, 2
                , (ToolbarBinding) bindings[2]
                , (EmptySearchBinding) bindings[3]
                , (android.widget.ProgressBar) bindings[6]
                , (android.widget.ProgressBar) bindings[5]
                , (androidx.recyclerview.widget.RecyclerView) bindings[4]
        );
        setContainedBinding(this.toolbarLayout);
        setContainedBinding(this.emptyLayout);
        this.root = (android.widget.LinearLayout) bindings[0];
        this.root.setTag(null);
        this.searchContainer = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.searchContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x4 is kept apart from the two change bits 0x1 and 0x2 that onFieldChange sets.
            dirtyFlags = 0x4L;
        }
        toolbarLayout.invalidateAll();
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
        if (toolbarLayout.hasPendingBindings()) {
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
        // Returns true only for a field id 0 change of a known include, which tells the library
        // the binding is dirty.
        switch (localFieldId) {
            case 0:
                return onChangeToolbarLayout((ToolbarBinding) object, fieldId);
            case 1:
                return onChangeEmptyLayout((EmptySearchBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeToolbarLayout(ToolbarBinding ToolbarLayout, int fieldId) {
        // field id 0 stands for a change of all properties
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeEmptyLayout(EmptySearchBinding EmptyLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Only bit 0x4 writes the texts; bits 0x1 and 0x2 just mark the binding pending, and the
        // pass that clears them still runs both includes below.
        if ((dirtyFlags & 0x4L) != 0) {
            this.emptyLayout.setSecondaryText(getRoot().getResources().getString(R.string.activity_search_no_search_results));
            this.emptyLayout.setPrimaryText("");
        }
        executeBindingsOn(toolbarLayout);
        executeBindingsOn(emptyLayout);
    }

}
