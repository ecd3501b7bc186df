/*
 * Builds one text field per JSON spec, checks each field against its regex and joins the values
 * into a JSON member list for a request.
 */
package com.unionpay.mobile.android.upviews;

import android.content.Context;
import android.widget.*;

import org.json.*;

public final class InputGroup extends LinearLayout {
    public InputGroup(Context context, JSONArray inputs) {
        super(context);
        setOrientation(VERTICAL);
        // Every entry must be an object, because Field reads its label at once.
        for (int i = 0; (inputs != null) && (i < inputs.length()); i++) addView(new Field(context, inputs.optJSONObject(i)));
    }

    public void finishEditing() { clearFocus(); }

    public Result getResult() {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < getChildCount(); i++) {
            Field field = (Field)getChildAt(i);
            // Stops at the first invalid field and returns its error text instead.
            if (!field.isValid()) return new Result(false, field.getErrorText());
            if (i > 0) text.append(',');
            // Example: names a and b with values 1 and 2 give "a":"1","b":"2"; a group with no
            // fields gives an empty valid result.
            text.append(JSONObject.quote(field.spec.optString("name"))).append(':').append(JSONObject.quote(field.getText().toString()));
        }
        return new Result(true, text.toString());
    }

    public static final class Result {
        final boolean valid;
        public final String text;

        Result(boolean valid, String text) {
            this.valid = valid;
            this.text = text;
        }

        public boolean isValid() { return this.valid; }
    }

    public static final class Field extends EditText {
        final JSONObject spec;

        Field(Context context, JSONObject spec) {
            super(context);
            this.spec = spec;
            setHint(spec.optString("label"));
        }

        /**
         * matches needs the whole text to fit; with no regex, any text passes, even empty text.
         */
        public boolean isValid() { return getText().toString().matches(this.spec.optString("regex", ".*")); }

        public String getErrorText() { return this.spec.optString("error"); }
    }
}
