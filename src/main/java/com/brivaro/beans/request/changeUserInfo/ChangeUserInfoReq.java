/*
 * Subclass of AccessReq that declares no fields or methods of its own.
 */
package com.brivaro.beans.request.changeUserInfo;

import com.brivaro.beans.request.AccessReq;

public class ChangeUserInfoReq extends AccessReq {
}
