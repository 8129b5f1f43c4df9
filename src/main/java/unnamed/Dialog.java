package unnamed;

import android.app.Activity;

/**
 * One page that BaseActivity shows: its colours, whether the user may move past it, and what it
 * puts on the screen.
 */
public abstract class Dialog {
    public int backgroundColor;
    public int secondaryColor;
    public boolean canGoForward = true;
    public boolean canGoBackward = true;

    /**
     * Puts this dialog's own content on the activity's screen.
     */
    public abstract void show(Activity activity);
}
