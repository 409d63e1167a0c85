/*
 * Runs the main lottery screen, where the user sets the ball and bonus counts and their ranges
 * with spinners or picks a preset from the options menu, may set up to five fixed numbers, and
 * generates up to ten games. Each game is drawn into one of ten static lists and written as one
 * row through LtprDbAdapter. The same lists and settings go to the "myPref" preferences, and
 * onResume uses them to rebuild the lists and repaint ten rows of twelve ball buttons. The shared
 * fields (ball and bonus counts, ranges, createdGameCount, baseFixNums) carry state from the
 * dialogs to the drawing loop, setPaintBall and the save methods, so they must be set before
 * clearPaintBall and setPaintBall run. A counter kept in preferences decides whether an
 * interstitial ad follows a generation, a native ad fills a frame at start, and onShareClick sends
 * the shown games as text through a chooser.
 */
package com.garrirex.luckylotto;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.LabeledIntent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

public class LtprMain extends Activity {

	/**
	 * Opened in onCreate before fillData runs; every generated game becomes one row through
	 * createData, and fillData reads a stored row back by its id.
	 */
	private LtprDbAdapter mDbHelper;
	/**
	 * Row to reload when the screen opens; null means start without one. It is set back to null
	 * after each generation, so the games on screen no longer belong to that row.
	 */
	private Long mRowId;

	/**
	 * An alias, not a copy: setPaintBall points it at one game list after another while it marks
	 * fixed numbers, so changes made through it would change that game's list.
	 */
	private static ArrayList<Integer> createdLottoNumsTemp = new ArrayList<Integer>();
	/**
	 * Also an alias: during generation it points at the list of the game being drawn, so every add
	 * below goes straight into that game's own list, A to J.
	 */
	private static ArrayList<Integer> createdLottoNumsSelected = new ArrayList<Integer>();
	/**
	 * Bonus draws of the game being generated, padded with 999 to exactly five entries so that
	 * createData can always read indexes 0 to 4.
	 */
	private static ArrayList<Integer> createdBonusNumsSelected = new ArrayList<Integer>();
	/**
	 * Fixed numbers of the game being generated, padded with 999 to five entries; sorting keeps
	 * the real numbers first because 999 sorts after every smaller value.
	 */
	private static ArrayList<Integer> createdFixNumsSelected = new ArrayList<Integer>();
	/**
	 * Ten per-game lists, one for each row A to J. They are static, so they outlive one activity
	 * instance inside the process. Once filled, each holds at least twelve entries: sorted main
	 * numbers, then bonus numbers, then 999 fillers.
	 */
	private static ArrayList<Integer> createdLottoNumsA = new ArrayList<Integer>();
	private static ArrayList<Integer> createdLottoNumsB = new ArrayList<Integer>();
	private static ArrayList<Integer> createdLottoNumsC = new ArrayList<Integer>();
	private static ArrayList<Integer> createdLottoNumsD = new ArrayList<Integer>();
	private static ArrayList<Integer> createdLottoNumsE = new ArrayList<Integer>();
	private static ArrayList<Integer> createdLottoNumsF = new ArrayList<Integer>();
	private static ArrayList<Integer> createdLottoNumsG = new ArrayList<Integer>();
	private static ArrayList<Integer> createdLottoNumsH = new ArrayList<Integer>();
	private static ArrayList<Integer> createdLottoNumsI = new ArrayList<Integer>();
	private static ArrayList<Integer> createdLottoNumsJ = new ArrayList<Integer>();
	private static ArrayList<Integer> baseLottoMapNums = new ArrayList<Integer>();
	/**
	 * Fixed numbers accepted in the fixed-number dialog, kept in ascending order; every generated
	 * game starts from these, and saveBaseLottoInfo stores them in preferences.
	 */
	private static ArrayList<Integer> baseFixNums = new ArrayList<Integer>();
	/**
	 * Scratch list for the fixed-number dialog: it is filled from the text fields and checked, and
	 * it is copied into baseFixNums only when every check passes.
	 */
	private static ArrayList<Integer> tempFixNums = new ArrayList<Integer>();
	private static ArrayList<Integer> winLottoNums = new ArrayList<Integer>();
	private static ArrayList<Integer> winLottoNumsEq = new ArrayList<Integer>();
	private static ArrayList<Integer> winLottoNumsTmp = new ArrayList<Integer>();

	/**
	 * Set by the load callback and set back to null when the ad is dismissed or fails to load or
	 * show; the generate flow shows it only while it is not null.
	 */
	InterstitialAd mInterstitialAd;
	/**
	 * Native ad on screen now; it is destroyed when a newer ad replaces it and in onDestroy.
	 */
	private NativeAd mNativeAd;

	/**
	 * Ten rows, one per game; setPaintBall shows the first createdGameCount of them and leaves the
	 * rest invisible.
	 */
	private LinearLayout createdGameA,createdGameB,createdGameC,createdGameD,createdGameE,createdGameF,createdGameG,createdGameH,createdGameI,createdGameJ;
	
	private Button btnCreateLottoNumber, btnFixcnt;
	/**
	 * Twelve ball buttons per row, kept as fields for clearPaintBall and the text writes in
	 * setPaintBall; other loops find the same buttons by the id name "newNum" plus row letter plus
	 * slot number.
	 */
	private Button newNumA1,newNumA2,newNumA3,newNumA4,newNumA5,newNumA6,newNumA7,newNumA8,newNumA9,newNumA10,newNumA11,newNumA12;
	private Button newNumB1,newNumB2,newNumB3,newNumB4,newNumB5,newNumB6,newNumB7,newNumB8,newNumB9,newNumB10,newNumB11,newNumB12;
	private Button newNumC1,newNumC2,newNumC3,newNumC4,newNumC5,newNumC6,newNumC7,newNumC8,newNumC9,newNumC10,newNumC11,newNumC12;
	private Button newNumD1,newNumD2,newNumD3,newNumD4,newNumD5,newNumD6,newNumD7,newNumD8,newNumD9,newNumD10,newNumD11,newNumD12;
	private Button newNumE1,newNumE2,newNumE3,newNumE4,newNumE5,newNumE6,newNumE7,newNumE8,newNumE9,newNumE10,newNumE11,newNumE12;
	private Button newNumF1,newNumF2,newNumF3,newNumF4,newNumF5,newNumF6,newNumF7,newNumF8,newNumF9,newNumF10,newNumF11,newNumF12;
	private Button newNumG1,newNumG2,newNumG3,newNumG4,newNumG5,newNumG6,newNumG7,newNumG8,newNumG9,newNumG10,newNumG11,newNumG12;
	private Button newNumH1,newNumH2,newNumH3,newNumH4,newNumH5,newNumH6,newNumH7,newNumH8,newNumH9,newNumH10,newNumH11,newNumH12;
	private Button newNumI1,newNumI2,newNumI3,newNumI4,newNumI5,newNumI6,newNumI7,newNumI8,newNumI9,newNumI10,newNumI11,newNumI12;
	private Button newNumJ1,newNumJ2,newNumJ3,newNumJ4,newNumJ5,newNumJ6,newNumJ7,newNumJ8,newNumJ9,newNumJ10,newNumJ11,newNumJ12;
	
	
	/**
	 * Clipboard service fetched in onShareClick for one share target that is not given the text
	 * through the intent.
	 */
	private static ClipboardManager clipboard;
	private AlertDialog.Builder alertCreLotto;
	
	/**
	 * Game name taken from the name field; it is stored with every generated row and saved in
	 * preferences.
	 */
	private String sGmname;
	
	/**
	 * Share text and subject, rebuilt on every onShareClick from what is currently shown.
	 */
	private String strShareText;
	private String strShareSubject;
	private String createdTinyUrl;
	/**
	 * Results-site address picked by setDefaultLotto and saved under the "MySite" preference.
	 */
	private String sMySite;
	
	private final static int ACTIVITY_CREATE = 0;
	private static final int ACTIVITY_EDIT   = 1;
	private static final int ACTIVITY_VIEW   = 2;
	private static final int INSERT_ID = Menu.FIRST;
	private static final int DELETE_ID = Menu.FIRST + 1;
	
	private static final int ACTIVITY_LIST = 3;
	
	/**
	 * Threshold for the interstitial: the "userClickCount" counter must reach it. With 2, the
	 * first generation after a reset shows only a toast and the second shows the ad, if one has
	 * loaded.
	 */
	private static final int ADVIEW_NORMAL_CNT = 2;
	/**
	 * True only during the two seconds after a first back press; a second press in that window
	 * closes the screen.
	 */
	private boolean doubleBackToExitPressedOnce;
    /**
     * Handler that posts mRunnable to end the back-press window.
     */
    private Handler mHandler = new Handler();
    /**
     * Current game settings: main-ball count, bonus count, number of fixed balls, and the
     * inclusive ranges for main and bonus draws. A row has twelve slots, so the generate checks
     * refuse any iBallcnt + iBoncnt above 12.
     */
    private int iBallcnt = 5,iBoncnt = 1,iFixcnt = 0,iBallfr = 1,iBallto = 59,iBonfr = 1, iBonto = 35;
    /**
     * Number of games generated and shown, one per row A to J; modifyGameFramelayoutHeight also
     * sizes the games area from it at 41dp per game.
     */
    private int createdGameCount = 5;
    /**
     * Seed parts for generateRandom. Both are stored as strings with every row, and fillData reads
     * them back from a stored row.
     */
    private Long randSeedKey,randSeedKeyWt;

    private Spinner spnGameCount;

