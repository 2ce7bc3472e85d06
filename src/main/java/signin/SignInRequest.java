/*
 * Carries a sign-in request as a safe-parcelable, with a version at field id 1 and an
 * AccountRequest at id 2. SignInServiceProxy.requestSignIn writes it into its transaction, and
 * SignInRequestCreator reads the same ids back.
 */
package signin;

import android.os.Parcel;
import android.os.Parcelable;

import accounts.AccountRequest;
import safeparcel.AbstractSafeParcelable;
import safeparcel.SafeParcelWriter;

public final class SignInRequest extends AbstractSafeParcelable {
    public static final Parcelable.Creator<SignInRequest> CREATOR = new SignInRequestCreator();

    final int version;
    final AccountRequest request;

    SignInRequest(int version, AccountRequest request) {
        this.version = version;
        this.request = request;
    }

    public final void writeToParcel(Parcel dest, int flags) {
        int origPosition = SafeParcelWriter.beginObjectHeader(dest);

        SafeParcelWriter.writeInt(dest, 1, version);
        SafeParcelWriter.writeParcelable(dest, 2, request, flags, false);
        SafeParcelWriter.finishObjectHeader(dest, origPosition);
    }
}
