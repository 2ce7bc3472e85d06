/*
 * Rebuilds a SignInResult from a parcel, filling version, statusCode and the resolution Intent
 * from field ids 1, 2 and 3 and skipping any other id until the object's end.
 */
package signin;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.SafeParcelReader;

public final class SignInResultCreator implements Parcelable.Creator {
    public final Object createFromParcel(Parcel parcel)
    {
        int endPosition = SafeParcelReader.validateObjectHeader(parcel);
        Intent intent = null;
        int version = 0;
        // These defaults matter: a parcel with no field 2 leaves statusCode at 0, so the result's
        // getStatus gives Status.f.
        int statusCode = 0;

        while (parcel.dataPosition() < endPosition)
        {
            int fieldPosition = SafeParcelReader.readHeader(parcel);
            int fieldNumber = SafeParcelReader.getFieldId(fieldPosition);
            switch (fieldNumber)
            {
                case 1:
                    version = SafeParcelReader.readInt(parcel, fieldPosition);
                    break;
                case 2:
                    statusCode = SafeParcelReader.readInt(parcel, fieldPosition);
                    break;
                case 3:
                    // Field 3 must hold a parcelled Intent, since Intent.CREATOR builds it; when
                    // the field is absent, intent stays null.
                    intent = (Intent)SafeParcelReader.createParcelable(parcel, fieldPosition, Intent.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, fieldPosition);
            }
        }

        SafeParcelReader.ensureAtEnd(parcel, endPosition);

        return new SignInResult(version, statusCode, intent);
    }

    public final Object[] newArray(int size)
    {
        return new SignInResult[size];
    }
}
