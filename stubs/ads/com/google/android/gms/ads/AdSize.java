// Stand-in for the Google ad service (stubs/): the one banner size the launcher asks for.
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize SMART_BANNER = new AdSize();
}
