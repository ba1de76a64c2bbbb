// Stand-in for a find-first helper of the mobile database.
package androidx.activity;

import io.realm.Realm;

public final class e_2 {
    public static Object g(Realm realm, Class cls, String field, String value) {
        return realm.where(cls).c(field, value).e();
    }
}
