/*
 * Round-trips two safe-parcel classes through one Parcel. Three objects are written back to back,
 * and the first object's raw header words are checked. The creators then read all three objects in
 * order and must stop exactly at the parcel's data size.
 */
package parcelable;

import static org.junit.Assert.*;

import android.os.Parcel;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SafeParcelTest {
    @Test
    public void fieldsWrittenInSafeParcelLayoutReadBackEqual() {
        Parcel parcel = Parcel.obtain();
        new StringIntParcel("count", 42).writeToParcel(parcel, 0);
        int countEnd = parcel.dataPosition();
        new StringPairParcel("key", "value").writeToParcel(parcel, 0);
        new StringPairParcel(null, "only").writeToParcel(parcel, 0);

        // Object header and its size; field 2 ends it, one int with its size 4 in the header.
        parcel.setDataPosition(0);
        assertEquals(0xFFFF0000 | 20293, parcel.readInt());
        // The second word is the first object's content size: everything up to countEnd except the
        // 8 bytes of these two words.
        assertEquals(countEnd - 8, parcel.readInt());
        // Field 2 is written last, so its 4-byte header and 4-byte int start 8 bytes before
        // countEnd.
        parcel.setDataPosition(countEnd - 8);
        assertEquals(4 << 16 | 2, parcel.readInt());
        assertEquals(42, parcel.readInt());

        parcel.setDataPosition(0);
        StringIntParcel count = StringIntParcel.CREATOR.createFromParcel(parcel);
        StringPairParcel pair = StringPairParcel.CREATOR.createFromParcel(parcel);
        StringPairParcel half = StringPairParcel.CREATOR.createFromParcel(parcel);
        assertEquals("count", count.name);
        assertEquals(42, count.count);
        assertEquals("key", pair.firstValue);
        assertEquals("value", pair.secondValue);
        // A null first value is written and read back as null.
        assertNull(half.firstValue);
        assertEquals("only", half.secondValue);
        // The readers consumed exactly what was written, with no bytes left over or overread.
        assertEquals(parcel.dataSize(), parcel.dataPosition());
        parcel.recycle();
    }
}
