/*
 * Checks the saved-numbers list screen under Robolectric. Each test starts with two rows written
 * through LtprDbAdapter and then opens LtprList. From there it reads the ListView's children,
 * drives the long-press menu and its confirm dialogs, or presses the help and top buttons. After a
 * click that posts work, the main looper is idled before asserting, because dialogs, list
 * refreshes and toasts only appear once the queue has run.
 */
package com.garrirex.luckylotto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LtprListTest {

	/**
	 * Ball slot ids in display order. Index 0 is the first number, so slot + 1 gives the one-based
	 * slot named in failure messages.
	 */
	private static final int[] SLOTS = {R.id.num1, R.id.num2, R.id.num3, R.id.num4, R.id.num5, R.id.num6,
			R.id.num7, R.id.num8, R.id.num9, R.id.num10, R.id.num11, R.id.num12};

	private LtprList list;
	private ListView rows;

	/** Writes two rows the way LtprMain does, then dates them a day apart. */
	@Before
	public void openListOfTwoRows() {
		// open() returns the adapter itself, so it can be chained. The older row is a six-number
		// game with no bonus. The newer row has five numbers and bonus 6, and it repeats 2 among
		// the later arguments; the row test expects that slot with the fix drawable.
		LtprDbAdapter db = new LtprDbAdapter(RuntimeEnvironment.getApplication()).open();
		long older = db.createData(3, 9, 17, 28, 41, 44, 999, 999, 999, 999, 999, 999,
				999, 999, 999, 999, 999, 999, 999, 999, 999, 999, 6, 0, 0, "Lotto645", 1, "1", "0");
		long newer = db.createData(1, 2, 30, 41, 69, 6, 999, 999, 999, 999, 999, 999,
				6, 999, 999, 999, 999, 2, 999, 999, 999, 999, 5, 1, 1, "Powerball", 1, "1", "0");
		// Goes straight to the database file to overwrite the creation date and time, so the newer
		// row sorts first whatever the clock says when the test runs. The adapter is closed only
		// after both writes.
		SQLiteDatabase file = SQLiteDatabase.openDatabase(
				RuntimeEnvironment.getApplication().getDatabasePath("lcyttdat").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
		file.execSQL("UPDATE tblnum SET credate = ?, cretime = ? WHERE _id = ?", new Object[] {"20261211", "235959", older});
		file.execSQL("UPDATE tblnum SET credate = ?, cretime = ? WHERE _id = ?", new Object[] {"20261212", "093005", newer});
		file.close();
		db.close();

		// setup() runs create, start and resume. The extra idle runs anything the screen posted
		// during start-up before the ListView is read.
		list = Robolectric.buildActivity(LtprList.class).setup().get();
		idle();
		rows = list.findViewById(android.R.id.list);
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/**
	 * Returns the resource id the view's background was inflated from, which is how these tests
	 * tell the ball styles apart.
	 */
	private static int drawable(View view) {
		return shadowOf(view.getBackground()).getCreatedFromResId();
	}

	/** Long-presses a row, checks its context menu and picks an item; returns the confirm dialog. */
	private AlertDialog pick(int position, int item) {
		// The context menu is read as the latest AlertDialog. Its first item is delete and its
		// second is delete all, which is what item 0 and item 1 select in the tests.
		rows.getChildAt(position).performLongClick();
		AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(list.getString(R.string.dlgadvancedmenu), shadowOf(menu).getTitle().toString());
		assertEquals(list.getString(R.string.deletemenu), ((MenuItem) menu.getListView().getAdapter().getItem(0)).getTitle());
		assertEquals(list.getString(R.string.deleteallmenu), ((MenuItem) menu.getListView().getAdapter().getItem(1)).getTitle());
		shadowOf(menu).clickOnItem(item);
		idle();
		// After idling, the latest dialog is the confirmation opened by the chosen item, not the
		// menu.
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private void click(AlertDialog dialog, int which) {
		dialog.getButton(which).performClick();
		idle();
	}

	@Test
	public void rowsShowNewestFirstWithStyledSlots() {
		assertEquals(2, rows.getCount());
		// Child 0 is the row created second, because the list shows the newest row first.
		View newest = rows.getChildAt(0);
		// The stored date and time strings come back split with dots and colons.
		assertEquals("2026.12.12", text(newest, R.id.text1));
		assertEquals("09:30:05", text(newest, R.id.text2));
		assertEquals("Powerball", text(newest, R.id.text3));
		String[] shown = {"1", "2", "30", "41", "69", "6", "", "", "", "", "", ""};
		for (int slot = 0; slot < 12; slot++) {
			assertEquals(shown[slot], text(newest, SLOTS[slot]));
			// Expected style for each slot of the newer row: the second number, 2, is fixed, the
			// other first five numbers are plain matches, the sixth is the bonus, and the six
			// unused slots (stored as 999) are blank and show no text.
			int expected = slot == 1 ? R.drawable.circle_button_lottoball_fix
					: slot < 5 ? R.drawable.circle_button_lottoball_match
					: slot == 5 ? R.drawable.circle_button_lottoball_bonus : R.drawable.circle_button_lottoball_blank;
			assertEquals("slot " + (slot + 1), expected, drawable(newest.findViewById(SLOTS[slot])));
		}
		assertEquals("Lotto645", text(rows.getChildAt(1), R.id.text3));
		// In the older row all six numbers are main numbers with no bonus, so its sixth slot is
		// styled as a plain match, not as a bonus.
		assertEquals(R.drawable.circle_button_lottoball_match, drawable(rows.getChildAt(1).findViewById(R.id.num6)));
	}

	@Test
	public void deleteAndDeleteAllRemoveRowsAfterConfirming() {
		AlertDialog confirm = pick(0, 0);
		assertEquals(list.getString(R.string.deletemenudlgconfirm), shadowOf(confirm).getMessage().toString());
		click(confirm, AlertDialog.BUTTON_POSITIVE);
		// The adapter shrinks as soon as the button is clicked. The idle that follows runs before
		// the remaining row is read from the ListView's children.
		assertEquals(1, rows.getAdapter().getCount());
		idle();
		assertEquals("Lotto645", text(rows.getChildAt(0), R.id.text3));
		assertEquals(list.getString(R.string.deletesuccess), ShadowToast.getTextOfLatestToast());

		// With one row left, long-pressing it and choosing the second item removes every row.
		confirm = pick(0, 1);
		assertEquals(list.getString(R.string.deleteallmenudlgconfirm), shadowOf(confirm).getMessage().toString());
		click(confirm, AlertDialog.BUTTON_POSITIVE);
		assertEquals(0, rows.getAdapter().getCount());
		assertEquals(list.getString(R.string.deleteallsuccess), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void cancelingADeleteKeepsTheRows() {
		// Row 1 is the older row. Cancelling either choice keeps both rows, and cancelling a
		// single delete shows its own toast.
		click(pick(1, 0), AlertDialog.BUTTON_NEGATIVE);
		assertEquals(list.getString(R.string.deletecanceled), ShadowToast.getTextOfLatestToast());
		click(pick(1, 1), AlertDialog.BUTTON_NEGATIVE);
		assertEquals(2, rows.getAdapter().getCount());
	}

	@Test
	public void helpButtonShowsTheHelpDialog() {
		list.findViewById(R.id.btnListHelp).performClick();
		AlertDialog help = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(help.isShowing());
		assertEquals(list.getString(R.string.dlghelptitle), shadowOf(help).getTitle().toString());
		assertEquals(list.getString(R.string.dlghelpmsg), shadowOf(help).getMessage().toString());
	}

	@Test
	public void topButtonsOpenMainOrWinningNumbersAndCloseTheList() {
		list.findViewById(R.id.btn_top_lottoget).performClick();
		Intent next = shadowOf(list).getNextStartedActivity();
		assertEquals(LtprMain.class.getName(), next.getComponent().getClassName());
		assertEquals(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT, next.getFlags());
		// Leaving the list finishes it, so a new activity is built for the second button.
		assertTrue(list.isFinishing());

		list = Robolectric.buildActivity(LtprList.class).setup().get();
		list.findViewById(R.id.btn_top_lottowin).performClick();
		assertEquals(LtprView.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
		assertTrue(list.isFinishing());
	}
}
