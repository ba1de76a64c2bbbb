// Stand-in for the mobile database's query: equality filters over one class's stored objects.
package io.realm;

import java.util.ArrayList;
import java.util.List;

public final class RealmQuery<E> {
    private final Realm realm;
    private final Class<E> cls;
    private final List<String[]> filters = new ArrayList<>();

    RealmQuery(Realm realm, Class<E> cls) {
        this.realm = realm;
        this.cls = cls;
    }

    public RealmQuery<E> c(String field, String value) {
        filters.add(new String[]{field, value});
        return this;
    }

    /** Every stored object that passes all filters, in store order. */
    public u0_2<E> d() {
        List<E> found = new ArrayList<>();
        synchronized (realm) {
            for (Object item : realm.table(cls)) {
                boolean ok = true;
                for (String[] f : filters) {
                    ok &= Realm.matches(item, f[0], f[1]);
                }
                if (ok) {
                    found.add(cls.cast(item));
                }
            }
        }
        return new u0_2<>(realm, found);
    }

    /** The first match, or null. */
    public E e() {
        u0_2<E> all = d();
        return all.isEmpty() ? null : all.get(0);
    }
}
