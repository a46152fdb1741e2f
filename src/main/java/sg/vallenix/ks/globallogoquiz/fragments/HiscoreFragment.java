/*
 * Shows an online high-score table stored at the root of a Firebase Realtime Database and lets the
 * player submit or update their own entry. onCreate sets the context and the root reference.
 * onCreateView binds the views, loads any saved username through getUsername and fetches the table
 * through RetrieveScores. A submit goes through sendScore: a stored username overwrites that
 * user's node at once, while a new name is first checked for existence, then written and saved to
 * SharedPreferences so later submits take the update path. getUsername assigns sp and must run
 * before calculateHintsUsed reads it.
 */
package sg.vallenix.ks.globallogoquiz.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.Collections;

import sg.vallenix.ks.globallogoquiz.R;
import sg.vallenix.ks.globallogoquiz.data.Globals;
import sg.vallenix.ks.globallogoquiz.data.QuestionDAO;

public class HiscoreFragment extends Fragment {
	private LinearLayout hiscoreList;
	private DatabaseReference dbRef;
	private Context context;
	private ImageButton submitBtn;
	private EditText userNameET;
	private String userName;
	private View parentView;
	
	SharedPreferences sp;
	/**
	 * Loading popup state shared by startAnimation and stopAnimation.
	 */
	private PopupWindow loadingPopUp;
	private ImageView loadingImage;
	private AnimationDrawable loadingAnimation;
	
	public static HiscoreFragment newInstance() {
		return new HiscoreFragment();
    }
	
