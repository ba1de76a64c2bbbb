// Stand-in for the mobile database's result list: a list of stored objects that can delete them.
package io.realm;

import java.util.ArrayList;
import java.util.Collection;

public final class u0_2<E> extends ArrayList<E> {
    private final Realm realm;

    public u0_2(Realm realm, Collection<E> items) {
        super(items);
        this.realm = realm;
    }

    /** Deletes the listed objects from the store. */
    public void d() {
        synchronized (realm) {
            for (E item : this) {
                realm.table(item.getClass()).removeIf(o -> o == item);
            }
        }
    }
}
