/*
 * Receives incoming binder transactions for the sign-in callbacks interface and decodes each one
 * by its transaction code. Codes 3, 4, 6, 7, 8 and 9 read their parcelables in a fixed order, then
 * check that the parcel was fully read, then reply with no exception. Only code 8 hands its
 * decoded zak on to onSignInCompleted, which subclasses supply.
 */
package app.signin;

import android.os.Parcel;
import android.os.RemoteException;

import binder.BinderWrapper;
import binder.ParcelCodec;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.signin.internal.zaa;
import com.google.android.gms.signin.internal.zag;
import com.google.android.gms.signin.internal.zak;

public abstract class SignInCallbacksStub extends BinderWrapper
        implements SignInCallbackApi {

    public SignInCallbacksStub() {
        super("com.google.android.gms.signin.internal.ISignInCallbacks");
    }

    @Override
    protected final boolean dispatchTransaction(int transactionCode, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (transactionCode) {
            case 3:
                // Reads must follow the order in which the sender wrote the parcel: here a
                // ConnectionResult, then a zaa.
                ConnectionResult connectionResult = (ConnectionResult)ParcelCodec.createParcelable(data, ConnectionResult.CREATOR);
                zaa signInResponse = (zaa)ParcelCodec.createParcelable(data, zaa.CREATOR);
                ParcelCodec.ensureFullyRead(data);
                break;

            case 4:
                Status status1 = (Status)ParcelCodec.createParcelable(data, Status.CREATOR);
                ParcelCodec.ensureFullyRead(data);
                break;

            case 6:
                Status status2 = (Status)ParcelCodec.createParcelable(data, Status.CREATOR);
                ParcelCodec.ensureFullyRead(data);
                break;

            case 7:
                Status status3 = (Status)ParcelCodec.createParcelable(data, Status.CREATOR);
                GoogleSignInAccount googleSignInAccount = (GoogleSignInAccount)ParcelCodec.createParcelable(data, GoogleSignInAccount.CREATOR);
                ParcelCodec.ensureFullyRead(data);
                break;

            case 8:
                zak resolveAccountResponse = (zak)ParcelCodec.createParcelable(data, zak.CREATOR);
                ParcelCodec.ensureFullyRead(data);
                // The callback runs after ensureFullyRead, so the whole parcel has been consumed
                // before the subclass sees the response.
                onSignInCompleted(resolveAccountResponse);
                break;

            case 9:
                zag credentialResponse = (zag)ParcelCodec.createParcelable(data, zag.CREATOR);
                ParcelCodec.ensureFullyRead(data);
                break;

            default:
                // Unknown codes return false and write no reply.
                return false;
        }
        // Reached by every handled code, once its arguments have been read.
        reply.writeNoException();
        return true;
    }
}
