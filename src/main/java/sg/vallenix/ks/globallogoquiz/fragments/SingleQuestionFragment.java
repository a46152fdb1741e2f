/*
 * Displays one logo question and lets the player answer it, unlock text hints or vowels, and share
 * a picture of it. onCreateView first calls initializeControls, which reads the Question from the
 * fragment arguments and binds the views; the other steps depend on both. currQuestion is the
 * shared state: the answer check, the hint button and the vowel dialogs change its flags and its
 * unlocked string, save them through QuestionDAO, and then redraw the affected views. Hint
 * balance, pager position and answered state are reported to the host activity, which is cast to
 * SingleQuestionHost.
 */
package sg.vallenix.ks.globallogoquiz.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Vibrator;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;

import sg.vallenix.ks.globallogoquiz.R;
import sg.vallenix.ks.globallogoquiz.activities.SingleQuestionHost;
import sg.vallenix.ks.globallogoquiz.data.Globals;
import sg.vallenix.ks.globallogoquiz.data.QuestionDAO;
import sg.vallenix.ks.globallogoquiz.entities.Question;

public class SingleQuestionFragment extends Fragment{

	private Question currQuestion;													// Question object-------------------------------------------

	public static final String CURR_QUESTION = "currQues";							// Argument key under which the question is stored
	/**
	 * Static, so the most recent inflated layout is shared by every instance of this fragment, not
	 * just this one.
	 */
	private static View mView;

	EditText AnswerBox;
	Context context;
	/**
	 * Applause player. It is created only when the answered popup opens and is released when that
	 * popup is dismissed.
	 */
	MediaPlayer mp;
	ImageButton HintBtn;
	ImageButton unlockVowsBtn;
	ImageView quesImage;
	ImageButton CheckBtn;
	ImageView ClearedStatus;													// This image will be changed when question is answered correctly

	ImageView Hint1Image;
	ImageView Hint2Image;

	ImageButton shareBtn;
	TextView Hint1Text;
	TextView Hint2Text;
	LinearLayout AnsweringHolder;
	LinearLayout HintAndLogoHolder;												// Hold the Hints, logo and share button together

	RelativeLayout logoHolder;													//Where the logo's help string will be placed
	TextView logoNameText;

	/**
	 * Assigned only when the vowel popup is inflated, so checkUnlockedForButtons must not run
	 * before showPopUpVowels has run once.
	 */
	ImageButton aButton, eButton, iButton, oButton, uButton;
	
	/**
	 * Host activity cached in onCreate. The vowel listeners cast it to SingleQuestionHost to check
	 * the hint balance.
	 */
	private Activity singleQuestHost;

	byte[] byteArray = null;

	/**
	 * Stores the question as a Serializable argument under CURR_QUESTION. initializeControls reads
	 * it back from there, so it is also available when the fragment is recreated.
	 */
	public static final SingleQuestionFragment newInstance(Question currQues){
		SingleQuestionFragment singleQuestionFrag = new SingleQuestionFragment();

		Bundle bundle = new Bundle();
		bundle.putSerializable(CURR_QUESTION, currQues);
		singleQuestionFrag.setArguments(bundle);
		return singleQuestionFrag;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		singleQuestHost = getActivity();							//Get activity so we can call methods in the host activity
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// Inflated without attaching; the ViewPager container adds the returned view itself.
		mView = inflater.inflate(R.layout.fragment_single_question, container, false);


		// Must run first: it sets currQuestion and the view fields that every later step reads.
		initializeControls();



		setHintBtnClicked();
		checkHintsUnlocked();
		shareIntentClicked();
		// The image name must match a drawable resource. getIdentifier returns 0 when none
		// matches, and getDrawable then throws.
		int id = getResources().getIdentifier(currQuestion.getImageName(), "drawable", getActivity().getPackageName());
		quesImage.setBackgroundDrawable(getResources().getDrawable(id));
		// Bound here rather than in initializeControls, but still before checkIfAnswered, because
		// questionAnsweredLayout writes the full answer into it.
		logoNameText = (TextView) mView.findViewById(R.id.logoNameText);
		logoNameText.setText(constructHelpString(currQuestion.getAnswer()));
		// Runs last so that an answered question can overwrite the blank help string set just
		// above.
		checkIfAnswered();
		return mView;
	}

