/*
 * Drives LtprMain under Robolectric through its main paths: applying game presets, entering fixed
 * numbers in a dialog, refusing spinner ranges that do not fit, generating games that are stored
 * in the database and preferences and painted after a delay, restoring that state on restart,
 * sharing, back-to-exit, navigation and ads. Every test starts a fresh activity through start(),
 * which replaces the shared controller and main fields, so after a restart the test reads the new
 * screen. Ads come from MobileAds.serveForTest, and the served ad is cleared after every test.
 * idleFor advances the looper clock so that delayed generation work can finish.
 */
package com.garrirex.luckylotto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.os.Looper;
import android.os.Parcelable;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class LtprMainTest {

	/**
	 * Spinner order used by spinners(): ball count, first ball, last ball, bonus count, first
	 * bonus, last bonus. For example, the first preset reads 5, 1, 69, 1, 1, 26.
	 */
	private static final int[] SPINNERS = {R.id.spnBallcnt, R.id.spnBallfr, R.id.spnBallto, R.id.spnBoncnt, R.id.spnBonfr, R.id.spnBonto};
	/**
	 * The fixed-number dialog has five fields, so openFix takes at most five numbers.
	 */
	private static final int[] FIX_FIELDS = {R.id.edtNum1, R.id.edtNum2, R.id.edtNum3, R.id.edtNum4, R.id.edtNum5};

	private ActivityController<LtprMain> controller;
	private LtprMain main;

	@Before
	public void startApp() {
		start();
	}

	@After
	public void stopServingAds() {
		// MobileAds keeps the served ad in static state, so it is reset to null here to stop one
		// test's ad from reaching the next test.
		MobileAds.serveForTest(null);
	}

	private void start() {
		controller = Robolectric.buildActivity(LtprMain.class).setup();
		main = controller.get();
	}

	/**
	 * Moves the main looper's clock forward and runs whatever has come due. This is how the tests
	 * reach the delayed end of a generation and the end of the back-press window.
	 */
	private static void idleFor(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	private String text(int id) {
		return ((TextView) main.findViewById(id)).getText().toString();
	}

	private List<String> spinners() {
		List<String> values = new ArrayList<String>();
		for (int id : SPINNERS) values.add(((Spinner) main.findViewById(id)).getSelectedItem().toString());
		return values;
	}

	/**
	 * Selects the last entry whose text equals value. If no entry matches, the selection is left
	 * as it was.
	 */
	private void choose(int spinnerId, String value) {
		Spinner spinner = main.findViewById(spinnerId);
		for (int i = 0; i < spinner.getCount(); i++) {
			if (spinner.getItemAtPosition(i).toString().equals(value)) spinner.setSelection(i);
		}
	}

	/**
	 * Looks the view up by its resource entry name, so ball('B', 5) finds newNumB5.
	 */
	private View view(String name) {
		return main.findViewById(main.getResources().getIdentifier(name, "id", main.getPackageName()));
	}

	private TextView ball(char game, int slot) {
		return (TextView) view("newNum" + game + slot);
	}

	private static int drawable(View view) {
		return shadowOf(view.getBackground()).getCreatedFromResId();
	}

	/**
	 * Reads the text from the R.id.text view inside the latest toast's custom view, for the
	 * messages that are shown that way.
	 */
	private String customToast() {
		return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.text)).getText().toString();
	}

	/**
	 * Fills the first numbers.length fields in order and leaves the dialog open. Passing no
	 * numbers keeps whatever the dialog already shows.
	 */
	private AlertDialog openFix(String... numbers) {
		main.findViewById(R.id.btnFixcnt).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		for (int i = 0; i < numbers.length; i++) ((EditText) dialog.findViewById(FIX_FIELDS[i])).setText(numbers[i]);
		return dialog;
	}

	/**
	 * Idling after the click runs anything the button posted, such as toasts or UI updates.
	 */
	private void click(AlertDialog dialog, int which) {
		dialog.getButton(which).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private AlertDialog openGenerate() {
		main.findViewById(R.id.btnCreateLottoNumber).performClick();
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/**
	 * The games spinner is zero-based, so generate(3) selects position 2.
	 */
	private void generate(int games) {
		AlertDialog dialog = openGenerate();
		((Spinner) dialog.findViewById(R.id.spinner1)).setSelection(games - 1);
		click(dialog, AlertDialog.BUTTON_POSITIVE);
	}

	/**
	 * Joins all twelve slot texts with commas, empty slots included. For example, five balls and a
	 * bonus give six numbers followed by six empty entries.
	 */
	private String shownRow(char game) {
		List<String> row = new ArrayList<String>();
		for (int slot = 1; slot <= 12; slot++) row.add(ball(game, slot).getText().toString());
		return String.join(",", row);
	}

	private SharedPreferences prefs() {
		return main.getSharedPreferences("myPref", 0);
	}

	@Test
	public void firstStartAppliesThePresetThatInitsetingNames() {
		// With initseting at "1", the first start gets the first preset's name and the ranges 5,
		// 1, 69, 1, 1, 26, with no fixed numbers.
		assertEquals("1", main.getString(R.string.initseting));
		assertEquals("Powerball", text(R.id.edtGmname));
		assertEquals(Arrays.asList("5", "1", "69", "1", "1", "26"), spinners());
		assertEquals(main.getString(R.string.fixednotuse), text(R.id.btnFixcnt));
		// On first start, game rows A to E are visible and F to J are invisible. Each visible row
		// shows six empty slots, five balls plus one bonus, and slots 7 to 12 are set to GONE.
		for (char game = 'A'; game <= 'J'; game++) {
			assertEquals(game <= 'E' ? View.VISIBLE : View.INVISIBLE, view("createdGame" + game).getVisibility());
			for (int slot = 1; slot <= 12; slot++) {
				assertEquals("", ball(game, slot).getText().toString());
				assertEquals(slot <= 6 ? View.VISIBLE : View.GONE, ball(game, slot).getVisibility());
			}
		}
	}

	@Test
	public void eachPresetSetsNameAndSpinnersAndClearsFixedNumbers() {
		String[][] presets = {
				{"Powerball", "5", "1", "69", "1", "1", "26"},
				{"Mega Millions", "5", "1", "75", "1", "1", "15"},
				{"EuroMillions", "5", "1", "50", "2", "1", "11"},
				{"Lotto645", "6", "1", "45", "0", "1", "45"}};
		// Tapping the game label opens the options menu, which holds one item per preset, four in
		// all.
		main.findViewById(R.id.txtSelectGame).performClick();
		Menu menu = shadowOf(main).getOptionsMenu();
		assertEquals(4, menu.size());
		// Walks the presets from last to first, so each pick replaces a different preset. Fixed
		// number 9 is saved before each pick to prove that the pick clears it.
		for (int i = 3; i >= 0; i--) {
			click(openFix("9"), AlertDialog.BUTTON_POSITIVE);
			assertEquals("9", text(R.id.btnFixcnt));

			// onMenuItemSelected with FEATURE_OPTIONS_PANEL stands in for choosing the item from
			// the menu, and it must report the item as handled.
			assertTrue(main.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, menu.getItem(i)));
			assertEquals(presets[i][0], menu.getItem(i).getTitle().toString());
			assertEquals(presets[i][0], text(R.id.edtGmname));
			assertEquals(Arrays.asList(presets[i]).subList(1, 7), spinners());
			assertEquals(main.getString(R.string.fixednotuse), text(R.id.btnFixcnt));
		}
	}

	@Test
	public void fixedNumbersOutOfRangeOrRepeatedAreRefused() {
		// 70 is above the first preset's last ball, 69, so the error names the range 1 to 69 and
		// the dialog stays open for correction.
		AlertDialog dialog = openFix("12", "70");
		click(dialog, AlertDialog.BUTTON_POSITIVE);
		assertEquals(main.getString(R.string.fixerr1) + " 1 " + main.getString(R.string.fixerr2) + " 69.", customToast());
		assertTrue(dialog.isShowing());

		((EditText) dialog.findViewById(R.id.edtNum2)).setText("12");
		// With 12 entered twice, the range check passes but the repeat is refused with fixerr3,
		// and no fixed numbers are saved.
		click(dialog, AlertDialog.BUTTON_POSITIVE);
		assertEquals(main.getString(R.string.fixerr3), customToast());
		assertTrue(dialog.isShowing());
		assertEquals(main.getString(R.string.fixednotuse), text(R.id.btnFixcnt));
	}

	@Test
	public void fixedNumbersAreSavedSortedThenClearedOrLeftOnCancel() {
		// Entered as 12, 3, blank, 40: the blank field is skipped and the rest are saved in
		// ascending order as 3,12,40.
		AlertDialog dialog = openFix("12", "3", "", "40");
		click(dialog, AlertDialog.BUTTON_POSITIVE);
		assertFalse(dialog.isShowing());
		assertEquals("3,12,40", text(R.id.btnFixcnt));
		assertEquals(main.getString(R.string.fixsaved), ShadowToast.getTextOfLatestToast());

		// When reopened, the fields hold the saved numbers in sorted order. The second field now
		// shows 12, although 3 was typed there.
		dialog = openFix();
		assertEquals("12", ((EditText) dialog.findViewById(R.id.edtNum2)).getText().toString());
		// Cancel keeps the saved numbers. The neutral button used next clears both the fields and
		// the saved numbers.
		click(dialog, AlertDialog.BUTTON_NEGATIVE);
		assertEquals(main.getString(R.string.dlgfixcanceled), ShadowToast.getTextOfLatestToast());
		assertEquals("3,12,40", text(R.id.btnFixcnt));

		dialog = openFix();
		click(dialog, AlertDialog.BUTTON_NEUTRAL);
		assertEquals("", ((EditText) dialog.findViewById(R.id.edtNum1)).getText().toString());
		assertEquals(main.getString(R.string.fixednotuse), text(R.id.btnFixcnt));
		assertEquals(main.getString(R.string.dlgfixcleared), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void generateRefusesCountsAndRangesThatDoNotFit() {
		// Each refusal shows its error toast instead of opening the generate dialog, as the final
		// assertNull confirms for all three cases.
		choose(R.id.spnBallcnt, "12");
		main.findViewById(R.id.btnCreateLottoNumber).performClick();
		assertEquals(main.getString(R.string.ballerr2), customToast());

		choose(R.id.spnBallcnt, "5");
		choose(R.id.spnBallto, "10");
		main.findViewById(R.id.btnCreateLottoNumber).performClick();
		assertEquals(main.getString(R.string.ballerr1), customToast());

		// The ball range is restored before the bonus is tested: three bonus balls drawn from 1 to
		// 5 are refused with bonerr1.
		choose(R.id.spnBallto, "69");
		choose(R.id.spnBoncnt, "3");
		choose(R.id.spnBonto, "5");
		main.findViewById(R.id.btnCreateLottoNumber).performClick();
		assertEquals(main.getString(R.string.bonerr1), customToast());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void generateWritesPaintsAndSavesEveryGame() {
		// Fixes 7 and 3, then changes the dialog's default of five games (position 4) to three
		// games.
		click(openFix("7", "3"), AlertDialog.BUTTON_POSITIVE);
		AlertDialog dialog = openGenerate();
		assertEquals(4, ((Spinner) dialog.findViewById(R.id.spinner1)).getSelectedItemPosition());
		((Spinner) dialog.findViewById(R.id.spinner1)).setSelection(2);
		click(dialog, AlertDialog.BUTTON_POSITIVE);

		// Until the delayed part of the generation runs, the button is disabled, relabelled and
		// shown with the disabled drawable.
		TextView button = main.findViewById(R.id.btnCreateLottoNumber);
		assertFalse(button.isEnabled());
		assertEquals(main.getString(R.string.generating), button.getText().toString());
		assertEquals(R.drawable.round_button_generate_disable, drawable(button));

		// The rows are already written before the screen is painted. The do-while reads the
		// current row before moving on, so the cursor must already sit on the first row.
		List<String> stored = new ArrayList<String>();
		Cursor rows = new LtprDbAdapter(main).open().fetchAllLotto();
		assertEquals(3, rows.getCount());
		do {
			List<String> numbers = new ArrayList<String>();
			// Columns 3 to 14 are the twelve slots. Columns 3 to 7 are the five balls, in
			// ascending order within 1 to 69, and include both fixed numbers. Column 8 is the
			// bonus within 1 to 26, and columns 9 to 14 hold 999 for unused slots.
			for (int col = 3; col <= 14; col++) numbers.add(rows.getString(col));
			stored.add(String.join(",", numbers));
			for (int col = 3; col <= 6; col++) assertTrue(rows.getInt(col) < rows.getInt(col + 1));
			assertTrue(rows.getInt(3) >= 1 && rows.getInt(7) <= 69);
			assertTrue(numbers.subList(0, 5).containsAll(Arrays.asList("3", "7")));
			assertTrue(rows.getInt(8) >= 1 && rows.getInt(8) <= 26);
			// Column 15 repeats the bonus, and columns 16 to 19 stay at 999.
			assertEquals(rows.getInt(8), rows.getInt(15));
			assertEquals(Arrays.asList("999", "999", "999", "999", "999", "999"), numbers.subList(6, 12));
			for (int col = 16; col <= 19; col++) assertEquals(999, rows.getInt(col));
			// Columns 20 to 24 store the fixed numbers in ascending order, padded with 999.
			// Columns 25 to 27 hold ball count 5, bonus count 1 and fixed count 2, and column 28
			// holds the game name.
			assertEquals(Arrays.asList(3, 7, 999, 999, 999), Arrays.asList(rows.getInt(20), rows.getInt(21), rows.getInt(22), rows.getInt(23), rows.getInt(24)));
			assertEquals(Arrays.asList(5, 1, 2), Arrays.asList(rows.getInt(25), rows.getInt(26), rows.getInt(27)));
			assertEquals("Powerball", rows.getString(28));
		} while (rows.moveToNext());

		// Advancing the looper clock by 1500 ms lets the generation finish: the button is
		// restored, the done toast shows and the click counter becomes 1.
		idleFor(1500);
		assertTrue(button.isEnabled());
		assertEquals(main.getString(R.string.generatenumber), button.getText().toString());
		assertEquals(R.drawable.round_button_generate, drawable(button));
		assertEquals(main.getString(R.string.generatedmsg), ShadowToast.getTextOfLatestToast());
		assertEquals(1, prefs().getInt("userClickCount", 0));

		// Shown rows and stored rows are compared as sorted lists, so the test does not depend on
		// which database row lands in which game row.
		List<String> shown = new ArrayList<String>(Arrays.asList(shownRow('A'), shownRow('B'), shownRow('C')));
		shown.sort(null);
		stored.sort(null);
		assertEquals(stored, shown);
		assertEquals(View.INVISIBLE, view("createdGameD").getVisibility());
		// Games A, B and C each use their own ball drawable. A fixed number (3 or 7) uses the fix
		// drawable instead, and slot 6 uses the bonus drawable.
		int[] rowBalls = {R.drawable.circle_button_lottoball4, R.drawable.circle_button_lottoball5, R.drawable.circle_button_lottoball6};
		for (char game = 'A'; game <= 'C'; game++) {
			for (int slot = 1; slot <= 5; slot++) {
				String number = ball(game, slot).getText().toString();
				boolean fixed = number.equals("3") || number.equals("7");
				assertEquals(fixed ? R.drawable.circle_button_lottoball_fix : rowBalls[game - 'A'], drawable(ball(game, slot)));
				// Each shown ball is also saved in preferences under MarkNum plus the game number
				// plus the slot, for example MarkNum25 for game B, slot 5.
				assertEquals(Integer.parseInt(number), prefs().getInt("MarkNum" + (game - 'A' + 1) + slot, 0));
			}
			assertEquals(R.drawable.circle_button_lottoball_bonus, drawable(ball(game, 6)));
		}
		// These counts are saved for restoring the screen: three games, and two fixed numbers
		// under each of two keys.
		assertEquals(3, prefs().getInt("createdGameCount", 0));
		assertEquals(2, prefs().getInt("FixNumCnt", 0));
		assertEquals(2, prefs().getInt("iFixcnt", 0));
		assertEquals("Powerball", prefs().getString("sGmname", null));

	}

	@Test
	public void firstGameBonusBallChangesBetweenGenerations() throws InterruptedException {
		// Six one-game generations must give at least two different bonus numbers in game A.
		// Thread.sleep lets real time pass between them, since idleFor only advances the looper
		// clock.
		Set<String> bonuses = new HashSet<String>();
		for (int i = 0; i < 6; i++) {
			generate(1);
			idleFor(1500);
			bonuses.add(ball('A', 6).getText().toString());
			Thread.sleep(3);
		}
		assertTrue(bonuses.toString(), bonuses.size() > 1);
	}

	@Test
	public void cancelingGenerationWritesNothing() {
		// Cancelling shows its toast and leaves the database with no rows.
		click(openGenerate(), AlertDialog.BUTTON_NEGATIVE);
		assertEquals(main.getString(R.string.dlggencanceled), ShadowToast.getTextOfLatestToast());
		assertEquals(0, new LtprDbAdapter(main).open().fetchAllLotto().getCount());
	}

	@Test
	public void startedWithStoredRowOpensGenerateDialog() {
		// Stores a row, then starts a second LtprMain whose intent carries that row's id under
		// "_id". That start is expected to open the generate dialog.
		long rowId = new LtprDbAdapter(main).open().createData(1, 2, 3, 4, 5, 6, 999, 999, 999, 999, 999, 999,
				6, 999, 999, 999, 999, 999, 999, 999, 999, 999, 5, 1, 0, "Powerball", 1, "1700000000000", "0");
		// Clears the dialogs recorded so far, so the latest dialog can only come from the new
		// activity.
		ShadowAlertDialog.reset();
		Intent intent = new Intent(main, LtprMain.class).putExtra("_id", rowId);
		Robolectric.buildActivity(LtprMain.class, intent).setup();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals(main.getString(R.string.dlggentitle1), shadowOf(dialog).getTitle().toString());
	}

	@Test
	public void leavingAndReturningRestoresGenerationSettingsAndFixedNumbers() {
		// Picks the third preset (ranges 5, 1, 50, 2, 1, 11), fixes 4 and generates two games. It
		// then destroys the activity, so start() must rebuild everything from saved state.
		main.findViewById(R.id.txtSelectGame).performClick();
		main.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, shadowOf(main).getOptionsMenu().getItem(2));
		click(openFix("4"), AlertDialog.BUTTON_POSITIVE);
		generate(2);
		idleFor(1500);
		String gameA = shownRow('A');
		String gameB = shownRow('B');
		controller.pause().stop().destroy();

		start();
		assertEquals("EuroMillions", text(R.id.edtGmname));
		assertEquals(Arrays.asList("5", "1", "50", "2", "1", "11"), spinners());
		assertEquals("4", text(R.id.btnFixcnt));
		assertEquals(gameA, shownRow('A'));
		assertEquals(gameB, shownRow('B'));
		assertEquals(View.INVISIBLE, view("createdGameC").getVisibility());
		// With five balls and two bonus balls, slots 1 to 7 are visible and slots 8 onward are
		// GONE.
		assertEquals(View.VISIBLE, ball('A', 7).getVisibility());
		assertEquals(View.GONE, ball('A', 8).getVisibility());
	}

	@Test
	public void shareSendsGameNameAndShownNumbers() {
		// Registers one app that answers ACTION_SEND for plain text, so the chooser carries
		// exactly one initial intent.
		ResolveInfo mail = new ResolveInfo();
		mail.activityInfo = new ActivityInfo();
		mail.activityInfo.packageName = "com.example.android.gm";
		mail.activityInfo.name = "com.example.android.gm.Compose";
		mail.nonLocalizedLabel = "Mail";
		shadowOf(main.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), mail);
		generate(2);
		idleFor(1500);

		main.findViewById(R.id.btnShare).performClick();
		Intent chooser = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Parcelable[] targets = chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS);
		assertEquals(1, targets.length);
		Intent send = (Intent) targets[0];
		assertEquals("Powerball", send.getStringExtra(Intent.EXTRA_SUBJECT));
		String message = send.getStringExtra(Intent.EXTRA_TEXT);
		// The text must hold each game's six slots joined by comma and space, and it must contain
		// no unused 999 slot and no null value.
		for (char game = 'A'; game <= 'B'; game++) {
			List<String> numbers = new ArrayList<String>();
			for (int slot = 1; slot <= 6; slot++) numbers.add(ball(game, slot).getText().toString());
			assertTrue(message, message.contains(String.join(", ", numbers)));
		}
		assertFalse(message, message.contains("999") || message.contains("null"));
		// The message must end with the app's package name given as the store details id.
		assertTrue(message, message.endsWith("details?id=com.garrirex.luckylotto"));
	}

	@Test
	public void backTwiceWithinTwoSecondsFinishes() {
		// The first back press only shows the exit toast. After 2.1 s that window has passed, so
		// the next press again only shows the toast and opens a new window; the third press,
		// inside that window, finishes the screen.
		main.onBackPressed();
		assertEquals(main.getString(R.string.backexitmsg), ShadowToast.getTextOfLatestToast());
		assertFalse(main.isFinishing());
		idleFor(2100);
		main.onBackPressed();
		assertFalse(main.isFinishing());
		main.onBackPressed();
		assertTrue(main.isFinishing());
	}

	@Test
	public void topButtonsOpenTheOtherScreens() {
		// The privacy button passes its page address and title through the preference keys
		// goWebUrl and goWebTitle, which LtprWeb reads.
		main.findViewById(R.id.btnPrivacyInfo).performClick();
		assertEquals(LtprWeb.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		assertEquals("https://policy.example/luckylotto.php", prefs().getString("goWebUrl", null));
		assertEquals("Privacy Policy", prefs().getString("goWebTitle", null));
		main.findViewById(R.id.btn_top_lottolist).performClick();
		assertEquals(LtprList.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		main.findViewById(R.id.btn_top_lottowin).performClick();
		assertEquals(LtprView.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void servedInterstitialShowsOnSecondGenerationThenOpensTheList() {
		// The ad is set before the activity is rebuilt, so it is already being served when the new
		// screen asks for one.
		MobileAds.serveForTest(new NativeAd("Headline", null, null, null));
		start();
		generate(1);
		idleFor(1500);
		assertEquals(main.getString(R.string.generatedmsg), ShadowToast.getTextOfLatestToast());
		// With an ad served, the second generation ends by opening LtprList with CLEAR_TOP and
		// finishing this screen, and the click counter goes back to 0.
		generate(1);
		idleFor(2000);
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(LtprList.class.getName(), next.getComponent().getClassName());
		assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
		assertTrue(main.isFinishing());
		assertEquals(0, prefs().getInt("userClickCount", -1));
	}

	@Test
	public void withoutAdsSecondGenerationOnlyToasts() {
		// Without an ad, the same two generations give only the two done toasts, and the counter
		// climbs to 2.
		generate(1);
		idleFor(1500);
		generate(1);
		idleFor(2000);
		assertEquals(2, ShadowToast.shownToastCount());
		assertEquals(main.getString(R.string.generatedmsg), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(main).getNextStartedActivity());
		assertFalse(main.isFinishing());
		assertEquals(2, prefs().getInt("userClickCount", 0));
	}

	@Test
	public void servedNativeAdFillsTheAdHolder() {
		MobileAds.serveForTest(new NativeAd("Big win", "Try it", "Install", "Maker"));
		start();
		FrameLayout holder = main.findViewById(R.id.frameAdsHolder);
		NativeAdView ad = (NativeAdView) holder.getChildAt(0);
		// The headline is expected with a zero-width space between its characters. The icon, price
		// and star-rating views end up hidden with GONE.
		assertEquals("B\u200Bi\u200Bg\u200B \u200Bw\u200Bi\u200Bn", ((TextView) ad.getHeadlineView()).getText().toString());
		assertEquals("Install", ((TextView) ad.getCallToActionView()).getText().toString());
		assertEquals("Maker", ((TextView) ad.getAdvertiserView()).getText().toString());
		assertEquals(View.GONE, ad.getIconView().getVisibility());
		assertEquals(View.GONE, ad.getPriceView().getVisibility());
		assertEquals(View.GONE, ad.getStarRatingView().getVisibility());
	}

	@Test
	public void closingAScreenEmptiesTheCacheFolder() throws Exception {
		// Destroying the screen empties the cache folder, so a file created there no longer exists
		// afterwards.
		File cached = new File(main.getCacheDir(), "page.tmp");
		assertTrue(cached.createNewFile());
		controller.pause().stop().destroy();
		assertFalse(cached.exists());
	}
}
