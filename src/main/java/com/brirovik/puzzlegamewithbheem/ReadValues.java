package com.brirovik.puzzlegamewithbheem;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;

public class ReadValues extends Activity {

	private static final String KEY_BEST = "best";
	private static final String KEY_NAME = "p_Name";
	private static final String KEY_SCORE = "score";
	private static final String TIME_KEY_BEST = "best";
	private static final String TIME_KEY_NAME = "p_Name";
	private static final String TIME_KEY_SCORE = "score";
	private static final String TIME_KEY_TIME = "time";

	ListView listView,listView3x3, listview4x4,listview5x5;
	Customlist3x3 relaxAdapter3x3;
	Customlist4x4 relaxAdapter4x4;
	Customlist5x5 relaxAdapter5x5;
	CustomTime3x3 timeAdapter3x3;
	CustomTime4x4 timeAdapter4x4;
	CustomTime5x5 timeAdapter5x5;
	ToggleButton toggleMode;
	ArrayList<Relax_Pojo> list;
	ArrayList<Relax_Pojo2> list3x3;
	ArrayList<Relax_Pojo3> list4x4;
	ArrayList<Relax_Pojo4> list5x5;
	ArrayList<Time_Pojo3> Timelist3x3;
	ArrayList<Time_Pojo4> Timelist4x4;
	ArrayList<Time_Pojo5> Timelist5x5;

	Button btnHomes;
	boolean on;
	TextView timeHeader3x3,timeHeader4x4,timeHeader5x5;
	private InterstitialAd interstitial;
	FirebaseAnalytics firebaseAnalytics;
	Cursor cursor_R3x3,cursor_R4x4,cursor_R5x5,cursor_T3x3,cursor_T4x4,cursor_T5x5;
	SharedPreferences.Editor editor;
	
	
	private final String SAMPLE_DB_NAME = "myScoreDb_2";   // Database Name
	private final String SAMPLE_TABLE_NAME = "puzzle_2x2";  // Table Name in relax mode 
	private final String SAMPLE_TABLE_NAME2 = "puzzle_3x3";
	private final String SAMPLE_TABLE_NAME3 = "puzzle_4x4";
	private final String SAMPLE_TABLE_NAME4 = "puzzle_5x5";
	
