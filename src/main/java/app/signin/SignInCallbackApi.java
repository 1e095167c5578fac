/*
 * Binder interface through which the sign-in result arrives as a zak response.
 */
package app.signin;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.signin.internal.zak;

public interface SignInCallbackApi extends IInterface {

    void onSignInCompleted(zak signInResponse) throws RemoteException;
}
