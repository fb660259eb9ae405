// Stand-in for the Google ad SDK's AdView (that ad service is not rebuilt here): a type only, for
// a field that nothing sets.
package com.google.android.gms.ads;

public class AdView {
}
