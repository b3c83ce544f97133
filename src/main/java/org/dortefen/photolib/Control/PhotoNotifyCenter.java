/*
 * A lazily created, process-wide Observable that broadcasts any posted object to its registered
 * observers. postEvent marks the state as changed first, because Observable skips notification
 * otherwise.
 */
package org.dortefen.photolib.Control;

import java.util.Observable;

public class PhotoNotifyCenter extends Observable {

	private static PhotoNotifyCenter instance;
	
	/**关闭图片预览界面*/
	public static final String CLOSEIMAGEREVIEW = "lib.wuba.photolib.CLOSEIMAGEREVIEW";
	
	private PhotoNotifyCenter() {
	}

	public static PhotoNotifyCenter getInstance() {
		if (instance == null) {
			instance = new PhotoNotifyCenter();
		}
		return instance;
	}

	public void postEvent(Object event) {
		setChanged();
		notifyObservers(event);
	}
	
}
