package unnamed;

import android.os.Bundle;

public final class SavedState {

    public void restoreState(final Bundle savedState) {
        throw null;
    }

    public Bundle saveState() {
        throw null;
    }

    public boolean isEnabled() {
        throw null;
    }

    public int getIndex() {
        throw null;
    }

    public void setIndex(final int index) {
        throw null;
    }

}
