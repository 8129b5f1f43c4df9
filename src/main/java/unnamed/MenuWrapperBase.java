/*
 * Keeps the wrappers handed out for support menu items and submenus, so each source object maps to
 * a single wrapper, and lets menu removals drop the matching cache entries. Both maps start null
 * and are created by the first wrap call that needs them. removeGroup, removeItem and clear do
 * nothing to a map that was never created. Item wrappers can be dropped by group or id, while
 * submenu wrappers leave only through clear.
 */
package unnamed;

import android.content.Context;
import android.util.ArrayMap;
import android.view.MenuItem;
import android.view.SubMenu;

import java.util.Iterator;
import java.util.Map;

/**
 * Caches one wrapper per SupportMenuItem and SupportSubMenu, so wrapping the same object twice
 * returns the same wrapper.
 */
public abstract class MenuWrapperBase {

    /**
     * Passed to each wrapper this base creates.
     */
    public final Context context;

    public MenuWrapperBase(Context context) {
        this.context = context;
    }

    /**
     * Both maps are keyed by the wrapped object itself, so lookups go by its equals and hashCode.
     */
    public Map<SupportMenuItem, MenuItem> menuItemMap;
    public Map<SupportSubMenu, SubMenu> subMenuMap;

    /**
     * Anything not of type SupportMenuItem is returned unchanged. The map is created on first use
     * and the wrapper is built lazily.
     */
    public final MenuItem wrapMenuItem(MenuItem menuItem) {
        if (!(menuItem instanceof SupportMenuItem)) {
            return menuItem;
        }

        SupportMenuItem supportMenuItem = (SupportMenuItem) menuItem;
        if (menuItemMap == null) {
            menuItemMap = new ArrayMap<>();
        }

        // A hit returns the earlier wrapper, so two wraps of one item give the identical object.
        MenuItem wrapperMenuItem = menuItemMap.get(menuItem);
        if (wrapperMenuItem == null) {
            wrapperMenuItem = new MenuItemWrapperICS(context, supportMenuItem);
            menuItemMap.put(supportMenuItem, wrapperMenuItem);
        }

        return wrapperMenuItem;
    }

    /**
     * Same lookup as wrapMenuItem, but with its own map: a non-support submenu passes through, and
     * a support one gets one cached wrapper.
     */
    public final SubMenu wrapSubMenu(SubMenu subMenu) {
        if (!(subMenu instanceof SupportSubMenu)) {
            return subMenu;
        }

        SupportSubMenu supportSubMenu = (SupportSubMenu) subMenu;
        if (subMenuMap == null) {
            subMenuMap = new ArrayMap<>();
        }

        SubMenu wrapperSubMenu = subMenuMap.get(supportSubMenu);
        if (wrapperSubMenu == null) {
            wrapperSubMenu = new SubMenuWrapperICS(context, supportSubMenu);
            subMenuMap.put(supportSubMenu, wrapperSubMenu);
        }

        return wrapperSubMenu;
    }

    /**
     * Only item wrappers are checked here; a submenu in that group keeps its cached wrapper.
     */
    public final void removeGroup(int groupId) {
        if (menuItemMap == null) {
            return;
        }

        // The iterator's own remove is used so entries can be dropped mid-walk; removing through
        // the key set would break the iteration.
        Iterator<SupportMenuItem> iterator = menuItemMap.keySet().iterator();
        while (iterator.hasNext()) {
            if (groupId == iterator.next().getGroupId()) {
                iterator.remove();
            }
        }
    }

    /**
     * Empties the caches but keeps the maps, so later wraps reuse them.
     */
    public final void clear() {
        if (menuItemMap != null)
            menuItemMap.clear();
        if (subMenuMap != null)
            subMenuMap.clear();
    }


    public final void removeItem(int id) {
        if (menuItemMap == null)
            return;

        for (MenuItem menuItem : menuItemMap.keySet()) {
            if (id == menuItem.getItemId()) {
                // The removal goes through the key set, and the break ends the loop right away,
                // before the for-each iterator advances over the changed set. Only the first item
                // with that id is dropped.
                menuItemMap.keySet().remove(menuItem);
                break;
            }
        }
    }
}
