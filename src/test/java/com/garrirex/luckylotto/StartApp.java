/*
 * Builds LtprMain from a launcher intent and prints the game name, each range spinner's selection
 * under its resource entry name, the fixed-number button text, and one line for each visible game
 * row. It asserts nothing, so it passes whatever the screen shows.
 */
package com.garrirex.luckylotto;

import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Not a test: starts the app in Robolectric as the launcher would and prints the main screen.
 * Run it with: mvn -B -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() {
		// The intent carries ACTION_MAIN, the launcher category and the class name, the same parts
		// the launcher sends.
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setClassName("com.garrirex.luckylotto", LtprMain.class.getName());
		LtprMain main = Robolectric.buildActivity(LtprMain.class, launch).setup().get();

		System.out.println("Game: " + ((EditText) main.findViewById(R.id.edtGmname)).getText());
		int[] spinners = {R.id.spnBallcnt, R.id.spnBallfr, R.id.spnBallto, R.id.spnBoncnt, R.id.spnBonfr, R.id.spnBonto};
		for (int id : spinners) {
			System.out.println(main.getResources().getResourceEntryName(id) + ": "
					+ ((Spinner) main.findViewById(id)).getSelectedItem());
		}
		System.out.println("Fixed numbers: " + ((Button) main.findViewById(R.id.btnFixcnt)).getText());
		for (char game = 'A'; game <= 'J'; game++) {
			// Hidden game rows are skipped, and within a row only visible slots are printed. On a
			// fresh first start this gives lines such as Game A: [] [] [] [] [] [] for each of
			// five rows.
			if (main.findViewById(main.getResources().getIdentifier("createdGame" + game, "id", main.getPackageName())).getVisibility() != View.VISIBLE) continue;
			StringBuilder row = new StringBuilder("Game " + game + ":");
			for (int slot = 1; slot <= 12; slot++) {
				Button ball = main.findViewById(main.getResources().getIdentifier("newNum" + game + slot, "id", main.getPackageName()));
				if (ball.getVisibility() == View.VISIBLE) row.append(" [").append(ball.getText()).append(']');
			}
			System.out.println(row);
		}
	}
}
