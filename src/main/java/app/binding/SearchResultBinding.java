/*
 * Abstract data-binding holder for the card_search_result layout, whose only exposed member is an
 * included MiscAddableCardBinding. Both static inflate methods end in
 * ViewDataBinding.inflateInternal, and the cast assumes the binding generated for that layout is a
 * SearchResultBinding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.allenix.showtracker2.R;

public abstract class SearchResultBinding extends ViewDataBinding {
  @NonNull
  public final MiscAddableCardBinding searchResult;

  protected SearchResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MiscAddableCardBinding searchResult) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchResult = searchResult;
  }

  @NonNull
  public static SearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The three-argument form calls getDefaultComponent() and then delegates with that component.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * component may be null. attachToRoot has the usual LayoutInflater meaning: when false, root
   * only supplies layout params.
   */
  @NonNull
  public static SearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ((SearchResultBinding) ViewDataBinding.inflateInternal(inflater, R.layout.card_search_result, root, attachToRoot, component));
  }
}
