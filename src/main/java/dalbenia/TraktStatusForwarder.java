/*
 * Consumer that casts each accepted value to String and hands it to
 * DalbeNiaFragment.deliverUserName, which shows it as the user name text.
 */
package dalbenia;

import java.util.function.Consumer;

import java.util.function.Consumer;

public final class TraktStatusForwarder implements Consumer {
    public final DalbeNiaFragment fragment;

    public TraktStatusForwarder(DalbeNiaFragment dalbeNiaFragment) {
        this.fragment = dalbeNiaFragment;
    }

    @Override
    public final void accept(Object obj) {
        DalbeNiaFragment.deliverUserName(this.fragment, (String) obj);
    }

    public Consumer andThen(Consumer consumer) {
        return Consumer.super.andThen(consumer);
    }
}
