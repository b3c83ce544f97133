/*
 * Returns a URL's query parameter, or empty when the URL is null or has no '?' after its first
 * character.
 */
package com.ralsario.xueyi.util;

import android.net.Uri;

public class DjUrlUitl {
	
	public static  String getUrlParam(String url,String param){
		String echo="";
		Uri uri=null;
		try{
			if(url!=null&&url.indexOf("?")>0){
			 uri=Uri.parse(url);

			
					echo=uri.getQueryParameter(param);
			
		}
		}catch(Exception e){
			e.printStackTrace();
		}
		return echo;

	}
}
