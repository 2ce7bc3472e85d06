/*
 * Takes incoming binder calls on the sign-in callbacks interface and unpacks each call's parcel
 * according to its transaction code. Only code 8 reaches app code, through onResolveAccount, which
 * subclasses supply. Codes 3, 4, 6, 7 and 9 have their arguments read and checked, but the values
 * go no further.
 */
package signin;

import android.os.Parcel;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

import binder.BinderStub;
import binder.ParcelHelper;

public abstract class SignInCallbacksStub extends BinderStub implements SignInCallbacks
{
    public SignInCallbacksStub()
    {
        super("com.google.android.gms.signin.internal.ISignInCallbacks");
    }

    @Override
    protected final boolean dispatchTransaction(int resultDataCursor, Parcel data, Parcel result, int flags)
    {
        // resultDataCursor holds the transaction code. Each case reads parcelables in the exact
        // order the caller wrote them, e.g. code 7 reads a Status and then a GoogleSignInAccount.
        switch (resultDataCursor)
        {
            case 3:
                com.google.android.gms.common.b_2 connectionResult = (com.google.android.gms.common.b_2) ParcelHelper.readParcelable(data,
                        com.google.android.gms.common.b_2.CREATOR);
                SignInResult signInResult = (SignInResult) ParcelHelper.readParcelable(data, SignInResult.CREATOR);
                ParcelHelper.enforceNoDataAvail(data);
                break;

            case 4:
            case 6:
                Status status = (Status) ParcelHelper.readParcelable(data, Status.CREATOR);
                ParcelHelper.enforceNoDataAvail(data);
                break;

            case 7:
                Status status2 = (Status) ParcelHelper.readParcelable(data, Status.CREATOR);
                GoogleSignInAccount googleSignInAccount = (GoogleSignInAccount) ParcelHelper.readParcelable(data, GoogleSignInAccount.CREATOR);
                ParcelHelper.enforceNoDataAvail(data);
                break;

            case 8:
                SignInAccountResult signInAccountResult = (SignInAccountResult) ParcelHelper.readParcelable(data, SignInAccountResult.CREATOR);
                ParcelHelper.enforceNoDataAvail(data);
                onResolveAccount(signInAccountResult);
                break;

            case 9:
                SignInTokenResult signInTokenResult = (SignInTokenResult) ParcelHelper.readParcelable(data, SignInTokenResult.CREATOR);
                ParcelHelper.enforceNoDataAvail(data);
                break;
            default:
                // Unknown codes return false without writing a reply.
                return false;
        }

        // Every handled code, including those whose values are discarded, gets a no-exception
        // reply and a true result.
        result.writeNoException();
        return true;
    }
}
