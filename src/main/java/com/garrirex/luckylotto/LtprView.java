/*
 * Shows a lottery results page in a WebView, picked from a spinner of games. A selection at
 * position p calls goDefaultLottoSite(p + 1), which blanks the current page, installs a client
 * that keeps link clicks inside the view, enables JavaScript, loads the chosen page and saves its
 * address under "MySite" in the "myPref" preferences. The web view and progress layout start
 * invisible, and the web view is made visible only when a page is chosen. The two top buttons
 * switch to LtprMain or LtprList and close this screen.
 */
package com.garrirex.luckylotto;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

public class LtprView extends Activity {

	private EditText edtTextTitle1;
	private TextView edtTextTitle2;
	private EditText edtTextBody;

	private TextView dispTitle;

	private Button btnFontBig;
	private Button btnFontSmall;

	private String bodyShort;
	private String createdTinyUrl;
	private String favorMemo;

	private Long mRowId;

	private WebView webViewLotto;

	private LinearLayout progrBar;

	private AlertDialog.Builder alertReadit;
	private AlertDialog.Builder alertUpdate;
	private AlertDialog.Builder alertFavor;

	private LinearLayout adslayout;
	private ScrollView Scrollbody;
	private LinearLayout layLoadingAd;

	Handler mHandler = new Handler();

	private boolean bFirstOpened = false;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.ltpr_view);    

		layLoadingAd = findViewById(R.id.layLoadingAd);

		adslayout = findViewById(R.id.middleAds);
		Scrollbody = findViewById(R.id.Scrollbody);

		Button btnGet = findViewById(R.id.btn_top_lottoget);
		btnGet.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				Intent myIntent = new Intent(LtprView.this, LtprMain.class);
				myIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				startActivity(myIntent);
				finish();
			}
		});

		Button btnTopList = findViewById(R.id.btn_top_lottolist);
		btnTopList.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				Intent myIntent = new Intent(LtprView.this, LtprList.class);
				startActivity(myIntent);
				finish();
			}
		});

		dispTitle = findViewById(R.id.dispTitle);

		this.webViewLotto = findViewById(R.id.webView);			

		progrBar = findViewById(R.id.progrBar);

		webViewLotto.setVisibility(WebView.INVISIBLE);
		progrBar.setVisibility(View.INVISIBLE);

		// Picking a game in the box shows its results site; the cases of goDefaultLottoSite
		// count from 1.
		Spinner spnLottoBox = findViewById(R.id.spnLottoBox);
		spnLottoBox.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				goDefaultLottoSite(position + 1);
			}

			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
	}

	public void goDefaultLottoSite(int nBoxIndex) {

		// Cases 1 to 4 each pick one results page; any other index gives the same page as case 2.
		String target = "https://www.megamillions.com/winning-numbers";

		switch(nBoxIndex){
		
		case 1:
			target = "https://www.powerball.com/powerball/pb_numbers.asp";
			break;

		case 2:
			target = "https://www.megamillions.com/winning-numbers";
			break;

		case 3:
			target = "https://www.euro-millions.com/results";
			break;

		case 4:
			target = "https://m.nlotto.co.kr";
			break;
			
		default:
			target = "https://www.megamillions.com/winning-numbers";

		}
		
		// Blanks the current document first so the previous page is not left on screen while the
		// next one loads.
		webViewLotto.loadUrl("javascript:document.open();document.close();");		
		webViewLotto.setVisibility(WebView.VISIBLE);

		webViewLotto.setWebViewClient(new HelloWebViewClient());

		// Enable Javascript
		WebSettings webSettings = webViewLotto.getSettings();
		webSettings.setJavaScriptEnabled(true);

		// Load the URL
		webViewLotto.loadUrl(target);
		
		// commit writes the chosen address synchronously under MySite, after the load has been
		// started.
		SharedPreferences pref = getSharedPreferences("myPref", MODE_MULTI_PROCESS);	
		SharedPreferences.Editor editor = pref.edit();
		editor.putString("MySite", target);
		editor.commit();
	}


	/**
	 * Loading each requested address in the same view and returning true keeps navigation inside
	 * this WebView instead of handing the link to another app.
	 */
	private class HelloWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			view.loadUrl(url);
			return true;
		}
	}


	@Override 
	public void onDestroy() {
		// Cache trimming failures are only logged so super.onDestroy still runs.
		try {
			BasicInfo.trimCache(this);
		} catch (Exception e) {
			e.printStackTrace();
		}  


		super.onDestroy();
	}

}
