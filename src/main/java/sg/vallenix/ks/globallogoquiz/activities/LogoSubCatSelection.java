/*
 * Shows the nine stage tiles of the logo quiz, marks each one locked or open, and displays
 * per-stage progress. refreshLayout finds the views, reads the total answered count from
 * SharedPreferences, and fixes each tile's click listener and lock look against the Globals
 * thresholds. It then starts questionsAndAnswered, which counts answered and total questions for
 * sub-categories 1 to 9 off the UI thread and fills in the progress text and crowns. Tapping an
 * open tile runs getQuestions, which loads that stage's questions and opens QuestionSelection. A
 * locked tile shows a full-screen popup instead. Because onResume calls refreshLayout again, the
 * lock state and counts are rebuilt from stored data each time the screen returns.
 */
package sg.vallenix.ks.globallogoquiz.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import sg.vallenix.ks.globallogoquiz.R;
import sg.vallenix.ks.globallogoquiz.adaptors.TypeFaceAdapter;
import sg.vallenix.ks.globallogoquiz.data.Globals;
import sg.vallenix.ks.globallogoquiz.data.QuestionDAO;
import sg.vallenix.ks.globallogoquiz.entities.Question;

public class LogoSubCatSelection extends Activity implements Serializable {

	/**
	 * Answered count for the stage being opened, set by getQuestions on a background thread and
	 * read in its onPostExecute. When a stage has no questions it keeps the previous value, or 0
	 * on a new instance.
	 */
	int answered;
	Map<Integer, Integer> answeredAndTotal = new HashMap<Integer, Integer>();
	/**
	 * Shared by every getQuestions run: each run creates and shows a new dialog and dismisses it
	 * when loading ends.
	 */
	ProgressDialog progressDialog;
	Context context;
	/**
	 * One image, percent label, count label and tile layout per stage 1 to 9. All are looked up
	 * again on every refreshLayout.
	 */
	ImageView stage1Image,stage2Image,stage3Image,stage4Image,stage5Image,stage6Image,stage7Image,stage8Image,stage9Image;
	TextView stage1Percent,stage1Count,stage2Percent,stage2Count,stage3Percent,stage3Count,stage4Percent,stage4Count,stage5Percent,stage5Count,stage6Percent,stage6Count,stage7Percent,stage7Count,stage8Percent,stage8Count,stage9Percent,stage9Count;
	LinearLayout stage1LL, stage2LL,stage3LL,stage4LL,stage5LL,stage6LL,stage7LL,stage8LL,stage9LL;
	AdView adView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_logo_sub_cat_selection);
		// Must be set before refreshLayout starts questionsAndAnswered, whose onPostExecute passes
		// it to TypeFaceAdapter.
		context = this;
		refreshLayout();
	}
	
	/**
	 * Runs on every refreshLayout, so each resume sends a fresh ad request.
	 */
	private void loadBanner(){
		adView = (AdView) findViewById(R.id.ad);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
	}
	
	/**
	 * Uses the same Globals thresholds as the click listeners in refreshLayout. Alpha 45 dims a
	 * locked tile's background, and 255 restores it.
	 */
	private void checkCatUnlock(int questionsAnsweredTotal){
		// Each stage is tested on its own against its threshold. For example, with 25 answered and
		// thresholds of 10 and 30, stage 2 opens while stage 3 stays dimmed with the padlock.
		if(questionsAnsweredTotal < Globals.QUESTIONS_TO_ANSWER_TO_UNLOCK_STAGE2){
			stage2LL.getBackground().setAlpha(45);
			stage2Image.setBackgroundDrawable(getResources().getDrawable(R.drawable.locked));
		}else{
			// Unlocking hides the padlock image and shows the percent label. For a finished stage,
			// checkComplete runs later on the UI thread and shows the image again with a crown.
			stage2LL.getBackground().setAlpha(255);
			stage2Image.setVisibility(View.GONE);
			stage2Percent.setVisibility(View.VISIBLE);
		}
		
		if(questionsAnsweredTotal < Globals.QUESTIONS_TO_ANSWER_TO_UNLOCK_STAGE3){
			stage3LL.getBackground().setAlpha(45);
			stage3Image.setBackgroundDrawable(getResources().getDrawable(R.drawable.locked));
		}else{
			stage3LL.getBackground().setAlpha(255);
			stage3Image.setVisibility(View.GONE);
			stage3Percent.setVisibility(View.VISIBLE);
		}
		
		if(questionsAnsweredTotal < Globals.QUESTIONS_TO_ANSWER_TO_UNLOCK_STAGE4){
			stage4LL.getBackground().setAlpha(45);
			stage4Image.setBackgroundDrawable(getResources().getDrawable(R.drawable.locked));
		}else{
			stage4LL.getBackground().setAlpha(255);
			stage4Image.setVisibility(View.GONE);
			stage4Percent.setVisibility(View.VISIBLE);
		}
		
		if(questionsAnsweredTotal < Globals.QUESTIONS_TO_ANSWER_TO_UNLOCK_STAGE5){
			stage5LL.getBackground().setAlpha(45);
			stage5Image.setBackgroundDrawable(getResources().getDrawable(R.drawable.locked));
		}else{
			stage5LL.getBackground().setAlpha(255);
			stage5Image.setVisibility(View.GONE);
			stage5Percent.setVisibility(View.VISIBLE);
		}
		
		if(questionsAnsweredTotal < Globals.QUESTIONS_TO_ANSWER_TO_UNLOCK_STAGE6){
			stage6LL.getBackground().setAlpha(45);
			stage6Image.setBackgroundDrawable(getResources().getDrawable(R.drawable.locked));
		}else{
			stage6LL.getBackground().setAlpha(255);
			stage6Image.setVisibility(View.GONE);
			stage6Percent.setVisibility(View.VISIBLE);
		}
		
		if(questionsAnsweredTotal < Globals.QUESTIONS_TO_ANSWER_TO_UNLOCK_STAGE7){
			stage7LL.getBackground().setAlpha(45);
			stage7Image.setBackgroundDrawable(getResources().getDrawable(R.drawable.locked));
		}else{
			stage7LL.getBackground().setAlpha(255);
			stage7Image.setVisibility(View.GONE);
			stage7Percent.setVisibility(View.VISIBLE);
		}
		
		if(questionsAnsweredTotal < Globals.QUESTIONS_TO_ANSWER_TO_UNLOCK_STAGE8){
			stage8LL.getBackground().setAlpha(45);
			stage8Image.setBackgroundDrawable(getResources().getDrawable(R.drawable.locked));
		}else{
			stage8LL.getBackground().setAlpha(255);
			stage8Image.setVisibility(View.GONE);
			stage8Percent.setVisibility(View.VISIBLE);
		}
		
		if(questionsAnsweredTotal < Globals.QUESTIONS_TO_ANSWER_TO_UNLOCK_STAGE9){
			stage9LL.getBackground().setAlpha(45);
			stage9Image.setBackgroundDrawable(getResources().getDrawable(R.drawable.locked));
		}else{
			stage9LL.getBackground().setAlpha(255);
			stage9Image.setVisibility(View.GONE);
			stage9Percent.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Rebuilds the whole screen before super.onResume, so locks, listeners and counts come from
	 * stored data each time the user comes back.
	 */
	@Override
	protected void onResume() {
		refreshLayout();
		super.onResume();
	}
	
	
	/**
	 * Returns 0 when the key has never been written, so on a fresh install every stage with a
	 * threshold above 0 is locked.
	 */
	private int getTotalAnsweredQns(){
		SharedPreferences userData = getApplicationContext().getSharedPreferences(Globals.SHARED_PREF, Context.MODE_PRIVATE);
		return userData.getInt(Globals.TOTAL_QNS_ANSWERED, 0);
	}
	
	/**
	 * Lookups, listeners, lock styling and the counting task run in this order. The lock styling
	 * and listeners need the views found first, and the async progress update overwrites what
	 * checkCatUnlock set for completed stages.
	 */
	public void refreshLayout(){
		loadBanner();
		stage1Image = (ImageView) findViewById(R.id.stage1Image);
		stage2Image = (ImageView) findViewById(R.id.stage2Image);
		stage3Image = (ImageView) findViewById(R.id.stage3Image);
		stage4Image = (ImageView) findViewById(R.id.stage4Image);
		stage5Image = (ImageView) findViewById(R.id.stage5Image);
		stage6Image = (ImageView) findViewById(R.id.stage6Image);
		stage7Image = (ImageView) findViewById(R.id.stage7Image);
		stage8Image = (ImageView) findViewById(R.id.stage8Image);
		stage9Image = (ImageView) findViewById(R.id.stage9Image);
		
		stage1Percent = (TextView) findViewById(R.id.stage1Percent);
		stage2Percent = (TextView) findViewById(R.id.stage2Percent);
		stage3Percent = (TextView) findViewById(R.id.stage3Percent);
		stage4Percent = (TextView) findViewById(R.id.stage4Percent);
		stage5Percent = (TextView) findViewById(R.id.stage5Percent);
		stage6Percent = (TextView) findViewById(R.id.stage6Percent);
		stage7Percent = (TextView) findViewById(R.id.stage7Percent);
		stage8Percent = (TextView) findViewById(R.id.stage8Percent);
		stage9Percent = (TextView) findViewById(R.id.stage9Percent);
		
		stage9Count = (TextView) findViewById(R.id.stage9Count);
		stage8Count = (TextView) findViewById(R.id.stage8Count);
		stage7Count = (TextView) findViewById(R.id.stage7Count);
		stage6Count = (TextView) findViewById(R.id.stage6Count);
		stage5Count = (TextView) findViewById(R.id.stage5Count);
		stage4Count = (TextView) findViewById(R.id.stage4Count);
		stage3Count = (TextView) findViewById(R.id.stage3Count);
		stage2Count = (TextView) findViewById(R.id.stage2Count);
		stage1Count = (TextView) findViewById(R.id.stage1Count);
		
		stage2LL = (LinearLayout) findViewById(R.id.stage2LL);
		// Captured as final by every listener below. A tap uses the count read when the screen was
		// last refreshed, not a fresh read.
		final int questionsAnsweredTotal = getTotalAnsweredQns();
		stage2LL.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Below the threshold, a tap only shows the popup with the shortfall. At or above
				// it, the stage number is passed to getQuestions.
				if(questionsAnsweredTotal < Globals.QUESTIONS_TO_ANSWER_TO_UNLOCK_STAGE2){
					showPopUp(questionsAnsweredTotal,Globals.QUESTIONS_TO_ANSWER_TO_UNLOCK_STAGE2);
				}else{
					new getQuestions().execute(2);
				}
			}
		});
		
		stage1LL = (LinearLayout) findViewById(R.id.stage1LL);
		// Stage 1 has no threshold and always opens.
		stage1LL.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				new getQuestions().execute(1);
			}
		});

		stage3LL = (LinearLayout) findViewById(R.id.stage3LL);
		stage3LL.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(questionsAnsweredTotal < Globals.QUESTIONS_TO_ANSWER_TO_UNLOCK_STAGE3){
					showPopUp(questionsAnsweredTotal,Globals.QUESTIONS_TO_ANSWER_TO_UNLOCK_STAGE3);
				}else{
					new getQuestions().execute(3);
				}
			}
		});
		
		stage4LL = (LinearLayout) findViewById(R.id.stage4LL);
		stage4LL.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(questionsAnsweredTotal < Globals.QUESTIONS_TO_ANSWER_TO_UNLOCK_STAGE4){
					showPopUp(questionsAnsweredTotal,Globals.QUESTIONS_TO_ANSWER_TO_UNLOCK_STAGE4);
				}else{
					new getQuestions().execute(4);
				}
			}
		});
		
		stage5LL = (LinearLayout) findViewById(R.id.stage5LL);
		stage5LL.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(questionsAnsweredTotal < Globals.QUESTIONS_TO_ANSWER_TO_UNLOCK_STAGE5){
					showPopUp(questionsAnsweredTotal,Globals.QUESTIONS_TO_ANSWER_TO_UNLOCK_STAGE5);
				}else{
					new getQuestions().execute(5);
				}
			}
		});
		
		stage6LL = (LinearLayout) findViewById(R.id.stage6LL);
		stage6LL.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(questionsAnsweredTotal < Globals.QUESTIONS_TO_ANSWER_TO_UNLOCK_STAGE6){
					showPopUp(questionsAnsweredTotal,Globals.QUESTIONS_TO_ANSWER_TO_UNLOCK_STAGE6);
				}else{
					new getQuestions().execute(6);
				}
			}
		});
		
		stage7LL = (LinearLayout) findViewById(R.id.stage7LL);
		stage7LL.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(questionsAnsweredTotal < Globals.QUESTIONS_TO_ANSWER_TO_UNLOCK_STAGE7){
					showPopUp(questionsAnsweredTotal,Globals.QUESTIONS_TO_ANSWER_TO_UNLOCK_STAGE7);
				}else{
					new getQuestions().execute(7);
				}
			}
		});
		
		stage8LL = (LinearLayout) findViewById(R.id.stage8LL);
		stage8LL.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(questionsAnsweredTotal < Globals.QUESTIONS_TO_ANSWER_TO_UNLOCK_STAGE8){
					showPopUp(questionsAnsweredTotal,Globals.QUESTIONS_TO_ANSWER_TO_UNLOCK_STAGE8);
				}else{
					new getQuestions().execute(8);
				}
			}
		});
		
		stage9LL = (LinearLayout) findViewById(R.id.stage9LL);
		stage9LL.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(questionsAnsweredTotal < Globals.QUESTIONS_TO_ANSWER_TO_UNLOCK_STAGE9){
					showPopUp(questionsAnsweredTotal,Globals.QUESTIONS_TO_ANSWER_TO_UNLOCK_STAGE9);
				}else{
					new getQuestions().execute(9);
				}
			}
		});
		
		// Styling runs here on the UI thread straight away. The per-stage counts arrive later, in
		// questionsAndAnswered.onPostExecute.
		checkCatUnlock(questionsAnsweredTotal);
		// These ids are used as sub-category ids by the counting task, and its switch maps them
		// one to one onto the stage views.
		Integer [] id = {1,2,3,4,5,6,7,8,9};
		new questionsAndAnswered().execute(id);
	}
	
	
	/**
	 * Builds the locked message from the two counts and shows it in a full-screen PopupWindow that
	 * stays until its close button is tapped.
	 */
	private void showPopUp(int numAnswered, int numRequired){

		// For numRequired 20 and numAnswered 12, the text says solve a total of 20 logos and that
		// you are 8 question[s] away.
		String text = "This category is locked! Solve a total of " + numRequired + " logos to unlock this!\n\nYou are "+ (numRequired-numAnswered) + " question[s] away!";

		View popupView = getLayoutInflater().inflate(R.layout.dialog_locked, null);
		final PopupWindow popupWindow = new PopupWindow(popupView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		// stage2LL serves only as the anchor view that supplies the window token. With
		// MATCH_PARENT size and CENTER gravity, the popup covers the screen whichever tile was
		// tapped.
		popupWindow.showAtLocation(stage2LL, Gravity.CENTER, 0, 0);

		ImageButton closeBtn = (ImageButton) popupView.findViewById(R.id.closeBtn);

		TextView tv = (TextView) popupView.findViewById(R.id.lockedText);
		tv.setText(text);
		tv.setTypeface(TypeFaceAdapter.getTypeFace(context));
		
		// The listener holds the final popupWindow so it can dismiss the same window it was built
		// with.
		closeBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
			}
		});

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.logo_sub_cat_selection, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here.
		int id = item.getItemId();

		//noinspection SimplifiableIfStatement
		if (id == R.id.action_settings) {
			// Returning true marks the settings item as handled, with no further action.
			return true;
		}

		return super.onOptionsItemSelected(item);
	}
	
	/**
	 * Loads one stage's questions in the background and then opens QuestionSelection with them.
	 * The stage number is the only parameter used.
	 */
	public class getQuestions extends AsyncTask<Integer, Void, ArrayList<Question>>
	{
		
		@Override
		protected void onPreExecute() {
			// Created on the UI thread before loading starts. onPostExecute dismisses it before
			// starting the next activity.
			progressDialog = new ProgressDialog(LogoSubCatSelection.this);
			progressDialog.setTitle("Be Right Back!");
			progressDialog.setMessage("Loading Quiz!");
			progressDialog.show();
			
			super.onPreExecute();
		}
		
		@Override
		protected ArrayList<Question> doInBackground(Integer... params) {
			QuestionDAO questDAO = new QuestionDAO(LogoSubCatSelection.this);
			// The answered count is looked up by the sub-category id carried on the first returned
			// question, so it needs at least one result.
			ArrayList<Question> results = questDAO.getQuesByStages(params[0]);
			QuestionDAO questDAO1 = new QuestionDAO(LogoSubCatSelection.this);
			if(results.size()>0){
				answered = questDAO1.getQuestionsAnsweredForSubCat(results.get(0).getSubCatID());
			}
			
			return results;
		}
		
		@Override
		protected void onPostExecute(ArrayList<Question> result) {
			progressDialog.dismiss();
			// The question list and answered count go into a Bundle, which is then put into the
			// Intent as the single extra "AllQues". The receiver must take the bundle out first
			// and then read its entries.
			Bundle bund = new Bundle();
			bund.putInt("quesAnswered", answered);
			bund.putSerializable("AllQues", result);
			Intent intent = new Intent(LogoSubCatSelection.this, QuestionSelection.class);
			intent.putExtra("AllQues", bund);
			startActivity(intent);
			super.onPostExecute(result);
		}
	}
	
	
	/**
	 * Gathers, for each id passed in, the answered and total question counts off the UI thread,
	 * then writes the progress labels and crowns on the UI thread.
	 */
	public class questionsAndAnswered extends AsyncTask<Integer, Void, ArrayList<QuestStruc>>{

		@Override
		protected ArrayList<QuestStruc> doInBackground(Integer... params) {
			ArrayList<QuestStruc> allQuestAnsTotal = new ArrayList<QuestStruc>();
			Map<Integer,QuestStruc> map = new HashMap<Integer,QuestStruc>();
			// Results are added in parameter order, one QuestStruc per id, each built from its own
			// two DAO queries.
			for(int i=0;i<params.length; i++){
				int subCatID = params[i];
				int totalQuestion = new QuestionDAO(LogoSubCatSelection.this).getTotalQuestionsInSubCat(subCatID);
				int answeredQuestion = new QuestionDAO(LogoSubCatSelection.this).getQuestionsAnsweredForSubCat(subCatID);
				QuestStruc questStruct = new QuestStruc(subCatID,answeredQuestion,totalQuestion);
				allQuestAnsTotal.add(questStruct);
			}
			
			return allQuestAnsTotal;
		}
		
		@Override
		protected void onPostExecute(ArrayList<QuestStruc> result) {
			// Runs on the UI thread, so touching the stage views here is allowed.
			for(int i=0; i<result.size(); i++){
				QuestStruc qs = result.get(i);
				int subCatID = qs.getSubCatID();
				int answeredQuestion = qs.getQuestionsAnswered();
				int totalQuestions = qs.getTotalQuestions();
				// For 7 of 20 answered, percent is 35.0 and shows as "35.00%". For 1 of 3 it is
				// 33.333… and shows as "33.33%". When a sub-category has 0 questions and 0
				// answered, 0/0.0 gives NaN, which fails the >= 100 test in checkComplete.
				double percent = (answeredQuestion/(double)totalQuestions)*100;
				DecimalFormat df = new DecimalFormat("0.00");
				String percentString = df.format(percent) + "%";
				// Ids outside 1 to 9 match no case and update nothing.
				switch(subCatID){
				case 1:
					stage1Count.setText("Progress\n" + answeredQuestion + "/" + totalQuestions);
					stage1Count.setTypeface(TypeFaceAdapter.getTypeFace(context));
					stage1Percent.setTypeface(TypeFaceAdapter.getTypeFace(context));
					stage1Percent.setText(percentString);
					checkComplete(percent, stage1Image, stage1Percent);
					break;
				case 2:
					stage2Count.setText("Progress\n" + answeredQuestion + "/" + totalQuestions);
					stage2Count.setTypeface(TypeFaceAdapter.getTypeFace(context));
					stage2Percent.setTypeface(TypeFaceAdapter.getTypeFace(context));
					stage2Percent.setText(percentString);
					checkComplete(percent, stage2Image, stage2Percent);
					break;
				case 3:
					stage3Count.setText("Progress\n" + answeredQuestion + "/" + totalQuestions);
					stage3Count.setTypeface(TypeFaceAdapter.getTypeFace(context));
					stage3Percent.setTypeface(TypeFaceAdapter.getTypeFace(context));
					stage3Percent.setText(percentString);
					checkComplete(percent, stage3Image, stage3Percent);
					break;
				case 4:
					stage4Count.setText("Progress\n" + answeredQuestion + "/" + totalQuestions);
					stage4Count.setTypeface(TypeFaceAdapter.getTypeFace(context));
					stage4Percent.setTypeface(TypeFaceAdapter.getTypeFace(context));
					stage4Percent.setText(percentString);
					checkComplete(percent, stage4Image, stage4Percent);
					break;
				case 5:
					stage5Count.setText("Progress\n" + answeredQuestion + "/" + totalQuestions);
					stage5Count.setTypeface(TypeFaceAdapter.getTypeFace(context));
					stage5Percent.setTypeface(TypeFaceAdapter.getTypeFace(context));
					stage5Percent.setText(percentString);
					checkComplete(percent, stage5Image, stage5Percent);
					break;
				case 6:
					stage6Count.setText("Progress\n" + answeredQuestion + "/" + totalQuestions);
					stage6Count.setTypeface(TypeFaceAdapter.getTypeFace(context));
					stage6Percent.setTypeface(TypeFaceAdapter.getTypeFace(context));
					stage6Percent.setText(percentString);
					checkComplete(percent, stage6Image, stage6Percent);
					break;
				case 7:
					stage7Count.setText("Progress\n" + answeredQuestion + "/" + totalQuestions);
					stage7Count.setTypeface(TypeFaceAdapter.getTypeFace(context));
					stage7Percent.setTypeface(TypeFaceAdapter.getTypeFace(context));
					stage7Percent.setText(percentString);
					checkComplete(percent, stage7Image, stage7Percent);
					break;
				case 8:
					stage8Count.setText("Progress\n" + answeredQuestion + "/" + totalQuestions);
					stage8Count.setTypeface(TypeFaceAdapter.getTypeFace(context));
					stage8Percent.setTypeface(TypeFaceAdapter.getTypeFace(context));
					stage8Percent.setText(percentString);
					checkComplete(percent, stage8Image, stage8Percent);
					break;
				case 9:
					stage9Count.setText("Progress\n" + answeredQuestion + "/" + totalQuestions);
					stage9Count.setTypeface(TypeFaceAdapter.getTypeFace(context));
					stage9Percent.setTypeface(TypeFaceAdapter.getTypeFace(context));
					stage9Percent.setText(percentString);
					checkComplete(percent, stage9Image, stage9Percent);
					break;
				}
				
			}
			
			super.onPostExecute(result);
		}
		
		/**
		 * Only acts at 100 percent or more: it swaps the percent label for a crown image. Below
		 * that it leaves whatever checkCatUnlock set.
		 */
		private void checkComplete(double percent, ImageView image, TextView tv){
			if(percent>=100){
				image.setVisibility(View.VISIBLE);
				image.setBackgroundDrawable(getResources().getDrawable(R.drawable.crown));
				tv.setVisibility(View.GONE);
			}
		}
	}
	
	
	/**
	 * Carries one sub-category's id, answered count and total count from doInBackground to
	 * onPostExecute.
	 */
	private class QuestStruc
	{
		int subCatID;
		int questionsAnswered;
		int totalQuestions;
		public int getSubCatID() {
			return subCatID;
		}
		public void setSubCatID(int subCatID) {
			this.subCatID = subCatID;
		}
		public int getQuestionsAnswered() {
			return questionsAnswered;
		}
		public void setQuestionsAnswered(int questionsAnswered) {
			this.questionsAnswered = questionsAnswered;
		}
		public int getTotalQuestions() {
			return totalQuestions;
		}
		public void setTotalQuestions(int totalQuestions) {
			this.totalQuestions = totalQuestions;
		}
		public QuestStruc(int subCatID, int questionsAnswered,
				int totalQuestions) {
			super();
			this.subCatID = subCatID;
			this.questionsAnswered = questionsAnswered;
			this.totalQuestions = totalQuestions;
		}
		
	}
	
}
