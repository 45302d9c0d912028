package com.brirovik.puzzlegamewithbheem;

import android.app.ListActivity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * Lists the characters in PuzzleActivity's charecter_position order; a pick starts the puzzle
 * with the choices that Settings stored.
 */
public class DisplayCharecters extends ListActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setListAdapter(new ArrayAdapter<String>(this, R.layout.spinnertext,
				getResources().getStringArray(R.array.charecters)));
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		SharedPreferences pref = getSharedPreferences("com.brirovik.puzzlegamewithbheem", MODE_PRIVATE);
		Intent intent = new Intent(this, PuzzleActivity.class);
		intent.putExtra("charecter_position", position);
		intent.putExtra("image_id", 0);
		intent.putExtra("boolean", true);
		// Settings stores the index of "3x3", "4x4", "5X5", and 0 for RELAX, 1 for TIME; the
		// puzzle takes the grid size, and runs the clock for mode 2.
		intent.putExtra("levelposition", pref.getInt("userChoiceSpinner", 0) + 3);
		intent.putExtra("Mode_position", pref.getInt("userChoiceMode", 0) + 1);
		intent.putExtra("NumberSave", pref.getBoolean("NumberSave", true));
		startActivity(intent);
	}
}
