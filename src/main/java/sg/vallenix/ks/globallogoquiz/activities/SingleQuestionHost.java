package sg.vallenix.ks.globallogoquiz.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import java.util.ArrayList;

import sg.vallenix.ks.globallogoquiz.R;
import sg.vallenix.ks.globallogoquiz.adaptors.TypeFaceAdapter;
import sg.vallenix.ks.globallogoquiz.data.Globals;
import sg.vallenix.ks.globallogoquiz.entities.Question;
import sg.vallenix.ks.globallogoquiz.fragments.SingleQuestionFragment;

/**
 * Pages through the questions of a stage, one SingleQuestionFragment each, and keeps the player's
 * hints and answered count. On finishing it hands its questions and the newly answered positions
 * back to QuestionSelection.
 */
public class SingleQuestionHost extends FragmentActivity {

	ArrayList<Question> allQues;
	ArrayList<Integer> newPos = new ArrayList<Integer>();
	ViewPager viewPager;
	TextView hintsLeft;
	SharedPreferences userPref;

	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_single_question_host);
		userPref = getApplicationContext().getSharedPreferences(Globals.SHARED_PREF, Context.MODE_PRIVATE);
		allQues = (ArrayList<Question>) getIntent().getSerializableExtra("AllQues");

		hintsLeft = (TextView) findViewById(R.id.hintsLeft);
		hintsLeft.setTypeface(TypeFaceAdapter.getTypeFace(this));
		showHints();
		viewPager = (ViewPager) findViewById(R.id.questionPager);
		viewPager.setAdapter(new QuestionPagerAdapter(getSupportFragmentManager()));
		viewPager.setCurrentItem(getIntent().getIntExtra("position", 0));
	}

	@Override
	public void finish() {
		Intent data = new Intent();
		data.putExtra("AllQues", allQues);
		data.putIntegerArrayListExtra("newPos", newPos);
		setResult(RESULT_OK, data);
		super.finish();
	}

	public boolean checkEnoughHints(){
		return userPref.getInt(Globals.SP_HINT_NUMBER, 0) > 0;
	}

	public void deductOneHint(){
		addHints(-1);
	}

	public int getViewPagerPos(){
		return viewPager.getCurrentItem();
	}

	/**
	 * Keeps the question whose hint was unlocked and pays one hint for it.
	 */
	public void setUseHints(int pos, Question q){
		allQues.set(pos, q);
		deductOneHint();
	}

	/**
	 * Counts the answer and gives the hints that the reward popup shows: one for stages 1 and 2,
	 * two for 3 and 4, three for 5 and 6, and four for 7 to 9.
	 */
	public void setQuestionAnswered(int pos){
		Question q = allQues.get(pos);
		q.setIsAnswered(1);
		int answered = userPref.getInt(Globals.TOTAL_QNS_ANSWERED, 0) + 1;
		userPref.edit().putInt(Globals.TOTAL_QNS_ANSWERED, answered).commit();
		addHints(Math.min(4, (q.getSubCatID() + 1) / 2));
	}

	public void setNewPos(int pos){
		newPos.add(pos);
	}

	private void addHints(int change){
		int hints = userPref.getInt(Globals.SP_HINT_NUMBER, 0) + change;
		userPref.edit().putInt(Globals.SP_HINT_NUMBER, hints).commit();
		showHints();
	}

	private void showHints(){
		hintsLeft.setText("Hints: " + userPref.getInt(Globals.SP_HINT_NUMBER, 0));
	}

	private class QuestionPagerAdapter extends FragmentPagerAdapter {

		public QuestionPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			return SingleQuestionFragment.newInstance(allQues.get(position));
		}

		@Override
		public int getCount() {
			return allQues.size();
		}
	}
}
