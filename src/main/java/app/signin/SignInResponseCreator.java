/*
 * Rebuilds a zag from a SafeParcel. validateObjectHeader gives the end position, and each field
 * header up to that position is read and routed by its field id. Field 1 becomes the string list,
 * field 2 the string, and any other id is skipped; a field that never appears stays null.
 */
package app.signin;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.signin.internal.zag;

import java.util.ArrayList;

public final class SignInResponseCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int j = SafeParcelReader.validateObjectHeader(parcel);
        ArrayList<String> list = null;
        String s = null;
        while (parcel.dataPosition() < j) {
            int k = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(k)) {
                default:
                    SafeParcelReader.skipUnknownField(parcel, k);
                    break;

                case 1:
                    list = SafeParcelReader.createStringList(parcel, k);
                    break;

                case 2:
                    s = SafeParcelReader.createString(parcel, k);
                    break;
            }
        }
        // Confirms that the loop stopped exactly at the object's end position.
        SafeParcelReader.ensureAtEnd(parcel, j);
        return new zag(list, s);
    }

    @Override
    public final Object[] newArray(int i) {
        return new zag[i];
    }
}
