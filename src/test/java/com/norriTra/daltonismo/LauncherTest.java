/*
 * Robolectric tests that start the app through its launcher intent, check the main screen's texts,
 * and check that each button opens Test with its plate count. The short test is then answered
 * right on every plate to reach the results. launch and click are shared by the tests, and
 * answering and result checks reuse TestScreenTest's helpers.
 */
package com.norriTra.daltonismo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

	static Daltonismo launch() {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.norriTra.daltonismo");
		// Fails early if the manifest's launcher entry is not Daltonismo, before any screen is
		// built.
		assertEquals(Daltonismo.class.getName(), launch.getComponent().getClassName());
		// setup drives the activity through create, start and resume, so the buttons already have
		// their listeners.
		return Robolectric.buildActivity(Daltonismo.class, launch).setup().get();
	}

	static Intent click(int buttonId) {
		Daltonismo launcher = launch();
		launcher.findViewById(buttonId).performClick();
		// The started intent is only recorded, not run, so Test is built by hand from it where
		// needed.
		Intent started = shadowOf(launcher).getNextStartedActivity();
		assertEquals(com.norriTra.daltonismo.Test.class.getName(), started.getComponent().getClassName());
		return started;
	}

	@Test
	public void launcherShowsInfoAndBothTests() {
		Daltonismo launcher = launch();
		// The info text is read as the first child of the buttons' parent layout, so this depends
		// on that order in the layout.
		LinearLayout main = (LinearLayout) ((Button) launcher.findViewById(R.id.shortTest)).getParent();
		assertEquals(launcher.getString(R.string.info), ((TextView) main.getChildAt(0)).getText().toString());
		assertEquals(launcher.getString(R.string.shortTest), ((Button) launcher.findViewById(R.id.shortTest)).getText().toString());
		assertEquals(launcher.getString(R.string.longTest), ((Button) launcher.findViewById(R.id.longTest)).getText().toString());
	}

	@Test
	public void shortTestShowsTenPlatesThenTheResults() {
		Intent started = click(R.id.shortTest);
		assertEquals(10, started.getIntExtra("numberOfImages", 0));
		com.norriTra.daltonismo.Test test = Robolectric.buildActivity(com.norriTra.daltonismo.Test.class, started).setup().get();
		for (int i = 0; i < 10; i++) {
			// No result view exists before any of the ten answers, so results appear only after
			// the tenth.
			assertNull(test.findViewById(R.id.resultString));
			TestScreenTest.answer(test, TestScreenTest.rightAnswer(test));
		}
		TestScreenTest.assertResult(test, "100 %", R.string.diagnosis100, android.graphics.Color.GREEN);
	}

	@Test
	public void longTestAsksForEveryPlate() {
		assertEquals(21, click(R.id.longTest).getIntExtra("numberOfImages", 0));
	}
}
