/*
 * Consumer that appends each ContentProviderOperation to the list it was given, so the caller's
 * own list fills up.
 */
package updater;

import android.content.ContentProviderOperation;

import java.util.ArrayList;
import java.util.function.Consumer;

public final class OperationCollector implements Consumer {
    public final ArrayList operations;

    public OperationCollector(ArrayList operations) {
        this.operations = operations;
    }

    @Override
    public final void accept(final Object operation) {
        // Adds to the shared list passed in the constructor and keeps no copy of it.
        operations.add((ContentProviderOperation) operation);
    }
}
