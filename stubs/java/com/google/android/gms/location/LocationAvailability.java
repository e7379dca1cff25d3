// Stand-in for Google Play services fused location (the phone's position fix, a device): whether
// fixes can be had, which the stand-in never reports.
package com.google.android.gms.location;

public final class LocationAvailability {
}
