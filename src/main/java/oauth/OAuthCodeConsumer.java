/*
 * Adapts an OAuthCallback to a raw Consumer so that an Optional code can be delivered through
 * ifPresent.
 */
package oauth;

import java.util.function.Consumer;

import java.util.function.Consumer;

public final class OAuthCodeConsumer implements Consumer {
   public final OAuthCallback callback;

   public OAuthCodeConsumer(OAuthCallback oAuthCallback) {
      callback = oAuthCallback;
   }

   @Override
   public final void accept(Object o) {
      // The value is cast to String; any other type throws ClassCastException.
      callback.onCodeReceived((String)o);
   }

   public Consumer andThen(final Consumer after) {
      return Consumer.super.andThen(after);
   }
}
