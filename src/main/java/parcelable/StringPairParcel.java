/*
 * Carries two final strings across a Parcel, written by writeToParcel as fields 1 and 2 in
 * constructor order. The writes sit between y2.a_2.u with 20293 and y2.a_2.z given u's return
 * value. Its CREATOR is built with 6, where StringIntParcel uses 7.
 */
package parcelable;

import android.os.Parcel;
import android.os.Parcelable;

public final class StringPairParcel extends m1.a_2 {
    public static final Parcelable.Creator<StringPairParcel> CREATOR = new T0.b_2(6);
    public final String firstValue;
    public final String secondValue;

    public StringPairParcel(String key, String value) {
        this.firstValue = key;
        this.secondValue = value;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        int header = y2.a_2.u(out, 20293);
        y2.a_2.p(out, 1, this.firstValue);
        y2.a_2.p(out, 2, this.secondValue);
        y2.a_2.z(out, header);
    }
}
