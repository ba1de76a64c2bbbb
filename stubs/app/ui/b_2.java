// Stand-in for the support library's default task executor.
package app.ui;

public class b_2 {
}
