package sg.vallenix.ks.globallogoquiz.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;

import sg.vallenix.ks.globallogoquiz.R;
import sg.vallenix.ks.globallogoquiz.adaptors.JsonAdapter;
import sg.vallenix.ks.globallogoquiz.data.Globals;

/**
 * Splashscreen is the launch activity which runs the background task that loads the questions
 * into the database. Upon loading, it will intent to the main activity.
 */
public class Splashscreen extends Activity {

    SharedPreferences userPref;
    ProgressDialog progressDialog;
    Context context;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splashscreen);
        context = getApplicationContext();
        userPref = getApplicationContext().getSharedPreferences(Globals.SHARED_PREF, Context.MODE_PRIVATE);
        boolean firstlaunch = userPref.getBoolean(Globals.IS_FIRST_LAUNCH, true);
        if(firstlaunch){
            //INITIALIZE DEFAULT VALUES
            userPref.edit().putInt(Globals.SP_HINT_NUMBER, Globals.DEFAULT_HINTS).commit();
            //user has answered 0 questions
            userPref.edit().putInt(Globals.TOTAL_QNS_ANSWERED, 0).commit();

            // The first-launch flag is cleared only after this load succeeds, so a failed load
            // runs again on the next launch and resets the hints and answered count again.
            new loadQuestions().execute();
            //initial load of the json file into the database
        }else{
            //user has used app before
            directToMain();
        }
    }


    public void directToMain(){

        //check for extra challenge packs to load
        boolean stage8Loaded = userPref.getBoolean(Globals.IS_STAGE8_LOADED,false);
        if(!stage8Loaded){
            // Each extra stage loads once. Its flag is set only when the load succeeds, and the
            // load runs on the main thread.
            if(loadNewStage("stage8.json")) {
                //indicates that stage 8 has already been loaded
                userPref.edit().putBoolean(Globals.IS_STAGE8_LOADED, true).commit();
            }
        }
        boolean stage9Loaded = userPref.getBoolean(Globals.IS_STAGE9_LOADED, false);
        if(!stage9Loaded){
            if(loadNewStage("stage9.json")) {
                //indicates that stage 9 has already been loaded
                userPref.edit().putBoolean(Globals.IS_STAGE9_LOADED, true).commit();
            }
        }
        // finish() takes the splash screen off the back stack, so Back from the main activity does
        // not return here.
        Intent intent = new Intent(context, MainActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Loads the questions of a new stage from its json file
     * @param filename the name of the json file reference
     * @return whether the questions were loaded
     */
    public boolean loadNewStage(String filename){
        JsonAdapter jsonHelper = new JsonAdapter(getApplicationContext());
        String JsonString = jsonHelper.readJsonStringFromNewStageJsonFile(context, filename);
        Log.d("JSONSTRING", JsonString);
        //extract out the questions from the json file
        return jsonHelper.loadQues(JsonString);
    }

    /**
     * The async thread that handles the parsing and extraction of the json, then the loading into the database.
     */
    public class loadQuestions extends AsyncTask<Void, Void, Boolean>{
        @Override
        protected void onPreExecute() {
            // The dialog needs the activity, not the application context, because it opens a
            // window.
            progressDialog = new ProgressDialog(Splashscreen.this);
            progressDialog.setTitle("Loading");
            progressDialog.setMessage("Please wait, while data is being loaded");
            progressDialog.show();
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            JsonAdapter jsonHelper = new JsonAdapter(getApplicationContext());
            String JsonString = jsonHelper.readJsonString(context);
            Log.d("JSONSTRING", JsonString);
            //extract out the questions from the json file
            boolean success = jsonHelper.loadQues(JsonString);
            Log.d("SUCCESS?", "" + success);
            return success;
        }


        @Override
        protected void onPostExecute(Boolean result) {
            // On failure the flag stays true, but the app still goes on to the main activity with
            // whatever was loaded.
            if(result) {
                userPref.edit().putBoolean(Globals.IS_FIRST_LAUNCH, false).commit();
            }
            progressDialog.dismiss();
            Log.d("AFTER LOADING JSON", ""+ result);
            directToMain();
            super.onPostExecute(result);
        }
    }

}
