package sg.vallenix.ks.globallogoquiz.adaptors;

import com.parse.ParseObject;

/**
 * This ParseSingleton Class is to implement the Singleton Design Pattern to ensure there is only one ParseObject Instance at any single point of time. It checks if there is a parseObject
 * instantiated previously, to either return this previously instantiated Instance, or return a new instance if there are no previous instances.
 * This prevents having duplicate parseObjects that are identicle instantiated.
 */

public class ParseSingleton {

    private static final String TABLE_NAME = "Hiscore"; //Table name in the Parse backend
    private static ParseSingleton mInstance = null; //To keep track of the previous instance of ParseSingleton
    /**
     * This runs during construction while po is still null, so each instance gets one new
     * "Hiscore" object, and later calls return that same object.
     */
    private ParseObject po = getParseObject(); //this parse object by parse.com


    public ParseObject getParseObject(){
        if(po == null) {
            po = new ParseObject(TABLE_NAME);
        }
        return po;
    }


    /**
     * Synchronized so that two threads making the first call cannot create two instances.
     */
    public static synchronized ParseSingleton getInstance(){

        if(mInstance == null){
            mInstance = new ParseSingleton();
        }
        return mInstance;
    }

}
