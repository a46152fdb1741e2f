package sg.vallenix.ks.globallogoquiz.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * This class extends the SQLlite DB to handle and create the necessary tables
 *
 */
public class DatabaseHandler extends SQLiteOpenHelper {

    //database version number
    private static final int DATABASE_VERSION = 1;
    //database name
    private static final String DATABASE_NAME = "SGQuiz";

    //Entities names
    protected static final String TABLE_QUES = "Questions";

    //Entity Table Columns
    protected static final String QUES_ID = "q_id";
    protected static final String SUB_CAT_ID = "subCatID";
    protected static final String ANSWER = "answer";
    protected static final String HINT_1 = "hint1";
    protected static final String HINT_2 = "hint2";
    protected static final String HINT_1_UNLOCKED = "hint1unlocked";
    protected static final String HINT_2_UNLOCKED = "hint2unlocked";
    protected static final String IMAGE = "imageName";
    /**
     * Unlike the 0/1 INTEGER flag columns, this column is declared TEXT and is read back as a
     * String.
     */
    protected static final String UNLOCKED = "unlocked";
    protected static final String IS_ANSWERED = "isAnswered";

    //Table creation statements
    private static final String CREATE_QUES_TABLE = "CREATE TABLE " + TABLE_QUES + "(" + QUES_ID + " INTEGER PRIMARY KEY, " +
            SUB_CAT_ID + " INTEGER, " + ANSWER + " TEXT, " + HINT_1 + " TEXT, " + HINT_2 + " TEXT, " + HINT_1_UNLOCKED +  " INTEGER, " +
            HINT_2_UNLOCKED +  " INTEGER, " +
            IMAGE + " TEXT, " + IS_ANSWERED + " INTEGER, " + UNLOCKED + " TEXT)";


    public DatabaseHandler(Context context){
        // A null cursor factory makes SQLite use its default cursors.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db){
        //creates the necessary tables
        db.execSQL(CREATE_QUES_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Raising the version drops every question along with its answered and hint state. The
        // shared-preference load flags are left as they are, so the splash screen will not refill
        // the table afterwards.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_QUES);

        //method to clear and have a new db created when upgrading
        // create new tables
        onCreate(db);
    }



}
