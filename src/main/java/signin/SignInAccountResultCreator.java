/*
 * Rebuilds a SignInAccountResult from a parcel by reading tagged fields, in any order, until the
 * object's end position. Each header yields a field id and its data. Ids 1 to 3 fill version,
 * connectionResult and account, and any other id is skipped, so absent fields keep 0 or null.
 */
package signin;

import android.os.Parcel;
import android.os.Parcelable;

import accounts.AccountResponse;
import safeparcel.SafeParcelReader;

public final class SignInAccountResultCreator implements Parcelable.Creator {
    public final Object createFromParcel(Parcel parcel)
    {
        int endPosition = SafeParcelReader.validateObjectHeader(parcel);

        int version = 0;
        com.google.android.gms.common.b_2 connectionResult = null;
        AccountResponse signAccount = null;

        // E.g. a parcel holding only field 1 with value 2 yields version 2 with a null
        // connectionResult and a null account.
        while (parcel.dataPosition() < endPosition)
        {
            int fieldPosition = SafeParcelReader.readHeader(parcel);

            switch (SafeParcelReader.getFieldId(fieldPosition))
            {
                case 1:
                    version = SafeParcelReader.readInt(parcel, fieldPosition);
                    break;

                case 2:
                    connectionResult = (com.google.android.gms.common.b_2) SafeParcelReader.createParcelable(parcel, fieldPosition,
                            com.google.android.gms.common.b_2.CREATOR);
                    break;

                case 3:
                    signAccount = (AccountResponse) SafeParcelReader.createParcelable(parcel, fieldPosition, AccountResponse.CREATOR);
                    break;

                // Skipping rather than failing lets a writer add fields that this reader ignores.
                default:
                    SafeParcelReader.skipUnknownField(parcel, fieldPosition);
            }
        }

        SafeParcelReader.ensureAtEnd(parcel, endPosition);

        return new SignInAccountResult(version, connectionResult, signAccount);
    }

    public final Object[] newArray(int size)
    {
        return new SignInAccountResult[size];
    }
}
