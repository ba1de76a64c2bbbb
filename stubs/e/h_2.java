// Stand-in for the compat activity base the player screens extend.
package e;

import androidx.appcompat.app.AppCompatActivity;

public class h_2 extends AppCompatActivity {
}
