// Stand-in for the services library's safe-parcel writer: fields as (size << 16 | id) headers, or id | 0xFFFF0000 then the size.
package y2;

import android.os.Parcel;

public final class a_2 {
    // Writes the header of object or field `id` with its size to come; returns where its content starts.
    public static int u(Parcel parcel, int id) {
        parcel.writeInt(0xFFFF0000 | id);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    public static void p(Parcel parcel, int id, String value) {
        if (value != null) {
            int start = u(parcel, id);
            parcel.writeString(value);
            z(parcel, start);
        }
    }

    public static void B(Parcel parcel, int id, int size) {
        if (size >= 0xFFFF) {
            parcel.writeInt(0xFFFF0000 | id);
            parcel.writeInt(size);
        } else {
            parcel.writeInt(size << 16 | id);
        }
    }

    // Fills in the size of the content that began at start.
    public static void z(Parcel parcel, int start) {
        int end = parcel.dataPosition();
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }
}
