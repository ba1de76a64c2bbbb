/*
 * Removes a fragment and commits the given transaction at once, so the transaction cannot be
 * committed again afterwards.
 */
package fragments;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

public final class FragmentTransactions {
    public static void removeFragment(FragmentTransaction transaction, Fragment fragment) {
        transaction.remove(fragment);
        transaction.commit();
    }
}
