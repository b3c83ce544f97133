/* Stand-in for the WordPress editor fork (not served): a plain text editor with the calls the app makes. */
package org.wordpress.android.editor;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

/** The content is kept as HTML text in an EditText; images are appended as img tags. */
public class EditorFragment extends EditorFragmentAbstract {
    private EditText editText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        editText = new EditText(getActivity());
        return editText;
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
        editText.append("<img src=\"" + Html.escapeHtml(url) + "\" id=\"" + Html.escapeHtml(id) + "\" />");
    }
}
