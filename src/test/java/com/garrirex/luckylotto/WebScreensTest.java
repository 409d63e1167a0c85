/*
 * Checks LtprView and LtprWeb under Robolectric by reading the shadow WebView: the address loaded
 * last, the clients that were set, and how visibility changes. LtprView loads a results site for
 * the game picked in its spinner and saves that address in preferences under MySite. LtprWeb shows
 * the title and address that LtprMain stored before starting it. Both screens keep followed links
 * inside their own WebView.
 */
package com.garrirex.luckylotto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class WebScreensTest {

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void pickingAGameInTheBoxLoadsItsResultsSite() {
		LtprView view = Robolectric.buildActivity(LtprView.class).setup().get();
		Spinner box = view.findViewById(R.id.spnLottoBox);
		WebView web = view.findViewById(R.id.webView);
		ShadowWebView page = shadowOf(web);

		// Choosing position 2 loads that game's results site, shows the WebView and saves the same
		// address as MySite.
		box.setSelection(2);
		idle();
		assertEquals("https://www.euro-millions.com/results", page.getLastLoadedUrl());
		assertEquals(View.VISIBLE, web.getVisibility());
		assertEquals(page.getLastLoadedUrl(), view.getSharedPreferences("myPref", 0).getString("MySite", null));

		box.setSelection(3);
		idle();
		assertEquals("https://m.nlotto.co.kr", page.getLastLoadedUrl());
		// The WebViewClient claims the link by returning true and loads it in the same WebView.
		assertTrue(page.getWebViewClient().shouldOverrideUrlLoading(web, "https://m.nlotto.co.kr/result"));
		assertEquals("https://m.nlotto.co.kr/result", page.getLastLoadedUrl());
	}

	@Test
	public void winningNumbersTopButtonsOpenMainOrListAndClose() {
		LtprView view = Robolectric.buildActivity(LtprView.class).setup().get();
		view.findViewById(R.id.btn_top_lottoget).performClick();
		Intent next = shadowOf(view).getNextStartedActivity();
		assertEquals(LtprMain.class.getName(), next.getComponent().getClassName());
		// Going to the main screen uses REORDER_TO_FRONT as the only flag and closes this screen,
		// just as the list screen does.
		assertEquals(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT, next.getFlags());
		assertTrue(view.isFinishing());

		view = Robolectric.buildActivity(LtprView.class).setup().get();
		view.findViewById(R.id.btn_top_lottolist).performClick();
		assertEquals(LtprList.class.getName(), shadowOf(view).getNextStartedActivity().getComponent().getClassName());
		assertTrue(view.isFinishing());
	}

	@Test
	public void policyPageShowsWhatMainStoredAndHidesUntilLoaded() {
		LtprMain main = Robolectric.buildActivity(LtprMain.class).setup().get();
		main.findViewById(R.id.btnPrivacyInfo).performClick();
		// Starts LtprWeb from the exact intent LtprMain sent, so it reads what the privacy button
		// stored.
		LtprWeb web = Robolectric.buildActivity(LtprWeb.class, shadowOf(main).getNextStartedActivity()).setup().get();
		WebView page = web.findViewById(R.id.webView);
		View progress = web.findViewById(R.id.progrBar);

		assertEquals("Privacy Policy", ((TextView) web.findViewById(R.id.txtTopMsg)).getText().toString());
		assertEquals("https://policy.example/luckylotto.php", shadowOf(page).getLastLoadedUrl());

		// Below 100 the page stays invisible behind the progress bar, and at 100 the two swap.
		shadowOf(page).getWebChromeClient().onProgressChanged(page, 40);
		assertEquals(View.INVISIBLE, page.getVisibility());
		assertEquals(View.VISIBLE, progress.getVisibility());
		shadowOf(page).getWebChromeClient().onProgressChanged(page, 100);
		assertEquals(View.VISIBLE, page.getVisibility());
		assertEquals(View.INVISIBLE, progress.getVisibility());

		assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "https://policy.example/terms.php"));
		assertEquals("https://policy.example/terms.php", shadowOf(page).getLastLoadedUrl());

		web.findViewById(R.id.btnGoBack).performClick();
		assertTrue(web.isFinishing());
	}
}
