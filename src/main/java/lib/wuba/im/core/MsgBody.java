/*
 * Package-private contract for types that encode themselves to a string and decode from one.
 */
package lib.wuba.im.core;

interface MsgBody<MsgContent> {
    int mesId = -1;

    public MsgContent decode(String erroStr);

    public String encode();

}
