/*
 * Sends sign-in requests to the remote sign-in service over binder. requestSignIn writes the
 * request and then the callback as a binder interface, in that order, and sends both as
 * transaction 12, so the service can call back into a SignInCallbacksStub.
 */
package signin;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import binder.BaseProxy;
import binder.ParcelHelper;

public final class SignInServiceProxy extends BaseProxy {
    SignInServiceProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.signin.internal.ISignInService");
    }

    public final void requestSignIn(SignInRequest signInRequest, SignInCallbacks signInCallback) throws RemoteException {
        Parcel data = obtainData();
        ParcelHelper.writeParcelable(data, signInRequest);
        ParcelHelper.writeStrongInterface(data, signInCallback);
        sendTransaction(12, data);
    }
}
