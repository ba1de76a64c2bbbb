package app.store;

/** A settings row: position picks what SettingListener does with it. */
public class ActionResult {
    public final int position;
    public final String title;

    public ActionResult(int position, String title) {
        this.position = position;
        this.title = title;
    }
}
