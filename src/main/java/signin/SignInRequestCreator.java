/*
 * Rebuilds a SignInRequest from a parcel by reading tagged fields until the object's recorded end:
 * id 1 is the version, id 2 is the AccountRequest, and any other id is skipped. Missing fields
 * keep their defaults, so an empty object gives version 0 and a null request.
 */
package signin;

import android.os.Parcel;
import android.os.Parcelable;

import accounts.AccountRequest;
import safeparcel.SafeParcelReader;

public final class SignInRequestCreator implements Parcelable.Creator {
    public final Object createFromParcel(Parcel parcel)
    {
        int endPosition = SafeParcelReader.validateObjectHeader(parcel);

        int version = 0;
        AccountRequest request = null;

        while (parcel.dataPosition() < endPosition)
        {
            int fieldPosition = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(fieldPosition))
            {
                case 1:
                    version = SafeParcelReader.readInt(parcel, fieldPosition);
                    break;
                case 2:
                    request = (AccountRequest) SafeParcelReader.createParcelable(parcel, fieldPosition, AccountRequest.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, fieldPosition);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, endPosition);
        return new SignInRequest(version, request);
    }

    /**
     * Lets the parcel framework create typed SignInRequest arrays of the given size.
     */
    public final Object[] newArray(int size)
    {
        return new SignInRequest[size];
    }
}
