/*
 * Holds a token result, made of a raw list of entries and a token string, at safe-parcel field ids
 * 1 and 2; SignInTokenResultCreator reads them back. getStatus depends only on whether the token
 * is present.
 */
package signin;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;

import java.util.List;

import result.StatusResult;
import safeparcel.AbstractSafeParcelable;
import safeparcel.SafeParcelWriter;

public final class SignInTokenResult extends AbstractSafeParcelable implements StatusResult
{
    public static final Parcelable.Creator<SignInTokenResult> CREATOR = new SignInTokenResultCreator();

    private final List entries;
    private final String token;

    public SignInTokenResult(List signScope, String signToken)
    {
        this.entries = signScope;
        this.token = signToken;
    }

    @Override
    public final Status getStatus()
    {
        // A non-null token gives Status.f and a null token gives Status.j, whatever entries holds.
        return token != null ? Status.f : Status.j;
    }

    public final void writeToParcel(Parcel dest, int flags)
    {
        List signScope = this.entries;
        int origPosition = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeList(dest, 1, signScope, false);
        SafeParcelWriter.writeString(dest, 2, token, false);
        SafeParcelWriter.finishObjectHeader(dest, origPosition);
    }
}
