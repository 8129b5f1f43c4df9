package unnamed;

import android.view.SubMenu;

/**
 * A support submenu, which MenuWrapperBase wraps in a qb.
 */
public interface mf extends SubMenu {
}
