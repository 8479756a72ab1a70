package app.premium;

import android.view.Window;

import j$.util.function.Consumer$_CC;

import java.util.function.Consumer;

/**
 * Used with Optional.ifPresent in showDialog to clear a dialog window's background.
 */
public final class TransparentWindowConsumer implements Consumer {
    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        FullScreenImageDialog.makeWindowTransparent((Window) obj);
    }

    @Override // java.util.function.Consumer
    public Consumer andThen(Consumer consumer) {
        // Delegates to the default andThen in the j$ library.
        return Consumer$_CC.$default$andThen(this, consumer);
    }
}
