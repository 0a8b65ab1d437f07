/*
 * Wires the main layout's two buttons to open the Test screen, handing it the plate count in the
 * "numberOfImages" extra: 10 for the short test, 21 for the long one.
 */
package com.norriTra.daltonismo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

/** The launcher screen: starts the short test or the long test, which shows every plate. */
public class Daltonismo extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set first, since startTestOnClick looks the buttons up with
		// findViewById and would get no view before it.
		setContentView(R.layout.main);
		startTestOnClick(R.id.shortTest, 10);
		startTestOnClick(R.id.longTest, 21);
	}

	/**
	 * numberOfImages is final so the anonymous listener can capture it; each button keeps its own
	 * count.
	 */
	private void startTestOnClick(int buttonId, final int numberOfImages) {
		findViewById(buttonId).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(Daltonismo.this, Test.class).putExtra("numberOfImages", numberOfImages));
			}
		});
	}
}
