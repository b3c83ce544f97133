/*
 * Callback with a success method and a failure method, each given a uid string.
 */
package lib.wuba.im.utils;

public interface ReloginStatusListener {
	public void onSuccess(String uid);
	
	public void onFail(String uid);
}
