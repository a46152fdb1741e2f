package sg.vallenix.ks.globallogoquiz.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import sg.vallenix.ks.globallogoquiz.R;
import sg.vallenix.ks.globallogoquiz.adaptors.TypeFaceAdapter;
import sg.vallenix.ks.globallogoquiz.entities.Question;

/**
 * Shows the logos of one stage in a grid, the answered ones marked, with the stage's answered
 * count. A logo opens SingleQuestionHost at that logo.
 */
public class QuestionSelection extends Activity {

	ArrayList<Question> allQues;
	int quesAnswered;
	GridView logoGrid;
	LogoAdapter logoAdapter;
	TextView answeredText;

	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_question_selection);
		// LogoSubCatSelection nests the stage's questions and answered count in a bundle.
		Bundle bund = getIntent().getBundleExtra("AllQues");
		quesAnswered = bund.getInt("quesAnswered");
		allQues = (ArrayList<Question>) bund.getSerializable("AllQues");

		answeredText = (TextView) findViewById(R.id.answeredText);
		answeredText.setTypeface(TypeFaceAdapter.getTypeFace(this));
		logoGrid = (GridView) findViewById(R.id.logoGrid);
		logoAdapter = new LogoAdapter();
		logoGrid.setAdapter(logoAdapter);
		logoGrid.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(QuestionSelection.this, SingleQuestionHost.class);
				intent.putExtra("AllQues", allQues);
				intent.putExtra("position", position);
				startActivityForResult(intent, 0);
			}
		});
		showAnswered();
	}

	/**
	 * SingleQuestionHost hands back its questions, with their answers, hints and vowels, and the
	 * positions of the questions answered there.
	 */
	@SuppressWarnings("unchecked")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(resultCode == RESULT_OK){
			allQues = (ArrayList<Question>) data.getSerializableExtra("AllQues");
			quesAnswered += data.getIntegerArrayListExtra("newPos").size();
			logoAdapter.notifyDataSetChanged();
			showAnswered();
		}
	}

	private void showAnswered(){
		answeredText.setText("Solved " + quesAnswered + "/" + allQues.size());
	}

	private class LogoAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return allQues.size();
		}

		@Override
		public Object getItem(int position) {
			return allQues.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ImageView logo = (ImageView) convertView;
			if(logo == null){
				logo = (ImageView) getLayoutInflater().inflate(R.layout.grid_logo, parent, false);
			}
			Question q = allQues.get(position);
			logo.setBackgroundResource(getResources().getIdentifier(q.getImageName(), "drawable", getPackageName()));
			// An answered logo carries the cleared mark over it.
			logo.setImageResource(q.getIsAnswered() == 1 ? R.drawable.cleared_big : 0);
			return logo;
		}
	}
}
