/*
 * Carries a final name and count across a Parcel. writeToParcel writes the name as field 1 and the
 * count as field 2, between a y2.a_2.u call with 20293 and a y2.a_2.z call given u's return value.
 */
package parcelable;

import android.os.Parcel;
import android.os.Parcelable;

public final class StringIntParcel extends m1.a_2 {
    public static final Parcelable.Creator<StringIntParcel> CREATOR = new T0.b_2(7);
    public final int count;
    public final String name;

    public StringIntParcel(String name, int count) {
        this.name = name;
        this.count = count;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = y2.a_2.u(parcel, 20293);
        y2.a_2.p(parcel, 1, this.name);
        y2.a_2.B(parcel, 2, 4);
        parcel.writeInt(this.count);
        y2.a_2.z(parcel, header);
    }
}
