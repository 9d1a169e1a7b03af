// Stand-in for the NIM IM SDK (com.netease.nimlib.sdk), in-process: file storage links.
package com.netease.nimlib.sdk.nos;

import com.netease.nimlib.NimFuture;
import com.netease.nimlib.sdk.InvocationFuture;

public class NosService {
    /**
     * This server makes no short links, so every link already is the original one.
     */
    public InvocationFuture<String> getOriginUrlFromShortUrl(String url) {
        return NimFuture.ok(url);
    }
}
