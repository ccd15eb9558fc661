package com.ixlezo.gamebooster.ui.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.appboost.uwucrazy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends ScreenTest {

    String cellLabel(MainActivity main, int position) {
        View cell = main.grid.getAdapter().getView(position, null, main.grid);
        return ((TextView) cell.findViewById(R.id.label)).getText().toString();
    }

    @Test
    public void mainScreenOpens() throws Exception {
        install("com.example.zgame", "Zed Run", true, false);
        install("com.example.chat", "Chat", false, true);
        install("com.example.saved", "Alpha", false, true);
        save("SET_GAMES_TO_BOOST", "com.example.saved");

        MainActivity main = launchMain();

        // 3000 of 8000 used is 37.5 %, shown as 38.
        assertEquals("38", main.percent.text.getText().toString());
        assertEquals(app.getString(R.string.ready_to_boost), main.boostText.getText().toString());
        assertEquals(View.GONE, main.progressBar.getVisibility());
        assertEquals(View.GONE, main.recommended.getVisibility());
        assertEquals(3, main.grid.getAdapter().getCount());
        assertEquals("Alpha", cellLabel(main, 0));
        assertEquals("Zed Run", cellLabel(main, 1));
        assertEquals(app.getString(R.string.add), cellLabel(main, 2));
    }
}
