/*
 * Reads and writes quiz question rows in the table defined by DatabaseHandler, mapping them to and
 * from Question objects. The constructor opens a writable database, and every method except
 * insertQues closes it before returning. An instance therefore serves one query or update unless
 * open() is called again, while repeated inserts can share one instance. Counting methods return
 * the number of matching rows, or 0 when the query throws. Updates are keyed by q_id and report
 * success only when exactly one row changed.
 */
package sg.vallenix.ks.globallogoquiz.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;

import sg.vallenix.ks.globallogoquiz.entities.Question;

/**
 * The QuestionDAO follows the DAO Philosophy in creating the method to access the
 * questions database
 *
 */public class QuestionDAO {

    /**
     * Valid between open() and close(); a call after close() needs open() first.
     */
    private SQLiteDatabase worldLogoQuizDB;
    private DatabaseHandler db_handler;

    /**
     * Opening here makes a new instance usable at once; getWritableDatabase also creates the table
     * through DatabaseHandler.onCreate when the database does not exist yet.
     */
    public QuestionDAO(Context context){
        db_handler = new DatabaseHandler(context);
        open();
    }

    public void open(){
        worldLogoQuizDB = db_handler.getWritableDatabase();
    }

    public void close(){
        worldLogoQuizDB.close();
    }

    /**
     * Both hint flags and the answered flag are stored as 0, whatever the Question holds. Returns
     * the new row id, or -1 if the insert fails, for example when q_id already exists, since it is
     * the primary key.
     */
    public long insertQues(Question q1){
        ContentValues newEntryValues = new ContentValues();
        newEntryValues.put(DatabaseHandler.QUES_ID, q1.getQ_id());
        newEntryValues.put(DatabaseHandler.SUB_CAT_ID, q1.getSubCatID());
        newEntryValues.put(DatabaseHandler.ANSWER, q1.getAnswer());
        newEntryValues.put(DatabaseHandler.HINT_1, q1.getHint1());
        newEntryValues.put(DatabaseHandler.HINT_2, q1.getHint2());

        //no hints are unlocked yet
        newEntryValues.put(DatabaseHandler.HINT_1_UNLOCKED, 0);
        newEntryValues.put(DatabaseHandler.HINT_2_UNLOCKED, 0);

        newEntryValues.put(DatabaseHandler.IMAGE, q1.getImageName());
        newEntryValues.put(DatabaseHandler.UNLOCKED, q1.getUnlocked());
        newEntryValues.put(DatabaseHandler.IS_ANSWERED, 0 );
        Log.d("Question inserted ", "" + q1.getImageName());

        return worldLogoQuizDB.insert(DatabaseHandler.TABLE_QUES, null, newEntryValues);
    }



    /**
     * Counts rows with isAnswered 1 across all sub-categories, and 0 when none match or the query
     * throws.
     */
    public int getTotalNumOfQuesAnswered(){
        Cursor localCursor = null;
        String[] col = {DatabaseHandler.QUES_ID};
        try{
            localCursor = worldLogoQuizDB.query(DatabaseHandler.TABLE_QUES, col,
                    DatabaseHandler.IS_ANSWERED + " = 1", null,null,null,null);
        } catch(SQLException e){
            Log.d("Error", e.getMessage());
        }
        int count = 0;
        if (localCursor != null) {
            count = localCursor.getCount();
            localCursor.close();
        }
        close();
        return count;
    }


    /**
     * Writes only the unlocked column of the row with this q_id.
     */
    public boolean updateVowsUnlocked(Question q1){
        ContentValues newEntryValues = new ContentValues();
        newEntryValues.put(DatabaseHandler.UNLOCKED, q1.getUnlocked());
        String whereClause = DatabaseHandler.QUES_ID+"=?";
        String whereArg[] = new String[]{""+ q1.getQ_id()};
        int rowsAffected = worldLogoQuizDB.update(DatabaseHandler.TABLE_QUES, newEntryValues, whereClause, whereArg);
        close();
        return rowsAffected == 1;
    }

    /**
     * Unlocks hints in order. Flags (0,0) set hint 1, (1,0) sets hint 2, and (1,1) returns false
     * without writing. (0,1) falls to the last branch and sets hint 1. The flags come from the
     * Question passed in, not from the table, so it must match the stored row.
     */
    public boolean unlockHintQues(Question q1){
        ContentValues newEntryValues = new ContentValues();
            if(q1.getHint1Unlocked()==1 && q1.getHint2Unlocked() ==1){
                // Closing here as well keeps the early return consistent with the other paths.
                close();
                return false; //cannot unlock more than 2 hints
            } else if (q1.getHint1Unlocked() == 1 && q1.getHint2Unlocked() ==0){
                newEntryValues.put(DatabaseHandler.HINT_2_UNLOCKED, 1); //if hint 1 unlocked, unlock hint 2
            }else{
                newEntryValues.put(DatabaseHandler.HINT_1_UNLOCKED, 1); //if hint 1 is not unlocked, unlock hint 1 first
            }


        String whereClause = DatabaseHandler.QUES_ID+"=?";
        String whereArg[] = new String[]{""+ q1.getQ_id()};
        int rowsAffected = worldLogoQuizDB.update(DatabaseHandler.TABLE_QUES, newEntryValues, whereClause, whereArg);
        close();
        return rowsAffected == 1;
    }


    /**
     * A repeated call still matches the row, so it returns true again.
     */
    public boolean setQuestionAnswered(int qID){
        String whereClause = DatabaseHandler.QUES_ID+"=?";
        String whereArg[] = new String[]{qID +""};
        ContentValues newEntryValues = new ContentValues();
        newEntryValues.put(DatabaseHandler.IS_ANSWERED, 1);
        int rowsAffected = worldLogoQuizDB.update(DatabaseHandler.TABLE_QUES, newEntryValues, whereClause, whereArg);
        close();
        return rowsAffected == 1;
    }

    /**
     * For example, with four rows in sub-category 2, one of them answered, this returns 1.
     */
    public int getQuestionsAnsweredForSubCat(int subCatID){
        Cursor localCursor = null;
        String[] col = {DatabaseHandler.QUES_ID};
        try{
            localCursor = worldLogoQuizDB.query(DatabaseHandler.TABLE_QUES, col,
                    DatabaseHandler.SUB_CAT_ID + "= " + subCatID+ " and " + DatabaseHandler.IS_ANSWERED + " = 1"
                    , null, null,null,null);
        } catch(SQLException e){
            Log.d("Error", e.getMessage());
        }
        int count = 0;
        if (localCursor != null){
            count = localCursor.getCount();
            localCursor.close();
        }

        close();
        return count;
    }

    /**
     * Counts every row in the sub-category, answered or not, and returns 0 if the query throws.
     * Both branches close the database.
     */
    public int getTotalQuestionsInSubCat(int subCatID){
        Cursor localCursor = null;
        String[] col = {DatabaseHandler.QUES_ID};
        try{
            localCursor = worldLogoQuizDB.query(DatabaseHandler.TABLE_QUES, col,
                    DatabaseHandler.SUB_CAT_ID + "= " + subCatID
                    , null, null,null,null);
        } catch(SQLException e){

        }
        int count = 0;
        if (localCursor != null){
            count = localCursor.getCount();
            localCursor.close();
            close();

        }else{
            close();
        }
        return count;
    }



    /**
     * Builds a full Question for every row whose subCatID equals stageNum, including its hint and
     * answered flags. The list is empty, never null, when no row matches or the query throws.
     */
    public ArrayList<Question> getQuesByStages(int stageNum){
        ArrayList<Question> allQuestBySubCat = new ArrayList<Question>();

        Cursor localCursor = null;
        try{
            localCursor = worldLogoQuizDB.query(DatabaseHandler.TABLE_QUES, null, DatabaseHandler.SUB_CAT_ID + "= '" + stageNum + "'",
                    null, null, null, null);

        }catch(SQLException e){
            Log.w("QUESTION DAO", "GET QUESTIONS BY STAGE FAILED!");
        }
        if (localCursor != null && localCursor.getCount()>0){
            while(localCursor.moveToNext()){
                // Columns are found by name, so their order in the table does not matter.
                int q_ID = localCursor.getInt(localCursor.getColumnIndex(DatabaseHandler.QUES_ID));
                String ans = localCursor.getString(localCursor.getColumnIndex(DatabaseHandler.ANSWER));
                String unlocked = localCursor.getString(localCursor.getColumnIndex(DatabaseHandler.UNLOCKED));
                String hint1 = localCursor.getString(localCursor.getColumnIndex(DatabaseHandler.HINT_1));
                String hint2 = localCursor.getString(localCursor.getColumnIndex(DatabaseHandler.HINT_2));
                int hint1Unlocked= localCursor.getInt(localCursor.getColumnIndex(DatabaseHandler.HINT_1_UNLOCKED));
                int hint2Unlocked= localCursor.getInt(localCursor.getColumnIndex(DatabaseHandler.HINT_2_UNLOCKED));
                String imageName = localCursor.getString(localCursor.getColumnIndex(DatabaseHandler.IMAGE));
                int isAns = localCursor.getInt(localCursor.getColumnIndex(DatabaseHandler.IS_ANSWERED));
                int subCatID = localCursor.getInt(localCursor.getColumnIndex(DatabaseHandler.SUB_CAT_ID));

                Question q1 = new Question(q_ID, subCatID,ans,
                        hint1, hint2, hint1Unlocked, hint2Unlocked,imageName, unlocked);
                // isAnswered is not a constructor argument, so it is set separately.
                q1.setIsAnswered(isAns);
                allQuestBySubCat.add(q1);
            }
        }
        if (localCursor != null) {
            localCursor.close();
        }
        close();

        return allQuestBySubCat;
    }



}
