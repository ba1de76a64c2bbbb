/*
 * Realm transaction that sets is_locked to true on the EPGChannel that androidx.activity.e_2.g
 * returns for the "name" field and the stored name; every kind runs the same code, and a null
 * result leaves the store unchanged.
 */
package app.store;

import com.ibobplayer.ibo.models.EPGChannel;

import io.realm.Realm;

public final class LockChannelTransaction implements Realm.Transaction {
    /**
     * Every value, 0, 1 or any other, gives the same result, so kind has no effect on what is
     * written.
     */
    public final int kind;
    public final String name;

    public LockChannelTransaction(String str, int i) {
        this.kind = i;
        this.name = str;
    }

    @Override
    public final void execute(Realm realm) {
        switch (this.kind) {
            case 0:
                EPGChannel ePGChannel = (EPGChannel) androidx.activity.e_2.g(realm, EPGChannel.class, "name", this.name);
                if (ePGChannel != null) {
                    ePGChannel.setIs_locked(true);
                    return;
                }
                return;
            case 1:
                EPGChannel ePGChannel2 = (EPGChannel) androidx.activity.e_2.g(realm, EPGChannel.class, "name", this.name);
                if (ePGChannel2 != null) {
                    ePGChannel2.setIs_locked(true);
                    return;
                }
                return;
            default:
                EPGChannel ePGChannel3 = (EPGChannel) androidx.activity.e_2.g(realm, EPGChannel.class, "name", this.name);
                if (ePGChannel3 != null) {
                    ePGChannel3.setIs_locked(true);
                    return;
                }
                return;
        }
    }
}
