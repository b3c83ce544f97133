/*
 * Pull-to-refresh header for PtrFrameLayout. It swaps between two drawables on its logo view as
 * the pull crosses the refresh offset, and runs a frame animation while refreshing. The layout
 * calls the PtrUIHandler methods below in its own order. The animation field keeps the drawable
 * started in onUIRefreshBegin so that onUIRefreshComplete can stop it.
 */
package com.ralsario.xueyi.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ralsario.xueyi.R;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

public class RefreshHeaderJump extends FrameLayout implements PtrUIHandler {

    public RefreshHeaderJump(Context context, AttributeSet attrs) {
        super(context, attrs);
        
        initView();
    }

    public RefreshHeaderJump(Context context) {
        super(context);
        
        initView();
    }
    
    private ImageView loadingView;

    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.refresh_header_alphabet, this);
        loadingView = (ImageView) view.findViewById(R.id.ptr_imgv_logo);
    }
    
    private AnimationDrawable animation;

    @Override
    public void onUIReset(PtrFrameLayout frame) {
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        loadingView.setBackgroundResource(R.drawable.load_jump);
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        // Starts only when the current background is an AnimationDrawable; otherwise animation
        // keeps its previous value.
        if (loadingView.getBackground() instanceof AnimationDrawable) {
            animation = (AnimationDrawable) loadingView.getBackground();
            animation.start();
        }
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        if (animation != null) {
            animation.stop();
        }
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
        final int mOffsetToRefresh = frame.getOffsetToRefresh();
        final int currentPos = ptrIndicator.getCurrentPosY();
        final int lastPos = ptrIndicator.getLastPosY();
        // Detects the pull crossing the refresh offset between two position updates, and acts only
        // while touched with status 2. With offset 100, last 105 and current 95, the pull crosses
        // back and load_jump returns; with last 95 and current 105 it crosses forward and
        // loading_icon is shown. A current position equal to the offset matches neither branch.
        if (currentPos < mOffsetToRefresh && lastPos >= mOffsetToRefresh) {
            if (isUnderTouch && status == 2) {
                loadingView.setBackgroundResource(R.drawable.load_jump);
            } 
        } else if (currentPos > mOffsetToRefresh && lastPos <= mOffsetToRefresh) {
            if (isUnderTouch && status == 2) {
                loadingView.setBackgroundResource(R.drawable.loading_icon);
            }
        }
    }

}
