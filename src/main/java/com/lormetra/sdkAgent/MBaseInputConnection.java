package com.lormetra.sdkAgent;

import android.text.Editable;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;

/**
 * The input connection of the hidden keyboard target. Committed text is sent to Lua and kept in the
 * Editable.
 */
public class MBaseInputConnection extends BaseInputConnection {

    public MBaseInputConnection(View targetView, boolean fullEditor) {
        super(targetView, fullEditor);
    }

    @Override
    public boolean commitText(CharSequence text, int newCursorPosition) {
        Agent.singleton().callToLua(SDKEnum.softInputEvent, text.toString());
        return super.commitText(text, newCursorPosition);
    }

    public void clearEditable() {
        getEditable().clear();
    }

    public void onDelClick() {
        Editable editable = getEditable();
        if (editable.length() > 0) {
            editable.delete(editable.length() - 1, editable.length());
        }
    }
}
