package com.brirovik.puzzlegamewithbheem;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * The puzzle screen's board with a "Menu" button above it. The button opens the activity's
 * context menu, which the activity fills with its options items.
 */
public class ButtonView extends LinearLayout {

    public ButtonView(final Activity activity, PuzzleView view) {
        super(activity);
        setOrientation(VERTICAL);
        Button menu = new Button(activity);
        menu.setText(R.string.menu);
        activity.registerForContextMenu(menu);
        menu.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                activity.openContextMenu(v);
            }
        });
        addView(menu, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }
}
