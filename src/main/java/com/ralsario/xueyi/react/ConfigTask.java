/*
 * Runs fetchRnSwitchConfig on a background thread with the first Context given to execute. It
 * forwards progress and result to handleProgress and handleResult, which are empty here and can be
 * overridden.
 */
package com.ralsario.xueyi.react;

import android.content.Context;
import android.os.AsyncTask;

class ConfigTask extends AsyncTask<Context, Integer, Boolean> {
	
	private Context context;
	
	@Override
	protected Boolean doInBackground(Context... params) {
		return loadConfig(params);
	}

	protected Boolean loadConfig(Context... params) {
		context = params[0];
		return ConfigManager.fetchRnSwitchConfig(context);
	}
	
	protected void handleProgress(Integer... values) {
		
	}

	protected void handleResult(Boolean result) {
		
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		handleProgress(values);
	}

	@Override
	protected void onPostExecute(Boolean result) {
		handleResult(result);
	}

}
