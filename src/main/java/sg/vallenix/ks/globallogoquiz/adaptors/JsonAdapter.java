package sg.vallenix.ks.globallogoquiz.adaptors;

import android.content.Context;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Scanner;

import sg.vallenix.ks.globallogoquiz.data.QuestionDAO;
import sg.vallenix.ks.globallogoquiz.entities.Question;

/**
 * Reads the question files in assets and loads their questions into the database. Each file is a
 * JSON array of questions with q_id, subCatID, answer, hint1, hint2 and imageName.
 */
public class JsonAdapter {

    //the main question file, stages 1 to 7
    private static final String QUESTIONS_FILE = "questions.json";

    private Context context;

    public JsonAdapter(Context context){
        this.context = context;
    }

    public String readJsonString(Context context){
        return readJsonStringFromNewStageJsonFile(context, QUESTIONS_FILE);
    }

    /**
     * Returns the named asset as text, or an empty string when it cannot be read.
     */
    public String readJsonStringFromNewStageJsonFile(Context context, String filename){
        try {
            InputStream in = context.getAssets().open(filename);
            Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A");
            String json = scanner.hasNext() ? scanner.next() : "";
            scanner.close();
            return json;
        } catch (IOException e) {
            Log.w("JSON", "Cannot read " + filename);
            return "";
        }
    }

    /**
     * Parses every question first and inserts them only if the whole JSON is valid. No vowel is
     * unlocked yet, so each starts with an empty unlocked string.
     * @return whether the questions were loaded
     */
    public boolean loadQues(String json){
        ArrayList<Question> questions = new ArrayList<Question>();
        try {
            JSONArray allQues = new JSONArray(json);
            for(int i = 0; i < allQues.length(); i++){
                JSONObject q = allQues.getJSONObject(i);
                questions.add(new Question(q.getInt("q_id"), q.getInt("subCatID"), q.getString("answer"),
                        q.getString("hint1"), q.getString("hint2"), q.getString("imageName"), ""));
            }
        } catch (JSONException e) {
            Log.w("JSON", "Questions not loaded: " + e.getMessage());
            return false;
        }
        QuestionDAO questDAO = new QuestionDAO(context);
        for(Question q : questions){
            questDAO.insertQues(q);
        }
        questDAO.close();
        return true;
    }
}
