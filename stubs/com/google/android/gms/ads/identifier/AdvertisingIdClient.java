// A plain stand-in for the advertising id client (play-services-ads-identifier): there is no advertising id here.
package com.google.android.gms.ads.identifier;

import android.content.Context;

import java.io.IOException;

public class AdvertisingIdClient {
    public static Info getAdvertisingIdInfo(Context context) throws IOException {
        throw new IOException("no advertising id");
    }

    public static final class Info {
        public String getId() {
            return null;
        }
    }
}
