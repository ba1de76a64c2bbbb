// Stand-in for the mobile database: one in-memory store of objects, kept per class.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class Realm {
    private static final Realm instance = new Realm();
    final Map<Class<?>, List<Object>> tables = new HashMap<>();

    public interface Transaction {
        void execute(Realm realm);
    }

    public static Realm getDefaultInstance() {
        return instance;
    }

    public <E> RealmQuery<E> where(Class<E> cls) {
        return new RealmQuery<>(this, cls);
    }

    List<Object> table(Class<?> cls) {
        return tables.computeIfAbsent(cls, c -> new ArrayList<>());
    }

    /** Deletes every object of every class. */
    public synchronized void n() {
        tables.clear();
    }

    /** Inserts each object, or replaces the stored one of its class with the same name. */
    public synchronized void R(List list) {
        for (Object item : list) {
            List<Object> table = table(item.getClass());
            Object name = value(item, "name");
            int i = 0;
            while (i < table.size() && !(table.get(i) == item || name != null && name.equals(value(table.get(i), "name")))) {
                i++;
            }
            if (i < table.size()) {
                table.set(i, item);
            } else {
                table.add(item);
            }
        }
    }

    /** Runs the transaction; the store is written in place, so there is nothing to commit. */
    public synchronized void M(Transaction transaction) {
        transaction.execute(this);
    }

    static Object value(Object item, String field) {
        for (Class<?> c = item.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(field);
                f.setAccessible(true);
                return f.get(item);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        return null;
    }

    static boolean matches(Object item, String field, String value) {
        return Objects.equals(String.valueOf(value(item, field)), value);
    }
}
