package oauth;

import j$.util.function.Consumer$_CC;

import java.util.function.Consumer;

public final class OAuthCodeConsumer implements Consumer {
   public final OAuthCallback callback;

   public OAuthCodeConsumer(OAuthCallback oAuthCallback) {
      callback = oAuthCallback;
   }

   @Override
   public final void accept(Object o) {
      callback.onCodeReceived((String)o);
   }

   public Consumer andThen(final Consumer after) {
      return Consumer$_CC.$default$andThen(this, after);
   }
}
