/*
 * Wraps a PagerAdapter so a ViewPager can scroll far in both directions. It reports the delegate's
 * count times 32400 and folds each position back with modulo. Item creation, destruction and page
 * titles use the folded position, while width and primary-item calls pass the raw position
 * through. Observers, saved state and update calls go straight to the delegate.
 */
package garranex;

import android.database.DataSetObserver;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

/**
 * A PagerAdapter that wraps around another PagerAdapter to handle paging infinitely.
 *
 */

public class InfinitePagerAdapter extends PagerAdapter {

  private static final int BIG_NUMBER = 32400;

  private PagerAdapter delegate;

  public InfinitePagerAdapter(PagerAdapter pagerAdapter) {
    delegate = pagerAdapter;
  }

  /**
   * Moves a real position to the middle of the virtual range: with 5 pages, 2 becomes 2 + 5 *
   * 16200 = 81002, which folds back to 2 because 81002 % 5 = 2.
   */
  public int toInfinitePosition(int position) {
    return position + Math.max(0, getRealCount()) * (BIG_NUMBER / 2);
  }

  @NonNull
  public PagerAdapter getDelegate() {
    return delegate;
  }

  @Override
  public void destroyItem(@NonNull ViewGroup container, int position,
      @NonNull Object object) {
    if (getRealCount() < 1) {
      // With no real pages, the delegate still receives position 0 rather than a folded one.
      delegate.destroyItem(container, 0, object);
      return;
    }

    delegate.destroyItem(container, getRealPosition(position), object);
  }


  @Override
  public void finishUpdate(@NonNull ViewGroup container) {
    delegate.finishUpdate(container);
  }

  @Override
  public int getCount() {

    if (getRealCount() < 1) {
      return 0;
    }

    // The product fits in an int only up to 66,280 real pages, since 32400 * 66280 =
    // 2,147,472,000.
    return getRealCount() * BIG_NUMBER;
  }

  public int getRealCount() {

    try {
      return getDelegate().getCount();
    } catch (Exception ignored) {
      // A failing delegate counts as empty.
    }
    return 0;
  }

  public int getRealPosition(int position) {

    if (getRealCount() > 0) {

      // With 5 pages, position 81003 folds to 3; a negative position would fold to a negative
      // index, because Java's % keeps the dividend's sign.
      return position % getRealCount();
    }
    return 0;
  }

  @Override
  public int getItemPosition(Object objectValue) {
    return delegate.getItemPosition(objectValue);
  }

  @Override
  public CharSequence getPageTitle(int position) {
    return delegate.getPageTitle(getRealPosition(position));
  }

  @Override
  public float getPageWidth(int position) {
    return delegate.getPageWidth(position);
  }

  @NonNull
  @Override
  public Object instantiateItem(
      @NonNull ViewGroup container, int position) {

    if (getRealCount() < 1) {

      // An empty delegate is still asked to build position 0, so it must tolerate that call.
      return delegate.instantiateItem(container, 0);
    }

    return delegate.instantiateItem(container, getRealPosition(position));
  }

  @Override
  public boolean isViewFromObject(@NonNull View view, @NonNull Object objectValue) {
    return delegate.isViewFromObject(view, objectValue);
  }

  @Override
  public void registerDataSetObserver(@NonNull DataSetObserver observer) {
    delegate.registerDataSetObserver(observer);
  }

  @Override
  public void restoreState(Parcelable bundle, ClassLoader classLoader) {
    delegate.restoreState(bundle, classLoader);
  }

  @Override
  public Parcelable saveState() {
    return delegate.saveState();
  }

  @Override
  public void setPrimaryItem(@NonNull ViewGroup container, int position,
      @NonNull Object object) {
    delegate.setPrimaryItem(container, position, object);
  }

  @Override
  public void startUpdate(@NonNull ViewGroup container) {
    delegate.startUpdate(container);
  }

  @Override
  public void unregisterDataSetObserver(@NonNull DataSetObserver observer) {
    delegate.unregisterDataSetObserver(observer);
  }

}
