/*
 * Lists the saved lotto number sets from LtprDbAdapter as rows in a ListActivity, each showing
 * date, time, game name and up to twelve number balls whose backgrounds mark their role. fillData
 * queries all rows and installs a new MyCursorAdapter; it runs once at creation and again after
 * each delete. A long press opens a context menu, whose choice stores the pressed row's menu info
 * in infoItem and shows one of two confirmation dialogs built in onCreate. mDbHelper must be
 * opened before the first fillData. The top buttons switch to LtprMain or LtprView and close this
 * screen.
 */
package com.garrirex.luckylotto;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CursorAdapter;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Collections;

public class LtprList extends ListActivity {

	private static final int ACTIVITY_CREATE = 0;
	private static final int ACTIVITY_EDIT = 1;
	private static final int ACTIVITY_VIEW = 2;
	private static final int ACTIVITY_LIST = 3;

	private Long mRowId;
	private LtprDbAdapter mDbHelper;
	private SimpleCursorAdapter dataAdapter;
	/**
	 * Cursor behind the adapter now installed on the list; each fillData call replaces it.
	 */
	private Cursor mNotesCursor;
	private TextView mCatalogTitleText;
	/**
	 * Menu info of the row last chosen from the context menu; the single-delete dialog reads its
	 * id, so it must be set before that dialog is shown.
	 */
	private AdapterView.AdapterContextMenuInfo infoItem = null;
	/**
	 * Built once in onCreate and turned into a fresh dialog with create() on every menu choice.
	 */
	private AlertDialog.Builder alertDeleteConfirm;
	private AlertDialog.Builder alertDeleteAllConfirm;

