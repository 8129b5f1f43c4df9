/*
 * A Parcelable pair of BaseActivity's current dialog index and whether it was saved. The index is
 * written first and then the flag as an int 1 or 0, and the Parcel constructor reads them back in
 * that same order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The saved index of BaseActivity's current dialog and whether it was saved.
 */
public class ParceledState implements Parcelable {
    public static final Parcelable.Creator<ParceledState> CREATOR = new ParceledStateCreator();

    public final int index;
    public final boolean enabled;

    public ParceledState(int index, boolean enabled) {
        this.index = index;
        this.enabled = enabled;
    }

    public ParceledState(Parcel in) {
        this.index = in.readInt();
        // Any nonzero int reads as true.
        this.enabled = in.readInt() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(index);
        dest.writeInt(enabled ? 1 : 0);
    }

    @Override
    public int describeContents() {
        // 0: nothing in the parcel needs special handling such as a file descriptor.
        return 0;
    }
}