			private final String Time_TABLE_NAME = "time_puzzle_2x2";   //Table name in time mode   
			private final String Time_TABLE_NAME2 = "time_puzzle_3x3";
			private final String Time_TABLE_NAME3 = "time_puzzle_4x4";
			private final String Time_TABLE_NAME4 = "time_puzzle_5x5";
		  
	
	SQLiteDatabase dBase;  // To perform operations on database
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.readvalues);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// Every score table read below lives in this one app-private database, closed once
		// relaxMode has read the last of them.
		dBase = openOrCreateDatabase(SAMPLE_DB_NAME,MODE_PRIVATE, null);
		// PuzzleActivity creates a table only when it saves a result; the queries below need all six.
		for (String size : new String[] { "3x3", "4x4", "5x5" }) {
			dBase.execSQL("CREATE TABLE IF NOT EXISTS puzzle_" + size + "(id INTEGER PRIMARY KEY AUTOINCREMENT,p_Name VARCHAR, best VARCHAR, score INTEGER)");
			dBase.execSQL("CREATE TABLE IF NOT EXISTS time_puzzle_" + size + "(id INTEGER PRIMARY KEY AUTOINCREMENT,p_Name VARCHAR, best VARCHAR, score INTEGER, time INTEGER)");
		}
		

		list = new ArrayList<Relax_Pojo>();                //ArrayList to get Score an user name of 2x2 grid from data base
		list3x3 = new ArrayList<Relax_Pojo2>();			  //ArrayList to get Score and user name of 3x3 grid from database
		list4x4 = new ArrayList<Relax_Pojo3>();
		list5x5 = new ArrayList<Relax_Pojo4>();
		
		Timelist3x3 = new ArrayList<Time_Pojo3>();
		Timelist4x4 = new ArrayList<Time_Pojo4>();
		Timelist5x5 = new ArrayList<Time_Pojo5>();

		toggleMode = (ToggleButton) findViewById(R.id.tgle);
		timeHeader3x3 = (TextView) findViewById(R.id.time);	
		timeHeader3x3.setVisibility(View.INVISIBLE);
		
		timeHeader4x4 = (TextView) findViewById(R.id.time2);
		timeHeader4x4.setVisibility(View.INVISIBLE);
		timeHeader5x5 = (TextView) findViewById(R.id.time3);
		timeHeader5x5.setVisibility(View.INVISIBLE);
		btnHomes = (Button) findViewById(R.id.btnHomes);

		
		listView3x3 = (ListView) findViewById(R.id.listView2);      // ListView to Display the users name 
		listview4x4 = (ListView) findViewById(R.id.listView3);
		listview5x5 = (ListView) findViewById(R.id.listView4);
		// Columns are requested as score then p_Name, so the loops read the score with getInt(0)
		// and the name with getString(1). Ascending order puts the lowest score in the first row.
		cursor_R3x3 = dBase.query(SAMPLE_TABLE_NAME2, new String[] { "score", "p_Name" }, null,null, null, null, "score ASC"); // Quering 3x3 relax table for Score and user name
		cursor_R4x4 = dBase.query(SAMPLE_TABLE_NAME3, new String[] { "score", "p_Name" }, null,null, null, null, "score ASC"); // Quering 4x4 Relax table for Score and user name
		cursor_R5x5 = dBase.query(SAMPLE_TABLE_NAME4, new String[] { "score", "p_Name" }, null,null, null, null, "score ASC"); // Quering 5x5 relax table for Score and user name
		
		// The time tables return score, p_Name and time at indexes 0, 1 and 2, sorted by time with
		// the smallest first.
		cursor_T3x3 = dBase.query(Time_TABLE_NAME2, new String[] { "score", "p_Name","time" }, null,null, null, null, "time ASC"); // Quering 3x3 time table for Score and user name
		cursor_T4x4 = dBase.query(Time_TABLE_NAME3, new String[] { "score", "p_Name","time" }, null,null, null, null, "time ASC"); // Quering 4x4 time table for Score and user name
		cursor_T5x5 = dBase.query(Time_TABLE_NAME4, new String[] { "score", "p_Name","time" }, null,null, null, null, "time ASC"); //Quering 5x5 Time Table for score and user name
	
	  
		// TimeMode must run before relaxMode. Both set adapters on the same three lists; the time
		// ones are cleared and relaxMode sets its own wherever a relax table has rows. That matches
		// the toggle starting checked and the time column headers starting hidden. If a relax
		// table is empty, that grid's list stays empty.
		TimeMode();          // Function to Display time mode User name and their score
		listView3x3.setAdapter(null);
		listview4x4.setAdapter(null);
		listview5x5.setAdapter(null);
		SharedPreferences pref = getSharedPreferences("com.brirovik.puzzlegamewithbheem",MODE_PRIVATE);
		// The stored value is read but then replaced with true, so the toggle always starts
		// checked, in relax mode.
		on = pref.getBoolean("On", true);
		on= true;
		toggleMode.setChecked(on);
		
		
		
		relaxMode();   // Function to Display Relax mode User name and their score
		dBase.close();
		btnHomes.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Starting Instruction and then finishing means this screen is not left on the
				// back stack. Back from Instruction will not return here.
				Intent i = new Intent(getApplicationContext(),Instruction.class);
				startActivity(i);
				finish();
			}
		});

	   toggleMode.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {
		
			// Checked means relax mode. New adapters are built over the lists filled once in
			// onCreate, so toggling never queries the database again.
			if(toggleMode.isChecked()==true)             //To display list of Relax mode Winner
			{
				timeHeader3x3.setVisibility(View.INVISIBLE);
				timeHeader4x4.setVisibility(View.INVISIBLE);
				timeHeader5x5.setVisibility(View.INVISIBLE);
			 
				relaxAdapter3x3 = new Customlist3x3();
				listView3x3.setAdapter(relaxAdapter3x3);
				relaxAdapter4x4 = new Customlist4x4();
				listview4x4.setAdapter(relaxAdapter4x4);
				relaxAdapter5x5 = new Customlist5x5();
				listview5x5.setAdapter(relaxAdapter5x5);
				
			    // Only this branch writes "On". The time branch below writes "ScoreToSave"
			    // instead, so switching to time mode leaves "On" as it was.
			    editor= getSharedPreferences("com.brirovik.puzzlegamewithbheem", MODE_PRIVATE).edit();
			    editor.putBoolean("On", true);
			    editor.commit();
					
				
			}
			else
			{
				
				timeHeader3x3.setVisibility(View.VISIBLE);                     //To display list of Time mode Winner
				timeHeader4x4.setVisibility(View.VISIBLE);
				timeHeader5x5.setVisibility(View.VISIBLE);
				
		     	timeAdapter3x3 = new CustomTime3x3();
			    listView3x3.setAdapter(timeAdapter3x3);
			   
			    timeAdapter4x4 = new CustomTime4x4();
				listview4x4.setAdapter(timeAdapter4x4);
				timeAdapter5x5 = new CustomTime5x5();
				listview5x5.setAdapter(timeAdapter5x5);
				
				 editor= getSharedPreferences("com.brirovik.puzzlegamewithbheem", MODE_PRIVATE).edit();
				 editor.putBoolean("ScoreToSave", false);
				 editor.commit();
			    
				
				}
		}
	});
	   }
	
	/**
	 * Fills one list per grid size from the relax tables and attaches its adapter. Each grid is
	 * handled on its own, so an empty or null cursor for one size does not affect the others. The
	 * 2x2 table is not queried.
	 */
	public void relaxMode()       
	{

		if (cursor_R3x3 != null) {           //Fecthing information it null or not
                 
			   if (cursor_R3x3.getCount() > 0)   //If table is not null it will display the list 
			   {
				 // getCount() > 0 already holds here, so moveToFirst succeeds and the loop runs at
				 // least once.
				 if (cursor_R3x3.moveToFirst()) {
					do {
						
						// Adding Score and name value to a list.
						Relax_Pojo2 contact = new Relax_Pojo2();
						// The score is turned into text with seven trailing spaces as padding; for
						// example, a score of 12 is shown as "12       ". The same rows are later
						// shown from list3x3.
						contact.setId(cursor_R3x3.getInt(0)+"       ");
						contact.setName(cursor_R3x3.getString(1));
						list3x3.add(contact);

					} while (cursor_R3x3.moveToNext());
				}
				cursor_R3x3.close();
				// The adapter reads list3x3 when the list asks for rows, so it is attached only
				// after the list is filled.
				relaxAdapter3x3 = new Customlist3x3();
				listView3x3.setAdapter(relaxAdapter3x3);
					
		    	}
			   else if(cursor_R3x3.getCount()>=4)    //If 4 rows of data will be here in the table
			   {
			dBase.delete(SAMPLE_TABLE_NAME2,"score=?",new String[] {"score"});
			
			   }
			   else{
			// An empty cursor is closed here; one with rows once its rows are copied into the list.
			cursor_R3x3.close();       
		   }
		}
		
		if (cursor_R4x4 != null) {            //Fecthing information it null or not
			  
			   if (cursor_R4x4.getCount() > 0)
			   {
				 if (cursor_R4x4.moveToFirst()) {
					do {
						
						// Adding Score and name value to a list.
						Relax_Pojo3 contact = new Relax_Pojo3();
						contact.setId(cursor_R4x4.getInt(0)+"       ");
						contact.setName(cursor_R4x4.getString(1));
						list4x4.add(contact);

					} while (cursor_R4x4.moveToNext());
				}
				cursor_R4x4.close();
				relaxAdapter4x4 = new Customlist4x4();
				listview4x4.setAdapter(relaxAdapter4x4);
		    	}
			   else if(cursor_R4x4.getCount()>=4)       //If 4 rows of data will be here in the table
			   {
			dBase.delete(SAMPLE_TABLE_NAME3,"score=?",new String[] {"score"});
			
			   }
			   else{
			cursor_R4x4.close();
		   }
		}
		
		if (cursor_R5x5 != null) {             //Fecthing information it null or not
			
			    if (cursor_R5x5.getCount() > 0)
			   {
				 if (cursor_R5x5.moveToFirst()) {
					do {
						
						// Adding Score and name value to a list.
						Relax_Pojo4 contact = new Relax_Pojo4();
						contact.setId(cursor_R5x5.getInt(0)+"       ");
						contact.setName(cursor_R5x5.getString(1));
						list5x5.add(contact);

					} while (cursor_R5x5.moveToNext());
				}
				cursor_R5x5.close();
				relaxAdapter5x5 = new Customlist5x5();
				listview5x5.setAdapter(relaxAdapter5x5);
		    	}
			   else if(cursor_R5x5.getCount()>=4)       //If 4 rows of data will be here in the table
			   {
			dBase.delete(SAMPLE_TABLE_NAME4,"score=?",new String[] {"score"});
			
			   }
			   else{
			cursor_R5x5.close();       
		   }
		}
		
	}

	
	/**
	 * Same pattern as relaxMode, for the time tables. Each row also carries the time text from
	 * column 2.
	 */
	public void TimeMode()
	{

		if (cursor_T3x3 != null) {        //Fecthing information it null or not
			  
			   if (cursor_T3x3.getCount() > 0)      //If table is not null it will display the list 
			   {
				 if (cursor_T3x3.moveToFirst()) {
					do {
						
						// Adding Score and name value to a list.
						Time_Pojo3 contact = new Time_Pojo3();
						// Only the 3x3 time rows pad the score with a single space; for example,
						// 12 becomes "12 ". The 4x4 and 5x5 rows use seven spaces.
						contact.setId(cursor_T3x3.getInt(0)+" ");
						contact.setName(cursor_T3x3.getString(1));
						contact.setTime(cursor_T3x3.getString(2));
						Timelist3x3.add(contact);

					} while (cursor_T3x3.moveToNext());
				}
				cursor_T3x3.close();
				timeAdapter3x3 = new CustomTime3x3();
				listView3x3.setAdapter(timeAdapter3x3);
					
		    	}
			   else if (cursor_T3x3.getCount() >= 4)    //If 4 rows of data will be here in the table
			   {
			dBase.delete(Time_TABLE_NAME2,"score=?",new String[] {"score"});
			
			   }
			   else{
			cursor_T3x3.close();       
		   }
		}
		
		if (cursor_T4x4 != null) {       //Fecthing information it null or not 
			  
			   if (cursor_T4x4.getCount() > 0)
			   {
				 if (cursor_T4x4.moveToFirst()) {
					do {
						
						// Adding Score and name value to a list.
						Time_Pojo4 contact = new Time_Pojo4();
						contact.setId(cursor_T4x4.getInt(0) +"       ");
						contact.setName(cursor_T4x4.getString(1));
						contact.setTime(cursor_T4x4.getString(2));
						Timelist4x4.add(contact);

					} while (cursor_T4x4.moveToNext());
				}
				cursor_T4x4.close();
				timeAdapter4x4 = new CustomTime4x4();
				listview4x4.setAdapter(timeAdapter4x4);
		    	}
			   else if (cursor_T4x4.getCount() >= 4)   //If 4 rows of data will be here in the table
			   {
			dBase.delete(Time_TABLE_NAME3,"score=?",new String[] {"score"});
			
			   }
			   else{
			cursor_T4x4.close();       
		   }
		}
		
		if (cursor_T5x5 != null)   //Fecthing information it null or not 
		{
			  
			   if (cursor_T5x5.getCount() > 0)
			   {
				 if (cursor_T5x5.moveToFirst()) {
					do {
						
						// Adding Score and name value to a list.
						Time_Pojo5 contact = new Time_Pojo5();
						contact.setId(cursor_T5x5.getInt(0) + "       ");
						contact.setName(cursor_T5x5.getString(1));
						contact.setTime(cursor_T5x5.getString(2));
						Timelist5x5.add(contact);

					} while (cursor_T5x5.moveToNext());
				}
				cursor_T5x5.close();
				timeAdapter5x5 = new CustomTime5x5();
				listview5x5.setAdapter(timeAdapter5x5);
				
		    	}
			   else if( cursor_T5x5.getCount() >= 4)   //If 4 rows of data will be here in the table
			   {
			dBase.delete(Time_TABLE_NAME4,"score=?",new String[] {"score"});
			
			   }
			   else{
			cursor_T5x5.close();       
		   }
		}
		
	}
	
	public class Customlist extends BaseAdapter {

		@Override
		public int getCount() {

			return 3;
		}

		@Override
		public Object getItem(int position) {

			return list.get(position);
		}

		@Override
		public long getItemId(int position) {

			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			LayoutInflater inflater = LayoutInflater
					.from(getApplicationContext());
			convertView = inflater.inflate(
					R.layout.multiple_contact_selector, null);

			TextView texts = (TextView) convertView.findViewById(R.id.textView1);	
			texts.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER);
			
			TextView texts2 = (TextView) convertView.findViewById(R.id.textView2);
			texts2.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER);
			
			TextView texts3 = (TextView) convertView.findViewById(R.id.textView3);	
			texts3.setVisibility(View.INVISIBLE);
			texts3.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER);

			texts.setText(list.get(position).getName());
			texts2.setText(list.get(position).getId());

			return convertView;
		}
	}
	
	/**
	 * Relax-mode row for 3x3: name in textView1 and padded score in textView2, with the third
	 * column hidden. The item id is just the position, and the count follows list3x3 as filled in
	 * relaxMode.
	 */
	public class Customlist3x3 extends BaseAdapter {

		@Override
		public int getCount() {

			return list3x3.size();
		}

		@Override
		public Object getItem(int position) {

			return list3x3.get(position);
		}

		@Override
		public long getItemId(int position) {

			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			LayoutInflater inflater = LayoutInflater
					.from(getApplicationContext());
			convertView = inflater.inflate(
					R.layout.multiple_contact_selector, null);

			TextView texts = (TextView) convertView.findViewById(R.id.textView1);	
			texts.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER);
			
			TextView texts2 = (TextView) convertView.findViewById(R.id.textView2);
			texts2.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER);
			
			TextView texts3 = (TextView) convertView.findViewById(R.id.textView3);	
			texts3.setVisibility(View.INVISIBLE);
			texts3.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER);

			texts.setText(list3x3.get(position).getName());
			texts2.setText(list3x3.get(position).getId());

			return convertView;
		}
	}

	
	/**
	 * Same row layout as Customlist3x3, backed by list4x4.
	 */
	public class Customlist4x4 extends BaseAdapter {

		@Override
		public int getCount() {

			return list4x4.size();
		}

		@Override
		public Object getItem(int position) {

			return list4x4.get(position);
		}

		@Override
		public long getItemId(int position) {

			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			LayoutInflater inflater = LayoutInflater
					.from(getApplicationContext());
			convertView = inflater.inflate(
					R.layout.multiple_contact_selector, null);

			TextView texts = (TextView) convertView.findViewById(R.id.textView1);	
			texts.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER);
			
			TextView texts2 = (TextView) convertView.findViewById(R.id.textView2);
			texts2.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER);
			
			TextView texts3 = (TextView) convertView.findViewById(R.id.textView3);	
			texts3.setVisibility(View.INVISIBLE);
			texts3.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER);

			texts.setText(list4x4.get(position).getName());
			texts2.setText(list4x4.get(position).getId());

			return convertView;
		}
	}

	/**
	 * Same row layout as Customlist3x3, backed by list5x5.
	 */
	public class Customlist5x5 extends BaseAdapter {

		@Override
		public int getCount() {

			return list5x5.size();
		}

		@Override
		public Object getItem(int position) {

			return list5x5.get(position);
		}

		@Override
		public long getItemId(int position) {

			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			LayoutInflater inflater = LayoutInflater
					.from(getApplicationContext());
			convertView = inflater.inflate(
					R.layout.multiple_contact_selector, null);

			TextView texts = (TextView) convertView.findViewById(R.id.textView1);
			
			texts.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER);
			TextView texts2 = (TextView) convertView.findViewById(R.id.textView2);
			texts2.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER);
			
			TextView texts3 = (TextView) convertView.findViewById(R.id.textView3);	
			texts3.setVisibility(View.INVISIBLE);
			texts3.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER);

			texts.setText(list5x5.get(position).getName());
			texts2.setText(list5x5.get(position).getId());
			
			return convertView;
		}
	}
	
	/**
	 * Time-mode row for 3x3: name, padded score, and the time text in the third column, which is
	 * made visible here.
	 */
	public class CustomTime3x3 extends BaseAdapter {
		
		@Override
		public int getCount() {

			return Timelist3x3.size();
		}

		@Override
		public Object getItem(int position) {

			return Timelist3x3.get(position);
		}

		@Override
		public long getItemId(int position) {

			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			LayoutInflater inflater = LayoutInflater
					.from(getApplicationContext());
			convertView = inflater.inflate(R.layout.multiple_contact_selector, null);

			TextView texts = (TextView) convertView.findViewById(R.id.textView1);
			texts.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER);
			
			TextView texts2 = (TextView) convertView.findViewById(R.id.textView2);
			texts2.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER);
			
			TextView texts3 = (TextView) convertView.findViewById(R.id.textView3);	
			// Visibility is set on every row, so the column shown does not depend on the layout's
			// default for textView3. All six adapters share that layout.
			texts3.setVisibility(View.VISIBLE);
			texts3.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER);
			
			texts.setText(Timelist3x3.get(position).getName());
			texts2.setText(Timelist3x3.get(position).getId());
			texts3.setText(Timelist3x3.get(position).getTime());
			return convertView;
		}
	}
	
   /**
    * Same row layout as CustomTime3x3, backed by Timelist4x4.
    */
   public class CustomTime4x4 extends BaseAdapter {
		
		@Override
		public int getCount() {

			return Timelist4x4.size();
		}

		@Override
		public Object getItem(int position) {

			return Timelist4x4.get(position);
		}

		@Override
		public long getItemId(int position) {

			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			LayoutInflater inflater = LayoutInflater
					.from(getApplicationContext());
			convertView = inflater.inflate(R.layout.multiple_contact_selector, null);

			TextView texts = (TextView) convertView.findViewById(R.id.textView1);
			texts.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER);
			
			TextView texts2 = (TextView) convertView.findViewById(R.id.textView2);
			texts2.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER);
			
			TextView texts3 = (TextView) convertView.findViewById(R.id.textView3);	
			texts3.setVisibility(View.VISIBLE);
			texts3.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER);
			
			texts.setText(Timelist4x4.get(position).getName());
			texts2.setText(Timelist4x4.get(position).getId());
			texts3.setText(Timelist4x4.get(position).getTime());
			return convertView;
		}
	}
	
   /**
    * Same row layout as CustomTime3x3, backed by Timelist5x5.
    */
   public class CustomTime5x5 extends BaseAdapter {
		
		@Override
		public int getCount() {

			return Timelist5x5.size();
		}

		@Override
		public Object getItem(int position) {

			return Timelist5x5.get(position);
		}

		@Override
		public long getItemId(int position) {

			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			LayoutInflater inflater = LayoutInflater
					.from(getApplicationContext());
			convertView = inflater.inflate(R.layout.multiple_contact_selector, null);

			TextView texts = (TextView) convertView.findViewById(R.id.textView1);
			texts.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER);
			
			TextView texts2 = (TextView) convertView.findViewById(R.id.textView2);
			texts2.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER);
			
			TextView texts3 = (TextView) convertView.findViewById(R.id.textView3);	
			texts3.setVisibility(View.VISIBLE);
			texts3.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER);
			
			texts.setText(Timelist5x5.get(position).getName());
			texts2.setText(Timelist5x5.get(position).getId());
			texts3.setText(Timelist5x5.get(position).getTime());
			return convertView;
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();

	}

	@Override
	public void onUserLeaveHint() {
		super.onUserLeaveHint();

		
	}
	
	
	
	/*Releases drawable callbacks and removes child views recursively*/
	private void unbindDrawables(View view){
	     // The background's callback is cleared before recursing, so each drawable stops holding a
	     // reference back to its view.
	     if (view.getBackground() != null) {

	        view.getBackground().setCallback(null);

	    }
	    // Children are visited before removeAllViews, because removing them first would make
	    // getChildCount() return 0 and skip the recursion.
	    if (view instanceof ViewGroup) {

	        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {

	            unbindDrawables(((ViewGroup) view).getChildAt(i));

	        }

	        ((ViewGroup) view).removeAllViews();

	    }
	
	}

	@Override
	public void onBackPressed()
	{
		// Not cancelable, so Back or a touch outside the dialog cannot dismiss it; only Yes or No
		// closes it.
		AlertDialog.Builder builder=new AlertDialog.Builder (this); /*used to give the alert saying are you want to quit */
		builder.setCancelable(false);
	    builder.setMessage("Do you want to exit ?");
	    
	    builder.setPositiveButton("Yes ", new DialogInterface.OnClickListener() {      /*if yes is clicked the instruction screen is opened and this activity is finished*/
			   
			@Override
			public void onClick(DialogInterface dialog, int which) {
				
				
				// Same exit path as the home button: open Instruction and finish this activity.
				Intent i = new Intent(getApplicationContext(), Instruction.class);
				startActivity(i);
				finish();
				
			}
		});
	    
		/*if the user presses no the dialog is dismissed and the screen stays open*/
	    builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
			
			// No does nothing beyond the dialog's own dismissal on a button click, so the user
			// stays on this screen.
			@Override
			public void onClick(DialogInterface dialog, int which) {
			
			
			}
		});
	    
		 builder.create().show(); /*display the alert dialog to the user*/
		
	}
	
	
}
