/*
 * Binding adapter that connects an EditText's textChanged attribute to a BindingCommand, so a view
 * model receives each edit as a string.
 */
package cn.garnetro.library.mvvmbase.binding.viewadapter.edittext;

import android.databinding.BindingAdapter;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import cn.garnetro.library.mvvmbase.binding.command.BindingCommand;

public class ViewAdapter {

    /**
     * Every change of the text, typed or set from code, hands the whole new text to the command.
     */
    @BindingAdapter(value = {"textChanged"}, requireAll = false)
    public static void addTextChangedListener(EditText editText, final BindingCommand<String> textChanged) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // A missing textChanged attribute arrives as null, and the watcher then does
                // nothing.
                if (textChanged != null) {
                    // The Editable is converted with toString, so the command gets a snapshot of
                    // the text rather than the live buffer.
                    textChanged.execute(s.toString());
                }
            }
        });
    }
}
