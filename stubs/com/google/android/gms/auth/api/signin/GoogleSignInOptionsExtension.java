// Stand-in for Play services' sign-in extension interface, with the one method the tree calls
// (play-services-auth is left out: its own signin.internal package would overlap the tree's).
package com.google.android.gms.auth.api.signin;

import android.os.Bundle;

public interface GoogleSignInOptionsExtension {
  Bundle toBundle();
}
