/*
 * Runs a colour-vision plate quiz. It shows plates in random order without repeats, checks each
 * typed number against the number stored for that plate, and after the requested number of plates
 * replaces the screen with a percentage score and a diagnosis text. onCreate reads the quiz length
 * from the launching intent, draws the first plate, and wires both the Next button and the
 * keyboard Done action to buttonAction. buttonAction scores the answer, draws the next plate or
 * sets finished, and calls updateScreen, which either loads the current plate or switches to the
 * results layout. Every layout shown gets a fresh banner ad, and the previous banner is destroyed.
 */
package com.norriTra.daltonismo;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.util.HashSet;
import java.util.List;
import java.util.Random;

public class Test extends Activity{
	
	private static final String LOG_TAG="Daltonismo LOG";
	/**
	 * numberInImages and imagesID are parallel arrays: index i pairs a plate drawable with its
	 * answer, so both must keep the same length and order. For example, index 1 is daltonismo2_2,
	 * whose answer is 2.
	 */
	private int [] numberInImages = {2,2,5,5,6,6,7,8,10,12,15,16,18,29,42,42,57,57,74,74,96};
	private int [] imagesID = {R.drawable.daltonismo2, R.drawable.daltonismo2_2,
							  R.drawable.daltonismo5, R.drawable.daltonismo5_2,
							  R.drawable.daltonismo6, R.drawable.daltonismo6_2,
							  R.drawable.daltonismo7, R.drawable.daltonismo8,
							  R.drawable.daltonismo10, R.drawable.daltonismo12,
							  R.drawable.daltonismo15, R.drawable.daltonismo16,
							  R.drawable.daltonismo18, R.drawable.daltonismo29,
							  R.drawable.daltonismo42, R.drawable.daltonismo42_2,
							  R.drawable.daltonismo57, R.drawable.daltonismo57_2,
							  R.drawable.daltonismo74, R.drawable.daltonismo74_2,
							  R.drawable.daltonismo96};
	/**
	 * Computed during field initialization from the answer array's length (21), and used as the
	 * bound for random plate indices.
	 */
	private int numberOfImages = numberInImages.length;
	/**
	 * Set only from the intent's "numberOfImages" extra; it is both the quiz length and the
	 * divisor of the score.
	 */
	private int numberOfImagesToShow;
	private int numberOfCorrectAnswers = 0;
	private TextView diagnosis;
	private boolean finished = false;
	/**
	 * Holds every index drawn so far, including the plate now on screen, so its size counts the
	 * plates presented.
	 */
	HashSet<Integer> imagesShown = new HashSet<Integer>();
	private EditText mTest1;
	private ImageView mImagen;
	private RadioButton seeNumber;
	private int imageShowing;
	private AdView adView;
    final Context mContext = this;

