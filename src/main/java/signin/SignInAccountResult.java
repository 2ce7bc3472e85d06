/*
 * Holds a resolved sign-in account reply, a version, a connectionResult of type b_2 and an
 * AccountResponse, as a safe-parcelable at field ids 1, 2 and 3. writeToParcel and
 * SignInAccountResultCreator must use the same ids, because the reader matches fields by id and
 * skips any id it does not know.
 */
package signin;

import android.os.Parcel;
import android.os.Parcelable;

import accounts.AccountResponse;
import safeparcel.AbstractSafeParcelable;
import safeparcel.SafeParcelWriter;

public final class SignInAccountResult extends AbstractSafeParcelable {
    public static final Parcelable.Creator<SignInAccountResult> CREATOR = new SignInAccountResultCreator();
    final int version;
    private final com.google.android.gms.common.b_2 connectionResult;
    private final AccountResponse account;

    SignInAccountResult(int version, com.google.android.gms.common.b_2 connectionResult, AccountResponse signAccount) {
        this.version = version;
        this.connectionResult = connectionResult;
        this.account = signAccount;
    }

    public final com.google.android.gms.common.b_2 getConnectionResult() {
        return connectionResult;
    }

    public final AccountResponse getAccount() {
        return account;
    }

    public final void writeToParcel(Parcel dest, int flags) {
        // finishObjectHeader closes the header opened at origPosition, so a reader's
        // validateObjectHeader can find where this object ends.
        int origPosition = SafeParcelWriter.beginObjectHeader(dest);

        SafeParcelWriter.writeInt(dest, 1, version);
        SafeParcelWriter.writeParcelable(dest, 2, connectionResult, flags, false);
        SafeParcelWriter.writeParcelable(dest, 3, account, flags, false);
        SafeParcelWriter.finishObjectHeader(dest, origPosition);
    }
}
