package unnamed;

import android.content.Context;
import android.view.MenuItem;
import android.view.SubMenu;

import java.util.Iterator;
import java.util.Map;

/**
 * Caches one wrapper per lf item and mf submenu, so wrapping the same object twice returns the
 * same wrapper.
 */
public abstract class MenuWrapperBase {

    public final Context context;

    public MenuWrapperBase(Context context) {
        this.context = context;
    }

    public Map<lf, MenuItem> menuItemMap;
    public Map<mf, SubMenu> subMenuMap;

    /**
     * Anything not of type lf is returned unchanged. The map is created on first use and the
     * wrapper is built lazily.
     */
    public final MenuItem wrapMenuItem(MenuItem menuItem) {
        if (!(menuItem instanceof lf)) {
            return menuItem;
        }

        lf supportMenuItem = (lf) menuItem;
        if (menuItemMap == null) {
            menuItemMap = new xd<>();
        }

        MenuItem wrapperMenuItem = menuItemMap.get(menuItem);
        if (wrapperMenuItem == null) {
            wrapperMenuItem = new eb(context, supportMenuItem);
            menuItemMap.put(supportMenuItem, wrapperMenuItem);
        }

        return wrapperMenuItem;
    }

    public final SubMenu wrapSubMenu(SubMenu subMenu) {
        if (!(subMenu instanceof mf)) {
            return subMenu;
        }

        mf supportSubMenu = (mf) subMenu;
        if (subMenuMap == null) {
            subMenuMap = new xd<>();
        }

        SubMenu wrapperSubMenu = subMenuMap.get(supportSubMenu);
        if (wrapperSubMenu == null) {
            wrapperSubMenu = new qb(context, supportSubMenu);
            subMenuMap.put(supportSubMenu, wrapperSubMenu);
        }

        return wrapperSubMenu;
    }

    /**
     * Only the item cache is pruned; subMenuMap is left as is. Removing through the iterator drops
     * every matching entry without breaking the iteration.
     */
    public final void removeGroup(int groupId) {
        if (menuItemMap == null) {
            return;
        }

        Iterator<lf> iterator = menuItemMap.keySet().iterator();
        while (iterator.hasNext()) {
            if (groupId == ((MenuItem) iterator.next()).getGroupId()) {
                iterator.remove();
            }
        }
    }

    public final void clear() {
        if (menuItemMap != null)
            menuItemMap.clear();
        if (subMenuMap != null)
            subMenuMap.clear();
    }


    public final void removeItem(int id) {
        if (menuItemMap == null)
            return;

        // Stops at the first match, so at most one entry with that id is removed, and the loop
        // never continues over a key set it has just changed.
        for (MenuItem menuItem : menuItemMap.keySet()) {
            if (id == menuItem.getItemId()) {
                menuItemMap.keySet().remove(menuItem);
                break;
            }
        }
    }
}
