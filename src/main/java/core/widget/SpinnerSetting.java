package core.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * A settings row: its title, and what a tap on it does.
 */
public class SpinnerSetting extends TextView {

    public SpinnerSetting(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Replaces any earlier title and listener; a null listener leaves a tap with no action.
     */
    public void bindSpinner(String title, View.OnClickListener listener) {
        setText(title);
        setOnClickListener(listener);
    }
}
