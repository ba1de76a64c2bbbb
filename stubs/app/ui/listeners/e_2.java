// Stand-in for the support library's commit-content listener.
package app.ui.listeners;

import android.os.Bundle;

public interface e_2 {
    boolean k(f_2 info, int flags, Bundle opts);
}
