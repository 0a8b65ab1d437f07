/*
 * Robolectric tests of the Test screen, built on static helpers: start builds it with a plate
 * count, plate and rightAnswer read the expected number from the shown image's resource name,
 * answer types into the field and presses next, and finish plays a whole run. The tests cover
 * moving between plates, the no-number choice, rejected input, score bands and colours, the about
 * menu, the ad banners and when the phone keypad is used. LauncherTest calls these helpers too, so
 * their signatures are shared.
 */
package com.norriTra.daltonismo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.InputType;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class TestScreenTest {

	static ActivityController<com.norriTra.daltonismo.Test> start(int numberOfImages) {
		Intent intent = new Intent(Intent.ACTION_MAIN).putExtra("numberOfImages", numberOfImages);
		return Robolectric.buildActivity(com.norriTra.daltonismo.Test.class, intent).setup();
	}

	/** The resource of the plate on screen; its name holds its number, as in daltonismo42_2. */
	static int plate(android.app.Activity test) {
		ImageView image = test.findViewById(R.id.imagen1);
		// getCreatedFromResId gives the resource the drawable was loaded from, so this depends on
		// the image being set from a resource.
		return shadowOf(image.getDrawable()).getCreatedFromResId();
	}

	static String rightAnswer(android.app.Activity test) {
		// For daltonismo42_2 the prefix is stripped to 42_2 and the part before the underscore,
		// 42, is returned.
		return test.getResources().getResourceEntryName(plate(test)).replace("daltonismo", "").split("_")[0];
	}

	static void answer(android.app.Activity test, String number) {
		((EditText) test.findViewById(R.id.test1)).setText(number);
		test.findViewById(R.id.next).performClick();
	}

	/** Runs a whole test with this many right answers first, the rest wrong. */
	static com.norriTra.daltonismo.Test finish(int numberOfImages, int right) {
		com.norriTra.daltonismo.Test test = start(numberOfImages).get();
		for (int i = 0; i < numberOfImages; i++) {
			// "0" is numeric, so it is scored as wrong rather than rejected like an empty or
			// non-numeric entry; finish(10, 7) answers seven right, then three with 0.
			answer(test, i < right ? rightAnswer(test) : "0");
		}
		return test;
	}

	static void assertResult(android.app.Activity test, String percent, int diagnosis, int colour) {
		TextView result = test.findViewById(R.id.resultString);
		assertEquals(percent, result.getText().toString());
		assertEquals(colour, result.getCurrentTextColor());
		assertEquals(test.getString(diagnosis), ((TextView) test.findViewById(R.id.diagnosis)).getText().toString());
	}

	@Test
	public void rightAnswersByNextAndDoneMoveToUnseenPlatesAndScoreFullMarks() {
		com.norriTra.daltonismo.Test test = start(3).get();
		EditText field = test.findViewById(R.id.test1);
		int first = plate(test);
		answer(test, rightAnswer(test));
		int second = plate(test);
		assertNotEquals(first, second);
		// An accepted answer clears the field for the next plate.
		assertEquals("", field.getText().toString());
		field.setText(rightAnswer(test));
		// Done on the keyboard must advance the plate just as the next button does.
		field.onEditorAction(EditorInfo.IME_ACTION_DONE);
		assertNotEquals(second, plate(test));
		// The third plate differs from both earlier ones, so this run of three shows no plate
		// twice.
		assertNotEquals(first, plate(test));
		answer(test, rightAnswer(test));
		assertResult(test, "100 %", R.string.diagnosis100, Color.GREEN);
	}

	@Test
	public void noNumberScoresNothingAndMovesOn() {
		com.norriTra.daltonismo.Test test = start(3).get();
		int first = plate(test);
		((RadioButton) test.findViewById(R.id.noNumber)).setChecked(true);
		test.findViewById(R.id.next).performClick();
		assertNotEquals(first, plate(test));
		// Choosing no number is a valid answer, so no error dialog appears.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		// The choice resets to "number" for the next plate.
		assertTrue(((RadioButton) test.findViewById(R.id.number)).isChecked());
		answer(test, rightAnswer(test));
		answer(test, rightAnswer(test));
		// One plate scored nothing and two right gives 2 of 3, shown truncated as 66 %, which
		// falls in the yellow diagnosis60 band.
		assertResult(test, "66 %", R.string.diagnosis60, Color.YELLOW);
	}

	@Test
	public void emptyOrNonNumericAnswerShowsErrorAndKeepsThePlate() {
		com.norriTra.daltonismo.Test test = start(3).get();
		int first = plate(test);
		for (String bad : new String[] {"", "abc"}) {
			answer(test, bad);
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			assertTrue(dialog.isShowing());
			assertEquals("Error", shadowOf(dialog).getTitle().toString());
			assertEquals(test.getString(R.string.invalidNumber), shadowOf(dialog).getMessage().toString());
			dialog.dismiss();
			// A rejected entry keeps the same plate on screen, so it does not count as an attempt.
			assertEquals(first, plate(test));
		}
		answer(test, rightAnswer(test));
		assertNotEquals(first, plate(test));
	}

	@Test
	public void resultBandsMeetAtSeventyAndFifty() {
		// 7 of 10 is 70 % and still green with diagnosis80, and 1 of 2 is 50 % and still yellow,
		// so each band includes its lower edge; 10 of 21 is 47.6 %, shown as 47 %, and falls to
		// red.
		assertResult(finish(10, 7), "70 %", R.string.diagnosis80, Color.GREEN);
		assertResult(finish(2, 1), "50 %", R.string.diagnosis60, Color.YELLOW);
		assertResult(finish(21, 10), "47 %", R.string.diagnosisColorBlind, Color.RED);
	}

	@Test
	public void aboutMenuOpensTheAboutDialogAndOkClosesIt() {
		com.norriTra.daltonismo.Test test = start(3).get();
		// RoboMenu lets the menu be inflated and queried without an action bar.
		RoboMenu menu = new RoboMenu(test);
		assertTrue(test.onCreateOptionsMenu(menu));
		MenuItem item = menu.findItem(R.id.ABOUT_ID);
		assertEquals(test.getString(R.string.aboutMenu), item.getTitle().toString());
		assertTrue(test.onOptionsItemSelected(item));
		Dialog about = ShadowDialog.getLatestDialog();
		assertTrue(about.isShowing());
		assertEquals(test.getString(R.string.aboutText), ((TextView) about.findViewById(R.id.text)).getText().toString());
		about.findViewById(R.id.dialogButtonOK).performClick();
		assertFalse(about.isShowing());
	}

	static AdView banner(android.app.Activity test, int layoutId) {
		LinearLayout layout = test.findViewById(layoutId);
		// The banner is taken to be the layout's last child, so it must be added after the
		// layout's own views.
		AdView banner = (AdView) layout.getChildAt(layout.getChildCount() - 1);
		// A ColorDrawable background and a nonzero height show that loadAd ran on the AdView.
		assertTrue(banner.getBackground() instanceof ColorDrawable);
		assertTrue(banner.getMinimumHeight() > 0);
		return banner;
	}

	@Test
	public void bannerIsLoadedOnBothScreensAndDestroyedWithTheScreen() {
		ActivityController<com.norriTra.daltonismo.Test> controller = start(1);
		AdView testBanner = banner(controller.get(), R.id.testLayout);
		// With one plate, a single answer ends the test and brings up the results screen.
		answer(controller.get(), "0");
		assertEquals(View.GONE, testBanner.getVisibility());
		AdView banner = banner(controller.get(), R.id.resultsLayout);
		assertEquals(View.VISIBLE, banner.getVisibility());
		// Destroying the screen must reach the results banner's destroy, which hides it.
		controller.pause().stop().destroy();
		assertEquals(View.GONE, banner.getVisibility());
	}

	@Test
	public void phoneKeypadOnlyOnHtcWithSenseLauncher() {
		ResolveInfo sense = new ResolveInfo();
		sense.activityInfo = new android.content.pm.ActivityInfo();
		sense.activityInfo.packageName = "com.htc.launcher";
		sense.activityInfo.name = "com.htc.launcher.Launcher";
		ShadowBuild.setManufacturer("HTC");
		// An HTC maker alone does not switch to the phone keypad; a Sense launcher must also
		// answer the home intent.
		assertNotEquals(InputType.TYPE_CLASS_PHONE, inputType());
		shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getPackageManager())
				.addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME), sense);
		assertEquals(InputType.TYPE_CLASS_PHONE, inputType());
		ShadowBuild.setManufacturer("Samsung");
		// With the Sense launcher still present, a maker other than HTC gets the normal keypad
		// again.
		assertNotEquals(InputType.TYPE_CLASS_PHONE, inputType());
	}

	static int inputType() {
		// Each call builds a new Test screen, so it reads the maker and launcher as they are set
		// at that moment.
		return ((EditText) start(3).get().findViewById(R.id.test1)).getInputType();
	}
}
