/*
 * Stores the index in a Bundle as a ParceledState under one fixed key, and copies index and flag
 * back only when such a state is found.
 */
package unnamed;

import android.os.Bundle;

/**
 * Keeps BaseActivity's current dialog index across a recreation.
 */
public final class SavedState {
    private static final String KEY = "unnamed.SavedState";

    private int index;
    private boolean enabled;

    public void restoreState(final Bundle savedState) {
        // A null bundle or an absent key leaves both fields unchanged.
        ParceledState state = savedState == null ? null : savedState.getParcelable(KEY);
        if (state != null) {
            this.index = state.index;
            this.enabled = state.enabled;
        }
    }

    public Bundle saveState() {
        Bundle bundle = new Bundle();
        // The flag is always written as true, so restoring this bundle sets enabled.
        bundle.putParcelable(KEY, new ParceledState(index, true));
        return bundle;
    }

    /**
     * @return whether a saved index was restored
     */
    public boolean isEnabled() {
        return enabled;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(final int index) {
        this.index = index;
    }

}
