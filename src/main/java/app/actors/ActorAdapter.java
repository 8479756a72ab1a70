/*
 * Feeds a RecyclerView with actor cards: each view holder inflates the card_actor layout once, and
 * each bind fills it with the actor's name, a role line and an image loaded by actor id. The
 * adapter keeps the very list object passed to its constructor. replaceActors refills that list in
 * place and then asks the view to redraw every row.
 */
package app.actors;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.images.ImageLoader;
import app.text.TextFormat;

import com.allenix.showtracker2.R;
import com.allenix.showtracker2.model.Actor;

import java.util.List;

public class ActorAdapter extends RecyclerView.Adapter {

    /**
     * Held by reference, so replaceActors changes the caller's list too; it must not be null,
     * since getItemCount reads its size directly.
     */
    private List actors;
    private LayoutInflater inflater;
    private Context context;

    public ActorAdapter(Context context, List actors) {
        this.context = context;
        this.actors = actors;
        this.inflater = LayoutInflater.from(context);
    }

    private void bindImage(ActorViewHolder holder, Actor item) {
        ImageLoader.loadActor(holder.image, item.getId());
    }

    /**
     * Prefixes the localized "as" text to the pipe-separated roles, joined with commas and a final
     * " and "; e.g. "Joe|Jim|Ann" ends as "Joe, Jim and Ann".
     */
    private void bindRoles(ActorViewHolder holder, Actor item) {
        StringBuilder roles = new StringBuilder(context.getResources().getString(R.string.fragment_actors_actors_as));

        String[] rolesArray = item.getRole().trim().split("\\|");
        roles.append(TextFormat.joinArray(rolesArray, ", ", " and "));

        holder.roles.setText(roles.toString());
    }

    public Actor getItem(int position) {
        return (Actor) actors.get(position);
    }

    /**
     * Copies the items into the existing list instead of swapping references; if no list is held,
     * nothing is copied, but a full redraw is still signalled.
     */
    public void replaceActors(List actors) {
        if (this.actors != null) {
            this.actors.clear();
            this.actors.addAll(actors);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return actors.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder _holder,
                                 int position) {
        // The cast holds because onCreateViewHolder only ever returns ActorViewHolder.
        ActorViewHolder holder = (ActorViewHolder) _holder;
        Actor item = getItem(position);

        holder.name.setText(item.getName());
        bindRoles(holder, item);
        bindImage(holder, item);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row view itself.
        View view = inflater.inflate(R.layout.card_actor, parent, false);
        ActorAdapter.ActorViewHolder holder =
                new ActorAdapter.ActorViewHolder(view);
        return holder;
    }

    /**
     * Looks up the child views once per holder, so binding a row does not search the view tree
     * again.
     */
    static class ActorViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView name;
        TextView roles;

        ActorViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.
                    card_actor_image);
            name = (TextView) itemView.findViewById(R.id.
                    card_actor_name);
            roles = (TextView) itemView.findViewById(R.id.
                    card_actor_roles);
        }
    }
}
