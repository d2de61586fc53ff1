/*
 * A text view that reports itself as always focused and as a text editor, so the soft keyboard can
 * type into it without visible editing UI. Each input connection it creates is kept in connection
 * for Agent's key listeners to use.
 */
package com.lormetra.sdkAgent;

import android.content.Context;
import android.text.InputType;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.TextView;

public class MTestView extends TextView {
    private Context context=null;
    public MBaseInputConnection connection = null;

    public MTestView(Context context) {
        super(context);
        this.context=context;
    }

    @Override
    public boolean isFocused() {
        return true;
    }
    @Override
    public boolean onCheckIsTextEditor() {
        return true;
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        // Asks for plain text with a Send action button and no full-screen extract editor; each
        // new connection replaces the stored one.
        outAttrs.inputType = InputType.TYPE_CLASS_TEXT;
        outAttrs.imeOptions = EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_ACTION_SEND;
        return  connection = new MBaseInputConnection(this, true);
    }
}
