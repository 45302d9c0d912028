/*
 * Sets the home layout, then gives each button a listener that starts one screen: Play opens the
 * character list, Settings its own screen, and Scores opens ReadValues.
 */
package com.brirovik.puzzlegamewithbheem;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * The home screen, where the app starts: Play, Settings and Scores.
 */
public class Instruction extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.instruction);
		open(R.id.btnPlay, DisplayCharecters.class);
		open(R.id.btnSettings, Settings.class);
		open(R.id.btnScores, ReadValues.class);
	}

	/**
	 * Has to run after setContentView, because findViewById searches only the layout already set.
	 * Each click starts a new Intent for the captured class.
	 */
	private void open(int buttonId, final Class<?> screen) {
		findViewById(buttonId).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(Instruction.this, screen));
			}
		});
	}
}
