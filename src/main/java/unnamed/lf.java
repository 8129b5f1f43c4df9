package unnamed;

import android.view.MenuItem;

/**
 * A support menu item, which MenuWrapperBase wraps in an eb.
 */
public interface lf extends MenuItem {
}
