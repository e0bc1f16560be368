// Replacement for the MagicShow countdown label (not served): shows the remaining seconds once a
// second, then restores its text and calls onEnd.
package com.zero.magicshow.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class CountdownView extends AppCompatTextView {

    public interface CountdownListener {
        void onEnd();
    }

    private CountdownListener listener;

    public CountdownView(Context context) {
        super(context);
    }

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(CountdownListener listener) {
        this.listener = listener;
    }

    public void start(int seconds) {
        tick(seconds, getText());
    }

    private void tick(int left, CharSequence before) {
        if (left <= 0) {
            setText(before);
            listener.onEnd();
            return;
        }
        setText(String.valueOf(left));
        postDelayed(() -> tick(left - 1, before), 1000);
    }
}
