/*
 * Receives a resolved SignInAccountResult; SignInCallbacksStub calls it for transaction code 8.
 */
package signin;

import android.os.IInterface;

public interface SignInCallbacks extends IInterface
{
    void onResolveAccount(SignInAccountResult signInAccountResult);
}
