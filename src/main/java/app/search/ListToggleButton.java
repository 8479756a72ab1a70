/*
 * Drives an add/remove toggle on an item card. bind checks whether the item is already in the list
 * and picks the matching icon and state. A click in ADD state queues background work through
 * ShowListActions and disables the button until WorkStateChecks reports back, while a click in
 * REMOVE state opens a RemoveDialog. bind must run before any click, since it sets the item and
 * registers the click listener.
 */
package app.search;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import com.allenix.showtracker2.R;

import com.allenix.showtracker2.model.show.TitledItem;

import app.dialog.RemoveDialog;

import workers.WorkStateChecks;

import androidx.work.WorkInfo;

import java.util.UUID;

public class ListToggleButton implements View.OnClickListener {

    private final Activity activity;
    private final FrameLayout container;
    private final ImageButton actionButton;
    private final ShowListActions listActions;
    /**
     * ADD means the next click queues an add; REMOVE means it opens the remove dialog.
     */
    private ListState state;
    private TitledItem item;

    public ListToggleButton(Activity activity, FrameLayout container, ShowListActions listActions) {
        this.activity = activity;
        this.container = container;
        this.actionButton = container.findViewById(R.id.action_button);
        this.listActions = listActions;
    }

    public static void handleRemoveResult(ListToggleButton button, WorkInfo result) {
        button.onRemoved(result);
    }

    private void onRemoved(WorkInfo result) {
        showRemoveState();
    }

    public static void handleAddResult(ListToggleButton button, WorkInfo result) {
        button.onAdded(result);
    }

    private void onAdded(WorkInfo result) {
        enableButton();
    }

    /**
     * Used as the RemoveDialog condition. When remove is confirmed it switches to ADD state and
     * icon, then returns listActions.add's result, which picks the snackbar message.
     */
    private boolean addToList() {
        state = ListState.ADD;
        actionButton.setImageResource(R.drawable.btn_list_add);
        return listActions.add(item);
    }

    private void enableButton() {
        container.setClickable(true);
        actionButton.setEnabled(true);
    }

    private void requestAdd() {
        UUID jobId = listActions.enqueueAdd(item, item.getTitle());
        // Two consumers are handed to WorkStateChecks. RemoveResultConsumer switches the button to
        // REMOVE state, while AddResultConsumer only re-enables it and leaves the ADD state.
        // Either way the button becomes clickable again.
        WorkStateChecks.observe(
                jobId,
                activity,
                new RemoveResultConsumer(this),
                new AddResultConsumer(this)
        );
    }

    /**
     * Re-enables the button as well as changing the icon, because onClick disabled it while the
     * add was pending.
     */
    private void showRemoveState() {
        container.setClickable(true);
        actionButton.setEnabled(true);
        state = ListState.REMOVE;
        actionButton.setImageResource(R.drawable.btn_list_remove);
    }

    private void requestRemove() {
        var removeDialog = new RemoveDialog(activity);
        removeDialog.setCondition(this::addToList);
        removeDialog.displayFor(item.getTitle());
    }

    public void bind(TitledItem item) {
        // The state is recomputed from the list on every bind, so a reused card never keeps a
        // previous item's state.
        var isInList = listActions.contains(item.getId());
        state = isInList ? ListState.REMOVE : ListState.ADD;
        actionButton.setImageResource(
                isInList ? R.drawable.btn_list_remove : R.drawable.btn_list_add
        );
        container.setOnClickListener(this);
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (state == ListState.ADD) {
            requestAdd();
            // Disabled after the request is queued, so a second tap cannot queue a duplicate add
            // while the work is pending.
            container.setClickable(false);
            actionButton.setEnabled(false);
        } else {
            requestRemove();
        }
    }

    public enum ListState {
        ADD,
        REMOVE,
    }
}
