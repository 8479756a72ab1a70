/*
 * Shows the cast of one show in a RecyclerView. onCreate reads the show id, and onCreateView
 * builds the views and starts the loader. The loader reads the actors for that id off the main
 * thread. onLoadFinished puts them in the adapter and shows either the list or the empty layout,
 * and onLoaderReset empties the adapter.
 */
package app.actors;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.allenix.showtracker2.R;
import com.allenix.showtracker2.database.ShowsContract;
import com.allenix.showtracker2.model.Actor;

import java.util.ArrayList;
import java.util.List;

import app.binding.FragmentShowActorsBinding;
import app.loader.ListLoader;
import data.repository.ActorRepository;
import data.repository.ActorRepositoryImpl;

/**
 * The cast page of the show screen: the show's stored actors with their roles, or the empty state
 * when none are stored. The show comes from the activity's "showId" extra, as for the other pages.
 */
public class ActorsFragment extends Fragment implements LoaderManager.LoaderCallbacks<List<Actor>> {

    /** Loader ids are per fragment, so any constant will do. */
    private static final int LOADER_ACTORS = 1;

    /**
     * Taken once per fragment instance from the repository's shared instance.
     */
    private final ActorRepository actorRepository = ActorRepositoryImpl.getInstance();
    /**
     * Set in onCreateView; the loader callbacks read it, so they rely on the view having been
     * created.
     */
    private FragmentShowActorsBinding binding;
    private ActorAdapter adapter;
    private View emptyLayout;
    /**
     * Stays 0 when the activity has no extras; getInt also gives 0 when the key is missing.
     */
    private int showId;

    public static ActorsFragment newInstance() {
        return new ActorsFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read from the host activity's intent rather than from fragment arguments, so newInstance
        // takes no show id.
        Bundle extras = requireActivity().getIntent().getExtras();
        if (extras != null) {
            showId = extras.getInt("showId");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_show_actors, container, false);
        View root = binding.getRoot();
        emptyLayout = root.findViewById(R.id.empty_layout);
        // Starts empty; the rows arrive with the first load.
        adapter = new ActorAdapter(requireContext(), new ArrayList<>());
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.recyclerView.setAdapter(adapter);
        // initLoader reuses a loader with this id if one already exists, and then delivers its
        // last result again to the new views.
        LoaderManager.getInstance(this).initLoader(LOADER_ACTORS, null, this);
        return root;
    }

    @Override
    public Loader<List<Actor>> onCreateLoader(int id, Bundle args) {
        return new ListLoader<Actor>(requireContext(), ShowsContract.ActorsEntry.CONTENT_URI) {
            @Override
            public List<Actor> loadInBackground() {
                // Runs on the loader's background thread and reads the showId field set in
                // onCreate.
                return actorRepository.getShowActors(showId);
            }
        };
    }

    @Override
    public void onLoadFinished(Loader<List<Actor>> loader, List<Actor> actors) {
        // Expects a non-null list, since isEmpty below would throw on null.
        adapter.replaceActors(actors);
        boolean empty = actors.isEmpty();
        // The list and the empty layout are never visible at the same time.
        binding.recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
        emptyLayout.setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onLoaderReset(Loader<List<Actor>> loader) {
        // Only the rows are dropped; visibility is left as it was.
        adapter.replaceActors(new ArrayList<>());
    }
}
