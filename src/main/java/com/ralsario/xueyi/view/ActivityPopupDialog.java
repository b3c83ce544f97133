/*
 * Builds a dialog fragment that reads a list of activity entries from its arguments and lays out
 * one tappable title per entry plus a close button. Creating it through newInstance puts the list
 * in the arguments, which onCreateView later reads back. Building the view also records each entry
 * in the shared file store. Tapping a title opens the web page screen and closes the dialog.
 */
package com.ralsario.xueyi.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsario.xueyi.activity.CDWebActivity;
import com.ralsario.xueyi.bean.ActivityPagerBean;
import com.ralsario.xueyi.util.DJShareFileUtil;

import java.util.ArrayList;

/**
 * The popup with the platform's current activities: each opens its page; once shown, an activity
 * is marked seen (its id stored as true) and not popped up again.
 */
public class ActivityPopupDialog extends DialogFragment {
    private static final String PAGERS = "pagers";

    /**
     * The list goes into the arguments Bundle rather than a field, so the fragment can read it
     * again when Android recreates it.
     */
    public static ActivityPopupDialog newInstance(ArrayList<ActivityPagerBean> pagers) {
        ActivityPopupDialog dialog = new ActivityPopupDialog();
        Bundle args = new Bundle();
        args.putSerializable(PAGERS, pagers);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        // This read assumes the fragment came from newInstance; a fragment created another way has
        // no such arguments.
        ArrayList<ActivityPagerBean> pagers = (ArrayList<ActivityPagerBean>) getArguments().getSerializable(PAGERS);
        for (final ActivityPagerBean pager : pagers) {
            // The entry is marked as soon as the view is built, before any tap, so closing the
            // dialog without choosing still counts every listed entry as seen.
            DJShareFileUtil.getInstance().putBoolean(pager.id, true);
            TextView title = new TextView(getActivity());
            title.setText(pager.title);
            title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The web screen gets the entry's title and jump URL as the "title" and "url"
                    // extras, and the dialog then dismisses itself.
                    Intent intent = new Intent(getActivity(), CDWebActivity.class);
                    intent.putExtra("title", pager.title);
                    intent.putExtra("url", pager.jumpUrl);
                    startActivity(intent);
                    dismiss();
                }
            });
            root.addView(title);
        }
        Button close = new Button(getActivity());
        close.setText("关闭");
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        root.addView(close);
        return root;
    }
}
