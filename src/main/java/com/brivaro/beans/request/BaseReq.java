/*
 * Serializable base that RegisterR extends, with a pinned serialVersionUID.
 */
package com.brivaro.beans.request;

import java.io.Serializable;

public class BaseReq implements Serializable {
    private static final long serialVersionUID = -5982587171628835528L;

    public BaseReq() {
    }

}
