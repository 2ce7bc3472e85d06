/*
 * Reports a sign-in outcome as a version, an integer status code and an optional resolution
 * Intent, written at field ids 1, 2 and 3 and read back by SignInResultCreator. getStatus reduces
 * the code to one of two Status constants.
 */
package signin;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;

import result.StatusResult;
import safeparcel.AbstractSafeParcelable;
import safeparcel.SafeParcelWriter;

public final class SignInResult extends AbstractSafeParcelable implements StatusResult
{
    public static final Parcelable.Creator<SignInResult> CREATOR = new SignInResultCreator();
    final int version;
    private int statusCode;
    private Intent resolutionIntent;

    SignInResult(int version, int statusCode, Intent resolutionIntent)
    {
        this.version = version;
        this.statusCode = statusCode;
        this.resolutionIntent = resolutionIntent;
    }

    @Override
    public final Status getStatus()
    {
        // statusCode 0 gives Status.f; any other value, e.g. 4, gives Status.j.
        return (statusCode == 0) ? Status.f : Status.j;
    }

    public final void writeToParcel(Parcel dest, int flags)
    {
        int version = this.version;
        int origPosition = SafeParcelWriter.beginObjectHeader(dest);

        SafeParcelWriter.writeInt(dest, 1, version);
        SafeParcelWriter.writeInt(dest, 2, statusCode);
        SafeParcelWriter.writeParcelable(dest, 3, resolutionIntent, flags, false);
        SafeParcelWriter.finishObjectHeader(dest, origPosition);
    }
}