	/**
	 * Fixed numbers of the row being bound, refilled by bindView for each row and used to pick the
	 * fix background; being static, it is shared by every instance of this activity.
	 */
	private static ArrayList<Integer> baseLottoNums = new ArrayList<Integer>();
	private static ArrayList<Integer> tempLottoNums = new ArrayList<Integer>();

/**
 * Order matters here: the database helper is opened before fillData queries it, and the dialog
 * builders exist before the context menu can show them.
 */
@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ltpr_list);

		// Requests a banner ad and loads it into the ad view of the layout.
		AdView adAdmobView = this.findViewById(R.id.adAdmobView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adAdmobView.loadAd(adRequest);

		mDbHelper = new LtprDbAdapter(this);
		mDbHelper.open();

		// FLAG_ACTIVITY_REORDER_TO_FRONT brings an existing LtprMain forward instead of stacking a
		// new one; finish then drops this list from the back stack.
		Button btnTopGet = findViewById(R.id.btn_top_lottoget);
		btnTopGet.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				Intent myIntent = new Intent(LtprList.this, LtprMain.class);
				myIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				startActivity(myIntent);
				finish();
			}
		});

		// Opens the results screen as a new activity and closes this list.
		Button btnTopView = findViewById(R.id.btn_top_lottowin);
		btnTopView.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				Intent myIntent = new Intent(LtprList.this, LtprView.class);
				startActivity(myIntent);
				finish();
			}
		});

		Button btnListHelp = findViewById(R.id.btnListHelp);
		btnListHelp.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				// The help dialog is not cancelable, so only its OK button dismisses it.
				AlertDialog.Builder builder2 = new AlertDialog.Builder(LtprList.this);
				builder2.setTitle(getString(R.string.dlghelptitle));
				builder2.setMessage(getString(R.string.dlghelpmsg))
				.setCancelable(false)
				.setPositiveButton(getString(R.string.dlghelpok), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				});
				AlertDialog alert2 = builder2.create();
				alert2.show();
			}
		});

		alertDeleteConfirm = new AlertDialog.Builder(this);
		alertDeleteConfirm.setTitle(getString(R.string.deletemenudlgtitle));
		alertDeleteConfirm.setMessage(getString(R.string.deletemenudlgconfirm));
		alertDeleteConfirm.setIcon(android.R.drawable.ic_menu_delete);
		// Deletes the row whose id onContextItemSelected stored in infoItem, then re-queries so
		// the removed row leaves the list, and confirms with a centred toast.
		alertDeleteConfirm.setPositiveButton(getString(R.string.deletebtnok), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				mDbHelper.deleteLotto(infoItem.id);

				fillData(1);

				Toast toast = Toast.makeText(getApplicationContext(), getString(R.string.deletesuccess),	Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}
		});
		// Cancel only reports that nothing was deleted; the list is left as it is.
		alertDeleteConfirm.setNegativeButton(getString(R.string.deletebtncancel), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				Toast toast = Toast.makeText(getApplicationContext(), getString(R.string.deletecanceled),	Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}
		});

		alertDeleteAllConfirm = new AlertDialog.Builder(this);
		alertDeleteAllConfirm.setTitle(getString(R.string.deleteallmenudlgtitle));
		alertDeleteAllConfirm.setMessage(getString(R.string.deleteallmenudlgconfirm));
		alertDeleteAllConfirm.setIcon(android.R.drawable.ic_menu_delete);
		// Calls deleteLottoData and reloads the list so it shows what remains in the table.
		alertDeleteAllConfirm.setPositiveButton(getString(R.string.deletebtnok), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				mDbHelper.deleteLottoData();
				fillData(1);
				Toast toast = Toast.makeText(getApplicationContext(), getString(R.string.deleteallsuccess),	Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}
		});
		alertDeleteAllConfirm.setNegativeButton(getString(R.string.deletebtncancel), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				Toast toast = Toast.makeText(getApplicationContext(), getString(R.string.deletecanceled),	Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}
		});

		// Initial load, then registering the list view so a long press on a row calls
		// onCreateContextMenu.
		fillData(1);
		registerForContextMenu(getListView());

		// Hint toast about the long-press menu, shifted 50 pixels below the screen centre.
		Toast toast = Toast.makeText(getApplicationContext(), getString(R.string.deletemenuinfo),
				Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 50);
		toast.show();
	}

	private void populateFields() {
		if (mRowId != null) {

			Cursor note = mDbHelper.fetchLottoById(mRowId);

		}
	}

	/**
	 * Rebuilds the list from scratch: fetchAllLotto returns the stored rows, a new MyCursorAdapter
	 * wraps that cursor, and the adapter replaces whatever the list view showed before. Called
	 * from onCreate and after each delete.
	 */
	private void fillData(int intSortType) {

		// The previous list's cursor is closed before the new one replaces it.
		if (mNotesCursor != null) mNotesCursor.close();
		mNotesCursor = mDbHelper.fetchAllLotto();

		MyCursorAdapter notes = new MyCursorAdapter(this, mNotesCursor);

		final ListView lv = findViewById(android.R.id.list);

		lv.setAdapter(notes);

	}

	/**
	 * Binds one cursor row to one ltpr_list_row view. Columns are read by fixed index, so the
	 * query behind fetchAllLotto has to keep the same column order.
	 */
	private class MyCursorAdapter extends CursorAdapter {
		LayoutInflater inflater;

		public MyCursorAdapter(Context context, Cursor c) {
			super(context, c);
			inflater = LayoutInflater.from(context);

		}

		/**
		 * Columns read here: 1 date, 2 time, 3 to 14 the twelve number slots, 20 onward the fixed
		 * numbers, 25 number count, 26 bonus count, 27 fixed count, 28 game name. Backgrounds are
		 * set in two passes, role colour first and fixed numbers second.
		 */
		@Override
		public void bindView(View view, Context context, Cursor cursor) {
			TextView txtLottoDate = view.findViewById(R.id.text1);
			TextView txtLottoTime = view.findViewById(R.id.text2);
			TextView txtGameName = view.findViewById(R.id.text3);
			TextView txtBox1 = view.findViewById(R.id.num1);
			TextView txtBox2 = view.findViewById(R.id.num2);
			TextView txtBox3 = view.findViewById(R.id.num3);
			TextView txtBox4 = view.findViewById(R.id.num4);
			TextView txtBox5 = view.findViewById(R.id.num5);
			TextView txtBox6 = view.findViewById(R.id.num6);
			TextView txtBox7 = view.findViewById(R.id.num7);
			TextView txtBox8 = view.findViewById(R.id.num8);
			TextView txtBox9 = view.findViewById(R.id.num9);
			TextView txtBox10 = view.findViewById(R.id.num10);
			TextView txtBox11 = view.findViewById(R.id.num11);
			TextView txtBox12 = view.findViewById(R.id.num12);

			// Date and time are shown as the stored text.
			txtLottoDate.setText(cursor.getString(1));
			txtLottoTime.setText(cursor.getString(2));

			// "999" marks an unused number slot
			txtBox1.setText(cursor.getString(3).equals("999") ? "" : cursor.getString(3));
			txtBox2.setText(cursor.getString(4).equals("999") ? "" : cursor.getString(4));
			txtBox3.setText(cursor.getString(5).equals("999") ? "" : cursor.getString(5));
			txtBox4.setText(cursor.getString(6).equals("999") ? "" : cursor.getString(6));
			txtBox5.setText(cursor.getString(7).equals("999") ? "" : cursor.getString(7));
			txtBox6.setText(cursor.getString(8).equals("999") ? "" : cursor.getString(8));
			txtBox7.setText(cursor.getString(9).equals("999") ? "" : cursor.getString(9));
			txtBox8.setText(cursor.getString(10).equals("999") ? "" : cursor.getString(10));
			txtBox9.setText(cursor.getString(11).equals("999") ? "" : cursor.getString(11));
			txtBox10.setText(cursor.getString(12).equals("999") ? "" : cursor.getString(12));
			txtBox11.setText(cursor.getString(13).equals("999") ? "" : cursor.getString(13));
			txtBox12.setText(cursor.getString(14).equals("999") ? "" : cursor.getString(14));

			// N main numbers, B bonus numbers and F fixed numbers for this row; together they
			// decide how each slot is coloured.
			int intLottoNumberCount = cursor.getInt(25);
			int intBonusCount = cursor.getInt(26);
			int intFixedNumberCount = cursor.getInt(27);

			txtGameName.setText(cursor.getString(28));

			// Cleared per row because the list is static and reused for every row; otherwise the
			// fixed numbers of a row bound earlier would also mark this one.
			baseLottoNums.clear();
			// Fixed numbers sit in consecutive columns from 20: with F = 3 the loop reads columns
			// 20, 21 and 22.
			for (int intCntFix=0; intCntFix<intFixedNumberCount; intCntFix++)
			{
				baseLottoNums.add(cursor.getInt(intCntFix+20));
			}

			// Slot k, counted from 1, gets the bonus background when N < k <= N + B, the match
			// background when k <= N, and blank otherwise. Example with N = 6 and B = 1: slots 1
			// to 6 match, slot 7 bonus, slots 8 to 12 blank. The same test is repeated for each of
			// the twelve slots, with intcntMatchBall advancing by one after each.
			int intcntMatchBall = 1;
			if (intcntMatchBall >= (intLottoNumberCount+1) && intcntMatchBall <= (intLottoNumberCount+intBonusCount))
			{
				txtBox1.setBackgroundResource(R.drawable.circle_button_lottoball_bonus);
			}
			else if (intcntMatchBall <= (intLottoNumberCount+intBonusCount))
			{
				txtBox1.setBackgroundResource(R.drawable.circle_button_lottoball_match);
			}
			else
			{
				txtBox1.setBackgroundResource(R.drawable.circle_button_lottoball_blank);
			}
			intcntMatchBall++;

			if (intcntMatchBall >= (intLottoNumberCount+1) && intcntMatchBall <= (intLottoNumberCount+intBonusCount))
			{
				txtBox2.setBackgroundResource(R.drawable.circle_button_lottoball_bonus);
			}
			else if (intcntMatchBall <= (intLottoNumberCount+intBonusCount))
			{
				txtBox2.setBackgroundResource(R.drawable.circle_button_lottoball_match);
			}
			else
			{
				txtBox2.setBackgroundResource(R.drawable.circle_button_lottoball_blank);
			}
			intcntMatchBall++;

			if (intcntMatchBall >= (intLottoNumberCount+1) && intcntMatchBall <= (intLottoNumberCount+intBonusCount))
			{
				txtBox3.setBackgroundResource(R.drawable.circle_button_lottoball_bonus);
			}
			else if (intcntMatchBall <= (intLottoNumberCount+intBonusCount))
			{
				txtBox3.setBackgroundResource(R.drawable.circle_button_lottoball_match);
			}
			else
			{
				txtBox3.setBackgroundResource(R.drawable.circle_button_lottoball_blank);
			}
			intcntMatchBall++;

			if (intcntMatchBall >= (intLottoNumberCount+1) && intcntMatchBall <= (intLottoNumberCount+intBonusCount))
			{
				txtBox4.setBackgroundResource(R.drawable.circle_button_lottoball_bonus);
			}
			else if (intcntMatchBall <= (intLottoNumberCount+intBonusCount))
			{
				txtBox4.setBackgroundResource(R.drawable.circle_button_lottoball_match);
			}
			else
			{
				txtBox4.setBackgroundResource(R.drawable.circle_button_lottoball_blank);
			}
			intcntMatchBall++;

			if (intcntMatchBall >= (intLottoNumberCount+1) && intcntMatchBall <= (intLottoNumberCount+intBonusCount))
			{
				txtBox5.setBackgroundResource(R.drawable.circle_button_lottoball_bonus);
			}
			else if (intcntMatchBall <= (intLottoNumberCount+intBonusCount))
			{
				txtBox5.setBackgroundResource(R.drawable.circle_button_lottoball_match);
			}
			else
			{
				txtBox5.setBackgroundResource(R.drawable.circle_button_lottoball_blank);
			}
			intcntMatchBall++;

			if (intcntMatchBall >= (intLottoNumberCount+1) && intcntMatchBall <= (intLottoNumberCount+intBonusCount))
			{
				txtBox6.setBackgroundResource(R.drawable.circle_button_lottoball_bonus);
			}
			else if (intcntMatchBall <= (intLottoNumberCount+intBonusCount))
			{
				txtBox6.setBackgroundResource(R.drawable.circle_button_lottoball_match);
			}
			else
			{
				txtBox6.setBackgroundResource(R.drawable.circle_button_lottoball_blank);
			}
			intcntMatchBall++;

			if (intcntMatchBall >= (intLottoNumberCount+1) && intcntMatchBall <= (intLottoNumberCount+intBonusCount))
			{
				txtBox7.setBackgroundResource(R.drawable.circle_button_lottoball_bonus);
			}
			else if (intcntMatchBall <= (intLottoNumberCount+intBonusCount))
			{
				txtBox7.setBackgroundResource(R.drawable.circle_button_lottoball_match);
			}
			else
			{
				txtBox7.setBackgroundResource(R.drawable.circle_button_lottoball_blank);
			}
			intcntMatchBall++;

			if (intcntMatchBall >= (intLottoNumberCount+1) && intcntMatchBall <= (intLottoNumberCount+intBonusCount))
			{
				txtBox8.setBackgroundResource(R.drawable.circle_button_lottoball_bonus);
			}
			else if (intcntMatchBall <= (intLottoNumberCount+intBonusCount))
			{
				txtBox8.setBackgroundResource(R.drawable.circle_button_lottoball_match);
			}
			else
			{
				txtBox8.setBackgroundResource(R.drawable.circle_button_lottoball_blank);
			}
			intcntMatchBall++;

			if (intcntMatchBall >= (intLottoNumberCount+1) && intcntMatchBall <= (intLottoNumberCount+intBonusCount))
			{
				txtBox9.setBackgroundResource(R.drawable.circle_button_lottoball_bonus);
			}
			else if (intcntMatchBall <= (intLottoNumberCount+intBonusCount))
			{
				txtBox9.setBackgroundResource(R.drawable.circle_button_lottoball_match);
			}
			else
			{
				txtBox9.setBackgroundResource(R.drawable.circle_button_lottoball_blank);
			}
			intcntMatchBall++;

			if (intcntMatchBall >= (intLottoNumberCount+1) && intcntMatchBall <= (intLottoNumberCount+intBonusCount))
			{
				txtBox10.setBackgroundResource(R.drawable.circle_button_lottoball_bonus);
			}
			else if (intcntMatchBall <= (intLottoNumberCount+intBonusCount))
			{
				txtBox10.setBackgroundResource(R.drawable.circle_button_lottoball_match);
			}
			else
			{
				txtBox10.setBackgroundResource(R.drawable.circle_button_lottoball_blank);
			}
			intcntMatchBall++;

			if (intcntMatchBall >= (intLottoNumberCount+1) && intcntMatchBall <= (intLottoNumberCount+intBonusCount))
			{
				txtBox11.setBackgroundResource(R.drawable.circle_button_lottoball_bonus);
			}
			else if (intcntMatchBall <= (intLottoNumberCount+intBonusCount))
			{
				txtBox11.setBackgroundResource(R.drawable.circle_button_lottoball_match);
			}
			else
			{
				txtBox11.setBackgroundResource(R.drawable.circle_button_lottoball_blank);
			}
			intcntMatchBall++;

			if (intcntMatchBall >= (intLottoNumberCount+1) && intcntMatchBall <= (intLottoNumberCount+intBonusCount))
			{
				txtBox12.setBackgroundResource(R.drawable.circle_button_lottoball_bonus);
			}
			else if (intcntMatchBall <= (intLottoNumberCount+intBonusCount))
			{
				txtBox12.setBackgroundResource(R.drawable.circle_button_lottoball_match);
			}
			else
			{
				txtBox12.setBackgroundResource(R.drawable.circle_button_lottoball_blank);
			}
			intcntMatchBall++;

			// Second pass: a slot among the first N whose number is one of this row's fixed
			// numbers switches to the fix background, overriding the colour set above. Example: N
			// = 6 and fixed numbers {7, 21}; slot 3 holding 21 turns fix, while a bonus slot
			// holding 7 keeps the bonus colour because its k is above N.
			if ((Collections.frequency(baseLottoNums, cursor.getInt(3)) > 0 )&&
					intLottoNumberCount >= 1) txtBox1.setBackgroundResource(R.drawable.circle_button_lottoball_fix);
			if ((Collections.frequency(baseLottoNums, cursor.getInt(4)) > 0 )&&
					intLottoNumberCount >= 2) txtBox2.setBackgroundResource(R.drawable.circle_button_lottoball_fix);
			if ((Collections.frequency(baseLottoNums, cursor.getInt(5)) > 0 )&&
					intLottoNumberCount >= 3) txtBox3.setBackgroundResource(R.drawable.circle_button_lottoball_fix);
			if ((Collections.frequency(baseLottoNums, cursor.getInt(6)) > 0 )&&
					intLottoNumberCount >= 4) txtBox4.setBackgroundResource(R.drawable.circle_button_lottoball_fix);
			if ((Collections.frequency(baseLottoNums, cursor.getInt(7)) > 0 )&&
					intLottoNumberCount >= 5) txtBox5.setBackgroundResource(R.drawable.circle_button_lottoball_fix);
			if ((Collections.frequency(baseLottoNums, cursor.getInt(8)) > 0 )&&
					intLottoNumberCount >= 6) txtBox6.setBackgroundResource(R.drawable.circle_button_lottoball_fix);
			if ((Collections.frequency(baseLottoNums, cursor.getInt(9)) > 0 )&&
					intLottoNumberCount >= 7) txtBox7.setBackgroundResource(R.drawable.circle_button_lottoball_fix);
			if ((Collections.frequency(baseLottoNums, cursor.getInt(10)) > 0)&&
					intLottoNumberCount >= 8) txtBox8.setBackgroundResource(R.drawable.circle_button_lottoball_fix);
			if ((Collections.frequency(baseLottoNums, cursor.getInt(11)) > 0)&&
					intLottoNumberCount >= 9) txtBox9.setBackgroundResource(R.drawable.circle_button_lottoball_fix);
			if ((Collections.frequency(baseLottoNums, cursor.getInt(12)) > 0)&&
					intLottoNumberCount >= 10) txtBox10.setBackgroundResource(R.drawable.circle_button_lottoball_fix);
			if ((Collections.frequency(baseLottoNums, cursor.getInt(13)) > 0)&&
					intLottoNumberCount >= 11) txtBox11.setBackgroundResource(R.drawable.circle_button_lottoball_fix);
			if ((Collections.frequency(baseLottoNums, cursor.getInt(14)) > 0)&&
					intLottoNumberCount >= 12) txtBox12.setBackgroundResource(R.drawable.circle_button_lottoball_fix);



		}

		/**
		 * Inflates a fresh row view without attaching it to parent, binds it and marks it
		 * long-clickable.
		 */
		@Override
		public View newView(Context context, Cursor cursor, ViewGroup parent) {
			final View view = LayoutInflater.from(context).inflate(R.layout.ltpr_list_row, parent, false);
			bindView(view, context, cursor);
			view.setLongClickable(true); 
			return view;
		}
	}

	/**
	 * trimCache runs inside a try so a failure there is only logged and super.onDestroy still
	 * runs.
	 */
	@Override 
	public void onDestroy() { 
		try {

			BasicInfo.trimCache(this);

		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onDestroy(); 
	} 

	/**
	 * Item ids 5 and 6 are the ones onContextItemSelected switches on; changing either means
	 * changing both.
	 */
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);

		menu.setHeaderTitle(getString(R.string.dlgadvancedmenu));
		menu.setHeaderIcon(R.drawable.lottolist32);

		int menuItemIndex = 5;
		menu.add(Menu.NONE, menuItemIndex, Menu.NONE, getString(R.string.deletemenu));


		menuItemIndex = 6;
		menu.add(Menu.NONE, menuItemIndex, Menu.NONE, getString(R.string.deleteallmenu));
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case 5:

			// Keeps the menu info so the dialog's positive button, which runs later, can read the
			// pressed row's id; for a CursorAdapter that id comes from the cursor's _id column.
			infoItem = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
			alertDeleteConfirm.create().show();
			return true;
		case 6:


			infoItem = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
			alertDeleteAllConfirm.create().show();
			return true;

		default:
			return super.onContextItemSelected(item);
		}
	}
}
