/*
 * Rebuilds a SignInTokenResult from a parcel by reading a list at field id 1 and a string at id 2,
 * and skipping any other id until the object's end.
 */
package signin;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import safeparcel.SafeParcelReader;

public final class SignInTokenResultCreator implements Parcelable.Creator {
    public final Object createFromParcel(Parcel parcel)
    {
        int endPosition = SafeParcelReader.validateObjectHeader(parcel);
        ArrayList signScope = null;
        // Both stay null when their field is missing, so a parcel with only field 1 yields a
        // result whose getStatus gives Status.j.
        String signToken = null;
        while (parcel.dataPosition() < endPosition)
        {
            int fieldPosition = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(fieldPosition))
            {
                case 1:
                    // createList yields an untyped ArrayList, matching the raw List that the
                    // result stores.
                    signScope = SafeParcelReader.createList(parcel, fieldPosition);
                    break;
                case 2:
                    signToken = SafeParcelReader.createString(parcel, fieldPosition);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, fieldPosition);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, endPosition);
        return new SignInTokenResult(signScope, signToken);
    }

    public final Object[] newArray(int size)
    {
        return new SignInTokenResult[size];
    }
}