	public void onResume(){
		super.onResume();


	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Sharing captures HintAndLogoHolder as a bitmap, saves it as a PNG file, and offers it
	 * through a chooser as a file URI with a subject and text.
	 */
	private void shareIntentClicked() {
		shareBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Caching is turned on just long enough to take the snapshot, then turned off
				// again.
				HintAndLogoHolder.setDrawingCacheEnabled(true);
				Bitmap bitmap = Bitmap.createBitmap(HintAndLogoHolder.getDrawingCache());
				HintAndLogoHolder.setDrawingCacheEnabled(false);				
				// A null file means SaveImage hit an exception; the player sees a toast and
				// nothing is shared.
				File file = SaveImage(bitmap);
				if (file == null) {
					Toast.makeText(context, "The image could not be saved", Toast.LENGTH_SHORT).show();
					return;
				}

				Intent sendIntent = new Intent(Intent.ACTION_SEND);
				sendIntent.setType("image/png");

				sendIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
				sendIntent.putExtra(Intent.EXTRA_SUBJECT, "SG Quiz Trivia!");
				sendIntent.putExtra(Intent.EXTRA_TEXT, "DO you know this logo?");
				startActivity(Intent.createChooser(sendIntent, "Sharing this question!"));
			}
		});
	}


	/**
	 * Always writes to saved_images/temp.png on external storage, replacing the previous image.
	 * On a write exception it is printed and null is returned. PNG is lossless, so
	 * the quality value 90 has no effect.
	 */
	private File SaveImage(Bitmap finalBitmap) {

		String root = Environment.getExternalStorageDirectory().toString();
		File myDir = new File(root + "/saved_images");
		if (!myDir.exists())
			myDir.mkdirs();

		String fname = "temp.png";
		File file = new File(myDir, fname);
		if (file.exists())
			file.delete();
		try {
			FileOutputStream out = new FileOutputStream(file);

			finalBitmap.compress(Bitmap.CompressFormat.PNG, 90, out);

			out.flush();
			out.close();

		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return file;
	}


	/**
	 * Shows a hint's text and the unlock image only when its flag is exactly 1. Runs on view
	 * creation and again after the hint button unlocks a hint.
	 */
	private void checkHintsUnlocked() {

		if(currQuestion.getHint1Unlocked()==1){
			Hint1Text.setText(currQuestion.getHint1());
			Hint1Image.setBackgroundDrawable(getResources().getDrawable(R.drawable.unlock));
		}
		if(currQuestion.getHint2Unlocked()==1){
			Hint2Text.setText(currQuestion.getHint2());
			Hint2Image.setBackgroundDrawable(getResources().getDrawable(R.drawable.unlock));
		}
	}

	/**
	 * The hint button opens the popup; showPopUp decides what that popup offers.
	 */
	private void setHintBtnClicked() {
		HintBtn.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				showPopUp();
			}
		});

	}

	/**
	 * Builds the dialog asking the user to confirm unlocking a vowel.
	 * @param button Vowel button whose tag holds the letter to unlock
	 */
	private AlertDialog AskOption(String title,String msg,String posMsg, final ImageButton button){
		return new AlertDialog.Builder(new ContextThemeWrapper(this.getActivity(), R.style.AlertDialogCustom))
		.setTitle(title)
		.setMessage(msg)
		.setIcon(R.drawable.ab_stacked_solid_fttlearner)
		.setPositiveButton(posMsg, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				// The vowel's letter is appended to the question's unlocked string and saved. That
				// string is later searched by checkUnlockedForButtons and constructHelpString.
				String unlocked = currQuestion.getUnlocked();
				unlocked = unlocked + button.getTag().toString();
				currQuestion.setUnlocked(unlocked);
				QuestionDAO qdao2 = new QuestionDAO(getActivity());
				qdao2.updateVowsUnlocked(currQuestion);
				// The order matters. Buttons and the help string are refreshed only after
				// currQuestion has changed, so the new vowel shows up and its button is disabled.
				// The statistic and the host's hint deduction then run once per confirmation.
				checkUnlockedForButtons();
				logoNameText.setText(constructHelpString(currQuestion.getAnswer()));
				hintBeingUsedfor(currQuestion.getSubCatID());	 //Add to hint statistics
				((SingleQuestionHost)getActivity()).deductOneHint(); //Deduct hints
				dialog.dismiss();    

			}

		
		})
		.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();   
			}
		}).create();

	}

	/**
	 * Confirm unlocking the following vowel
	 * @param button Vowel that the user chose
	 */
	private void confirmUnlockVows(final ImageButton button){

		final char alpha = button.getTag().toString().charAt(0);	// Vowel letter stored in the button's tag
		button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The balance is checked before the dialog opens; with no hints left, only a
				// centred toast appears.
				if(((SingleQuestionHost)singleQuestHost).checkEnoughHints()){
					Log.d("Enough hints","Enough hints");
					AskOption("Confirm unlocking the vowel '" + alpha + "'?","This will consume 1 x hint","Sure thing!",button).show();

				}else{

					Toast toast = Toast.makeText(singleQuestHost, "You do not have any hints left!", Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER,0,0);
					toast.show();
					Log.d("Not Enough hints","Not Enough hints");
				}

			}

		});
	}



	/**
	 * 
	 *Show pop up for the various vowels and their respective option
	 */
	private void showPopUpVowels() {

		/*Using Layout Inflater to inflate a special layout*/
		LayoutInflater layoutInflater
		= this.getActivity().getLayoutInflater();

		final View popupView = layoutInflater.inflate(R.layout.dialog_use_vows, null);						// Inflate the view into a special layout

		// These vowel buttons come from a newly inflated layout each time the popup opens, so they
		// start enabled and with their default images.
		aButton = (ImageButton)popupView.findViewById(R.id.buttonA);
		eButton = (ImageButton)popupView.findViewById(R.id.buttonE);
		iButton = (ImageButton)popupView.findViewById(R.id.buttonI);
		oButton = (ImageButton)popupView.findViewById(R.id.buttonO);
		uButton = (ImageButton)popupView.findViewById(R.id.buttonU);

		ImageButton closeButt = (ImageButton) popupView.findViewById(R.id.closeButton);
		// Called before the listeners and the popup are shown, so vowels that are already unlocked
		// appear used and cannot be clicked.
		checkUnlockedForButtons();
		/*
		 * Set onclick listener for the various vowels. 
		 */
		confirmUnlockVows(aButton);
		confirmUnlockVows(eButton);
		confirmUnlockVows(iButton);
		confirmUnlockVows(oButton);
		confirmUnlockVows(uButton);


		// Each popup gets its own window, and only its close button dismisses it.
		final PopupWindow popupWindow = new PopupWindow(
				popupView, 
				LayoutParams.FILL_PARENT, 
				LayoutParams.FILL_PARENT);								// Fill the whole screen

		popupWindow.showAtLocation(this.logoNameText, Gravity.CENTER, 0, 0);		// Set the popupWindow

		closeButt.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();

			}
		});

	}

	/**
	 * For each vowel, the first letter of the button's tag is searched for in the unlocked string.
	 * If it is found, the button gets its used image and is disabled. Example: unlocked "ae"
	 * disables the A and E buttons and leaves I, O and U as they are.
	 */
	private void checkUnlockedForButtons(){
		String unlocked = currQuestion.getUnlocked();
		if(unlocked.indexOf(aButton.getTag().toString().charAt(0)) != -1 ){
			aButton.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.vow_a_used));
			aButton.setEnabled(false);
		}

		if(unlocked.indexOf(eButton.getTag().toString().charAt(0)) != -1 ){
			eButton.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.vow_e_used));
			eButton.setEnabled(false);
		}

		if(unlocked.indexOf(iButton.getTag().toString().charAt(0)) != -1 ){
			iButton.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.vow_i_used));
			iButton.setEnabled(false);
		}

		if(unlocked.indexOf(oButton.getTag().toString().charAt(0)) != -1 ){
			oButton.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.vow_o_used));
			oButton.setEnabled(false);
		}

		if(unlocked.indexOf(uButton.getTag().toString().charAt(0)) != -1 ){
			uButton.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.vow_u_used));
			uButton.setEnabled(false);
		}


	}

	/**
	 * Picks one of four popup states. Answered: applause, a reward image for the stage, and only
	 * OK. Both hints open: an all-unlocked image and only OK. Not enough hints: a matching image
	 * and only OK. Otherwise the Use Hint button stays, and the layout's default image is shown.
	 */
	private void showPopUp() {
		/*Using Layout Inflater to inflate a special layout*/
		LayoutInflater layoutInflater
		= this.getActivity().getLayoutInflater();

		final View popupView = layoutInflater.inflate(R.layout.dialog_use_hint, null);						// Inflate the view into a special layout
		final ImageView HintView = (ImageView) popupView.findViewById(R.id.HintView);
		Button btnDismiss = (Button)popupView.findViewById(R.id.dismiss);
		Button UseHint = (Button)popupView.findViewById(R.id.UseHint);

		if(currQuestion.getIsAnswered()==1){
			
			// The player is created only in the answered branch, so the dismiss handler checks mp
			// for null before stopping and releasing it.
			mp = MediaPlayer.create(context, R.raw.applause);
			mp.start();
			setHintView(HintView);
			UseHint.setVisibility(UseHint.INVISIBLE);
			btnDismiss.setBackgroundDrawable(getResources().getDrawable(R.drawable.ok_btn));
			LinearLayout ButtonHolder = (LinearLayout)popupView.findViewById(R.id.ButtonHolder);
			ButtonHolder.removeView(UseHint);
		}
		else if(currQuestion.getHint1Unlocked()==1 && currQuestion.getHint2Unlocked()==1 ){
			HintView.setBackgroundDrawable(getResources().getDrawable(R.drawable.all_hints_unlocked));
			UseHint.setVisibility(UseHint.INVISIBLE);
			LinearLayout ButtonHolder = (LinearLayout)popupView.findViewById(R.id.ButtonHolder);
			btnDismiss.setBackgroundDrawable(getResources().getDrawable(R.drawable.ok_btn));
			ButtonHolder.removeView(UseHint);
		}
		else if(!(((SingleQuestionHost)getActivity()).checkEnoughHints())  ){
			HintView.setBackgroundDrawable(getResources().getDrawable(R.drawable.not_enough_hints));
			UseHint.setVisibility(UseHint.INVISIBLE);
			LinearLayout ButtonHolder = (LinearLayout)popupView.findViewById(R.id.ButtonHolder);
			btnDismiss.setBackgroundDrawable(getResources().getDrawable(R.drawable.ok_btn));
			ButtonHolder.removeView(UseHint);
		}
		Log.d("HintLayout","Click registered");
		final PopupWindow popupWindow = new PopupWindow(
				popupView, 
				LayoutParams.FILL_PARENT, 
				LayoutParams.FILL_PARENT);								// Fill the whole screen

		btnDismiss.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
				hideKeyBoard();
				if (mp != null) {
					   mp.stop();
					   mp.release();
					   mp = null;
					}
			}
		});
		UseHint.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				QuestionDAO qdao = new QuestionDAO(context);
				// Local flags change only if the database update succeeds. On failure the popup
				// still closes and only a log line is written.
				boolean unlockHint = qdao.unlockHintQues(currQuestion);

				if(unlockHint){													//If unlock the database is successful
					// Hints unlock in order: hint 1 first, then hint 2. When both are already 1,
					// neither flag changes, but the statistic is still counted.
					if(currQuestion.getHint1Unlocked()==0){						//If hint one is not unlocked, unlock it
						currQuestion.setHint1Unlocked(1);
					}
					else if(currQuestion.getHint2Unlocked()==0){				//If hint one is already unlocked, unlock 2
						currQuestion.setHint2Unlocked(1);
					}
					hintBeingUsedfor(currQuestion.getSubCatID());	 //Add to hint statistics
					
					checkHintsUnlocked();										//Check which hints to show in popup box
					// The host gets the pager position and the updated question so it can handle
					// the hint use for that page.
					int position = ((SingleQuestionHost)getActivity()).getViewPagerPos();
					((SingleQuestionHost)getActivity()).setUseHints(position, currQuestion);
					hideKeyBoard();
					
				} else{															//If database fails to unlock
					Log.d("Unlock hint failed","Dev please check!");
				}
				popupWindow.dismiss();
			}
		});

		popupWindow.showAtLocation(this.logoNameText, Gravity.CENTER, 0, 0);		// Set the popupWindow
	}

	/**
	 * Updating the number of hints used for the respective categories of quest.
	 * @param subCatID Hint will be used for sub categories of questions. E.g. levels
	 */
	private void hintBeingUsedfor(int subCatID) {   

		SharedPreferences userPref = getActivity().getApplicationContext().getSharedPreferences(Globals.SHARED_PREF, Context.MODE_PRIVATE);


		// Counts are kept per sub-category under Globals.STAGEn_USED_HINTS in the private
		// preferences. IDs outside 1–9 are not counted. commit writes synchronously.
		switch (subCatID) {
		case 1:		    	
			int usedHint1 = userPref.getInt(Globals.STAGE1_USED_HINTS, 0);	        
			usedHint1++;

			userPref.edit().putInt(Globals.STAGE1_USED_HINTS, usedHint1).commit();
			break;

		case 2:
			int usedHint2 = userPref.getInt(Globals.STAGE2_USED_HINTS, 0);	        
			usedHint2++;

			userPref.edit().putInt(Globals.STAGE2_USED_HINTS, usedHint2).commit();
			break;


		case 3:
			int usedHint3 = userPref.getInt(Globals.STAGE3_USED_HINTS, 0);	        
			usedHint3++;

			userPref.edit().putInt(Globals.STAGE3_USED_HINTS, usedHint3).commit();
			break;

		case 4:
			int usedHint4 = userPref.getInt(Globals.STAGE4_USED_HINTS, 0);	        
			usedHint4++;

			userPref.edit().putInt(Globals.STAGE4_USED_HINTS, usedHint4).commit();
			break;


		case 5:
			int usedHint5 = userPref.getInt(Globals.STAGE5_USED_HINTS, 0);	        
			usedHint5++;

			userPref.edit().putInt(Globals.STAGE5_USED_HINTS, usedHint5).commit();
			break;

		case 6:
			int usedHint6 = userPref.getInt(Globals.STAGE6_USED_HINTS, 0);	        
			usedHint6++;

			userPref.edit().putInt(Globals.STAGE6_USED_HINTS, usedHint6).commit();
			break;

		case 7:
			int usedHint7 = userPref.getInt(Globals.STAGE7_USED_HINTS, 0);	        
			usedHint7++;

			userPref.edit().putInt(Globals.STAGE7_USED_HINTS, usedHint7).commit();
			break;

		case 8:
			int usedHint8 = userPref.getInt(Globals.STAGE8_USED_HINTS, 0);	        
			usedHint8++;

			userPref.edit().putInt(Globals.STAGE8_USED_HINTS, usedHint8).commit();
			break;

		case 9:
			int usedHint9 = userPref.getInt(Globals.STAGE9_USED_HINTS, 0);	        
			usedHint9++;

			userPref.edit().putInt(Globals.STAGE9_USED_HINTS, usedHint9).commit();
			break;
		}
	}

	/**
	 * Chooses the reward image by stage using case fall-through. Stages 1–2 show one hint, 3–4
	 * show two, 5–6 show three, and 7–9 show four. Any other ID keeps the layout's default image.
	 */
	private void setHintView(ImageView HintView) {
		int stageNum = currQuestion.getSubCatID();
		switch (stageNum) {
		case 1:
			;
		case 2:
			HintView.setBackgroundDrawable(getResources().getDrawable(R.drawable.gain_a_hint));
			break;
		case 3:
			;
		case 4:
			HintView.setBackgroundDrawable(getResources().getDrawable(R.drawable.gain_2_hints));
			break;
		case 5:
			;
		case 6:
			HintView.setBackgroundDrawable(getResources().getDrawable(R.drawable.gain_3_hints));
			break;
		case 7:
			;
		case 8:
			;
		case 9:
			HintView.setBackgroundDrawable(getResources().getDrawable(R.drawable.gain_4_hints));
			break;				

		}
	}


	/**
	 * Uses the answer box's window token, so the keyboard closes for this fragment's window
	 * whichever popup triggered the call.
	 */
	private void hideKeyBoard() {

		InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(
				Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(AnswerBox.getApplicationWindowToken(), 0);			// Hide the keyboard after done

	}

	
	/**
	 * Check if the current question has been answered.
	 */
	private void checkIfAnswered() {
		if(currQuestion.getIsAnswered()==1){
			questionAnsweredLayout();

		}
		else{
			AnsweringHolder.setVisibility(AnsweringHolder.VISIBLE);
			// The check listener is attached only while the question is unanswered.
			CheckBtn.setOnClickListener(new View.OnClickListener() {									// Button For submitting an answer

				@Override
				public void onClick(View v) {

					String inputAns = AnswerBox.getText().toString();													// Get Answer from answer box;
					// The comparison ignores case only. Spaces and punctuation must match exactly;
					// for example, "apple" matches "Apple" but "apple " does not.
					if(inputAns.toLowerCase().equals(currQuestion.getAnswer().toLowerCase())){									// If question is correct
						QuestionDAO qdao1 = new QuestionDAO(context);		
						qdao1.setQuestionAnswered(currQuestion.getQ_id());
						int position = ((SingleQuestionHost)getActivity()).getViewPagerPos();

						Log.d("View Pager Position is at =", 
								position + "");

						((SingleQuestionHost)getActivity()).setQuestionAnswered(position);


						// The flag must be set before showPopUp so the popup takes its answered
						// branch and plays the applause.
						currQuestion.setIsAnswered(1);
						// Blocks the vowel popup now that the answer is known.
						unlockVowsBtn.setClickable(false);
						showPopUp();
						questionAnsweredLayout();
						((SingleQuestionHost)getActivity()).setNewPos(position);			//Insert the position of the answered question
					}
					else{																		// If question is wrong
						((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(500);
						// A wrong answer causes a 500 ms vibration and a centred long toast, and
						// leaves everything else unchanged.
						Toast toast= Toast.makeText(getActivity().getApplicationContext(), 
								"You got the wrong answer!", Toast.LENGTH_LONG);
						toast.setGravity(Gravity.CENTER, 0, 0);
						toast.setDuration(Toast.LENGTH_LONG);
						toast.show();
					}
				}
			});
		}
	}

	/**
	 *Below method sets up layout to make it visible that question has been answered
	 */
	private void questionAnsweredLayout() {
		// Answered state: the input row is hidden, the cleared badge is shown, and the help string
		// is replaced by the full answer.
		AnsweringHolder.setVisibility(AnsweringHolder.INVISIBLE);
		ClearedStatus.setBackgroundDrawable(getResources().getDrawable(R.drawable.cleared_big));
		logoNameText.setText(currQuestion.getAnswer());

	}

	/**
	 * Builds the masked answer. Each space becomes a line break, each letter found in the unlocked
	 * string is shown as-is, and every other character becomes "_ ". Letters are lowercased before
	 * the search. Example: answer "Red Bull" with unlocked "e" gives "_ e_ \n_ _ _ _ ". Shown
	 * letters have no trailing space.
	 */
	public String constructHelpString(String ans){
		String helpString = "";
		String unlocked = currQuestion.getUnlocked();
		for(int i=0;i<ans.length();i++){
			char c = Character.toLowerCase(ans.charAt(i));
			if(c==' '){
				helpString = helpString + "\n";
			}
			else if(unlocked.indexOf(c) != -1 ){
				helpString = helpString + c;
			}
			else{
				helpString = helpString + "_ ";
			}
		}
		return helpString;

	}

	/**
	 * Initialize all the controls
	 */
	private void initializeControls(){
		// The application context, not the activity, is used for toasts, the media player and the
		// DAOs.
		this.context = getActivity().getApplicationContext();
		currQuestion = (Question)(getArguments().getSerializable(CURR_QUESTION));
		HintBtn = (ImageButton)mView.findViewById(R.id.HintBtn);
		unlockVowsBtn = (ImageButton)mView.findViewById(R.id.unlockVowsBtn);
		// The vowel button listener is attached only to unanswered questions. Answering later
		// makes the button not clickable instead.
		if(currQuestion.getIsAnswered()!=1){
			unlockVowsBtn.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					showPopUpVowels();

				}
			});
		}
		quesImage = (ImageView) mView.findViewById(R.id.QuesImg);
		CheckBtn = (ImageButton) mView.findViewById(R.id.CheckBtn);
		AnswerBox = (EditText) mView.findViewById(R.id.AnswerBox);
		ClearedStatus = (ImageView) mView.findViewById(R.id.ClearedStatus);
		AnsweringHolder = (LinearLayout) mView.findViewById(R.id.AnsweringHolder);
		Hint1Image = (ImageView) mView.findViewById(R.id.Hint1Image);
		Hint2Image = (ImageView) mView.findViewById(R.id.Hint2Image);
		Hint1Text = (TextView) mView.findViewById(R.id.Hint1Text);
		Hint2Text = (TextView) mView.findViewById(R.id.Hint2Text);
		shareBtn = (ImageButton) mView.findViewById(R.id.shareBtn);
		logoHolder = (RelativeLayout) mView.findViewById(R.id.logoHolder);
		HintAndLogoHolder = (LinearLayout) mView.findViewById(R.id.HintAndLogoHolder);
	}
}
