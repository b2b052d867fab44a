// A plain stand-in for the Facebook Audience Network SDK: no ad network behind it, no ad ever loads.
package com.facebook.ads;

public interface Ad {
}
