// Stand-in for the media library's track selection parameters and their builder.
package r4;

import java.util.HashSet;
import java.util.Set;

public final class l_2 {
    public static final l_2 a = new l_2(new HashSet<>(), new HashSet<>(), false);
    public final Set<Integer> overridden, disabled;
    public final boolean textOff;
    public e_2.d override;

    public l_2(Set<Integer> overridden, Set<Integer> disabled, boolean textOff) {
        this.overridden = new HashSet<>(overridden);
        this.disabled = new HashSet<>(disabled);
        this.textOff = textOff;
    }

    public a_2 b() {
        return new a_2(this);
    }

    public static final class a_2 {
        final Set<Integer> overridden, disabled;
        boolean textOff;
        e_2.d override;

        a_2(l_2 from) {
            override = from.override;
            overridden = new HashSet<>(from.overridden);
            disabled = new HashSet<>(from.disabled);
            textOff = from.textOff;
        }

        public a_2 c(int type) {
            overridden.remove(type);
            override = override != null && override.type == type ? null : override;
            return this;
        }

        public a_2 i(int type, boolean off) {
            if (off) {
                disabled.add(type);
            } else {
                disabled.remove(type);
            }
            return this;
        }

        public a_2 f() {
            textOff = true;
            return this;
        }

        /**
         * Holds one override only: a later call drops an earlier one of another type, which stays
         * in overridden; the library keeps overrides side by side.
         */
        public a_2 a(e_2.d override) {
            overridden.add(override.type);
            this.override = override;
            return this;
        }

        public l_2 b() {
            l_2 params = new l_2(overridden, disabled, textOff);
            params.override = override;
            return params;
        }
    }
}