	/** Called when the activity is first created. */
    @Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);      
        Bundle extras = getIntent().getExtras(); 
        if(extras !=null)
        {
            numberOfImagesToShow = extras.getInt("numberOfImages");
        }
        // The first plate is chosen before the layout exists; it only appears when updateScreen
        // runs at the end of onCreate.
        imageShowing = nextRandomImage();
        setContentView(R.layout.test);
        
        mTest1 = findViewById(R.id.test1);
        // Done submits the answer the same way Next does; Done returns false, leaving that action
        // unconsumed, while any other action is reported as handled.
        mTest1.setOnEditorActionListener(new EditText.OnEditorActionListener() {
      	  public boolean onEditorAction(TextView exampleView, int actionId, KeyEvent event) {
      	        boolean rVal;
      	        if (actionId == EditorInfo.IME_ACTION_DONE) {
      	            buttonAction();
      	            rVal = false;
      	        } else {
      	            rVal = true;
      	        }
      	        return rVal;
      	    }
      	});
        // On HTC devices whose home screen is the Sense launcher, the answer field switches to
        // phone-style input.
        if(Build.MANUFACTURER.contains("HTC") && hasSenseUI(getApplicationContext()) ){
        	mTest1.setInputType(InputType.TYPE_CLASS_PHONE);
        }        
        mImagen = findViewById(R.id.imagen1);
       	seeNumber = findViewById(R.id.number);
        seeNumber.setChecked(true);    
        Button nextButton = findViewById(R.id.next);
    	nextButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				buttonAction();
			}
		});
        updateScreen();
        ad(R.id.testLayout);
    }
    
    /**
     * Queries the activities that answer the home intent and reports whether any of them is the
     * HTC Sense launcher class.
     */
    public  boolean hasSenseUI(Context context) {
        final PackageManager packageManager = context.getPackageManager();
        final Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);

        final List<ResolveInfo> resList = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);

        boolean hasSense = false;
        for (ResolveInfo info : resList) {
            if (info.activityInfo != null && "com.htc.launcher.Launcher".equals(info.activityInfo.name)) {
                hasSense = true;
                break;
            }
        }
        Log.d(LOG_TAG,"Does this htc have sense?:"+ hasSense);        
        return hasSense;
    } 
    
    /**
     * Only correct answers change state; a wrong number is just logged, so it counts as a miss in
     * the final percentage.
     */
    private void checkNumber(int pNum){
    	if(pNum == numberInImages[imageShowing]){
    		numberOfCorrectAnswers++;
			Log.d(LOG_TAG, "Correct Number: "+ pNum);
    	}
    	else{
			Log.d(LOG_TAG, "Incorrect Number: "+ pNum + " instead of "+numberInImages[imageShowing]);
    	}
    }
    private void loadTest(){
		Resources res = getResources();
		Drawable myImage = res.getDrawable(imagesID[imageShowing]);
		mImagen.setImageDrawable(myImage);
		Log.d(LOG_TAG, "Image changed");	
	    // Clears the previous answer so each plate starts with an empty field.
	    mTest1.setText("");
    }
    private void showInvalidNumberError(){
    	AlertDialog alertDialog;
		alertDialog = new AlertDialog.Builder(Test.this).create();
		alertDialog.setTitle("Error");
		alertDialog.setMessage(getString(R.string.invalidNumber));
		alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
			}
		});
		alertDialog.setIcon(android.R.drawable.ic_dialog_alert);
		alertDialog.show();
    }
    
    private void showResults(){
		setContentView(R.layout.results);
		TextView resultsText = findViewById(R.id.resultString);
		// Integer division truncates the score. For example, 7 correct out of 9 gives 700/9 = 77,
		// a green result with diagnosis80; 6 out of 9 gives 66, which falls in the yellow
		// diagnosis60 band.
		int result = (numberOfCorrectAnswers * 100) / numberOfImagesToShow;
		resultsText.setText(result+" %");
		diagnosis = findViewById(R.id.diagnosis);
		// The bands are exactly 100, then 70 to 99, then 50 to 69, and anything below 50 is shown
		// in red.
		if(result == 100){
			diagnosis.setText(R.string.diagnosis100);
			resultsText.setTextColor(Color.GREEN);
		}
		else if(result < 100 && result >= 70){
			diagnosis.setText(R.string.diagnosis80);
			resultsText.setTextColor(Color.GREEN);
		}
		else if(result < 70 && result >= 50){
			diagnosis.setText(R.string.diagnosis60);
			resultsText.setTextColor(Color.YELLOW);
		}
		else{
			diagnosis.setText(R.string.diagnosisColorBlind);
			resultsText.setTextColor(Color.RED);
		}
		ad(R.id.resultsLayout);
    	
    }
    /**
     * Redraws until it finds an index not already in imagesShown, records it and returns it. It
     * relies on at least one unshown index remaining, which buttonAction ensures by drawing only
     * while fewer than numberOfImagesToShow plates have been shown.
     */
    private int nextRandomImage() {
    	int imageToShow;
		Random randomGenerator = new Random();
    	imageToShow = randomGenerator.nextInt(numberOfImages);
		while (imagesShown.contains(imageToShow)){
			Log.d(LOG_TAG, numberInImages[imageToShow] +" was already");
			imageToShow = randomGenerator.nextInt(numberOfImages);
		}
		imagesShown.add(imageToShow);
		Log.d(LOG_TAG, numberInImages[imageToShow] +" added");
		return imageToShow;
	}
    
	/**
	 * If the user chose the no-number option, nothing is parsed or scored, so that plate counts as
	 * wrong.
	 */
	private void buttonAction(){
		try{
			if(seeNumber.isChecked()){
				// A parse failure throws here, before the plate advances, so the same plate stays
				// on screen and the invalid-number dialog appears.
				int num = Integer.parseInt(mTest1.getText().toString());
				checkNumber(num);
			}
			// With a quiz length of 3, answering the third plate leaves the set's size at 3, so
			// finished becomes true and the results screen follows.
			if(imagesShown.size() < numberOfImagesToShow){
				imageShowing = nextRandomImage();
			}
			else{finished=true;}	
	        updateScreen();
		}catch (Exception e) {
			if(seeNumber.isChecked()){
				showInvalidNumberError();
			}
		}	
}
    private void updateScreen(){
		if(!finished){
			loadTest();
			// The number option is re-checked for each new plate, because the user may have
			// switched options on the previous one.
			seeNumber.setChecked(true);	
		}
		else{showResults();}
   }
	
	private void ad(int pId){
	    // Release the banner of the screen being replaced before making the new one.
	    if (adView != null) {
	    	adView.destroy();
	    }
	    adView = new AdView(this, AdSize.BANNER, "YOUR_AD_UNIT_ID");

		// The lookup needs the layout that setContentView has just installed, so ad must run after
		// each screen change.
		LinearLayout layout = findViewById(pId);
		// Add the adView to it
		layout.addView(adView);

		// Initiate a generic request to load it with an ad
		AdRequest request = new AdRequest();
		adView.loadAd(request);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {	
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.menu, menu);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {	
		// Only the About item is handled here; every other item goes to the superclass.
		switch(item.getItemId()){
			case R.id.ABOUT_ID:{Log.d(LOG_TAG, "about" );
				about();
				return true;
			}
			default	:	return super.onOptionsItemSelected(item);
		
		}
	}
	private void about(){
		// A custom dialog built from the about layout; its OK button only dismisses it.
		final Dialog dialog = new Dialog(mContext);
		dialog.setContentView(R.layout.about);
		dialog.setTitle(R.string.aboutTitle);
		Button dialogButton = dialog.findViewById(R.id.dialogButtonOK);
		// if button is clicked, close the custom dialog
		dialogButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();
			
	}
	
	@Override
	public void onDestroy() {
	    // Destroy the AdView.
	    if (adView != null) {
	    	adView.destroy();
	    }
	    super.onDestroy();
	}
}
