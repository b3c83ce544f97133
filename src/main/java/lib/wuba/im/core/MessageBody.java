/*
 * Base for message payloads; each subclass gives its full JSON form through getAllString.
 */
package lib.wuba.im.core;

public abstract class MessageBody {
    public abstract  String getAllString();
}
