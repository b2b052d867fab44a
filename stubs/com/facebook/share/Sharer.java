// A plain stand-in for the Facebook SDK (login, share, app links, app events): no account, no sharing, nothing recorded.
package com.facebook.share;

public interface Sharer {
    class Result {
    }
}
