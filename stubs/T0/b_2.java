// Stand-in for the services library's safe-parcel creators: reads the fields y2.a_2 wrote (mode 6 StringPairParcel, 7 StringIntParcel).
package T0;

import android.os.Parcel;
import android.os.Parcelable;
import parcelable.StringIntParcel;
import parcelable.StringPairParcel;

@SuppressWarnings("rawtypes")
public final class b_2 implements Parcelable.Creator {
    private final int mode;

    public b_2(int mode) {
        this.mode = mode;
    }

    // Reads the size after a header and returns where its content ends.
    private static int end(Parcel parcel, int header) {
        int size = (header & 0xFFFF0000) == 0xFFFF0000 ? parcel.readInt() : header >>> 16;
        return parcel.dataPosition() + size;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        // Unlike the services library's SafeParcelReader, which rejects a header lacking the
        // object-header id, this stub never checks the id.
        int end = end(parcel, parcel.readInt());
        String first = null;
        String second = null;
        int count = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            int id = header & 0xFFFF;
            int fieldEnd = end(parcel, header);
            if (id == 1) {
                first = parcel.readString();
            } else if (id == 2 && mode == 6) {
                second = parcel.readString();
            } else if (id == 2) {
                count = parcel.readInt();
            }
            parcel.setDataPosition(fieldEnd);
        }
        parcel.setDataPosition(end);
        return mode == 6 ? new StringPairParcel(first, second) : new StringIntParcel(first, count);
    }

    @Override
    public Object[] newArray(int size) {
        return mode == 6 ? new StringPairParcel[size] : new StringIntParcel[size];
    }
}
