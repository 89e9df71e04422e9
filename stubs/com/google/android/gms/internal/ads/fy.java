// Stand-in for the ads SDK's loaded ad that ads.AdLoadedListener receives.
package com.google.android.gms.internal.ads;

public class fy {
}
