package unnamed;

import android.view.SubMenu;

/**
 * A support submenu, which MenuWrapperBase wraps in a SubMenuWrapperICS.
 */
public interface SupportSubMenu extends SubMenu {
}
