/*
 * React Native module whose methods let JavaScript close the current activity or open an image
 * browser over a list of image URLs.
 */
package com.ralsario.xueyi.react;

import android.app.Activity;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;

import java.util.ArrayList;

import org.dortefen.photolib.Control.PhotoLogicManager;
import org.dortefen.photolib.util.ImageItem;

public class CommentDispatcher extends ReactContextBaseJavaModule {
    public CommentDispatcher(ReactApplicationContext reactContext) {
        super(reactContext);
    }
    @Override
    public String getName() {
        // Registers the module under its class's simple name, "CommentDispatcher".
        return this.getClass().getSimpleName();
    }

    @ReactMethod
    public void toBack(ReadableMap map){
        Activity activity=getCurrentActivity();
        // Closes only an activity that exists and is not already finishing.
        if(activity!=null&&!activity.isFinishing()){
            getCurrentActivity().finish();
        }
    }
    @ReactMethod
    public void toImageBrowse(ReadableMap map){
        ArrayList<ImageItem> imageItems=getImageItemList(map.getArray("imageList"));
        // position is read as-is; its range is not checked against the list size.
        int position=map.getInt("position");
        PhotoLogicManager.getInstance(getReactApplicationContext()).showPic(imageItems, position);
    }

    public ArrayList<ImageItem> getImageItemList(ReadableArray array){
        ArrayList<ImageItem> list=new ArrayList<>();
        // Each array entry becomes one ImageItem holding that string as its URL, in the same
        // order; an empty array gives an empty list.
        for(int i=0;i<array.size();i++){
            ImageItem imageItem=new ImageItem();
            imageItem.setUrl(array.getString(i));
            list.add(imageItem);
        }
        return list;
    }
}
