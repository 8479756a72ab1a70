/*
 * Hands each received Uri to DalbeNiaFragment.deliverAuthUri together with the fragment held since
 * construction.
 */
package dalbenia;

import android.net.Uri;

import java.util.function.Consumer;

public final class UriConsumer implements Consumer<Uri> {

  public final DalbeNiaFragment target;

  public UriConsumer(DalbeNiaFragment target) {
    this.target = target;
  }

  @Override
  public void accept(Uri uri) {
    DalbeNiaFragment.deliverAuthUri(target, uri);
  }

}
