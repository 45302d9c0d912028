/*
 * Shows the puzzle settings screen and keeps each choice in a private SharedPreferences file named
 * after the package. onCreate reads the stored values into the two toggles and two spinners, then
 * attaches listeners that write every change straight back with commit. The music toggle also
 * starts or stops MyService. The Home button and the back-press dialog both open Instruction and
 * finish this activity. A back press also requests an interstitial ad, which is shown once it
 * loads.
 */
package com.brirovik.puzzlegamewithbheem;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.ToggleButton;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.analytics.FirebaseAnalytics;

public class Settings extends Activity {

	Spinner spinnerLevel;
	int levelPosition, savedLevel;
	Spinner spinnerMode;
	int modePosition, savedMode;
	ToggleButton toggleMusic, toggleNumbers;
	SharedPreferences.Editor editor;
	ArrayAdapter<String> levelAdapter, modeAdapter;
	Button btnHome;
	private InterstitialAd interstitial;
	FirebaseAnalytics firebaseAnalytics;
	
	/**
	 * The level spinner stores the selected index here, not the text, so reordering or removing
	 * entries changes what saved values mean. For example, a stored 2 selects "5X5".
	 */
	private String Levels_state[] = { "3x3", "4x4","5X5" };
	private String Mode_state[] = { "RELAX", "TIME"};

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settings);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		spinnerMode = (Spinner) findViewById(R.id.spinner1);
		spinnerLevel = (Spinner) findViewById(R.id.spinner2);
		toggleNumbers = (ToggleButton) findViewById(R.id.toggleButton1);
		toggleMusic = (ToggleButton) findViewById(R.id.toggleButton2);
		btnHome = (Button) findViewById(R.id.btnHome);

		SharedPreferences pref = getSharedPreferences(
				"com.brirovik.puzzlegamewithbheem", MODE_PRIVATE);
		// When nothing is stored yet, music defaults to off and numbers to on. Restoring the
		// checked state here does not start or stop MyService.
		toggleMusic.setChecked(pref.getBoolean("NameOfThingToSave", false));

		toggleNumbers.setChecked(pref.getBoolean("NumberSave", true));

		toggleMusic.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				switchMusic();

			}
		});

		toggleNumbers.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				// The toggle has already flipped before this listener runs, so isChecked gives the
				// new state to persist.
				if (toggleNumbers.isChecked()) {

					editor = getSharedPreferences(
							"com.brirovik.puzzlegamewithbheem", MODE_PRIVATE).edit();
					editor.putBoolean("NumberSave", true);
					editor.commit();
                                     
				} else {
					
					editor = getSharedPreferences(
							"com.brirovik.puzzlegamewithbheem", MODE_PRIVATE).edit();
					editor.putBoolean("NumberSave", false);
					editor.commit();

				}

			}
		});
		btnHome.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(getApplicationContext(),
						Instruction.class);
				startActivity(intent);
				// Finishing keeps this screen from staying on the back stack under Instruction.
				finish();
			}
		});

		levelAdapter = new ArrayAdapter<String>(this,
				R.layout.spinnertext, Levels_state);
		spinnerLevel.setAdapter(levelAdapter);

		// -1 means no level has been saved, so the spinner keeps its first item.
		savedLevel = pref.getInt("userChoiceSpinner",-1);

		if (savedLevel != -1){
			spinnerLevel.setSelection(savedLevel);
		}

		// Spinner may also report the initial selection once it is laid out, and that call only
		// stores the current position again.
		spinnerLevel.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {

				saveLevel();
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});

		modeAdapter = new ArrayAdapter<String>(this,
				R.layout.spinnertext, Mode_state);
		spinnerMode.setAdapter(modeAdapter);

		// As with level, -1 leaves "RELAX" selected. A stored 1 selects "TIME".
		savedMode = pref.getInt("userChoiceMode",-1);

		if (savedMode != -1) {
			spinnerMode.setSelection(savedMode);
		}
		spinnerMode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {

				saveMode();
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});

	}

	/**
	 * Runs after the toggle has flipped: it saves the new state, then starts MyService for on or
	 * stops it for off.
	 */
	public void switchMusic() {
		if (toggleMusic.isChecked()) {

			editor = getSharedPreferences("com.brirovik.puzzlegamewithbheem",
					MODE_PRIVATE).edit();
			editor.putBoolean("NameOfThingToSave", true);
			editor.commit();

			startService(new Intent(this, MyService.class));
		} else {

			editor = getSharedPreferences("com.brirovik.puzzlegamewithbheem",
					MODE_PRIVATE).edit();
			editor.putBoolean("NameOfThingToSave", false);
			editor.commit();

			stopService(new Intent(getBaseContext(), MyService.class));
		}

	}

	public void saveLevel() {
		// The position is read from the spinner rather than from the listener argument, so the
		// method gives the same result whenever it is called.
		levelPosition = spinnerLevel.getSelectedItemPosition();
		SharedPreferences pref = getSharedPreferences(
				"com.brirovik.puzzlegamewithbheem", MODE_PRIVATE);
		SharedPreferences.Editor editor1 = pref.edit();

		editor1.putInt("userChoiceSpinner", levelPosition).commit();

	}

	public void saveMode() {

		modePosition = spinnerMode.getSelectedItemPosition();
		SharedPreferences pref1 = getSharedPreferences(
				"com.brirovik.puzzlegamewithbheem", MODE_PRIVATE);
		SharedPreferences.Editor editor2 = pref1.edit();

		editor2.putInt("userChoiceMode", modePosition).commit();

	}

	// Interstitial Ad
	private void interstitialAd() {
		// Each call builds and loads a new ad object, replacing any previous one held in the
		// field.
		interstitial = new InterstitialAd(Settings.this);
		// Insert the Ad Unit ID

		interstitial.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

		AdRequest adRequest = new AdRequest.Builder().build();

		interstitial.loadAd(adRequest);
		// Prepare an Interstitial Ad Listener
		interstitial.setAdListener(new AdListener() {
			// The ad is shown only from this callback, after loading finishes, so it may appear
			// over the exit dialog.
			public void onAdLoaded() {
				// Call displayInterstitial() function
				displayInterstitial();
			}
		});

	}

	public void displayInterstitial() {
		// The guard means show is called only on an ad that has finished loading.
		if (interstitial.isLoaded()) {
			interstitial.show();
		}
	}

	@Override
	public void onBackPressed() {
		
		// Ad loading starts before the dialog is built and does not wait for the user's answer.
		interstitialAd();
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		{
			// Not cancelable, so the user must press a button. Pressing No only dismisses the
			// dialog and leaves the user on the settings screen.
			builder.setCancelable(false);
			builder.setMessage("Do you want to exit ?");
			builder.setPositiveButton("Yes ",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							
							// Yes leaves the same way as the Home button.
							Intent intent = new Intent(getApplicationContext(),
									Instruction.class);
							startActivity(intent);
							finish();

						}
					});

			builder.setNegativeButton("No",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
						}
					});
		}

		builder.create().show();
	}
}
