/*
 * Binds the settings screen, which declares no variables, so a binding pass only resets a dirty
 * flag. mapBindings fills sixteen slots: the scroll root at 0, the content column at 1, three
 * section roots at 2, 3 and 5, and eleven id-mapped views at 4 and 6 to 15. Slot 4 and the three
 * section slots are wrapped with their static bind methods only when a view is present, and are
 * null otherwise.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.allenix.showtracker2.R;

public class FragmentSettingsBindingImpl extends FragmentSettingsBinding  {

  @Nullable
  private static final IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // There is no include table, so these slots hold plain views; the constructor builds their
    // bindings from them.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.periodic_sync, 4);
    sViewsWithIds.put(R.id.title, 6);
    sViewsWithIds.put(R.id.info_button, 7);
    sViewsWithIds.put(R.id.user_name, 8);
    sViewsWithIds.put(R.id.description, 9);
    sViewsWithIds.put(R.id.connect, 10);
    sViewsWithIds.put(R.id.error_layout, 11);
    sViewsWithIds.put(R.id.settings_layout, 12);
    sViewsWithIds.put(R.id.sync_now, 13);
    sViewsWithIds.put(R.id.sync_logs, 14);
    sViewsWithIds.put(R.id.last_sync, 15);
  }

  @NonNull
  private final android.widget.ScrollView rootScroll;

  @NonNull
  private final android.widget.LinearLayout contentLayout;

  @Nullable
  private final IncludeRootBinding firstSection;

  @Nullable
  private final IncludeRootBinding secondSection;

  @Nullable
  private final IncludeRootBinding thirdSection;

  // currently derived dirty flags
  private long mDirtyFlags = -1;

  public FragmentSettingsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Sixteen covers slots 0 to 15, and the id map reaches up to 15.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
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
    synchronized (this) {
      mDirtyFlags = 0x0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  private FragmentSettingsBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot 4 becomes a SwitchItemBinding through bind only if a view was found there; otherwise
    // periodicSync is null.
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[10]
        , (com.allenix.showtracker2.views.ExpandableTextView) bindings[9]
        , (androidx.cardview.widget.CardView) bindings[11]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.TextView) bindings[15]
        , bindings[4] != null ? SwitchItemBinding.bind((View) bindings[4]) : null
        , (androidx.cardview.widget.CardView) bindings[12]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[8]
        );
    this.rootScroll = (android.widget.ScrollView) bindings[0];
    this.rootScroll.setTag(null);
    this.contentLayout = (android.widget.LinearLayout) bindings[1];
    this.contentLayout.setTag(null);
    // Slots 2, 3 and 5 have no public field. Each becomes an IncludeRootBinding only when a view
    // fills the slot.
    this.firstSection = bindings[2] != null ? IncludeRootBinding.bind((View) bindings[2]) : null;
    this.secondSection = bindings[3] != null ? IncludeRootBinding.bind((View) bindings[3]) : null;
    this.thirdSection = bindings[5] != null ? IncludeRootBinding.bind((View) bindings[5]) : null;
    setRootTag(root);
    // invalidateAll sets only this binding's flag, because the section bindings are not registered
    // as contained and so get no fan-out.
    invalidateAll();
  }

}
