/*
 * Presents a SupportSubMenu through the framework SubMenu interface. Calls that add items or look
 * them up go to the submenu first, and the result then passes through the cache, which wraps it.
 * Group settings, shortcuts and close are forwarded unchanged. The header and icon setters forward
 * their arguments and return this wrapper. The removal calls tell both the cache and the submenu,
 * so the two stay in step.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;

/**
 * The SubMenu wrapper of a SupportSubMenu: every call is handed on to the wrapped submenu. Items
 * and submenus it returns come wrapped from the cache, and removing items prunes the cache too.
 */
public class SubMenuWrapperICS implements SubMenu {
    /**
     * Every call ends up here.
     */
    public final SupportSubMenu subMenu;
    /**
     * Private to this wrapper: it wraps the items and submenus this submenu returns, and only the
     * removal calls here prune it.
     */
    public final MenuWrapperBase cache;

    public SubMenuWrapperICS(Context context, SupportSubMenu subMenu) {
        this.subMenu = subMenu;
        // An empty anonymous subclass, used only for its wrapping and its removal methods.
        this.cache = new MenuWrapperBase(context) {
        };
    }

    @Override
    public MenuItem add(CharSequence title) {
        // The raw item is never returned; the caller gets its wrapped form.
        return cache.wrapMenuItem(subMenu.add(title));
    }

    @Override
    public MenuItem add(int titleRes) {
        return cache.wrapMenuItem(subMenu.add(titleRes));
    }

    @Override
    public MenuItem add(int groupId, int itemId, int order, CharSequence title) {
        return cache.wrapMenuItem(subMenu.add(groupId, itemId, order, title));
    }

    @Override
    public MenuItem add(int groupId, int itemId, int order, int titleRes) {
        return cache.wrapMenuItem(subMenu.add(groupId, itemId, order, titleRes));
    }

    @Override
    public SubMenu addSubMenu(CharSequence title) {
        // Nested submenus come back wrapped as well, so the whole menu tree stays behind wrappers.
        return cache.wrapSubMenu(subMenu.addSubMenu(title));
    }

    @Override
    public SubMenu addSubMenu(int titleRes) {
        return cache.wrapSubMenu(subMenu.addSubMenu(titleRes));
    }

    @Override
    public SubMenu addSubMenu(int groupId, int itemId, int order, CharSequence title) {
        return cache.wrapSubMenu(subMenu.addSubMenu(groupId, itemId, order, title));
    }

    @Override
    public SubMenu addSubMenu(int groupId, int itemId, int order, int titleRes) {
        return cache.wrapSubMenu(subMenu.addSubMenu(groupId, itemId, order, titleRes));
    }

    @Override
    public int addIntentOptions(int groupId, int itemId, int order, ComponentName caller, Intent[] specifics,
            Intent intent, int flags, MenuItem[] outSpecificItems) {
        // A fresh array of the caller's length lets the submenu fill in raw items, and the loop
        // then wraps each one into the caller's array. For a caller array of length 2, both slots
        // receive wrapped items. With a null array, none is made and the loop is skipped.
        MenuItem[] items = outSpecificItems == null ? null : new MenuItem[outSpecificItems.length];
        int result = subMenu.addIntentOptions(groupId, itemId, order, caller, specifics, intent, flags, items);
        for (int i = 0; items != null && i < items.length; i++) {
            outSpecificItems[i] = cache.wrapMenuItem(items[i]);
        }
        return result;
    }

    @Override
    public void removeItem(int id) {
        // The cache is pruned along with the submenu, so it keeps no wrapper for an item the
        // submenu no longer has.
        cache.removeItem(id);
        subMenu.removeItem(id);
    }

    @Override
    public void removeGroup(int groupId) {
        // Same rule as removeItem, applied to the whole group.
        cache.removeGroup(groupId);
        subMenu.removeGroup(groupId);
    }

    @Override
    public void clear() {
        // Empties the cache and the submenu together.
        cache.clear();
        subMenu.clear();
    }

    @Override
    public void setGroupCheckable(int group, boolean checkable, boolean exclusive) {
        subMenu.setGroupCheckable(group, checkable, exclusive);
    }

    @Override
    public void setGroupVisible(int group, boolean visible) {
        subMenu.setGroupVisible(group, visible);
    }

    @Override
    public void setGroupEnabled(int group, boolean enabled) {
        subMenu.setGroupEnabled(group, enabled);
    }

    @Override
    public boolean hasVisibleItems() {
        return subMenu.hasVisibleItems();
    }

    @Override
    public MenuItem findItem(int id) {
        // Lookups return the cached wrapper for the found item.
        return cache.wrapMenuItem(subMenu.findItem(id));
    }

    @Override
    public int size() {
        return subMenu.size();
    }

    @Override
    public MenuItem getItem(int index) {
        // The index is passed through unchanged, so its valid range is the submenu's own, 0 to
        // size() - 1.
        return cache.wrapMenuItem(subMenu.getItem(index));
    }

    @Override
    public void close() {
        subMenu.close();
    }

    @Override
    public boolean performShortcut(int keyCode, KeyEvent event, int flags) {
        return subMenu.performShortcut(keyCode, event, flags);
    }

    @Override
    public boolean isShortcutKey(int keyCode, KeyEvent event) {
        return subMenu.isShortcutKey(keyCode, event);
    }

    @Override
    public boolean performIdentifierAction(int id, int flags) {
        return subMenu.performIdentifierAction(id, flags);
    }

    @Override
    public void setQwertyMode(boolean isQwerty) {
        subMenu.setQwertyMode(isQwerty);
    }

    @Override
    public SubMenu setHeaderTitle(int titleRes) {
        subMenu.setHeaderTitle(titleRes);
        // The wrapper is returned so that chained header calls stay on it.
        return this;
    }

    @Override
    public SubMenu setHeaderTitle(CharSequence title) {
        subMenu.setHeaderTitle(title);
        return this;
    }

    @Override
    public SubMenu setHeaderIcon(int iconRes) {
        subMenu.setHeaderIcon(iconRes);
        return this;
    }

    @Override
    public SubMenu setHeaderIcon(Drawable icon) {
        subMenu.setHeaderIcon(icon);
        return this;
    }

    @Override
    public SubMenu setHeaderView(View view) {
        subMenu.setHeaderView(view);
        return this;
    }

    @Override
    public void clearHeader() {
        // Returns void in SubMenu, so nothing is returned.
        subMenu.clearHeader();
    }

    @Override
    public SubMenu setIcon(int iconRes) {
        subMenu.setIcon(iconRes);
        return this;
    }

    @Override
    public SubMenu setIcon(Drawable icon) {
        subMenu.setIcon(icon);
        return this;
    }

    @Override
    public MenuItem getItem() {
        // The menu item that opens this submenu, wrapped through the same cache.
        return cache.wrapMenuItem(subMenu.getItem());
    }
}
