/*
 * Rebuilds a Tc from a Parcel in SafeParcelable layout: two ints, a PendingIntent and a string,
 * each read by field id in whatever order it appears. newArray supplies typed Tc arrays.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class PendingIntentResultCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Returns the offset where this object's fields end; the loop below stops there.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Fields absent from the parcel keep these defaults of 0 or null; a field id that appears
        // twice keeps its last value.
        PendingIntent intent = null;
        int firstInt = 0;
        int secondInt = 0;
        String text = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    firstInt = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    secondInt = SafeParcelReader.readInt(parcel, header);
                    break;
                case 3:
                    intent = SafeParcelReader.createParcelable(parcel, header, PendingIntent.CREATOR);
                    break;
                case 4:
                    text = SafeParcelReader.createString(parcel, header);
                    break;
                default:
                    // The field is skipped by the length in its header, so reading continues with
                    // the next field.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Throws if reading did not stop exactly at the end offset.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new Tc(firstInt, secondInt, intent, text);
    }

    @Override
    public final Object[] newArray(int size) {
        return new Tc[size];
    }
}
