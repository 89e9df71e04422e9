// Stand-in for the ads SDK's adapter creator: the stand-in has no mediation adapters.
package com.google.android.gms.internal.ads;

public class ac {
}
