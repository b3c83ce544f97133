/*
 * Adds no fields of its own; a login response carries only what BaseCallbackEntity defines.
 */
package com.ralsario.platform.msgchannel.bean.user;

import com.ralsario.platform.msgchannel.bean.BaseCallbackEntity;

public class UserLoginResponse extends BaseCallbackEntity{
    private static final long serialVersionUID = -7065690789743161670L;

    
}
