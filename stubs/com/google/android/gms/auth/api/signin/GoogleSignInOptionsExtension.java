// Stand-in for Play services' sign-in extension interface, with the one method the tree calls
// (play-services-auth itself would clash with the tree's signin.internal.zzf/zzg/zzh).
package com.google.android.gms.auth.api.signin;

import android.os.Bundle;

public interface GoogleSignInOptionsExtension {
  Bundle toBundle();
}
