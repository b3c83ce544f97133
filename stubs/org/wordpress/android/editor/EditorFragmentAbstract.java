/* Stand-in for the WordPress editor fork (not served): a plain text editor with the calls the app makes. */
package org.wordpress.android.editor;

import android.app.Activity;
import android.app.Fragment;
import android.net.Uri;
import android.view.DragEvent;
import android.view.View;

import java.util.ArrayList;

public abstract class EditorFragmentAbstract extends Fragment {
    protected EditorFragmentListener mEditorFragmentListener;

    /**
     * No constants are declared here, so onTrackableEvent can only be handed null, while the
     * WordPress editor's enum names the editor actions it tracks.
     */
    public enum TrackableEvent {
    }

    public interface EditorFragmentListener {
        void onEditorFragmentInitialized();

        void onAddMediaClicked(View actionButton);

        void onMediaRetryClicked(String mediaId);

        void onMediaUploadCancelClicked(String mediaId, boolean delete);

        void onFeaturedImageChanged(long mediaId);

        String onAuthHeaderRequested(String url);

        void getContentHtml(String html);

        void saveMediaFile();

        void onTrackableEvent(TrackableEvent event);
    }

    public interface EditorDragAndDropListener {
        void onMediaDropped(ArrayList<Uri> mediaUris);

        void onRequestDragAndDropPermissions(DragEvent dragEvent);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mEditorFragmentListener = (EditorFragmentListener) activity;
    }

    public abstract void setFeaturedImageSupported(boolean supported);

    public abstract void setBlogSettingMaxImageWidth(String maxImageWidth);

    public abstract void setDebugModeEnabled(boolean enabled);

    public abstract void initWebView(String initialText, String placeholder);

    /** Hands the content, as HTML, to the listener's getContentHtml. */
    public abstract void getHtml();

    public abstract void appendMediaFile(String url, String id);
}
