package batch;

import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.OperationApplicationException;
import android.os.RemoteException;
import android.util.Log;

import com.allenix.showtracker2.App;
import com.allenix.showtracker2.database.ShowsContract;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Applies ContentProviderOperations to the shows provider (ShowsContract.CONTENT_AUTHORITY) in one
 * applyBatch call and tells the provider's observers. A failure is not thrown but reported in the
 * SyncResult.
 */
public class SyncBatchRunner {

    public static SyncResult runBatch(List<ContentProviderOperation> operations) {
        try {
            ContentProviderResult[] results = App.getAppContext().getContentResolver()
                    .applyBatch(ShowsContract.CONTENT_AUTHORITY, new ArrayList<>(operations));
            // the provider notifies only the written table: the joined views reload from the root's notice
            App.getAppContext().getContentResolver().notifyChange(ShowsContract.CONTENT_URI, null);
            return SyncResult.success(results);
        } catch (RemoteException | OperationApplicationException | RuntimeException e) {
            Log.e(App.appName, "Batch of " + operations.size() + " operations failed", e);
            return SyncResult.failure(e);
        }
    }

    public static SyncResult runSingle(ContentProviderOperation operation) {
        return runBatch(Collections.singletonList(operation));
    }
}
