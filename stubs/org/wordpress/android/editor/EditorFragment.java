/* Stand-in for the WordPress editor fork (not served): a plain text editor with the calls the app makes. */
package org.wordpress.android.editor;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/** The content is kept as HTML text in an EditText, under it an add-media button; images are appended as img tags. */
public class EditorFragment extends EditorFragmentAbstract {
    private EditText editText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        editText = new EditText(getActivity());
        // the editor's add-media button: the app picks and uploads pictures, then appends them
        Button addMedia = new Button(getActivity());
        addMedia.setText("图片");
        addMedia.setOnClickListener(button -> mEditorFragmentListener.onAddMediaClicked(button));
        LinearLayout editor = new LinearLayout(getActivity());
        editor.setOrientation(LinearLayout.VERTICAL);
        editor.addView(editText);
        editor.addView(addMedia);
        return editor;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mEditorFragmentListener.onEditorFragmentInitialized();
    }

    @Override
    public void setFeaturedImageSupported(boolean supported) {
    }

    @Override
    public void setBlogSettingMaxImageWidth(String maxImageWidth) {
    }

    @Override
    public void setDebugModeEnabled(boolean enabled) {
    }

    @Override
    public void initWebView(String initialText, String placeholder) {
        editText.setText(initialText);
        editText.setHint(placeholder);
    }

    @Override
    public void getHtml() {
        mEditorFragmentListener.getContentHtml(editText.getText().toString());
    }

    @Override
    public void appendMediaFile(String url, String id) {
        // the app's uploads come back without an id
        editText.append("<img src=\"" + Html.escapeHtml(url) + "\"" + (id == null ? "" : " id=\"" + Html.escapeHtml(id) + "\"") + " />");
    }
}
