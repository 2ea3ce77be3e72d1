/*
 * Serializable base for response beans such as CheckIfIsUsefulNumQ, with a pinned
 * serialVersionUID.
 */
package com.brivaro.beans.response;

import java.io.Serializable;

public class BaseResp implements Serializable {
    private static final long serialVersionUID = 7850830941482659236L;

    public BaseResp() {
    }
}