    private boolean bFirstOpened=false;
    private ScrollView Scrollbody;
	/**
	 * Posted 2000 ms after the first back press; it closes the window in which a second press
	 * exits.
	 */
	private final Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
        	doubleBackToExitPressedOnce = false;
        }
    };

    /** Called when the activity is first created. */
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ltpr_main);

		// Starts the ads library and asks for one interstitial. The result comes later through the
		// callback, so mInterstitialAd stays null until the ad has loaded.
		MobileAds.initialize(this);
		InterstitialAd.load(this,"YOUR_INTERSTITIAL_AD_UNIT_ID", new AdRequest.Builder().build(),
				new InterstitialAdLoadCallback() {
					@Override
					public void onAdLoaded(InterstitialAd interstitialAd) {
						mInterstitialAd = interstitialAd;
						mInterstitialAd.setFullScreenContentCallback(
						new FullScreenContentCallback() {
							@Override
							public void onAdDismissedFullScreenContent() {
								mInterstitialAd = null;

								SharedPreferences prefs = getSharedPreferences("myPref", MODE_PRIVATE);
								SharedPreferences.Editor editor = prefs.edit();
								editor.putInt("userClickCount", 0);
								editor.commit();

								// FLAG_ACTIVITY_CLEAR_TOP brings back an LtprList already in the
								// task and closes the activities above it instead of stacking a
								// new copy; a missing activity is ignored so finish() still runs.
								try {
									Intent intent = new Intent(LtprMain.this, LtprList.class);
									intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
									startActivity(intent);
								} catch (ActivityNotFoundException e) {
								}
								finish();
							}

							@Override
							public void onAdFailedToShowFullScreenContent(AdError adError) {
								// Called when fullscreen content failed to show.
								mInterstitialAd = null;
							}
						});
					}

					@Override
					public void onAdFailedToLoad(LoadAdError loadAdError) {
						// A failed load leaves no ad, so later generations only show the toast.
						mInterstitialAd = null;
					}
				});
        // The adapter must be open before fillData runs at the end of onCreate, since fillData may
        // query a row.
        mDbHelper = new LtprDbAdapter(this);
        mDbHelper.open();
        // A saved instance state takes priority over the intent; only when it gives no id are the
        // intent extras read.
        mRowId = (savedInstanceState == null) ? null :
            (Long) savedInstanceState.getSerializable("_id");
        if (mRowId == null) {
            Bundle extras = getIntent().getExtras(); // getExtras(); 번들객체
            // When extras exist but hold no "_id", Bundle.getLong returns 0, so mRowId becomes 0
            // rather than null and fillData looks up row 0.
            mRowId = extras != null ? extras.getLong("_id")
                                    : null;
        }
		Scrollbody = findViewById(R.id.Scrollbody);

		//Find View by ID
		setNewNumsBallFindViewById();

		// Only row A starts visible; onResume then calls setPaintBall, which sets every row's
		// visibility from createdGameCount.
		createdGameA.setVisibility(View.VISIBLE);
		createdGameB.setVisibility(View.INVISIBLE);
		createdGameC.setVisibility(View.INVISIBLE);
		createdGameD.setVisibility(View.INVISIBLE);
		createdGameE.setVisibility(View.INVISIBLE);
		createdGameF.setVisibility(View.INVISIBLE);
		createdGameG.setVisibility(View.INVISIBLE);
		createdGameH.setVisibility(View.INVISIBLE);
		createdGameI.setVisibility(View.INVISIBLE);
		createdGameJ.setVisibility(View.INVISIBLE);

		// Sizes the games area from createdGameCount, which still holds its field value of 5 at
		// this point.
		modifyGameFramelayoutHeight();

		Button btnPrivacyInfo = findViewById(R.id.btnPrivacyInfo);
		btnPrivacyInfo.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The page address and title are passed in preferences, not as intent extras, and
				// committed before LtprWeb starts.
				SharedPreferences pref = getSharedPreferences("myPref", MODE_PRIVATE);
				SharedPreferences.Editor editor = pref.edit();
				editor.putString("goWebUrl","https://policy.example/luckylotto.php");
				editor.putString("goWebTitle","Privacy Policy");
				editor.commit();

				//Go LtprWeb Activity
				Intent intent = new Intent(LtprMain.this, LtprWeb.class);
				startActivity(intent);
			}
		});

		// The two top buttons open the list screen and the view screen without passing any data.
		final Button btntoplottolist = findViewById(R.id.btn_top_lottolist);
		btntoplottolist.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				//Go LtprList Activity
				Intent intent = new Intent(LtprMain.this, LtprList.class);
				startActivity(intent);
			}
		});
		final Button btntoplottowin = findViewById(R.id.btn_top_lottowin);
		btntoplottowin.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				//Go LtprView Activity
				Intent intent = new Intent(LtprMain.this, LtprView.class);
				startActivity(intent);
			}
		});

		//Select Game Button Click Event
		TextView txtSelectGame = findViewById(R.id.txtSelectGame);
		// Tapping the game label opens the options menu that holds the four presets from
		// onCreateOptionsMenu.
		txtSelectGame.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				openOptionsMenu();
			}
		});

		btnCreateLottoNumber = findViewById(R.id.btnCreateLottoNumber);
		btnCreateLottoNumber.setOnClickListener(new View.OnClickListener() {
		public void onClick(View v) {

			Spinner spnBallcnt,spnBoncnt,spnBallfr,spnBallto,spnBonfr,spnBonto;
			
			spnBallcnt = findViewById(R.id.spnBallcnt);
			spnBoncnt = findViewById(R.id.spnBoncnt);
			spnBallfr = findViewById(R.id.spnBallfr);
			spnBallto = findViewById(R.id.spnBallto);
			spnBonfr = findViewById(R.id.spnBonfr);
			spnBonto = findViewById(R.id.spnBonto);

			// Each spinner item's text is parsed as an int, so every item in these six spinners
			// must be a plain number.
			iBallcnt = Integer.parseInt(spnBallcnt.getItemAtPosition(spnBallcnt.getSelectedItemPosition()).toString());
			iBoncnt  = Integer.parseInt(spnBoncnt.getItemAtPosition(spnBoncnt.getSelectedItemPosition()).toString());
			iBallfr  = Integer.parseInt(spnBallfr.getItemAtPosition(spnBallfr.getSelectedItemPosition()).toString());
			iBallto  = Integer.parseInt(spnBallto.getItemAtPosition(spnBallto.getSelectedItemPosition()).toString());
			iBonfr   = Integer.parseInt(spnBonfr.getItemAtPosition(spnBonfr.getSelectedItemPosition()).toString());
			iBonto   = Integer.parseInt(spnBonto.getItemAtPosition(spnBonto.getSelectedItemPosition()).toString());
			// A row has twelve ball buttons: 5 main + 1 bonus = 6 fits, while 11 + 2 = 13 is
			// refused and nothing is generated.
			if((iBallcnt) + (iBoncnt) > 12 ) {
		    	showMsgLong(getString(R.string.ballerr2));
		    	return;
			}

			// The main range must leave room: for 1 to 69 with 5 balls, 1 + 4 = 5 < 69 - 5 = 64
			// passes. Passing also means the range holds more than iBallcnt + 5 values, so
			// generateRandom always finds an unused one.
			if(! ((iBallfr+4) < (iBallto - iBallcnt))) {
		    	showMsgLong(getString(R.string.ballerr1));
		    	return;
			}
			// Checked only when bonus balls are used. For 1 to 26 with one bonus ball, 1 + 1 = 2 <
			// 26 - 1 = 25 passes, and passing means the range holds more than iBoncnt + 2 values.
			if(iBoncnt>0) {
				if(! ((iBonfr+1) < (iBonto - iBoncnt))) {
			    	showMsgLong(getString(R.string.bonerr1));
			    	return;
				}
			}
			LayoutInflater inflaterGen = LayoutInflater.from(LtprMain.this);
			// Inflates the dialog body that holds the game-count spinner.
			final View layoutGen = inflaterGen.inflate(R.layout.ltpr_createnum_dialog,findViewById(R.id.layout_root));
			spnGameCount = layoutGen.findViewById(R.id.spinner1);
			
			// The last saved game count preselects the spinner at position count - 1, so the
			// spinner must list 1, 2, 3 ... in order; with nothing saved, 5 selects position 4.
			SharedPreferences prefs = getSharedPreferences("myPref", MODE_MULTI_PROCESS);
			int i = prefs.getInt("createdGameCount", 5);
			spnGameCount.setSelection(i-1); 
			
			
			// This local builder hides the field of the same name.
			AlertDialog.Builder alertCreLotto = new AlertDialog.Builder(LtprMain.this);
				alertCreLotto.setTitle(getString(R.string.dlggentitle1));
				alertCreLotto.setMessage(getString(R.string.dlggentitle2));
				alertCreLotto.setIcon(android.R.drawable.btn_star_big_on);
				alertCreLotto.setView(layoutGen);
				alertCreLotto.setPositiveButton(getString(R.string.dlggenstart), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) 
				{
					// The button stays disabled until the 1.5-second callback below re-enables it,
					// so a second run can't start while this one finishes.
					btnCreateLottoNumber.setEnabled(false);
					createdGameCount = Integer.parseInt(spnGameCount.getItemAtPosition(spnGameCount.getSelectedItemPosition()).toString());

					EditText edtGmname;
					Spinner spnBallcnt,spnBoncnt,spnBallfr,spnBallto,spnBonfr,spnBonto;
					
					// The name and settings are read again when the dialog is confirmed; the range
					// checks made before the dialog opened are not repeated.
					edtGmname  = findViewById(R.id.edtGmname);
					spnBallcnt = findViewById(R.id.spnBallcnt);
					spnBoncnt  = findViewById(R.id.spnBoncnt);
					spnBallfr  = findViewById(R.id.spnBallfr);
					spnBallto  = findViewById(R.id.spnBallto);
					spnBonfr   = findViewById(R.id.spnBonfr);
					spnBonto   = findViewById(R.id.spnBonto);
					
					sGmname  = edtGmname.getText().toString();
					iBallcnt = Integer.parseInt(spnBallcnt.getItemAtPosition(spnBallcnt.getSelectedItemPosition()).toString());
					iBoncnt  = Integer.parseInt(spnBoncnt.getItemAtPosition(spnBoncnt.getSelectedItemPosition()).toString());
					iBallfr  = Integer.parseInt(spnBallfr.getItemAtPosition(spnBallfr.getSelectedItemPosition()).toString());
					iBallto  = Integer.parseInt(spnBallto.getItemAtPosition(spnBallto.getSelectedItemPosition()).toString());
					iBonfr   = Integer.parseInt(spnBonfr.getItemAtPosition(spnBonfr.getSelectedItemPosition()).toString());
					iBonto   = Integer.parseInt(spnBonto.getItemAtPosition(spnBonto.getSelectedItemPosition()).toString());
					
					// clearPaintBall empties all ten game lists and ball texts, which matters
					// because the draw loop only appends. setPaintBall then shows the chosen
					// number of empty rows.
					clearPaintBall();
					setPaintBall();

					// Game 1 fills list A, game 2 list B, and so on, up to list J.
					for(int iGm = 1; iGm <= createdGameCount ; iGm++) {
	
						// The per-game bonus and fixed lists are emptied so each game starts again
						// from the shared fixed numbers.
						createdBonusNumsSelected.clear();
						createdFixNumsSelected.clear();
	
						// Points createdLottoNumsSelected at this game's list, so the adds below
						// fill that list directly.
						switch (iGm) {
						case 1: createdLottoNumsSelected = createdLottoNumsA;break;
						case 2: createdLottoNumsSelected = createdLottoNumsB;break;
						case 3: createdLottoNumsSelected = createdLottoNumsC;break;
						case 4: createdLottoNumsSelected = createdLottoNumsD;break;
						case 5: createdLottoNumsSelected = createdLottoNumsE;break;
						case 6: createdLottoNumsSelected = createdLottoNumsF;break;
						case 7: createdLottoNumsSelected = createdLottoNumsG;break;
						case 8: createdLottoNumsSelected = createdLottoNumsH;break;
						case 9: createdLottoNumsSelected = createdLottoNumsI;break;
						case 10: createdLottoNumsSelected = createdLottoNumsJ;break;
						default: break;
						}
	
						// Fixed numbers padded to five for storage: fixed [7, 21] becomes [7, 21,
						// 999, 999, 999].
						for(int i = 0; i < baseFixNums.size(); i++) {
							createdFixNumsSelected.add(baseFixNums.get(i));
						}
						for(int i = baseFixNums.size(); i < 5; i++) {
							createdFixNumsSelected.add(999);
						}
						Collections.sort(createdFixNumsSelected);
	
						randSeedKey = System.currentTimeMillis() ;
						// The key is the current time and the weight is the game index from zero,
						// so game 1 uses weight 0, game 2 uses 1, and so on. Both values are
						// stored with the row.
						randSeedKeyWt = Long.valueOf(iGm - 1);
	
						// Fixed numbers go in first, so the draws below see them as taken and
						// never repeat them.
						for(int i = 0; i < baseFixNums.size(); i++) {
							createdLottoNumsSelected.add(baseFixNums.get(i));
						}
	
						// Draws the remaining main balls. Each call seeds a new Random with the
						// same value and replays the same sequence, skipping values already in the
						// list. If the sequence gives 12, 30, 12, 7, the first call returns 12,
						// the second 30, and the third skips 12, 30 and 12 and returns 7.
						for(int i = 0; i < iBallcnt - baseFixNums.size(); i++) {
							int iSelectedRand = generateRandom(iBallfr, iBallto, createdLottoNumsSelected, randSeedKey+randSeedKeyWt);
							createdLottoNumsSelected.add(iSelectedRand);
						}
						// 빈 자리는 999로 채움
						for(int i = iBallcnt - baseFixNums.size(); i < 12; i++) {
							createdLottoNumsSelected.add(999);
						}
						// Sorting after padding puts the drawn numbers in ascending order with
						// every 999 after them. With 5 balls and no fixed numbers there are 5
						// draws and 7 fillers, twelve entries in all, such as [4, 18, 23, 40, 61,
						// 999, ...].
						Collections.sort(createdLottoNumsSelected);
	
						// Bonus numbers are drawn into their own list, so a bonus may equal a main
						// number; only earlier bonus draws of the same game are excluded.
						for(int i = 0; i < iBoncnt; i++) {
							// Bonus draws are seeded with key * (weight + 1), so each game's seed
							// follows the time, the first game's (weight 0) too.
							int iSelectedRand = generateRandom(iBonfr, iBonto, createdBonusNumsSelected, randSeedKey * (randSeedKeyWt + 1));
							createdBonusNumsSelected.add(iSelectedRand);
						}
						// 빈 자리는 999로 채움
						for(int i = iBoncnt; i < 5; i++) {
							createdBonusNumsSelected.add(999);
						}
						// Pads to five and sorts: bonus draws 9 and 3 become [3, 9, 999, 999,
						// 999].
						Collections.sort(createdBonusNumsSelected);
	
						// 보너스 번호도 추가
						for(int iBon = iBallcnt; iBon < iBallcnt + iBoncnt; iBon++) {
							// Copies the sorted bonus numbers over the first fillers after the
							// main balls. With 5 main balls and bonus [9, 999, ...], index 5
							// changes from 999 to 9, giving [4, 18, 23, 40, 61, 9, 999, ...].
							createdLottoNumsSelected.set(iBon, createdBonusNumsSelected.get(iBon - iBallcnt));
						}
	
						// Stores one row: twelve ball slots, five bonus slots, five fixed slots,
						// then the ball, bonus and fixed counts, the name, a constant 1, and the
						// seed key and weight as strings. Only indexes 0 to 11 of the game list
						// are written.
						mDbHelper.createData(
								createdLottoNumsSelected.get(0),
								createdLottoNumsSelected.get(1),
								createdLottoNumsSelected.get(2),
								createdLottoNumsSelected.get(3),
								createdLottoNumsSelected.get(4),
								createdLottoNumsSelected.get(5),
								createdLottoNumsSelected.get(6),
								createdLottoNumsSelected.get(7),
								createdLottoNumsSelected.get(8),
								createdLottoNumsSelected.get(9),
								createdLottoNumsSelected.get(10),
								createdLottoNumsSelected.get(11), 
								createdBonusNumsSelected.get(0),
								createdBonusNumsSelected.get(1),
								createdBonusNumsSelected.get(2),
								createdBonusNumsSelected.get(3),
								createdBonusNumsSelected.get(4),
								createdFixNumsSelected.get(0),
								createdFixNumsSelected.get(1),
								createdFixNumsSelected.get(2),
								createdFixNumsSelected.get(3),
								createdFixNumsSelected.get(4),
								iBallcnt,iBoncnt,baseFixNums.size(),sGmname, 
								1,
								Long.toString(randSeedKey), 
								Long.toString(randSeedKeyWt));
					}
					
					// This also sets iFixcnt to the current fixed count, which the rows written
					// above already stored, so it runs before saveCreateLottoInfo saves it.
					saveBaseLottoInfo(baseFixNums);
					// Saves the settings and every shown game list to preferences; onResume
					// rebuilds the screen from these keys.
					saveCreateLottoInfo();
					
					// Any reloaded row is now replaced by the new games.
					mRowId = null;
					btnCreateLottoNumber.setText(getString(R.string.generating));
					btnCreateLottoNumber.setBackgroundResource(R.drawable.round_button_generate_disable);
					// After 1.5 seconds the button returns to its normal text and look and the
					// rows are painted with the new numbers.
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							btnCreateLottoNumber.setEnabled(true);
							btnCreateLottoNumber.setText(getString(R.string.generatenumber));
							btnCreateLottoNumber.setBackgroundResource(R.drawable.round_button_generate);
							setPaintBall();
							Scrollbody.fullScroll(ScrollView.FOCUS_UP);

							//interstitial ads show count
							SharedPreferences prefs = getSharedPreferences("myPref", MODE_MULTI_PROCESS);
							// Counts generations across launches in "userClickCount"; the counter
							// goes back to 0 only when an interstitial is dismissed.
							int i = prefs.getInt("userClickCount", 0);
							i++;

							SharedPreferences.Editor editor = prefs.edit();
							editor.putInt("userClickCount", i);
							editor.commit();

							// 전면 광고 로드 후 실제 이 전면 광고 표시
							if (mInterstitialAd != null) {
								// With the threshold reached and an ad loaded, the ad shows after
								// 0.5 seconds. Without a loaded ad the counter keeps rising and
								// only the toast appears.
								if(i>=ADVIEW_NORMAL_CNT){
									new Handler().postDelayed(new Runnable() {
										@Override
										public void run() {
											// Checked again because the ad may have been cleared
											// during the delay.
											if (mInterstitialAd != null) {
												mInterstitialAd.show(LtprMain.this);
											}
										}
									}, 500);// 0.5초 딜레이 후 시작
								} else {
									// 메시지 표시만....
									Toast toast = Toast.makeText(getApplicationContext(), getString(R.string.generatedmsg), Toast.LENGTH_SHORT);
									toast.setGravity(Gravity.BOTTOM | Gravity.CENTER, 0, 50);
									toast.show();
								}
							} else {
								// 메시지 표시만....
								Toast toast = Toast.makeText(getApplicationContext(), getString(R.string.generatedmsg), Toast.LENGTH_SHORT);
								toast.setGravity(Gravity.BOTTOM | Gravity.CENTER, 0, 50);
								toast.show();
							}
						}
					}, 1500); // 1.5초 딜레이 후 시작
					
				}
				});
				// Cancelling generates nothing and leaves the settings and the rows as they were.
				alertCreLotto.setNegativeButton(getString(R.string.dlggencancel),new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {

					Toast toast = Toast.makeText(getApplicationContext(), getString(R.string.dlggencanceled), Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.BOTTOM | Gravity.CENTER, 0, 50);
					toast.show();
				}
				});
				// Touching outside can't close the dialog, so it ends only through its buttons; it
				// sits at the bottom of the window.
				AlertDialog dlgCreNum = alertCreLotto.create();
				dlgCreNum.setCanceledOnTouchOutside(false);
				// requestWindowFeature has to come before show(), which is called last.
				dlgCreNum.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dlgCreNum.getWindow().getAttributes().gravity = Gravity.BOTTOM;
				dlgCreNum.show();
			}
		});
		// endOfcreZNum

		btnFixcnt = findViewById(R.id.btnFixcnt);
		// Opens a dialog with five fields, filled in from the current fixed numbers.
		btnFixcnt.setOnClickListener(new View.OnClickListener() {
		public void onClick(View v) {
			LayoutInflater inflaterFix = (LayoutInflater)getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			final View layoutFix = inflaterFix.inflate(R.layout.ltpr_fixnum_dialog,findViewById(R.id.layout_root));
			final EditText edtNum1 = layoutFix.findViewById(R.id.edtNum1);
			final EditText edtNum2 = layoutFix.findViewById(R.id.edtNum2);
			final EditText edtNum3 = layoutFix.findViewById(R.id.edtNum3);
			final EditText edtNum4 = layoutFix.findViewById(R.id.edtNum4);
			final EditText edtNum5 = layoutFix.findViewById(R.id.edtNum5);
			
			final AlertDialog.Builder alertFix = new AlertDialog.Builder(LtprMain.this)
				.setIcon(android.R.drawable.ic_menu_preferences)
				.setTitle(getString(R.string.dlgfixtitle1))
				.setView(layoutFix)
				 // OK
				.setPositiveButton(getString(R.string.dlgfixok),new DialogInterface.OnClickListener() {
				// Empty here; the listener attached to the shown button below replaces it, so the
				// dialog stays open when a check fails.
				public void onClick(DialogInterface dialog, int whichButton) {

				}
				})
				// Clear
				.setNeutralButton(getString(R.string.dlgfixclear),new DialogInterface.OnClickListener() {
				// Clear empties the fields and both fixed lists and updates the button label. The
				// saved preferences keep the old numbers until the next generation calls
				// saveBaseLottoInfo, so onResume loads the saved ones again until then.
				public void onClick(DialogInterface dialog, int whichButton) {
					edtNum1.setText("");
					edtNum2.setText("");
					edtNum3.setText("");
					edtNum4.setText("");
					edtNum5.setText("");
					tempFixNums.clear();
					baseFixNums.clear();

					dispFixLottoInfo();
					
					Toast toast = Toast.makeText(getApplicationContext(), getString(R.string.dlgfixcleared), Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.BOTTOM | Gravity.CENTER, 0, 50);
					toast.show();
				}
				})
				// Cancel
				.setNegativeButton(getString(R.string.dlgfixcancel),new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					Toast toast = Toast.makeText(getApplicationContext(), getString(R.string.dlgfixcanceled), Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.BOTTOM | Gravity.CENTER, 0, 50);
					toast.show();
				}
				});
				
				// Asks for the soft keyboard to be visible when the dialog opens.
				final AlertDialog dlgFix = alertFix.create();
				dlgFix.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
				dlgFix.setCanceledOnTouchOutside(false);
				// show() must run before getButton and the field lookups, because the dialog's
				// buttons and views exist only after it is shown.
				dlgFix.show();

				// These find the same five fields as edtNum1 to edtNum5, this time through the
				// shown dialog.
				final EditText edtNum1u = dlgFix.findViewById(R.id.edtNum1);
				final EditText edtNum2u = dlgFix.findViewById(R.id.edtNum2);
				final EditText edtNum3u = dlgFix.findViewById(R.id.edtNum3);
				final EditText edtNum4u = dlgFix.findViewById(R.id.edtNum4);
				final EditText edtNum5u = dlgFix.findViewById(R.id.edtNum5);
				
				// Fills one field for each existing fixed number in order: [7, 21] fills the first
				// two fields and leaves three empty.
				if (baseFixNums.size() > 0) {
					for(int iLoop = 1; iLoop <= baseFixNums.size(); iLoop++) {
						switch (iLoop) {
							case 1: edtNum1u.setText(baseFixNums.get(0).toString());break;
							case 2: edtNum2u.setText(baseFixNums.get(1).toString());break;
							case 3: edtNum3u.setText(baseFixNums.get(2).toString());break;
							case 4: edtNum4u.setText(baseFixNums.get(3).toString());break;
							case 5: edtNum5u.setText(baseFixNums.get(4).toString());break;
						}
					}
				}
				
				//Fix Number Check Button Click Event
				Button btnChkFixNum = dlgFix.getButton(AlertDialog.BUTTON_POSITIVE);
				// Setting this listener on the shown button stops the dialog from closing by
				// itself; it now closes only through dlgFix.dismiss() after every check passes.
				btnChkFixNum.setOnClickListener(new View.OnClickListener() {

		        @Override
				public void onClick(View v) {
		        	tempFixNums.clear();
		        	
		        	// Blank fields are skipped, so the numbers may sit in any fields: 7, blank,
		        	// 21, blank, blank gives [7, 21].
		        	if (!edtNum1u.getText().toString().trim().equals("")) 
		        		tempFixNums.add(Integer.parseInt(edtNum1u.getText().toString().trim().equals("") ? null : edtNum1u.getText().toString()));
		        	if (!edtNum2u.getText().toString().trim().equals("")) 
		        		tempFixNums.add(Integer.parseInt(edtNum2u.getText().toString().trim().equals("") ? null : edtNum2u.getText().toString()));
		        	if (!edtNum3u.getText().toString().trim().equals("")) 
		        		tempFixNums.add(Integer.parseInt(edtNum3u.getText().toString().trim().equals("") ? null : edtNum3u.getText().toString()));
		        	if (!edtNum4u.getText().toString().trim().equals("")) 
		        		tempFixNums.add(Integer.parseInt(edtNum4u.getText().toString().trim().equals("") ? null : edtNum4u.getText().toString()));
		        	if (!edtNum5u.getText().toString().trim().equals("")) 
		        		tempFixNums.add(Integer.parseInt(edtNum5u.getText().toString().trim().equals("") ? null : edtNum5u.getText().toString()));

		        	// Each number must lie in the main-ball range, read fresh from the spinners.
		        	// With 1 to 45, an entry of 50 shows the range message, and baseFixNums stays
		        	// unchanged.
		        	for(int iLoop = 0; iLoop < tempFixNums.size(); iLoop++ ) {
			        	Spinner spnBallfr,spnBallto;
						spnBallfr  = findViewById(R.id.spnBallfr);
						spnBallto  = findViewById(R.id.spnBallto);
						
						iBallfr  = Integer.parseInt(spnBallfr.getItemAtPosition(spnBallfr.getSelectedItemPosition()).toString());
						iBallto  = Integer.parseInt(spnBallto.getItemAtPosition(spnBallto.getSelectedItemPosition()).toString());
			        	if (tempFixNums.get(iLoop) < iBallfr || tempFixNums.get(iLoop) > iBallto ) {
			        		showMsgLong(getString(R.string.fixerr1) + " " + String.valueOf(iBallfr) + " " + getString(R.string.fixerr2) + " "+ String.valueOf(iBallto) + ".");
			        		return;
			        	}
			        }
		        	// Duplicates are found by size: 7, 7, 12 becomes a set of two, which differs
		        	// from three inputs, so the duplicate message appears and nothing is saved.
		        	int iInputCount = tempFixNums.size();
		        	Set<Integer> s = new HashSet<Integer>(); 
		        	s.addAll(tempFixNums); 
		        	tempFixNums.clear();
		        	tempFixNums.addAll(s);
		        	if (! (tempFixNums.size() == iInputCount) ) {
		        		showMsgLong(getString(R.string.fixerr3));
		        		return;
		        	} else {
			        	// Only valid input replaces baseFixNums, sorted so it matches the
			        	// ascending order of the game lists.
			        	baseFixNums.clear();
			        	baseFixNums.addAll(tempFixNums);
			        	Collections.sort(baseFixNums);
	
			        	dispFixLottoInfo();

				   		Toast toast = Toast.makeText(getApplicationContext(), getString(R.string.fixsaved), Toast.LENGTH_SHORT);
						toast.setGravity(Gravity.BOTTOM | Gravity.CENTER, 0, 50);
						toast.show();
						
						dlgFix.dismiss();
		        	}

		        }
		        });
			}
		});
		
		// Runs after every listener is set because it may tap the generate button.
		fillData();
		
		// Loads one native ad into the frame at the bottom of the screen.
		refreshAd();
    }

    /**
     * The games area is 41dp per game, turned into pixels with the screen density: 5 games at
     * density 2.0 give 205dp, which is 410 px. The new LayoutParams are LinearLayout ones, so
     * createdArea has to sit inside a LinearLayout.
     */
    private void modifyGameFramelayoutHeight() {
    	int pixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 41*createdGameCount,
                getResources().getDisplayMetrics());

		View view = findViewById(R.id.createdArea);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams (
			LinearLayout.LayoutParams.MATCH_PARENT, pixels);
		view.setLayoutParams(layoutParams);
	}
    	
	/**
	 * Finds the ten rows and their 120 ball buttons; it must run after setContentView and before
	 * any paint method uses these fields.
	 */
	private void setNewNumsBallFindViewById() {
        createdGameA   = findViewById(R.id.createdGameA);
        createdGameB   = findViewById(R.id.createdGameB);
        createdGameC   = findViewById(R.id.createdGameC);
        createdGameD   = findViewById(R.id.createdGameD);
        createdGameE   = findViewById(R.id.createdGameE);
        createdGameF   = findViewById(R.id.createdGameF);
        createdGameG   = findViewById(R.id.createdGameG);
        createdGameH   = findViewById(R.id.createdGameH);
        createdGameI   = findViewById(R.id.createdGameI);
        createdGameJ   = findViewById(R.id.createdGameJ);
        newNumA1 = findViewById(R.id.newNumA1);
        newNumA2 = findViewById(R.id.newNumA2);
        newNumA3 = findViewById(R.id.newNumA3);
        newNumA4 = findViewById(R.id.newNumA4);
        newNumA5 = findViewById(R.id.newNumA5);
        newNumA6 = findViewById(R.id.newNumA6);
        newNumA7 = findViewById(R.id.newNumA7);
        newNumA8 = findViewById(R.id.newNumA8);
        newNumA9 = findViewById(R.id.newNumA9);
        newNumA10 = findViewById(R.id.newNumA10);
        newNumA11 = findViewById(R.id.newNumA11);
        newNumA12 = findViewById(R.id.newNumA12);
        newNumB1 = findViewById(R.id.newNumB1);
        newNumB2 = findViewById(R.id.newNumB2);
        newNumB3 = findViewById(R.id.newNumB3);
        newNumB4 = findViewById(R.id.newNumB4);
        newNumB5 = findViewById(R.id.newNumB5);
        newNumB6 = findViewById(R.id.newNumB6);
        newNumB7 = findViewById(R.id.newNumB7);
        newNumB8 = findViewById(R.id.newNumB8);
        newNumB9 = findViewById(R.id.newNumB9);
        newNumB10 = findViewById(R.id.newNumB10);
        newNumB11 = findViewById(R.id.newNumB11);
        newNumB12 = findViewById(R.id.newNumB12);
        newNumC1 = findViewById(R.id.newNumC1);
        newNumC2 = findViewById(R.id.newNumC2);
        newNumC3 = findViewById(R.id.newNumC3);
        newNumC4 = findViewById(R.id.newNumC4);
        newNumC5 = findViewById(R.id.newNumC5);
        newNumC6 = findViewById(R.id.newNumC6);
        newNumC7 = findViewById(R.id.newNumC7);
        newNumC8 = findViewById(R.id.newNumC8);
        newNumC9 = findViewById(R.id.newNumC9);
        newNumC10 = findViewById(R.id.newNumC10);
        newNumC11 = findViewById(R.id.newNumC11);
        newNumC12 = findViewById(R.id.newNumC12);
        newNumD1 = findViewById(R.id.newNumD1);
        newNumD2 = findViewById(R.id.newNumD2);
        newNumD3 = findViewById(R.id.newNumD3);
        newNumD4 = findViewById(R.id.newNumD4);
        newNumD5 = findViewById(R.id.newNumD5);
        newNumD6 = findViewById(R.id.newNumD6);
        newNumD7 = findViewById(R.id.newNumD7);
        newNumD8 = findViewById(R.id.newNumD8);
        newNumD9 = findViewById(R.id.newNumD9);
        newNumD10 = findViewById(R.id.newNumD10);
        newNumD11 = findViewById(R.id.newNumD11);
        newNumD12 = findViewById(R.id.newNumD12);
        newNumE1 = findViewById(R.id.newNumE1);
        newNumE2 = findViewById(R.id.newNumE2);
        newNumE3 = findViewById(R.id.newNumE3);
        newNumE4 = findViewById(R.id.newNumE4);
        newNumE5 = findViewById(R.id.newNumE5);
        newNumE6 = findViewById(R.id.newNumE6);
        newNumE7 = findViewById(R.id.newNumE7);
        newNumE8 = findViewById(R.id.newNumE8);
        newNumE9 = findViewById(R.id.newNumE9);
        newNumE10 = findViewById(R.id.newNumE10);
        newNumE11 = findViewById(R.id.newNumE11);
        newNumE12 = findViewById(R.id.newNumE12);
        newNumF1 = findViewById(R.id.newNumF1);
        newNumF2 = findViewById(R.id.newNumF2);
        newNumF3 = findViewById(R.id.newNumF3);
        newNumF4 = findViewById(R.id.newNumF4);
        newNumF5 = findViewById(R.id.newNumF5);
        newNumF6 = findViewById(R.id.newNumF6);
        newNumF7 = findViewById(R.id.newNumF7);
        newNumF8 = findViewById(R.id.newNumF8);
        newNumF9 = findViewById(R.id.newNumF9);
        newNumF10 = findViewById(R.id.newNumF10);
        newNumF11 = findViewById(R.id.newNumF11);
        newNumF12 = findViewById(R.id.newNumF12);
        newNumG1 = findViewById(R.id.newNumG1);
        newNumG2 = findViewById(R.id.newNumG2);
        newNumG3 = findViewById(R.id.newNumG3);
        newNumG4 = findViewById(R.id.newNumG4);
        newNumG5 = findViewById(R.id.newNumG5);
        newNumG6 = findViewById(R.id.newNumG6);
        newNumG7 = findViewById(R.id.newNumG7);
        newNumG8 = findViewById(R.id.newNumG8);
        newNumG9 = findViewById(R.id.newNumG9);
        newNumG10 = findViewById(R.id.newNumG10);
        newNumG11 = findViewById(R.id.newNumG11);
        newNumG12 = findViewById(R.id.newNumG12);
        newNumH1 = findViewById(R.id.newNumH1);
        newNumH2 = findViewById(R.id.newNumH2);
        newNumH3 = findViewById(R.id.newNumH3);
        newNumH4 = findViewById(R.id.newNumH4);
        newNumH5 = findViewById(R.id.newNumH5);
        newNumH6 = findViewById(R.id.newNumH6);
        newNumH7 = findViewById(R.id.newNumH7);
        newNumH8 = findViewById(R.id.newNumH8);
        newNumH9 = findViewById(R.id.newNumH9);
        newNumH10 = findViewById(R.id.newNumH10);
        newNumH11 = findViewById(R.id.newNumH11);
        newNumH12 = findViewById(R.id.newNumH12);
        newNumI1 = findViewById(R.id.newNumI1);
        newNumI2 = findViewById(R.id.newNumI2);
        newNumI3 = findViewById(R.id.newNumI3);
        newNumI4 = findViewById(R.id.newNumI4);
        newNumI5 = findViewById(R.id.newNumI5);
        newNumI6 = findViewById(R.id.newNumI6);
        newNumI7 = findViewById(R.id.newNumI7);
        newNumI8 = findViewById(R.id.newNumI8);
        newNumI9 = findViewById(R.id.newNumI9);
        newNumI10 = findViewById(R.id.newNumI10);
        newNumI11 = findViewById(R.id.newNumI11);
        newNumI12 = findViewById(R.id.newNumI12);
        newNumJ1 = findViewById(R.id.newNumJ1);
        newNumJ2 = findViewById(R.id.newNumJ2);
        newNumJ3 = findViewById(R.id.newNumJ3);
        newNumJ4 = findViewById(R.id.newNumJ4);
        newNumJ5 = findViewById(R.id.newNumJ5);
        newNumJ6 = findViewById(R.id.newNumJ6);
        newNumJ7 = findViewById(R.id.newNumJ7);
        newNumJ8 = findViewById(R.id.newNumJ8);
        newNumJ9 = findViewById(R.id.newNumJ9);
        newNumJ10 = findViewById(R.id.newNumJ10);
        newNumJ11 = findViewById(R.id.newNumJ11);
        newNumJ12 = findViewById(R.id.newNumJ12);		
    }
    
    /**
     * Hides the soft keyboard only when an EditText has focus; other views are left alone.
     */
    private void hideVirturalKeyboard() {
    	View v = getCurrentFocus();
    	if (v != null && (v instanceof EditText)) {
    		InputMethodManager imm = 
    			(InputMethodManager)v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    		imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
		}
    }
    
    /**
     * Resets the buttons btnMark1 to btnMark45, found by id name, to the plain ball background.
     */
    private void clearMarking() {
    	for(int iLoop = 1; iLoop <= 45 ; iLoop++) {
    		String idString = "btnMark" + String.valueOf(iLoop);
        	Button btnTmpMark = findViewById(getResources().getIdentifier(idString, "id", getPackageName()));
        	btnTmpMark.setBackgroundResource(R.drawable.round_button_lottoball);
    		btnTmpMark.invalidate();
    	}
    }
    /**
     * Gives the mark background to the buttons named after the first nine entries of
     * createdLottoNumsSelected; nothing changes while that list is empty.
     */
    private void setMarking() {
    	if (createdLottoNumsSelected.size() > 0) {
    		for(int iLoop = 0; iLoop < 9 ; iLoop++) {
    			String idString = "btnMark" + createdLottoNumsSelected.get(iLoop).toString();
    			Button btnTmpMark = findViewById(getResources().getIdentifier(idString, "id", getPackageName()));
    			btnTmpMark.setBackgroundResource(R.drawable.round_button_lottoball_mark);
    			btnTmpMark.invalidate();
    		}
    	}	
    }
    
	/**
	 * Empties every ball text and every game and scratch list, so the next fill or draw starts
	 * from empty lists and doesn't append to old numbers.
	 */
	private void clearPaintBall() {
		newNumA1.setText(""); newNumA2.setText(""); newNumA3.setText("");newNumA4.setText("");newNumA5.setText("");newNumA6.setText("");newNumA7.setText("");newNumA8.setText("");
		newNumA9.setText(""); newNumA10.setText(""); newNumA11.setText("");newNumA12.setText("");
		newNumB1.setText(""); newNumB2.setText(""); newNumB3.setText("");newNumB4.setText("");newNumB5.setText("");newNumB6.setText("");newNumB7.setText("");newNumB8.setText("");
		newNumB9.setText(""); newNumB10.setText(""); newNumB11.setText("");newNumB12.setText("");
		newNumC1.setText(""); newNumC2.setText(""); newNumC3.setText("");newNumC4.setText("");newNumC5.setText("");newNumC6.setText("");newNumC7.setText("");newNumC8.setText("");
		newNumC9.setText(""); newNumC10.setText(""); newNumC11.setText("");newNumC12.setText("");
		newNumD1.setText(""); newNumD2.setText(""); newNumD3.setText("");newNumD4.setText("");newNumD5.setText("");newNumD6.setText("");newNumD7.setText("");newNumD8.setText("");
		newNumD9.setText(""); newNumD10.setText(""); newNumD11.setText("");newNumD12.setText("");
		newNumE1.setText(""); newNumE2.setText(""); newNumE3.setText("");newNumE4.setText("");newNumE5.setText("");newNumE6.setText("");newNumE7.setText("");newNumE8.setText("");
		newNumE9.setText(""); newNumE10.setText(""); newNumE11.setText("");newNumE12.setText("");
		newNumF1.setText(""); newNumF2.setText(""); newNumF3.setText("");newNumF4.setText("");newNumF5.setText("");newNumF6.setText("");newNumF7.setText("");newNumF8.setText("");
		newNumF9.setText(""); newNumF10.setText(""); newNumF11.setText("");newNumF12.setText("");
		newNumG1.setText(""); newNumG2.setText(""); newNumG3.setText("");newNumG4.setText("");newNumG5.setText("");newNumG6.setText("");newNumG7.setText("");newNumG8.setText("");
		newNumG9.setText(""); newNumG10.setText(""); newNumG11.setText("");newNumG12.setText("");
		newNumH1.setText(""); newNumH2.setText(""); newNumH3.setText("");newNumH4.setText("");newNumH5.setText("");newNumH6.setText("");newNumH7.setText("");newNumH8.setText("");
		newNumH9.setText(""); newNumH10.setText(""); newNumH11.setText("");newNumH12.setText("");
		newNumI1.setText(""); newNumI2.setText(""); newNumI3.setText("");newNumI4.setText("");newNumI5.setText("");newNumI6.setText("");newNumI7.setText("");newNumI8.setText("");
		newNumI9.setText(""); newNumI10.setText(""); newNumI11.setText("");newNumI12.setText("");
		newNumJ1.setText(""); newNumJ2.setText(""); newNumJ3.setText("");newNumJ4.setText("");newNumJ5.setText("");newNumJ6.setText("");newNumJ7.setText("");newNumJ8.setText("");
		newNumJ9.setText(""); newNumJ10.setText(""); newNumJ11.setText("");newNumJ12.setText("");
		
		createdLottoNumsA.clear();
		createdLottoNumsB.clear();
		createdLottoNumsC.clear();
		createdLottoNumsD.clear();
		createdLottoNumsE.clear();
		createdLottoNumsF.clear();
		createdLottoNumsG.clear();
		createdLottoNumsH.clear();
		createdLottoNumsI.clear();
		createdLottoNumsJ.clear();
		createdLottoNumsSelected.clear();
		createdBonusNumsSelected.clear();
		createdFixNumsSelected.clear();
	}
	
	/**
	 * Repaints everything from the shared state in this order: area height, row visibility, ball
	 * texts, slot visibility, colours, then fixed-number marks. The settings and game lists must
	 * be set before it is called.
	 */
	private void setPaintBall() {
		// Set modified layout parameters
		modifyGameFramelayoutHeight();

		// Rows 1 to createdGameCount are shown and the next loop hides the others; 3 games shows
		// rows A to C and hides D to J.
		for(int iGmCnt = 1; iGmCnt <= createdGameCount; iGmCnt++) {
			switch (iGmCnt) {
				case 1: createdGameA.setVisibility(View.VISIBLE);break;
				case 2: createdGameB.setVisibility(View.VISIBLE);break;
				case 3: createdGameC.setVisibility(View.VISIBLE);break;
				case 4: createdGameD.setVisibility(View.VISIBLE);break;
				case 5: createdGameE.setVisibility(View.VISIBLE);break;
				case 6: createdGameF.setVisibility(View.VISIBLE);break;
				case 7: createdGameG.setVisibility(View.VISIBLE);break;
				case 8: createdGameH.setVisibility(View.VISIBLE);break;
				case 9: createdGameI.setVisibility(View.VISIBLE);break;
				case 10: createdGameJ.setVisibility(View.VISIBLE);break;
			}

		}
		for(int iGmCnt = (createdGameCount+1); iGmCnt <= 10 ; iGmCnt++) {
			switch (iGmCnt) {
				case 1: createdGameA.setVisibility(View.INVISIBLE);break;
				case 2: createdGameB.setVisibility(View.INVISIBLE);break;
				case 3: createdGameC.setVisibility(View.INVISIBLE);break;
				case 4: createdGameD.setVisibility(View.INVISIBLE);break;
				case 5: createdGameE.setVisibility(View.INVISIBLE);break;
				case 6: createdGameF.setVisibility(View.INVISIBLE);break;
				case 7: createdGameG.setVisibility(View.INVISIBLE);break;
				case 8: createdGameH.setVisibility(View.INVISIBLE);break;
				case 9: createdGameI.setVisibility(View.INVISIBLE);break;
				case 10: createdGameJ.setVisibility(View.INVISIBLE);break;
			}
		}

		// Texts are written only for games whose list is not empty, and each such list needs at
		// least twelve entries because indexes 0 to 11 are read.
		for(int iGmCnt = 1; iGmCnt <= createdGameCount; iGmCnt++) {
			switch (iGmCnt) {
			case 1:if (createdLottoNumsA.size() > 0) {
					newNumA1.setText(createdLottoNumsA.get(0).toString());
					newNumA2.setText(createdLottoNumsA.get(1).toString());
					newNumA3.setText(createdLottoNumsA.get(2).toString());
					newNumA4.setText(createdLottoNumsA.get(3).toString());
					newNumA5.setText(createdLottoNumsA.get(4).toString());
					newNumA6.setText(createdLottoNumsA.get(5).toString());
					newNumA7.setText(createdLottoNumsA.get(6).toString());
					newNumA8.setText(createdLottoNumsA.get(7).toString());
					newNumA9.setText(createdLottoNumsA.get(8).toString());
					newNumA10.setText(createdLottoNumsA.get(9).toString());
					newNumA11.setText(createdLottoNumsA.get(10).toString());
					newNumA12.setText(createdLottoNumsA.get(11).toString());
					createdGameA.setVisibility(View.VISIBLE);
				}
				break;
			case 2:if (createdLottoNumsB.size() > 0) {
					newNumB1.setText(createdLottoNumsB.get(0).toString());
					newNumB2.setText(createdLottoNumsB.get(1).toString());
					newNumB3.setText(createdLottoNumsB.get(2).toString());
					newNumB4.setText(createdLottoNumsB.get(3).toString());
					newNumB5.setText(createdLottoNumsB.get(4).toString());
					newNumB6.setText(createdLottoNumsB.get(5).toString());
					newNumB7.setText(createdLottoNumsB.get(6).toString());
					newNumB8.setText(createdLottoNumsB.get(7).toString());
					newNumB9.setText(createdLottoNumsB.get(8).toString());
					newNumB10.setText(createdLottoNumsB.get(9).toString());
					newNumB11.setText(createdLottoNumsB.get(10).toString());
					newNumB12.setText(createdLottoNumsB.get(11).toString());
					createdGameB.setVisibility(View.VISIBLE);
				}
				break;
			case 3:if (createdLottoNumsC.size() > 0) {
					newNumC1.setText(createdLottoNumsC.get(0).toString());
					newNumC2.setText(createdLottoNumsC.get(1).toString());
					newNumC3.setText(createdLottoNumsC.get(2).toString());
					newNumC4.setText(createdLottoNumsC.get(3).toString());
					newNumC5.setText(createdLottoNumsC.get(4).toString());
					newNumC6.setText(createdLottoNumsC.get(5).toString());
					newNumC7.setText(createdLottoNumsC.get(6).toString());
					newNumC8.setText(createdLottoNumsC.get(7).toString());
					newNumC9.setText(createdLottoNumsC.get(8).toString());
					newNumC10.setText(createdLottoNumsC.get(9).toString());
					newNumC11.setText(createdLottoNumsC.get(10).toString());
					newNumC12.setText(createdLottoNumsC.get(11).toString());
					createdGameC.setVisibility(View.VISIBLE);
				}
				break;
			case 4:if (createdLottoNumsD.size() > 0) {
					newNumD1.setText(createdLottoNumsD.get(0).toString());
					newNumD2.setText(createdLottoNumsD.get(1).toString());
					newNumD3.setText(createdLottoNumsD.get(2).toString());
					newNumD4.setText(createdLottoNumsD.get(3).toString());
					newNumD5.setText(createdLottoNumsD.get(4).toString());
					newNumD6.setText(createdLottoNumsD.get(5).toString());
					newNumD7.setText(createdLottoNumsD.get(6).toString());
					newNumD8.setText(createdLottoNumsD.get(7).toString());
					newNumD9.setText(createdLottoNumsD.get(8).toString());
					newNumD10.setText(createdLottoNumsD.get(9).toString());
					newNumD11.setText(createdLottoNumsD.get(10).toString());
					newNumD12.setText(createdLottoNumsD.get(11).toString());
					createdGameD.setVisibility(View.VISIBLE);
				}
				break;
			case 5:if (createdLottoNumsE.size() > 0) {
					newNumE1.setText(createdLottoNumsE.get(0).toString());
					newNumE2.setText(createdLottoNumsE.get(1).toString());
					newNumE3.setText(createdLottoNumsE.get(2).toString());
					newNumE4.setText(createdLottoNumsE.get(3).toString());
					newNumE5.setText(createdLottoNumsE.get(4).toString());
					newNumE6.setText(createdLottoNumsE.get(5).toString());
					newNumE7.setText(createdLottoNumsE.get(6).toString());
					newNumE8.setText(createdLottoNumsE.get(7).toString());
					newNumE9.setText(createdLottoNumsE.get(8).toString());
					newNumE10.setText(createdLottoNumsE.get(9).toString());
					newNumE11.setText(createdLottoNumsE.get(10).toString());
					newNumE12.setText(createdLottoNumsE.get(11).toString());
					createdGameE.setVisibility(View.VISIBLE);
				}
				break;
			case 6:if (createdLottoNumsF.size() > 0) {
					newNumF1.setText(createdLottoNumsF.get(0).toString());
					newNumF2.setText(createdLottoNumsF.get(1).toString());
					newNumF3.setText(createdLottoNumsF.get(2).toString());
					newNumF4.setText(createdLottoNumsF.get(3).toString());
					newNumF5.setText(createdLottoNumsF.get(4).toString());
					newNumF6.setText(createdLottoNumsF.get(5).toString());
					newNumF7.setText(createdLottoNumsF.get(6).toString());
					newNumF8.setText(createdLottoNumsF.get(7).toString());
					newNumF9.setText(createdLottoNumsF.get(8).toString());
					newNumF10.setText(createdLottoNumsF.get(9).toString());
					newNumF11.setText(createdLottoNumsF.get(10).toString());
					newNumF12.setText(createdLottoNumsF.get(11).toString());
					createdGameF.setVisibility(View.VISIBLE);
				}
				break;
			case 7:if (createdLottoNumsG.size() > 0) {
					newNumG1.setText(createdLottoNumsG.get(0).toString());
					newNumG2.setText(createdLottoNumsG.get(1).toString());
					newNumG3.setText(createdLottoNumsG.get(2).toString());
					newNumG4.setText(createdLottoNumsG.get(3).toString());
					newNumG5.setText(createdLottoNumsG.get(4).toString());
					newNumG6.setText(createdLottoNumsG.get(5).toString());
					newNumG7.setText(createdLottoNumsG.get(6).toString());
					newNumG8.setText(createdLottoNumsG.get(7).toString());
					newNumG9.setText(createdLottoNumsG.get(8).toString());
					newNumG10.setText(createdLottoNumsG.get(9).toString());
					newNumG11.setText(createdLottoNumsG.get(10).toString());
					newNumG12.setText(createdLottoNumsG.get(11).toString());
					createdGameG.setVisibility(View.VISIBLE);
				}
				break;
			case 8:if (createdLottoNumsH.size() > 0) {
					newNumH1.setText(createdLottoNumsH.get(0).toString());
					newNumH2.setText(createdLottoNumsH.get(1).toString());
					newNumH3.setText(createdLottoNumsH.get(2).toString());
					newNumH4.setText(createdLottoNumsH.get(3).toString());
					newNumH5.setText(createdLottoNumsH.get(4).toString());
					newNumH6.setText(createdLottoNumsH.get(5).toString());
					newNumH7.setText(createdLottoNumsH.get(6).toString());
					newNumH8.setText(createdLottoNumsH.get(7).toString());
					newNumH9.setText(createdLottoNumsH.get(8).toString());
					newNumH10.setText(createdLottoNumsH.get(9).toString());
					newNumH11.setText(createdLottoNumsH.get(10).toString());
					newNumH12.setText(createdLottoNumsH.get(11).toString());
					createdGameH.setVisibility(View.VISIBLE);
				}
				break;
			case 9:if (createdLottoNumsI.size() > 0) {
					newNumI1.setText(createdLottoNumsI.get(0).toString());
					newNumI2.setText(createdLottoNumsI.get(1).toString());
					newNumI3.setText(createdLottoNumsI.get(2).toString());
					newNumI4.setText(createdLottoNumsI.get(3).toString());
					newNumI5.setText(createdLottoNumsI.get(4).toString());
					newNumI6.setText(createdLottoNumsI.get(5).toString());
					newNumI7.setText(createdLottoNumsI.get(6).toString());
					newNumI8.setText(createdLottoNumsI.get(7).toString());
					newNumI9.setText(createdLottoNumsI.get(8).toString());
					newNumI10.setText(createdLottoNumsI.get(9).toString());
					newNumI11.setText(createdLottoNumsI.get(10).toString());
					newNumI12.setText(createdLottoNumsI.get(11).toString());
					createdGameI.setVisibility(View.VISIBLE);
				}
				break;
			case 10:if (createdLottoNumsJ.size() > 0) {
					newNumJ1.setText(createdLottoNumsJ.get(0).toString());
					newNumJ2.setText(createdLottoNumsJ.get(1).toString());
					newNumJ3.setText(createdLottoNumsJ.get(2).toString());
					newNumJ4.setText(createdLottoNumsJ.get(3).toString());
					newNumJ5.setText(createdLottoNumsJ.get(4).toString());
					newNumJ6.setText(createdLottoNumsJ.get(5).toString());
					newNumJ7.setText(createdLottoNumsJ.get(6).toString());
					newNumJ8.setText(createdLottoNumsJ.get(7).toString());
					newNumJ9.setText(createdLottoNumsJ.get(8).toString());
					newNumJ10.setText(createdLottoNumsJ.get(9).toString());
					newNumJ11.setText(createdLottoNumsJ.get(10).toString());
					newNumJ12.setText(createdLottoNumsJ.get(11).toString());
					createdGameJ.setVisibility(View.VISIBLE);
				}
				break;
			default: 	continue;
			}		
		}
		// 볼 개수 만큼 Visible, 나머지 공백은 Gone
		for (int iLoop = 1; iLoop <= iBallcnt + iBoncnt; iLoop++) {
			Button iBtn;

			String idString; 
			idString = "newNumA" + String.valueOf(iLoop);
			iBtn = findViewById(getResources().getIdentifier(idString, "id", getPackageName()));
			iBtn.setVisibility(View.VISIBLE); iBtn.invalidate();
			idString = "newNumB" + String.valueOf(iLoop);
			iBtn = findViewById(getResources().getIdentifier(idString, "id", getPackageName()));
			iBtn.setVisibility(View.VISIBLE); iBtn.invalidate();
			idString = "newNumC" + String.valueOf(iLoop);
			iBtn = findViewById(getResources().getIdentifier(idString, "id", getPackageName()));
			iBtn.setVisibility(View.VISIBLE); iBtn.invalidate();
			idString = "newNumD" + String.valueOf(iLoop);
			iBtn = findViewById(getResources().getIdentifier(idString, "id", getPackageName()));
			iBtn.setVisibility(View.VISIBLE); iBtn.invalidate();
			idString = "newNumE" + String.valueOf(iLoop);
			iBtn = findViewById(getResources().getIdentifier(idString, "id", getPackageName()));
			iBtn.setVisibility(View.VISIBLE); iBtn.invalidate();
			idString = "newNumF" + String.valueOf(iLoop);
			iBtn = findViewById(getResources().getIdentifier(idString, "id", getPackageName()));
			iBtn.setVisibility(View.VISIBLE); iBtn.invalidate();
			idString = "newNumG" + String.valueOf(iLoop);
			iBtn = findViewById(getResources().getIdentifier(idString, "id", getPackageName()));
			iBtn.setVisibility(View.VISIBLE); iBtn.invalidate();
			idString = "newNumH" + String.valueOf(iLoop);
			iBtn = findViewById(getResources().getIdentifier(idString, "id", getPackageName()));
			iBtn.setVisibility(View.VISIBLE); iBtn.invalidate();
			idString = "newNumI" + String.valueOf(iLoop);
			iBtn = findViewById(getResources().getIdentifier(idString, "id", getPackageName()));
			iBtn.setVisibility(View.VISIBLE); iBtn.invalidate();
			idString = "newNumJ" + String.valueOf(iLoop);
			iBtn = findViewById(getResources().getIdentifier(idString, "id", getPackageName()));
			iBtn.setVisibility(View.VISIBLE); iBtn.invalidate();
		}
		// Hide unused balls
		for (int iLoop = iBallcnt + iBoncnt + 1; iLoop <= 12; iLoop++) {
			Button iBtn;
			String idString; 
			idString = "newNumA" + String.valueOf(iLoop);
			iBtn = findViewById(getResources().getIdentifier(idString, "id", getPackageName()));
			iBtn.setVisibility(Button.GONE); iBtn.invalidate();
			idString = "newNumB" + String.valueOf(iLoop);
			iBtn = findViewById(getResources().getIdentifier(idString, "id", getPackageName()));
			iBtn.setVisibility(Button.GONE); iBtn.invalidate();
			idString = "newNumC" + String.valueOf(iLoop);
			iBtn = findViewById(getResources().getIdentifier(idString, "id", getPackageName()));
			iBtn.setVisibility(Button.GONE); iBtn.invalidate();
			idString = "newNumD" + String.valueOf(iLoop);
			iBtn = findViewById(getResources().getIdentifier(idString, "id", getPackageName()));
			iBtn.setVisibility(Button.GONE); iBtn.invalidate();
			idString = "newNumE" + String.valueOf(iLoop);
			iBtn = findViewById(getResources().getIdentifier(idString, "id", getPackageName()));
			iBtn.setVisibility(Button.GONE); iBtn.invalidate();
			idString = "newNumF" + String.valueOf(iLoop);
			iBtn = findViewById(getResources().getIdentifier(idString, "id", getPackageName()));
			iBtn.setVisibility(Button.GONE); iBtn.invalidate();
			idString = "newNumG" + String.valueOf(iLoop);
			iBtn = findViewById(getResources().getIdentifier(idString, "id", getPackageName()));
			iBtn.setVisibility(Button.GONE); iBtn.invalidate();
			idString = "newNumH" + String.valueOf(iLoop);
			iBtn = findViewById(getResources().getIdentifier(idString, "id", getPackageName()));
			iBtn.setVisibility(Button.GONE); iBtn.invalidate();
			idString = "newNumI" + String.valueOf(iLoop);
			iBtn = findViewById(getResources().getIdentifier(idString, "id", getPackageName()));
			iBtn.setVisibility(Button.GONE); iBtn.invalidate();
			idString = "newNumJ" + String.valueOf(iLoop);
			iBtn = findViewById(getResources().getIdentifier(idString, "id", getPackageName()));
			iBtn.setVisibility(Button.GONE); iBtn.invalidate();
		}
		for (int iBall = 1; iBall <= iBallcnt ; iBall++) {
			Button iBtn;

			String idString; 
			idString = "newNumA" + String.valueOf(iBall);
			iBtn = findViewById(getResources().getIdentifier(idString, "id", getPackageName()));
			iBtn.setBackgroundResource(R.drawable.circle_button_lottoball4);
			iBtn.invalidate();
			idString = "newNumB" + String.valueOf(iBall);
			iBtn = findViewById(getResources().getIdentifier(idString, "id", getPackageName()));
			iBtn.setBackgroundResource(R.drawable.circle_button_lottoball5);
			iBtn.invalidate();
			idString = "newNumC" + String.valueOf(iBall);
			iBtn = findViewById(getResources().getIdentifier(idString, "id", getPackageName()));
			iBtn.setBackgroundResource(R.drawable.circle_button_lottoball6);
			iBtn.invalidate();
			idString = "newNumD" + String.valueOf(iBall);
			iBtn = findViewById(getResources().getIdentifier(idString, "id", getPackageName()));
			iBtn.setBackgroundResource(R.drawable.circle_button_lottoball4);
			iBtn.invalidate();
			idString = "newNumE" + String.valueOf(iBall);
			iBtn = findViewById(getResources().getIdentifier(idString, "id", getPackageName()));
			iBtn.setBackgroundResource(R.drawable.circle_button_lottoball5);
			iBtn.invalidate();
			idString = "newNumF" + String.valueOf(iBall);
			iBtn = findViewById(getResources().getIdentifier(idString, "id", getPackageName()));
			iBtn.setBackgroundResource(R.drawable.circle_button_lottoball6);
			iBtn.invalidate();
			idString = "newNumG" + String.valueOf(iBall);
			iBtn = findViewById(getResources().getIdentifier(idString, "id", getPackageName()));
			iBtn.setBackgroundResource(R.drawable.circle_button_lottoball4);
			iBtn.invalidate();
			idString = "newNumH" + String.valueOf(iBall);
			iBtn = findViewById(getResources().getIdentifier(idString, "id", getPackageName()));
			iBtn.setBackgroundResource(R.drawable.circle_button_lottoball5);
			iBtn.invalidate();
			idString = "newNumI" + String.valueOf(iBall);
			iBtn = findViewById(getResources().getIdentifier(idString, "id", getPackageName()));
			iBtn.setBackgroundResource(R.drawable.circle_button_lottoball6);
			iBtn.invalidate();
			idString = "newNumJ" + String.valueOf(iBall);
			iBtn = findViewById(getResources().getIdentifier(idString, "id", getPackageName()));
			iBtn.setBackgroundResource(R.drawable.circle_button_lottoball4);
			iBtn.invalidate();
		}

		// Bonus slots follow the main balls and share one bonus background; the loop does nothing
		// when iBoncnt is 0.
		for (int iBall = iBallcnt+1 ; iBall <= iBallcnt + iBoncnt; iBall++) {
			Button iBtn;

			String idString; 
			idString = "newNumA" + String.valueOf(iBall);
			iBtn = findViewById(getResources().getIdentifier(idString, "id", getPackageName()));
			iBtn.setBackgroundResource(R.drawable.circle_button_lottoball_bonus);
			iBtn.invalidate();
			idString = "newNumB" + String.valueOf(iBall);
			iBtn = findViewById(getResources().getIdentifier(idString, "id", getPackageName()));
			iBtn.setBackgroundResource(R.drawable.circle_button_lottoball_bonus);
			iBtn.invalidate();
			idString = "newNumC" + String.valueOf(iBall);
			iBtn = findViewById(getResources().getIdentifier(idString, "id", getPackageName()));
			iBtn.setBackgroundResource(R.drawable.circle_button_lottoball_bonus);
			iBtn.invalidate();
			idString = "newNumD" + String.valueOf(iBall);
			iBtn = findViewById(getResources().getIdentifier(idString, "id", getPackageName()));
			iBtn.setBackgroundResource(R.drawable.circle_button_lottoball_bonus);
			iBtn.invalidate();
			idString = "newNumE" + String.valueOf(iBall);
			iBtn = findViewById(getResources().getIdentifier(idString, "id", getPackageName()));
			iBtn.setBackgroundResource(R.drawable.circle_button_lottoball_bonus);
			iBtn.invalidate();
			idString = "newNumF" + String.valueOf(iBall);
			iBtn = findViewById(getResources().getIdentifier(idString, "id", getPackageName()));
			iBtn.setBackgroundResource(R.drawable.circle_button_lottoball_bonus);
			iBtn.invalidate();
			idString = "newNumG" + String.valueOf(iBall);
			iBtn = findViewById(getResources().getIdentifier(idString, "id", getPackageName()));
			iBtn.setBackgroundResource(R.drawable.circle_button_lottoball_bonus);
			iBtn.invalidate();
			idString = "newNumH" + String.valueOf(iBall);
			iBtn = findViewById(getResources().getIdentifier(idString, "id", getPackageName()));
			iBtn.setBackgroundResource(R.drawable.circle_button_lottoball_bonus);
			iBtn.invalidate();
			idString = "newNumI" + String.valueOf(iBall);
			iBtn = findViewById(getResources().getIdentifier(idString, "id", getPackageName()));
			iBtn.setBackgroundResource(R.drawable.circle_button_lottoball_bonus);
			iBtn.invalidate();
			idString = "newNumJ" + String.valueOf(iBall);
			iBtn = findViewById(getResources().getIdentifier(idString, "id", getPackageName()));
			iBtn.setBackgroundResource(R.drawable.circle_button_lottoball_bonus);
			iBtn.invalidate();
		}

        // Fixed Ball png 그리기 추가
        for(int iGm = 1; iGm <= createdGameCount ; iGm++) {
            // The row letter builds the button id name: game 2, slot 3 is "newNumB3".
            String sGameChar = "";
            switch (iGm) {
                case 1:sGameChar = "A";break;
                case 2:sGameChar = "B";break;
                case 3:sGameChar = "C";break;
                case 4:sGameChar = "D";break;
                case 5:sGameChar = "E";break;
                case 6:sGameChar = "F";break;
                case 7:sGameChar = "G";break;
                case 8:sGameChar = "H";break;
                case 9:sGameChar = "I";break;
                case 10:sGameChar = "J";break;
                default: break;
            }
			// Points createdLottoNumsTemp at this game's list for the match check below.
			switch (iGm) {
				case 1: createdLottoNumsTemp = createdLottoNumsA;break;
				case 2: createdLottoNumsTemp = createdLottoNumsB;break;
				case 3: createdLottoNumsTemp = createdLottoNumsC;break;
				case 4: createdLottoNumsTemp = createdLottoNumsD;break;
				case 5: createdLottoNumsTemp = createdLottoNumsE;break;
				case 6: createdLottoNumsTemp = createdLottoNumsF;break;
				case 7: createdLottoNumsTemp = createdLottoNumsG;break;
				case 8: createdLottoNumsTemp = createdLottoNumsH;break;
				case 9: createdLottoNumsTemp = createdLottoNumsI;break;
				case 10: createdLottoNumsTemp = createdLottoNumsJ;break;
			}
        	// Compares each main ball with each of the first iFixcnt fixed numbers and gives the
        	// matching balls the fixed background. It is skipped when the list is shorter than
        	// iBallcnt or when fewer than iFixcnt fixed numbers are loaded.
        	if (createdLottoNumsTemp.size() >= iBallcnt) {
				for (int iLoop = 1; iLoop <= iBallcnt; iLoop++) {
					if(baseFixNums.size() >= iFixcnt) {
						for (int iFixLoop = 1; iFixLoop <= iFixcnt; iFixLoop++) {
							if (createdLottoNumsTemp.get(iLoop-1) == baseFixNums.get(iFixLoop-1)) {             //fixednum mark
								Button iBtn;

								String idString;
								idString = "newNum" + sGameChar + String.valueOf(iLoop);
								iBtn = findViewById(getResources().getIdentifier(idString, "id", getPackageName()));
								iBtn.setBackgroundResource(R.drawable.circle_button_lottoball_fix);
								iBtn.invalidate();
                            }
                        }
                    }
                }
            }
		}
		// Scrolls back to the top so the first row is in view after a repaint.
		Scrollbody.fullScroll(ScrollView.FOCUS_UP);

	}
	
    /**
     * Saves the settings and the first twelve entries of every shown game to preferences, but only
     * when game A holds numbers. Keys are "MarkNum" + game + slot, so game 1 slot 1 is "MarkNum11"
     * and game 10 slot 12 is "MarkNum1012".
     */
    private void saveCreateLottoInfo() {
		ArrayList<Integer> gameNums = new ArrayList<Integer>();
		
		if (createdLottoNumsA.size() > 0) {
			
			// The creation day is saved as an eight-digit year-month-day string in the default
			// time zone.
			SimpleDateFormat sdfnow = new SimpleDateFormat("yyyyMMdd");
			String strNowDate = sdfnow.format(Calendar.getInstance().getTime());
			
			SharedPreferences prefs = getSharedPreferences("myPref", MODE_MULTI_PROCESS);
			SharedPreferences.Editor editor = prefs.edit();
			editor.putString("LotCreDate", strNowDate);
			editor.putInt("LotCreOpt", 1);
			editor.putInt("createdGameCount", createdGameCount);
			editor.putInt("iBallcnt", iBallcnt);
			editor.putInt("iBallfr", iBallfr);
			editor.putInt("iBallto", iBallto);
			editor.putInt("iBoncnt", iBoncnt);
			editor.putInt("iBonfr", iBonfr);
			editor.putInt("iBonto", iBonto);
			editor.putInt("iFixcnt", iFixcnt);
			editor.putString("sGmname", sGmname);
			
			for(int iGm = 1; iGm <= createdGameCount ; iGm++) {
				switch (iGm) {
					case 1: gameNums = createdLottoNumsA;break;
					case 2: gameNums = createdLottoNumsB;break;
					case 3: gameNums = createdLottoNumsC;break;
					case 4: gameNums = createdLottoNumsD;break;
					case 5: gameNums = createdLottoNumsE;break;
					case 6: gameNums = createdLottoNumsF;break;
					case 7: gameNums = createdLottoNumsG;break;
					case 8: gameNums = createdLottoNumsH;break;
					case 9: gameNums = createdLottoNumsI;break;
					case 10: gameNums = createdLottoNumsJ;break;
				}
				
				for(int iLoop = 0; iLoop < 12; iLoop++) {
						editor.putInt("MarkNum" + String.valueOf(iGm) + String.valueOf(iLoop + 1) , gameNums.get(iLoop));
				}

			}
			
			editor.commit();
		
		}
	}
    
	/**
	 * Returns a value in [min, max] that is not yet in previous. The Random gets a new seed on
	 * every call, so the same seed replays the same sequence, and the result depends only on the
	 * seed and what previous holds. The range must contain at least one value missing from
	 * previous, or the loop never ends.
	 */
	public int generateRandom(int min, int max, ArrayList<Integer> previous, Long svlong) {
		Random randomGenerator = new Random(svlong);
		int range = (max - min) + 1;
		// 0 is included
		int randomNum;
		// With min 0, the range drops by one here and rises by one in nextInt, so both branches
		// draw from max - min + 1 values: 0 to 9 uses nextInt(10), and 1 to 69 uses nextInt(69)
		// plus 1.
		if (min == 0) range--;
		boolean isUnique = false;

		do {
			randomNum = min == 0 ? randomGenerator.nextInt(range + 1) : randomGenerator.nextInt(range);
			// min is added before the check because previous holds actual ball values, not
			// offsets.
			isUnique = !previous.contains(randomNum + min);
		} while (!isUnique);
		return randomNum + min;
    }
    
    /**
     * The seeds start from the current time. When mRowId names an existing row, its stored key and
     * weight replace them and the generate button is tapped, which runs the same checks and opens
     * the generate dialog.
     */
    private void fillData() {
    	randSeedKey = System.currentTimeMillis() ;
    	randSeedKeyWt = System.currentTimeMillis() + 12345;
        if (mRowId != null) {
        	Cursor lottov = mDbHelper.fetchLottoById(mRowId);
            // A missing or empty cursor leaves the time-based seeds in place, and the cursor is
            // closed in either case.
            if (lottov != null && lottov.getCount() > 0) {
    			randSeedKey = Long.parseLong(lottov.getString(
    										lottov.getColumnIndexOrThrow("crekey")));
    			randSeedKeyWt = Long.parseLong(lottov.getString(
						lottov.getColumnIndexOrThrow("crekeywt")));
    			btnCreateLottoNumber.performClick();
            }
            if (lottov != null) lottov.close();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
    
    /**
     * Rebuilds the screen from preferences on every resume: it clears and paints empty rows, loads
     * the settings or a preset, sets the spinners, loads the fixed numbers, then rebuilds the game
     * lists from the MarkNum keys and paints again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        
		Boolean bReExist = false;
		ArrayList<Integer> gameNums = new ArrayList<Integer>();

		// Clearing first keeps the appends below from growing the game lists on every resume.
		clearPaintBall();
        setPaintBall();

		SharedPreferences sp = getSharedPreferences("myPref", MODE_MULTI_PROCESS);
		// No "iBallcnt" key means nothing has been saved, so the preset whose number is in the
		// initseting string resource is applied; that text must parse as an int.
		bReExist = sp.contains("iBallcnt");
		
		if( ! bReExist )
		{
			// setDefaultLotto also clears the fixed numbers and saves the site address.
			setDefaultLotto(Integer.parseInt(getString(R.string.initseting)));
		} else {
			// These defaults matter only when one key is missing while "iBallcnt" exists.
			createdGameCount = sp.getInt("createdGameCount", 5);
			iBallcnt = sp.getInt("iBallcnt", 5);
			iBallfr  = sp.getInt("iBallfr", 1);
			iBallto  = sp.getInt("iBallto", 69);
			iBoncnt = sp.getInt("iBoncnt", 1);
			iBonfr  = sp.getInt("iBonfr", 1);
			iBonto  = sp.getInt("iBonto", 26);
			iFixcnt = sp.getInt("iFixcnt", 0);
			sGmname = sp.getString("sGmname", "Powerball");
 		}

    	
    	EditText mGmnameText = findViewById(R.id.edtGmname);
    	mGmnameText.setText(sGmname);
    	// Moving focus to a dummy layout keeps the name field from taking focus and raising the
    	// keyboard.
    	LinearLayout ll = findViewById(R.id.layDummyWordedit);
    	ll.requestFocus();
    	
    	Spinner spnBallcnt,spnBallfr,spnBallto;
    	Spinner spnBoncnt,spnBonfr,spnBonto;

		spnBallcnt = findViewById(R.id.spnBallcnt);
		spnBallfr  = findViewById(R.id.spnBallfr);
		spnBallto  = findViewById(R.id.spnBallto);
		spnBoncnt  = findViewById(R.id.spnBoncnt);
		spnBonfr   = findViewById(R.id.spnBonfr);
		spnBonto   = findViewById(R.id.spnBonto);

		// getSpnValueIndex turns each value back into a spinner position; a value that isn't
		// listed selects position 0.
		spnBallcnt.setSelection(getSpnValueIndex(spnBallcnt,String.valueOf(iBallcnt)));
		spnBallfr.setSelection(getSpnValueIndex(spnBallfr,String.valueOf(iBallfr)));
		spnBallto.setSelection(getSpnValueIndex(spnBallto,String.valueOf(iBallto)));
		spnBoncnt.setSelection(getSpnValueIndex(spnBoncnt,String.valueOf(iBoncnt)));
		spnBonfr.setSelection(getSpnValueIndex(spnBonfr,String.valueOf(iBonfr)));
		spnBonto.setSelection(getSpnValueIndex(spnBonto,String.valueOf(iBonto)));
    	
    	loadFixLottoInfo();

    	if( sp != null) {
			// "MarkNum11", game 1 slot 1, is written on every save, so its presence shows that
			// saved games exist.
			bReExist = sp.contains("MarkNum11");
		}
    	
        if( sp != null && bReExist ) {
			for(int iGm = 1; iGm <= createdGameCount ; iGm++) {
				switch (iGm) {
					case 1: gameNums = createdLottoNumsA;break;
					case 2: gameNums = createdLottoNumsB;break;
					case 3: gameNums = createdLottoNumsC;break;
					case 4: gameNums = createdLottoNumsD;break;
					case 5: gameNums = createdLottoNumsE;break;
					case 6: gameNums = createdLottoNumsF;break;
					case 7: gameNums = createdLottoNumsG;break;
					case 8: gameNums = createdLottoNumsH;break;
					case 9: gameNums = createdLottoNumsI;break;
					case 10: gameNums = createdLottoNumsJ;break;
				}

				// Slots missing from preferences read as 0, and each list gets exactly twelve
				// entries.
				for(int iLoop = 0; iLoop < 12; iLoop++) {
					gameNums.add(sp.getInt("MarkNum" + String.valueOf(iGm) + String.valueOf(iLoop + 1), 0));
				}
			}

			// Any exception while painting the restored data is swallowed, so the rows stay as
			// painted up to that point.
			try {
					setPaintBall();
			} catch( Exception ignored) {}
        }
    }

	/**
	 * The native ad is released before super.onDestroy(); a failed cache trim is only logged and
	 * doesn't stop the rest.
	 */
	@Override
	public void onDestroy() {
		if (mNativeAd != null) mNativeAd.destroy();

		try {
			BasicInfo.trimCache(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onDestroy();
	}


	/**
	 * Offers the shown games through a chooser. Its base intent is a mailto: SENDTO, and each
	 * installed ACTION_SEND text handler whose package name contains one of the listed fragments
	 * is added as an extra target with its own text layout.
	 */
	public void onShareClick(View v) {
		String strLineBreak = System.getProperty("line.separator");
		// The message is made from what the screen shows: the game name, then one line of
		// numbers for each shown game, without the 999 fillers.
		strShareSubject = ((EditText) findViewById(R.id.edtGmname)).getText().toString();
		List<ArrayList<Integer>> games = Arrays.asList(createdLottoNumsA, createdLottoNumsB, createdLottoNumsC, createdLottoNumsD, createdLottoNumsE,
				createdLottoNumsF, createdLottoNumsG, createdLottoNumsH, createdLottoNumsI, createdLottoNumsJ);
		strShareText = "";
		for (int iGm = 0; iGm < createdGameCount; iGm++) {
			// A copy is filtered so the game lists keep their 999 fillers: [4, 18, 23, 40, 61, 9,
			// 999, ...] gives "4, 18, 23, 40, 61, 9". A game holding only fillers adds no line.
			List<Integer> nums = new ArrayList<Integer>(games.get(iGm));
			nums.removeAll(Collections.singleton(999));
			if (!nums.isEmpty()) strShareText += (strShareText.isEmpty() ? "" : strLineBreak) + TextUtils.join(", ", nums);
		}
		// The link is the store page built from the application id and is added to every text.
		createdTinyUrl = "https://play.google.com/store/apps/details?id=" + BuildConfig.APPLICATION_ID;
		Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
		PackageManager pm = getPackageManager();
		Intent sendIntent = new Intent(Intent.ACTION_SEND);
		sendIntent.setType("text/plain");
		Intent openInChooser = Intent.createChooser(emailIntent, "나의 로또번호 보내기");
		// Candidates are the activities that handle ACTION_SEND with plain text.
		List<ResolveInfo> resInfo = pm.queryIntentActivities(sendIntent, 0);
		List<LabeledIntent> intentList = new ArrayList<LabeledIntent>();


		for (int i = 0; i < resInfo.size(); i++) {
			ResolveInfo ri = resInfo.get(i);
			String packageName = ri.activityInfo.packageName;

			// A package containing "android.email" becomes the package of the base mailto: intent
			// instead of being an extra target.
			if (packageName.contains("android.email")) {
				emailIntent.setPackage(packageName);
			} else if (packageName.contains("twitter") || packageName.contains("mms") || packageName.contains("android.gm")
					|| packageName.contains("kakao.talk") || packageName.contains("kakao.story")
					|| packageName.contains("android.keep") || packageName.contains("android.navermemo")
					|| packageName.contains("android.apps.plus") || packageName.contains("android.apps.docs")
					|| packageName.contains("android.talk") || packageName.contains("nhn.android.band")
					|| packageName.contains("dropbox.android") || packageName.contains("box.android")
					|| packageName.contains("note") || packageName.contains("naver.line.android")) {
				// Every match gets an explicit component, so its chooser entry opens exactly that
				// activity.
				Intent intent = new Intent();
				intent.setComponent(new ComponentName(packageName, ri.activityInfo.name));
				intent.setAction(Intent.ACTION_SEND);
				intent.setType("text/plain");

				// Layouts differ by package. Some get the subject as EXTRA_SUBJECT with text and
				// link in EXTRA_TEXT, others get subject, text and link joined by line breaks in
				// EXTRA_TEXT, and this one gets text and link on one line, separated by a space.
				if (packageName.contains("twitter")) {
					intent.putExtra(Intent.EXTRA_TEXT, strShareText + " " + createdTinyUrl);
				}else if(packageName.contains("facebook")) {
					//페북은 클립보드로 넣어 둠....
					clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
					if (clipboard != null) {
						clipboard.setText(strShareText + strLineBreak + createdTinyUrl);
					}
				}else if(packageName.contains("mms")) {
						intent.putExtra(Intent.EXTRA_TEXT, strShareText + strLineBreak + createdTinyUrl);
				}else if(packageName.contains("android.gm")) {
						intent.putExtra(Intent.EXTRA_SUBJECT, strShareSubject);
						intent.putExtra(Intent.EXTRA_TEXT, strShareText + strLineBreak + createdTinyUrl);
						// This target also has its type changed to message/rfc822 after the extras
						// are set.
						intent.setType("message/rfc822");
				} else if(packageName.contains("kakao.talk")) {
						intent.putExtra(Intent.EXTRA_TEXT, strShareSubject + strLineBreak + strShareText + strLineBreak + createdTinyUrl);
				}else if(packageName.contains("kakao.story")) {
						intent.putExtra(Intent.EXTRA_TEXT, strShareSubject + strLineBreak + strShareText + strLineBreak + createdTinyUrl);
				}else if(packageName.contains("nhn.android.band")) {
						intent.putExtra(Intent.EXTRA_TEXT, strShareSubject + strLineBreak + strShareText + strLineBreak + createdTinyUrl);
				}else if(packageName.contains("naver.line.android")) {
						intent.putExtra(Intent.EXTRA_TEXT, strShareSubject + strLineBreak + strShareText + strLineBreak + createdTinyUrl);
				}else if(packageName.contains("android.keep")) {
						intent.putExtra(Intent.EXTRA_SUBJECT, strShareSubject);
						intent.putExtra(Intent.EXTRA_TEXT, strShareText + strLineBreak + createdTinyUrl);
				}else if(packageName.contains("android.navermemo")) {
						intent.putExtra(Intent.EXTRA_TEXT, strShareSubject + strLineBreak + strShareText + strLineBreak + createdTinyUrl);
				}else if(packageName.contains("android.apps.plus")) {
						intent.putExtra(Intent.EXTRA_TEXT, strShareSubject + strLineBreak + strShareText + strLineBreak + createdTinyUrl);
				}else if(packageName.contains("android.apps.docs")) {
						intent.putExtra(Intent.EXTRA_SUBJECT, strShareSubject);
						intent.putExtra(Intent.EXTRA_TEXT, strShareText + strLineBreak + createdTinyUrl);
				}else if(packageName.contains("android.talk")) {
						intent.putExtra(Intent.EXTRA_TEXT, strShareSubject + strLineBreak + strShareText + strLineBreak + createdTinyUrl);
				}else if(packageName.contains("dropbox.android")) {
						intent.putExtra(Intent.EXTRA_SUBJECT, strShareSubject);
						intent.putExtra(Intent.EXTRA_TEXT, strShareText + strLineBreak + createdTinyUrl);
				}else if(packageName.contains("box.android")) {
						intent.putExtra(Intent.EXTRA_SUBJECT, strShareSubject);
						intent.putExtra(Intent.EXTRA_TEXT, strShareText + strLineBreak + createdTinyUrl);
				}else if(packageName.contains("note")) {
						intent.putExtra(Intent.EXTRA_TEXT, strShareSubject + strLineBreak + strShareText + strLineBreak + createdTinyUrl);
				}
				// The label and icon come from the resolved activity, so each extra entry shows
				// that app's own name.
				intentList.add(new LabeledIntent(intent, packageName, ri.loadLabel(pm), ri.icon));
			}
		}
		// The extra targets appear in the chooser next to whatever handles the mailto: base
		// intent.
		openInChooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentList.toArray(new LabeledIntent[intentList.size()]));
		startActivity(openInChooser);
	}
	
	/**
	 * Searches the item texts in order, ignoring case, and returns the first match, or 0 when
	 * nothing matches.
	 */
	private int getSpnValueIndex(Spinner spn, String sValue) {
		int iReturn = 0;
		for(int i = 0; i < spn.getCount(); i++ ) {
			if (spn.getItemAtPosition(i).toString().equalsIgnoreCase(sValue)) {
				iReturn = i;
				break;
			}
		}
		return iReturn;
	}
    
	//Fixed numbers save to SharedPreferences
	private void saveBaseLottoInfo(ArrayList<Integer> map) {
		SharedPreferences prefs;
		SharedPreferences.Editor editor;
		
    	// Sets iFixcnt to the current count and writes FixNum1 to FixNumN plus FixNumCnt. Higher
    	// FixNum keys left from earlier saves stay, but loadFixLottoInfo reads only FixNumCnt of
    	// them.
    	iFixcnt = baseFixNums.size();
    	prefs = getSharedPreferences("myPref", MODE_MULTI_PROCESS);
    	editor = prefs.edit();

    	if (baseFixNums.size() > 0) {
        	for(int iLoop = 0; iLoop < baseFixNums.size(); iLoop++ ) {
        		editor.putInt("FixNum" + String.valueOf(iLoop + 1), baseFixNums.get(iLoop));
            }
    	}
    	editor.putInt("FixNumCnt", baseFixNums.size());

    	editor.commit();
    }
    
	//Fixed numbers load from SharedPreferences
    private void loadFixLottoInfo() {
    	// ReLoading previous selected
    	baseFixNums.clear();

    	SharedPreferences prefs = getSharedPreferences("myPref", MODE_MULTI_PROCESS);

    	// The count defaults to 0, and the numbers are read only when "FixNum1" exists; a count of
    	// 2 reads FixNum1 and FixNum2.
    	iFixcnt = 0;
        if( prefs != null && prefs.contains("FixNumCnt") )	
        	iFixcnt = prefs.getInt("FixNumCnt", 0);
        
        if( prefs != null && prefs.contains("FixNum1") ) {
        	for(int iLoop = 0; iLoop < iFixcnt; iLoop++ ) {
        		baseFixNums.add(prefs.getInt("FixNum" + String.valueOf(iLoop + 1), 0));
        	}
        }
        dispFixLottoInfo();
    }    

    /**
     * Shows the fixed numbers on the button joined by commas, so [7, 21] reads "7,21"; with none
     * it shows the not-used text.
     */
    private void dispFixLottoInfo() {
		if (baseFixNums.size() > 0) {
			String sMsgNums = "";
			for(int iLoop = 0; iLoop < baseFixNums.size(); iLoop++ ) {
				sMsgNums = sMsgNums + ((iLoop == 0) ? "" : ",") + baseFixNums.get(iLoop).toString();
			}
			btnFixcnt.setText(sMsgNums);
		} else {
			btnFixcnt.setText(getString(R.string.fixednotuse));
		}
    }

	/**
	 * Shows the text in the custom_toast layout at the centre of the screen for the short
	 * duration.
	 */
	private void showMsg(String sMsg)
	{
		LayoutInflater inflater = getLayoutInflater();
		View layout = inflater.inflate(R.layout.custom_toast, findViewById(R.id.toast_layout_root));

		TextView text = layout.findViewById(R.id.text);
		text.setText(sMsg);

		Toast toast = new Toast(getApplicationContext());
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.setView(layout);
		toast.show();
	}

	/**
	 * Same as showMsg but with the long duration; the generate and fixed-number checks use it for
	 * their errors.
	 */
	private void showMsgLong(String sMsg)
	{
		LayoutInflater inflater = getLayoutInflater();
		View layout = inflater.inflate(R.layout.custom_toast, findViewById(R.id.toast_layout_root));

		TextView text = layout.findViewById(R.id.text);
		text.setText(sMsg);

		Toast toast = new Toast(getApplicationContext());
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.setDuration(Toast.LENGTH_LONG);
		toast.setView(layout);
		toast.show();
	}

	/**
	 * Exits only on a second press within 2 seconds: the first press sets the flag, shows a hint
	 * and posts mRunnable to clear the flag again.
	 */
	@Override
    public void onBackPressed() {
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
            return;
        }
        this.doubleBackToExitPressedOnce = true;
        
		Toast toast = Toast.makeText(getApplicationContext(), getString(R.string.backexitmsg), Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
        
        mHandler.postDelayed(mRunnable, 2000);
    }

	/**
	 * Four presets with item ids 1 to 4, matching the iNumType values that setDefaultLotto
	 * accepts.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {  
        super.onCreateOptionsMenu(menu);
        menu.add(Menu.NONE, 1, Menu.NONE, "Powerball").setIcon(R.drawable.settings16);
        menu.add(Menu.NONE, 2, Menu.NONE, "Mega Millions").setIcon(R.drawable.settings16);
        menu.add(Menu.NONE, 3, Menu.NONE, "EuroMillions").setIcon(R.drawable.settings16);
        menu.add(Menu.NONE, 4, Menu.NONE, "Lotto645").setIcon(R.drawable.settings16);
        return true;
    }
    
	/**
	 * Ids 1 to 4 apply the matching preset, and any other item goes to the default handling.
	 */
	@Override
	public boolean onMenuItemSelected(int iFeatureId, MenuItem item) {
	    switch (item.getItemId()) {
		case 1: {
			setDefaultLotto(1);
			return true;
		}
		case 2: {
			setDefaultLotto(2);
			return true;
		}
		case 3: {
			setDefaultLotto(3);
			return true;
		}
		case 4: {
			setDefaultLotto(4);
			return true;
		}
	    }
	    return super.onMenuItemSelected(iFeatureId, item);
	}
    
    /**
     * Applies a preset: it clears the fixed numbers, sets the game count back to 5, sets the ball
     * and bonus counts and ranges, updates the name field and spinners, saves the site address,
     * and repaints empty rows. A type outside 1 to 4 changes only the game count and fixed numbers
     * and keeps the earlier settings.
     */
    public void setDefaultLotto(int iNumType) {
		EditText edtGmname;
		Spinner spnBallcnt,spnBallfr,spnBallto;
		Spinner spnBoncnt,spnBonfr,spnBonto;

		createdGameCount = 5;
		edtGmname  = findViewById(R.id.edtGmname);
		spnBallcnt = findViewById(R.id.spnBallcnt);
		spnBallfr  = findViewById(R.id.spnBallfr);
		spnBallto  = findViewById(R.id.spnBallto);
		spnBoncnt  = findViewById(R.id.spnBoncnt);
		spnBonfr   = findViewById(R.id.spnBonfr);
		spnBonto   = findViewById(R.id.spnBonto);

		// 고정번호 초기화
		baseFixNums.clear();
		dispFixLottoInfo();
		
		// Type 1 uses five main balls from 1 to 69 and one bonus from 1 to 26, six slots in all;
		// type 3 uses five from 1 to 50 and two bonus from 1 to 11, seven slots.
		if(iNumType==1) {
			sGmname = "Powerball";
			iBallcnt = 5; iBallfr = 1; iBallto = 69;
			iBoncnt = 1;  iBonfr  = 1; iBonto  = 26;
			iFixcnt = 0;
			sMySite = "https://www.powerball.com/powerball/pb_numbers.asp";
		}
		if(iNumType==2) {
			sGmname = "Mega Millions";
			iBallcnt = 5; iBallfr = 1; iBallto = 75;
			iBoncnt = 1;  iBonfr  = 1; iBonto  = 15;
			iFixcnt = 0;
			sMySite = "https://www.megamillions.com/winning-numbers";
		}
		if(iNumType==3) {
			sGmname = "EuroMillions";
			iBallcnt = 5; iBallfr = 1; iBallto = 50;
			iBoncnt = 2;  iBonfr  = 1; iBonto  = 11;
			iFixcnt = 0;
			sMySite = "https://www.euro-millions.com/results";
		}
		// Type 4 has no bonus balls, so its bonus range is never checked or drawn.
		if(iNumType==4) {
			sGmname = "Lotto645";
			iBallcnt = 6; iBallfr = 1; iBallto = 45;
			iBoncnt = 0;  iBonfr  = 1; iBonto  = 45;
			iFixcnt = 0;
			sMySite="https://m.nlotto.co.kr";
		}

		edtGmname.setText(sGmname);
		spnBallcnt.setSelection(getSpnValueIndex(spnBallcnt,String.valueOf(iBallcnt)));
		spnBallfr.setSelection(getSpnValueIndex(spnBallfr,String.valueOf(iBallfr)));
		spnBallto.setSelection(getSpnValueIndex(spnBallto,String.valueOf(iBallto)));
		spnBoncnt.setSelection(getSpnValueIndex(spnBoncnt,String.valueOf(iBoncnt)));
		spnBonfr.setSelection(getSpnValueIndex(spnBonfr,String.valueOf(iBonfr)));
		spnBonto.setSelection(getSpnValueIndex(spnBonto,String.valueOf(iBonto)));

    	SharedPreferences prefs = getSharedPreferences("myPref", MODE_MULTI_PROCESS);
    	SharedPreferences.Editor editor = prefs.edit();
    	editor.putString("MySite", sMySite);
    	editor.commit();

    	// The lists are cleared so no game from the previous settings stays on screen.
    	clearPaintBall();
		setPaintBall();

	}

	/**
	 * Native Ad가 로드되면 이 메소드를 호출한다.
	 * 우리가 만들어 놓은 Native layout에 로드된 Native Ad의 Asset을 채워 넣으면 된다.
	 * @param nativeAd 로드된 Native Ad
	 * @param adView Native Ad를 표시할 Ad View (root view)
	 */
	private void populateNativeAdView(NativeAd nativeAd, NativeAdView adView)
	{
		// Image children added to the media view keep their aspect ratio through adjustViewBounds.
		MediaView mediaView = adView.findViewById(R.id.ad_media);
		adView.setMediaView(mediaView);
		mediaView.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener()
		{
			@Override
			public void onChildViewAdded(View parent, View child)
			{
				if (child instanceof ImageView)
				{
					ImageView imageView = (ImageView) child;
					imageView.setAdjustViewBounds(true);
				}
			}
			@Override
			public void onChildViewRemoved(View parent, View child){}
		});

		// Each asset view is registered with the NativeAdView before setNativeAd is called at the
		// end.
		adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
		adView.setBodyView(adView.findViewById(R.id.ad_body));
		adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
		adView.setIconView(adView.findViewById(R.id.ad_app_icon));
		adView.setPriceView(adView.findViewById(R.id.ad_price));
		adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
		adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

		String newTitle = nativeAd.getHeadline();
		// The regex matches every character except the last and adds a zero-width space after it,
		// so the line can wrap anywhere: "AB C" becomes A, ZWSP, B, ZWSP, space, ZWSP, C.
		newTitle = newTitle.replaceAll(".(?!$)", "$0\u200B");
		((TextView) adView.getHeadlineView()).setText(newTitle);
		((TextView) adView.getHeadlineView()).setEllipsize(TextUtils.TruncateAt.END);


		// A missing body hides the view but keeps its space; with a body the text is set twice,
		// and the spaced version is the one that stays.
		if (nativeAd.getBody() == null)
		{
			adView.getBodyView().setVisibility(View.INVISIBLE);
		}
		else
		{
			adView.getBodyView().setVisibility(View.VISIBLE);
			((TextView) adView.getBodyView()).setText(nativeAd.getBody());

			String newBody = nativeAd.getBody();
			newBody = newBody.replaceAll(".(?!$)", "$0\u200B");
			((TextView) adView.getBodyView()).setText(newBody);
			((TextView) adView.getBodyView()).setEllipsize(TextUtils.TruncateAt.END);
		}

		if (nativeAd.getCallToAction() == null)
		{
			adView.getCallToActionView().setVisibility(View.INVISIBLE);
		}
		else
		{
			adView.getCallToActionView().setVisibility(View.VISIBLE);
			((TextView) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
		}

		nativeAd.getMediaContent();

		// Icon, price and rating views are hidden whatever the ad supplies.
		adView.getIconView().setVisibility(View.GONE);

		adView.getPriceView().setVisibility(View.GONE);

		adView.getStarRatingView().setVisibility(View.GONE);

		if (nativeAd.getAdvertiser() == null)
		{
			adView.getAdvertiserView().setVisibility(View.GONE);
		}
		else
		{
			((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
			adView.getAdvertiserView().setVisibility(View.VISIBLE);
		}

		// Called last, after every asset view holds its content.
		adView.setNativeAd(nativeAd);
	}

	/**
	 * Requests one native ad with video starting muted and, on success, swaps it into
	 * frameAdsHolder; on failure the screen stays as it was.
	 */
	private void refreshAd()
	{
		AdLoader.Builder builder = new AdLoader.Builder(this, "YOUR_NATIVE_AD_UNIT_ID");
		// 이부분에서 광고로딩 완료 콜백에 대한 처리를 한다.
		builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener()
		{
			@Override
			public void onNativeAdLoaded(NativeAd nativeAd)
			{
				// An ad that arrives after the activity is destroyed is released at once and never
				// shown.
				if (isDestroyed())
				{
					nativeAd.destroy();
					return;
				}
				// 광고가 로드되면 이전의 네이티브 ad가 있으면 파기한다.
				if (mNativeAd != null)
				{
					// The previous ad is released before the new one takes its place.
					mNativeAd.destroy();
				}
				mNativeAd = nativeAd;
				// 광고를 담을 부모 layout(FrameLayout)을 가져온다.
				FrameLayout frameLayout = findViewById(R.id.frameAdsHolder);
				// Native Ad의 asset들을 표시할 layout을 가져온다.
				NativeAdView adView = (NativeAdView) getLayoutInflater().inflate(R.layout.ad_unified_main, null);

				// Native Ad를 위에서 가져온 layout에 로드한다.
				populateNativeAdView(nativeAd, adView);

				// 기존의 Ad를 제거한다.
				frameLayout.removeAllViews();
				// 광고 표시할 프래임 레이아웃에 새로 로딩된 Native Ad를 위에서 가져온 Ad Root View (NativeAdView)를 추가한다.
				frameLayout.addView(adView);
			}
		});

		// Video content in the native ad starts with its sound off.
		VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(true).build();
		NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();
		builder.withNativeAdOptions(adOptions);
		/*
			NativeAdOptions: 이 광고의 옵션을 정하는 것이다.
			VideoOptions: 비디오 광고의 옵션을 설정
			NativeAdView: 표시되는 광고를 한번 감싸는 형식이다.
		*/

		AdLoader adLoader = builder.withAdListener(new AdListener()
				{
					@Override
					public void onAdFailedToLoad(LoadAdError loadAdError)
					{
					}
				}).build();

		AdRequest adRequest = new AdRequest.Builder().build();
		adLoader.loadAd(adRequest);
	}
}
