// Stand-in for the media library's player: holds what it plays and its selection parameters.
package v2;

public class a0_2 implements e1_2 {
    public m0_2 N = m0_2.S, O = m0_2.S;
    public l0_2 media;
    public long position;
    public boolean playing;
    public a4.n0_2 textTracks;
    public r4.l_2 params = r4.l_2.a;
    // The commands this player carries out: 29 sets the track selection parameters.
    public final java.util.Set<Integer> commands = new java.util.HashSet<>(java.util.Set.of(29));

    @Override
    public boolean C(int command) {
        return commands.contains(command);
    }

    @Override
    public r4.l_2 O() {
        return params;
    }

    @Override
    public void r(r4.l_2 params) {
        this.params = params;
    }

    public static final class b_2 {
        public final a0_2 this$0;

        public b_2(a0_2 player) {
            this$0 = player;
        }
    }
}