	@Override
	  public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    context = getActivity();
	    FirebaseDatabase database = FirebaseDatabase.getInstance();
	    dbRef = database.getReference();
	}
	
	/**
	 * Inflates a full-screen popup whose image plays a frame animation. Each call builds a new
	 * PopupWindow and replaces the fields, so stopAnimation only reaches the most recent one.
	 */
	private void startAnimation(){
		
		View loadView = getActivity().getLayoutInflater().inflate(R.layout.popup_loading, null);
		loadingPopUp = new PopupWindow(loadView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		loadingImage = (ImageView)loadView.findViewById(R.id.loadingImage);
		loadingImage.setBackgroundResource(R.drawable.animation_loading);
		loadingAnimation = (AnimationDrawable) loadingImage.getBackground();
		loadingPopUp.showAtLocation(loadView, Gravity.CENTER, 0, 0);
		loadingAnimation.start();
	}
	
	/**
	 * The null and state checks let this run when startAnimation never ran or the popup is already
	 * gone.
	 */
	private void stopAnimation(){
		if(loadingAnimation!=null&&loadingAnimation.isRunning()){
			loadingAnimation.stop();
		}
		if(loadingPopUp!=null&&loadingPopUp.isShowing()){
			loadingPopUp.dismiss();
		}
	}
	
	@Override
	public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		parentView = inflater.inflate(R.layout.fragment_hiscore, container, false);
		userNameET = (EditText)parentView.findViewById(R.id.UsernameET);
		
		hiscoreList = (LinearLayout)parentView.findViewById(R.id.HiscoreList);
		submitBtn = (ImageButton)parentView.findViewById(R.id.SubmitHiscore);
		// Must run after userNameET and submitBtn are bound, because it writes to both when a
		// username is stored.
		getUsername();
		
		submitBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				sendScore();
			}
		});
		
		
		RetrieveScores();
		return parentView;
	}
	
	
	/**
	 * A non-null userName means this device already owns a name, so the score is written directly.
	 * Otherwise the typed name has to be validated and checked as free first.
	 */
	private void sendScore(){
			if(userName!=null){
				updateHiscore(userName);
				RetrieveScores();	
			}else{
				
				final String chosenName = userNameET.getText().toString();	
				// Rejects any name containing '.', '#', '$', '[' or ']', which Firebase does not
				// allow in keys. For example, "a.b" is refused and "ab" goes on. An empty name
				// passes this check.
				if(chosenName.matches(".*[.#$\\[\\]].*")){
					Toast.makeText(context, "Username cannot contain . # $ [ or ]", Toast.LENGTH_SHORT).show();
					return;
				}
				startAnimation();
				// Reads the node named after the chosen username once. If it exists, another
				// player already owns the name.
				dbRef.child(chosenName).addListenerForSingleValueEvent(
			    new ValueEventListener() {
			        @Override
			        public void onDataChange(DataSnapshot dataSnapshot) {
			        	stopAnimation();
			            boolean isExist = dataSnapshot.exists();
				        if(isExist){
				        	Toast.makeText(context, "Username "+chosenName+" is already taken", Toast.LENGTH_SHORT).show();
				        }else{
				           	submitHiscore(chosenName);   
				           	// Saving the name and calling getUsername again makes userName
				           	// non-null, locks the text field and swaps the button image, so the
				           	// next submit goes through updateHiscore.
				           	SharedPreferences.Editor editor = sp.edit();
							editor.putString(Globals.USERNAME_SP, chosenName);
							editor.commit();
							getUsername();
							RetrieveScores();
				        }
			            Log.d("test",dataSnapshot.toString());
			        }
			 
			        @Override
			        public void onCancelled(DatabaseError firebaseError) {
			        	stopAnimation();
			        }
			    });
			}
	}
	
	/**
	 * setValue replaces the whole node under userName with a new HiscoreItem built from the
	 * answered-question count and the total hints used.
	 */
	private void updateHiscore(String userName){
		startAnimation();
		QuestionDAO questDAO = new QuestionDAO(getActivity());
		int totalAns = questDAO.getTotalNumOfQuesAnswered();
		int totalHintsUsed = calculateHintsUsed();	
		dbRef.child(userName).setValue(new HiscoreItem(totalAns, totalHintsUsed));
		stopAnimation();
	}
	
	private void submitHiscore(String chosenUsername){
		QuestionDAO questDAO = new QuestionDAO(getActivity());
		int totalAns = questDAO.getTotalNumOfQuesAnswered();
		int totalHintsUsed = calculateHintsUsed();
		dbRef.child(chosenUsername).setValue(new HiscoreItem(totalAns, totalHintsUsed));
	}
	
	/**
	 * Sums the nine stage hint counters from SharedPreferences, counting a missing key as 0. For
	 * example, 3 in stage 1, 2 in stage 4 and nothing elsewhere gives 5. Needs sp to be set by
	 * getUsername first.
	 */
	private int calculateHintsUsed(){
		int stage1Hint = sp.getInt(Globals.STAGE1_USED_HINTS, 0);
		int stage2Hint = sp.getInt(Globals.STAGE2_USED_HINTS, 0);
		int stage3Hint = sp.getInt(Globals.STAGE3_USED_HINTS, 0);
		int stage4Hint = sp.getInt(Globals.STAGE4_USED_HINTS, 0);
		int stage5Hint = sp.getInt(Globals.STAGE5_USED_HINTS, 0);
		int stage6Hint = sp.getInt(Globals.STAGE6_USED_HINTS, 0);
		int stage7Hint = sp.getInt(Globals.STAGE7_USED_HINTS, 0);
		int stage8Hint = sp.getInt(Globals.STAGE8_USED_HINTS, 0);
		int stage9Hint = sp.getInt(Globals.STAGE9_USED_HINTS, 0);
		
		return stage1Hint+stage2Hint+stage3Hint+stage4Hint+stage5Hint+stage6Hint+stage7Hint+stage8Hint+stage9Hint;
	}
	
	private boolean checkUsernameAvailable(String usernameChosen){
		
		dbRef.child(usernameChosen).addListenerForSingleValueEvent(
				  new ValueEventListener() {
				      @Override
				      public void onDataChange(DataSnapshot dataSnapshot) {
				          dataSnapshot.exists();
				          Log.d("test",dataSnapshot.toString());
				      }
	 
				      @Override
				      public void onCancelled(DatabaseError firebaseError) { }
				  });
		
		return false;
	}
	
	/**
	 * Reloads sp and userName. A null userName means no name is saved yet and leaves the field
	 * editable. setKeyListener(null) stops editing but still shows the stored name.
	 */
	private void getUsername(){
		sp = context.getSharedPreferences(Globals.SHARED_PREF, Context.MODE_PRIVATE);
		userName = sp.getString(Globals.USERNAME_SP, null);
		if(userName!=null){
			userNameET.setKeyListener(null);
			userNameET.setText(userName);	
			submitBtn.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.selector_update_hs));
		}
	}
	
	private void RetrieveScores(){
		// Orders the root children by their score child in ascending order and keeps at most the
		// last 1000, which are the highest by that ordering.
		Query query = dbRef.orderByChild("score").limitToLast(1000);
		
		query.addListenerForSingleValueEvent(
				  new ValueEventListener() {
				      @Override
				      public void onDataChange(DataSnapshot dataSnapshot) {
				    	  // Clearing first stops repeated fetches after each submit from stacking
				    	  // tables. An unfilled single_hiscore_item row serves as the header,
				    	  // followed by a 4-pixel dark line.
				    	  hiscoreList.removeAllViews();
				    	  LinearLayout header = (LinearLayout)((Activity) context).getLayoutInflater().inflate(R.layout.single_hiscore_item, null);
				    	  View headerLine = new View(context);
				    	  headerLine.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 4));
				    	  headerLine.setBackgroundColor(Color.parseColor("#241c1c"));
				    	  
				    	  
				    	  
				    	  hiscoreList.addView(header);
				    	  hiscoreList.addView(headerLine);
				          
	                		int i = 0;
				            ArrayList<HiscoreItem> resultList= new ArrayList<HiscoreItem>();
				            // Each child's key is the username and its value maps to a
				            // HiscoreItem. The name is copied in from the key because it lives
				            // only there.
				            for (DataSnapshot hiscoreSnapshot: dataSnapshot.getChildren()) {
				            	
				            	String username = hiscoreSnapshot.getKey();
				                HiscoreItem item = hiscoreSnapshot.getValue(HiscoreItem.class);
				                item.setUsername(username);
				                resultList.add(item);
				            }
				            
				            // sort and display
				            Collections.sort(resultList);
				            
				            // The display order comes from HiscoreItem's own compareTo, not from
				            // the query order. i is the zero-based position, shown as rank i+1,
				            // and positions 1 to 3 get medals.
				            for(HiscoreItem singleItem: resultList){
				            	LinearLayout singleHS = (LinearLayout)((Activity) context).getLayoutInflater().inflate(R.layout.single_hiscore_item, null);
				                
				                TextView usernameTV = (TextView)singleHS.findViewById(R.id.UsernameTV);
				                TextView quesAnsTV = (TextView)singleHS.findViewById(R.id.QuesAnsweredTV);
				                TextView hintsUsedTV = (TextView)singleHS.findViewById(R.id.HintsUsedTV);
				                TextView rankingTV = (TextView)singleHS.findViewById(R.id.RankingTV);
				                ImageView medalImage = (ImageView)singleHS.findViewById(R.id.MedalImage);
				                checkMedal(medalImage, i+1);
				                rankingTV.setText((i+1)+"");
				                
				                usernameTV.setText(singleItem.getUsername());
				                quesAnsTV.setText(singleItem.getScore()+"");
				                hintsUsedTV.setText(singleItem.getHints()+"");

				                // Highlights the current player's row. With no saved name,
				                // userName is null, equals returns false and no row is
				                // highlighted.
				                if(singleItem.getUsername().equals(userName))
				                	singleHS.setBackgroundColor(context.getResources().getColor(R.color.lightorange));
				               
				                hiscoreList.addView(singleHS);

				                // Adds a 2-pixel separator under every row except the last. With 3
				                // results, separators follow rows 1 and 2.
				                View v = new View(context);
				                v.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 2));
				                v.setBackgroundColor(Color.parseColor("#241c1c"));
				                if(i!=resultList.size()-1) //only separate when not last item.
				                hiscoreList.addView(v);
				                
				                i++;
				            }

        	
				      }

					@Override
					public void onCancelled(DatabaseError databaseError) {
						Log.d("firebase error", databaseError.toString());
					}
				  });
	}
	
	/**
	 * Sets a medal only for positions 1 to 3. Any other position leaves the ImageView as the
	 * layout inflated it.
	 */
	private void checkMedal(ImageView medalImage, int position){
		switch(position){
		case 1:
			medalImage.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.goldmedal));
			medalImage.setVisibility(View.VISIBLE);
			break;
		case 2:
			medalImage.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.silvermedal));
			medalImage.setVisibility(View.VISIBLE);
			break;
		case 3:
			medalImage.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bronzemedal));
			medalImage.setVisibility(View.VISIBLE);
			break;		
		}

	}

}
