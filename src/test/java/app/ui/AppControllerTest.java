/*
 * Checks that AppController hands out one shared instance, and that isOnMainThread is true on the
 * test's thread and false on a thread it starts. join makes the flag written by that thread
 * visible before the assertion.
 */
package app.ui;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppControllerTest {
    @Test
    public void sharesOneInstanceThatTellsTheMainThread() throws Exception {
        AppController controller = AppController.getInstance();
        assertSame(controller, AppController.getInstance());
        assertTrue(controller.isOnMainThread());
        boolean[] onMain = {true};
        Thread other = new Thread(() -> onMain[0] = controller.isOnMainThread());
        other.start();
        other.join();
        assertFalse(onMain[0]);
    }
}
