package app.store;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The home screen. Only what the first-commit files read so far; the screen itself comes later.
 */
public class HomeActivity2 extends AppCompatActivity {
    public static boolean active;
}
