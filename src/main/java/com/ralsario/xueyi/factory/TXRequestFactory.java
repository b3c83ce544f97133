/*
 * Abstract base that gives subclasses a public JSON object, created empty.
 */
package com.ralsario.xueyi.factory;

import org.json.JSONObject;

public abstract class TXRequestFactory implements TXParamsFactory {

	public JSONObject jsonParams = new JSONObject();
}
