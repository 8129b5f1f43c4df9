/*
 * Rebuilds ParceledState objects from a Parcel and allocates typed arrays of them for Android's
 * Parcelable machinery.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParceledStateCreator implements Parcelable.Creator<ParceledState> {

    @Override
    public ParceledState createFromParcel(Parcel in) {
        return new ParceledState(in);
    }

    @Override
    public ParceledState[] newArray(final int size) {
        return new ParceledState[size];
    }

}
