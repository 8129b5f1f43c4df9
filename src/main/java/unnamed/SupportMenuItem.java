package unnamed;

import android.view.MenuItem;

/**
 * A support menu item, which MenuWrapperBase wraps in a MenuItemWrapperICS.
 */
public interface SupportMenuItem extends MenuItem {
}
