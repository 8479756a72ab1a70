package identity;

import com.google.android.gms.tasks.Task;

/**
 * The id comes back as a Task, so callers cannot read it synchronously.
 */
public interface Identifiable {
    Task getId();
}
