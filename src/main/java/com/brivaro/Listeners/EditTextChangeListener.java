/*
 * Keeps an EditText within a length limit where each character below 128 counts as one unit and
 * every other character counts as two. afterTextChanged does all the work: it checks the change
 * against the last accepted text in temp, then weighs the whole text. If the weight goes over the
 * limit, it puts back the previous text.
 */
package com.brivaro.Listeners;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.EditText;
import android.widget.Toast;

public class EditTextChangeListener implements TextWatcher {
    /**
     * Static, so all instances share it, and each constructor call overwrites it with its own
     * limit.
     */
    public static int charMaxNum = 0;
    private Context context = null;
    /**
     * The last accepted text; it starts empty, and afterTextChanged compares each change against
     * it and falls back to it.
     */
    private CharSequence temp = "";
    private int editStart;
    private int editEnd;
    private EditText editText = null;
    private int tempSelection;
    private int inputLength = 0;
    private int charIndex = 0;
    private String TAG = "EditChangedListener";
    private int lastAllowedLength = 0;

    public EditTextChangeListener(Context context, EditText editText, int charMaxNum) {
        this.context = context;
        this.editText = editText;
        EditTextChangeListener.charMaxNum = charMaxNum;
    }


    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        Log.e("TAG", editable.toString());
        //本次新输入的字数
        int singleInputLength = editable.length() - temp.length();
        // The number of characters added in one change, such as a paste, is checked against the
        // limit before any weighting is done.
        if (singleInputLength > charMaxNum) {
            if (temp.toString().length() == 0) {
                //超出字数限制后不能输入
                Toast.makeText(context, "内容超出限制，不能超过" + charMaxNum + "个字符！", Toast.LENGTH_SHORT).show();
                // When nothing had been accepted yet, an oversized insert clears the field instead
                // of being truncated.
                editText.setText("");
                editText.setSelection(0);

            } else {
                Toast.makeText(context, "内容超出限制，不能超过" + charMaxNum + "个字符！", Toast.LENGTH_SHORT).show();
                String str = temp.toString();
                int length = str.length();
                // Keeps the first charMaxNum characters and puts the cursor at the old accepted
                // length.
                String tt = editable.toString().substring(0, charMaxNum);
                editText.setText(tt);
                editText.setSelection(length);
            }

        }
        //ASCII字符计1个字数，其他字符计2个字数
        int inputLength = 0;
        int charIndex = 0;
        // The loop stops once the weight passes the limit or the text ends. Example with a limit
        // of 4 and the text "ab中文": the weights run 1, 2, 4, 6, so the loop exits at 6.
        while (inputLength <= charMaxNum) {
            if (!(charIndex < editable.length())) {
                break;
            }
            Log.e("TAG", "" + editable.charAt(charIndex));
            if (editable.charAt(charIndex++) < 128) {
                ++inputLength;
                ++lastAllowedLength;
            } else {
                inputLength += 2;
                lastAllowedLength += 2;
            }
        }

        Log.e("TAG", "Editable: " + editable.toString());
        Log.e("TAG", "inputLength : " + inputLength);
        // An over-limit weight restores temp and puts the cursor at its end; only text within the
        // limit becomes the new temp.
        if (inputLength > charMaxNum) {
            Toast.makeText(context, "内容超出限制，不能超过" + charMaxNum + "个字符！", Toast.LENGTH_SHORT).show();
            editText.setText(temp);
            editText.setSelection(temp.length());
            return;
        } else {
            temp = editable.toString();
        }
    }
}
