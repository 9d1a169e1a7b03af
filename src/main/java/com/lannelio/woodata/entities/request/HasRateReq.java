/*
 * Request body holding one imid string, set by the constructor.
 */
package com.lannelio.woodata.entities.request;

public class HasRateReq {
    public String imid;

    public HasRateReq(String imid) {
        this.imid = imid;
    }
}
