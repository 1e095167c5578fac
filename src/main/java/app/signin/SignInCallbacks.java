/*
 * Concrete base that stub users can extend, overriding onSignInCompleted to handle the response.
 */
package app.signin;

import com.google.android.gms.signin.internal.zak;

public class SignInCallbacks extends SignInCallbacksStub {

    // No action by default
    @Override
    public void onSignInCompleted(zak signInResponse) {
    }
}
