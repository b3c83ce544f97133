/*
 * Carries the login data: user id, client version and a token string. Either build it empty and
 * fill it through the setters, or pass all three values to the full constructor.
 */
package com.ralsario.platform.msgchannel.bean.user;

public class UserLoginRequest{

    /**
     * Leaves uid at 0 and both strings null until the setters are called.
     */
    public UserLoginRequest(){}

    public UserLoginRequest(long uid, String clientVersion, String tokenObj){
        this.uid = uid;
        this.clientVersion = clientVersion;
        this.tokenObj = tokenObj;
    }

    @Override
    public String toString(){
        return "UserLoginRequest [uid=" + uid + ", clientVersion=" + clientVersion + ", tokenObj=" + tokenObj + "]";
    }

    private long uid;

    private String clientVersion;

    private String tokenObj;

    public long getUid(){
        return uid;
    }

    public void setUid(long uid){
        this.uid = uid;
    }

    public String getClientVersion(){
        return clientVersion;
    }

    public void setClientVersion(String clientVersion){
        this.clientVersion = clientVersion;
    }

    public String getTokenObj(){
        return tokenObj;
    }

    public void setTokenObj(String tokenObj){
        this.tokenObj = tokenObj;
    }
}
