/*
 * Consumer given to Optional.ifPresent in FullScreenImageDialog.showDialog. It casts its argument
 * to Window, so anything else throws ClassCastException, and clears that window's background
 * through makeWindowTransparent.
 */
package app.premium;

import android.view.Window;

import java.util.function.Consumer;

import java.util.function.Consumer;

public final class TransparentWindowConsumer implements Consumer {
    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        FullScreenImageDialog.makeWindowTransparent((Window) obj);
    }

    @Override // java.util.function.Consumer
    public Consumer andThen(Consumer consumer) {
        // Delegates to the default andThen of Consumer.
        return Consumer.super.andThen(consumer);
    }
}
