/*
 * Shows one web page whose address and title are read from the "goWebUrl" and "goWebTitle" keys of
 * the "myPref" preferences, with built-in defaults when they are unset. openWebView runs at
 * creation and again from onNewIntent, so a reused instance reloads whatever the preferences hold
 * at that moment. A chrome client keeps the page hidden behind a progress layout until loading
 * reports 100.
 */
package com.garrirex.luckylotto;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class LtprWeb extends Activity {

	private WebView webViewLotto;
	private LinearLayout progrBar;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.ltpr_web);

		Button btn_top = findViewById(R.id.btnGoBack);
		btn_top.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});


		this.webViewLotto = findViewById(R.id.webView);			

		progrBar = findViewById(R.id.progrBar);

		webViewLotto.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int progress) {

				// Each progress report hides the page and shows the progress layout; only at 100
				// are they swapped back, so 40 keeps the bar showing and 100 reveals the page.
				webViewLotto.setVisibility(WebView.INVISIBLE);
				progrBar.setVisibility(View.VISIBLE);

				if (progress == 100) {
					webViewLotto.setVisibility(WebView.VISIBLE);
					progrBar.setVisibility(View.INVISIBLE);
				}
			}
		});

		webViewLotto.setVisibility(WebView.INVISIBLE);
		progrBar.setVisibility(View.INVISIBLE);

		openWebView();
	}	

	@Override 
	protected void onNewIntent(Intent intent){
		openWebView();
		super.onNewIntent(intent);
	}


	private void openWebView() {
		SharedPreferences pref = getSharedPreferences("myPref", MODE_PRIVATE);	
		String targetUrl = pref.getString("goWebUrl", "https://policy-host.example/policy/privacy.php");
		String targetActBar = pref.getString("goWebTitle", "개인정보처리방침");

		TextView txtActBar = findViewById(R.id.txtTopMsg);
		txtActBar.setText(targetActBar);

		// Blanks the previous page before the new address loads, so a reopened screen does not
		// flash old content.
		webViewLotto.loadUrl("javascript:document.open();document.close();");

		webViewLotto.setWebViewClient(new HelloWebViewClient());

		// Enable Javascript
		WebSettings webSettings = webViewLotto.getSettings();
		webSettings.setJavaScriptEnabled(true);
		// Support Zooming
		webSettings.setSupportZoom(true);

		// Load the URL
		webViewLotto.loadUrl(targetUrl);
	}


	/**
	 * Returning true after loading in the same view keeps followed links inside this WebView.
	 */
	private class HelloWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			view.loadUrl(url);
			return true;
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();

		finish();
	}

}
