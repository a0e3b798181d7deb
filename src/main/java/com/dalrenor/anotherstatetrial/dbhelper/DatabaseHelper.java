package com.dalrenor.anotherstatetrial.dbhelper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.dalrenor.anotherstatetrial.R;
import com.dalrenor.anotherstatetrial.dbmodel.Awakening;
import com.dalrenor.anotherstatetrial.dbmodel.BackgroundMusic;
import com.dalrenor.anotherstatetrial.dbmodel.Effect;
import com.dalrenor.anotherstatetrial.dbmodel.Induction;
import com.dalrenor.anotherstatetrial.dbmodel.Script;
import com.dalrenor.anotherstatetrial.dbmodel.SessionTemplate;
import com.dalrenor.anotherstatetrial.dbmodel.Tag;
import com.dalrenor.anotherstatetrial.dbmodel.Todo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Table and column names live in constants so that the CREATE strings, the ContentValues keys and
 * the cursor column lookups all use the same spelling. An existing database file keeps its old
 * schema until DATABASE_VERSION rises and onUpgrade rebuilds the tables.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    // Logcat tag
    private static final String LOG = "DatabaseHelper";

    // Database Version
    private static final int DATABASE_VERSION = 1;

    // Database Name
    private static final String DATABASE_NAME= "AnotherState";

    // Table Names
    private static final String TABLE_TODO = "todos";
    private static final String TABLE_TAG = "tags";
    private static final String TABLE_TODO_TAG = "todo_tags";

    /**
     * Catalogue tables: the first five share one five-column layout built by the CREATE strings
     * below, and sessiontemplates refers to their rows by id.
     */
    private static final String TABLE_AWAKENING = "awakenings";
    private static final String TABLE_BACKGROUNDMUSIC = "backgroundmusics";
    private static final String TABLE_EFFECT = "effects";
    private static final String TABLE_INDUCTION = "inductions";
    private static final String TABLE_SCRIPT= "scripts";
    private static final String TABLE_SESSIONTEMPLATE= "sessiontemplates";
    /**
     * Despite its name, this table holds one row with the trial expiry time and the disclaimer
     * flag; createGlobal writes that row when the database is created.
     */
    private static final String TABLE_EXPIRY = "global";


    // Common column names
    private static final String KEY_ID = "id";
    private static final String KEY_CREATED_AT = "created_at";

    // EXPIRE table
    private static final String KEY_EXPIRY = "expiry";
    /**
     * Holds 0 until setPlayedDisclaimer stores 1; playDisclaimer reads it back with getInt.
     */
    private static final String KEY_DISCLAIMER = "disclaimer";

    // TODOS table - column names
    private static final String KEY_TODO = "todo";
    private static final String KEY_STATUS = "status";

    // TAGS table - column names
    private static final String KEY_TAG_NAME = "tag_name";

    // TODO_TAG table - column names
    private static final String KEY_TODO_ID = "todo_id";
    private static final String KEY_TAG_ID = "tag_id";

    // NEW Tables - column names
    // General columns
    private static final String KEY_NAME = "name";
    private static final String KEY_DESCRIPTION = "description";
    /**
     * Holds the int resource id passed to the model constructors (R.raw values in the seed data),
     * which is why the column is INTEGER and the readers use getInt.
     */
    private static final String KEY_FILENAME = "fileName";
    /**
     * Stored in seconds: the seed data gives 37 for the 37-second awakening and 1652 for 27:32,
     * since 27 × 60 + 32 = 1652.
     */
    private static final String KEY_LENGTH = "length";

    private static final String KEY_AWAKENING = "awakening";
    private static final String KEY_BACKGROUNDMUSIC = "backgroundMusic";
    private static final String KEY_EFFECT1 = "effect1";
    private static final String KEY_EFFECT2 = "effect2";
    private static final String KEY_INDUCTION = "induction";
    private static final String KEY_SCRIPT= "script";

    //New SessionTemplate

    private static final String KEY_IMAGENAME = "imageName";
    /**
     * Session template columns. Volumes and beat values are FLOAT, isBin and introduction hold 0
     * or 1, and the six ...Id columns hold row ids from the catalogue tables.
     */
    private static final String KEY_BEATVOL= "beatVol";
    private static final String KEY_BEATHZ = "beatHz";
    private static final String KEY_BEATPARAM1= "beatParam1";
    private static final String KEY_BEATPARAM2 = "beatParam2";
    private static final String KEY_ISBIN = "isBin";
    private static final String KEY_VOICEVOL= "voiceVol";
    private static final String KEY_BACKGROUNDMUSICVOL= "backMusicVol";
    private static final String KEY_EFFECT1VOL = "effect1Vol";
    private static final String KEY_EFFECT2VOL = "effect2Vol";
    /**
     * Written as 1 or 0 from a boolean, but read back with getInt and passed to setIntroduction as
     * an int.
     */
    private static final String KEY_INTRODUCTION= "introduction";
    private static final String KEY_BACKGROUNDVOL = "backgroundVol";
    private static final String KEY_INDUCTIONID= "inductionId";
    private static final String KEY_SCRIPTID= "scriptId";
    private static final String KEY_AWAKENINGID = "awakeningId";
    private static final String KEY_BACKGROUNDMUSICID= "backgroundMusicId";
    private static final String KEY_EFFECT1ID = "effect1Id";
    private static final String KEY_EFFECT2ID = "effect2Id";



    // Table Create Statements
    private static final String CREATE_TABLE_EXPIRY = "CREATE TABLE "+ TABLE_EXPIRY+ "("+KEY_ID+" INTEGER PRIMARY KEY,"+KEY_DISCLAIMER + " INTEGER,"+KEY_EXPIRY + " DATETIME"+ ")";


    // Todo table create statement
    private static final String CREATE_TABLE_TODO = "CREATE TABLE " + TABLE_TODO
            + "("+KEY_ID+" INTEGER PRIMARY KEY," +KEY_TODO+ " TEXT,"+KEY_STATUS + " INTEGER," + KEY_CREATED_AT + " DATETIME" + ")";

    // Tag table create statement
    private static final String CREATE_TABLE_TAG = "CREATE TABLE " + TABLE_TAG + "(" + KEY_ID
            + " INTEGER PRIMARY KEY," + KEY_TAG_NAME + " TEXT," + KEY_CREATED_AT + " DATETIME" + ")";

    // todo_tag table create statement
    private static final String CREATE_TABLE_TODO_TAG = "CREATE TABLE "
            + TABLE_TODO_TAG + "("+KEY_ID+" INTEGER PRIMARY KEY,"+KEY_TODO_ID + " INTEGER," + KEY_TAG_ID + " INTEGER," + KEY_CREATED_AT
            + " DATETIME" + ")";

    // tables create statements
    private static final String CREATE_TABLE_AWAKENING = "CREATE TABLE "+ TABLE_AWAKENING+"("+
            KEY_ID+" INTEGER PRIMARY KEY,"+KEY_NAME + " TEXT," + KEY_DESCRIPTION + " TEXT," + KEY_FILENAME
            + " INTEGER," + KEY_LENGTH + " INTEGER" +")";

    /**
     * Same layout as the awakenings table, so the create, list and by-ID methods for each
     * catalogue table differ only in table name and model class.
     */
    private static final String CREATE_TABLE_BACKGROUNDMUSIC = "CREATE TABLE "+ TABLE_BACKGROUNDMUSIC+"("+
            KEY_ID+" INTEGER PRIMARY KEY,"+KEY_NAME + " TEXT," + KEY_DESCRIPTION + " TEXT," + KEY_FILENAME
            + " INTEGER," + KEY_LENGTH + " INTEGER" +")";

    private static final String CREATE_TABLE_EFFECT = "CREATE TABLE "+ TABLE_EFFECT+"("+
            KEY_ID+" INTEGER PRIMARY KEY,"+KEY_NAME + " TEXT," + KEY_DESCRIPTION + " TEXT," + KEY_FILENAME
            + " INTEGER," + KEY_LENGTH + " INTEGER" +")";

    private static final String CREATE_TABLE_INDUCTION = "CREATE TABLE "+ TABLE_INDUCTION+"("+
            KEY_ID+" INTEGER PRIMARY KEY,"+KEY_NAME + " TEXT," + KEY_DESCRIPTION + " TEXT," + KEY_FILENAME
            + " INTEGER," + KEY_LENGTH + " INTEGER" +")";

    private static final String CREATE_TABLE_SCRIPT = "CREATE TABLE "+ TABLE_SCRIPT+"("+
            KEY_ID+" INTEGER PRIMARY KEY,"+KEY_NAME + " TEXT," + KEY_DESCRIPTION + " TEXT," + KEY_FILENAME
            + " INTEGER," + KEY_LENGTH + " INTEGER" +")";

    /**
     * imageName is declared TEXT yet receives an int drawable id. Under SQLite's TEXT affinity the
     * number is stored as text, and getInt converts it back in the readers.
     */
    private static final String CREATE_TABLE_SESSIONTEMPLATE = "CREATE TABLE "+ TABLE_SESSIONTEMPLATE+"("+
            KEY_ID+" INTEGER PRIMARY KEY,"+KEY_NAME + " TEXT," + KEY_DESCRIPTION + " TEXT," + KEY_IMAGENAME
            + " TEXT," + KEY_BEATVOL + " FLOAT," + KEY_BEATHZ + " FLOAT," + KEY_BEATPARAM1
            + " FLOAT," +KEY_BEATPARAM2  + " FLOAT," + KEY_ISBIN + " INT," +
            KEY_VOICEVOL  + " FLOAT," + KEY_BACKGROUNDMUSICVOL  + " FLOAT," +
            KEY_EFFECT1VOL  + " FLOAT," + KEY_EFFECT2VOL  + " FLOAT," +
            KEY_INTRODUCTION  + " INTEGER," + KEY_INDUCTIONID  + " INTEGER," +
            KEY_SCRIPTID  + " INTEGER," + KEY_AWAKENINGID  + " INTEGER," +
            KEY_BACKGROUNDMUSICID  + " INTEGER," + KEY_EFFECT1ID  + " INTEGER," +
            KEY_EFFECT2ID  + " INTEGER" +")";

    /**
     * Only onCreate assigns this field. On a helper instance whose database file already existed,
     * onCreate does not run and the field stays null, so the methods that write through it depend
     * on a database that was just created by this instance.
     */
    private SQLiteDatabase db;


    /**
     * Nothing is opened here. SQLiteOpenHelper creates or opens the file named AnotherState on the
     * first getReadableDatabase or getWritableDatabase call, and runs onCreate only when the file
     * is new.
     */
    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);

    }

    /**
     * SQLiteOpenHelper calls this inside its own transaction when the file is new. The tables must
     * exist before createGlobal and createInitialData insert into them, so the CREATE calls come
     * first.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // creating required tables
        this.db=db;
        db.execSQL(CREATE_TABLE_EXPIRY);
        db.execSQL(CREATE_TABLE_TODO);
        db.execSQL(CREATE_TABLE_TAG);
        db.execSQL(CREATE_TABLE_TODO_TAG);
        db.execSQL(CREATE_TABLE_AWAKENING);
        db.execSQL(CREATE_TABLE_BACKGROUNDMUSIC);
        db.execSQL(CREATE_TABLE_EFFECT);
        db.execSQL(CREATE_TABLE_INDUCTION);
        db.execSQL(CREATE_TABLE_SCRIPT);
        db.execSQL(CREATE_TABLE_SESSIONTEMPLATE);

        //populate db with global data needed to keep trial state and disclaimer status
        createGlobal();
        // populate db with initial data for user to see on first use
        createInitialData();


    }

/*
    ===============================================================
                        *** Global  ***
    ===============================================================
 */

    private void createGlobal(){
        ContentValues values = new ContentValues();
        // Same pattern that isExpired parses with; if one changes without the other, the stored
        // string no longer parses.
        SimpleDateFormat dateFormat = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss", Locale.getDefault());

        Date dt = new Date();

        // trial expires 21 days from now
        Calendar c = Calendar.getInstance();
        c.setTime(new Date());
        // Calendar.DATE adds whole days and rolls over month and year. For example, the 20th of a
        // 30-day month plus 21 days gives the 11th of the next month, at the same clock time.
        c.add(Calendar.DATE, 21);
        String output = dateFormat.format(c.getTime());

        // Prints the expiry string to standard output, which Android routes to logcat.
        System.out.println(output);

        // add some initial data for screen to pop up at correct state from the beggining
        values.put(KEY_EXPIRY, output);
        // Given as the text "0"; in an INTEGER column SQLite stores it as the integer 0, which
        // playDisclaimer reads with getInt.
        values.put(KEY_DISCLAIMER, "0");

        // No id is supplied, so SQLite assigns row id 1 in the fresh table. setPlayedDisclaimer
        // relies on that id.
        db.insert(TABLE_EXPIRY, null, values);
    }
    /**
     * Reads the first row of the global table and returns true when its expiry time lies before
     * the current time. With no row, or with text that does not match the pattern, exDate keeps
     * the current time it was built with and is compared to a Date made just after it.
     */
    public boolean isExpired(){
        boolean isExpired = false;
        // get the expiry date and compare to today's date
        String selectQuery = "SELECT  * FROM " + TABLE_EXPIRY ;
        Log.e(LOG, selectQuery);
        SQLiteDatabase db = this.getReadableDatabase();
        // SELECT * reads the whole table, but only the first row is looked at.
        Cursor c = db.rawQuery(selectQuery, null);
        Date exDate = new Date();
        Date today = new Date();

        if (c.moveToFirst()) {
            try{
                SimpleDateFormat dateFormat = new SimpleDateFormat(
                        "yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                // For example, a value stored 21 days ahead parses to a Date after today, so the
                // method returns false until that moment has passed.
                exDate = dateFormat.parse(c.getString(c.getColumnIndex(KEY_EXPIRY)));
            } catch (ParseException d){

            }
        }
        // before is strict, so an expiry equal to the current millisecond does not count as
        // expired.
        if (exDate.before(today)){ isExpired = true; }
        return isExpired;
    }

    /**
     * Returns true while the stored flag is 0 and false once it holds any other value, so true
     * means the disclaimer has not yet been marked as played.
     */
    public boolean playDisclaimer(){
        boolean isDisclaimerPlayed = true;
        int result = 0;
        // read the disclaimer flag; 0 means it still has to be played
        String selectQuery = "SELECT  * FROM " + TABLE_EXPIRY ;
        Log.e(LOG, selectQuery);
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);
        if (c.moveToFirst()) {
            // With no row, result stays 0 and the method returns true.
            result = c.getInt(c.getColumnIndex(KEY_DISCLAIMER));
        }
        c.close();
        if (result == 0){
            isDisclaimerPlayed = true;
        }else
            isDisclaimerPlayed = false;

        return isDisclaimerPlayed;
    }
    
    /**
     * Sets the flag to 1 on the row with id 1, which is the row createGlobal inserted; afterwards
     * playDisclaimer returns false. Calling it again stores the same value.
     */
    public void setPlayedDisclaimer(){
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_DISCLAIMER, "1");
        db.update(TABLE_EXPIRY, values, KEY_ID+" = 1", null);
    }

    // populate db with initial data for user to see on first use
    private void createInitialData(){

        // creating Inductions
        Induction induction1 = new Induction("Relaxation and counting back Induction (4 minutes)", "Effective and quick induction combining back counting and guided body relaxation", 225, R.raw.relaxand200induction );
        Induction induction2 = new Induction("Deep Induction (4 minutes)", "Great induction for deep trance", 231, R.raw.doubleinduction);
        Induction induction3 = new Induction("Escelator Induction (4 minutes)", "Great for deeper trance", 226, R.raw.escelatorsinduction);

        // Each create call inserts into a table that is still empty, so rows get ids 1, 2, 3 in
        // call order; induction1 to induction3 become ids 1 to 3.
        createInduction(induction1);
        createInduction(induction2);
        createInduction(induction3);

        // creating Effects
        Effect effect1 = new Effect("Background Noise", "The noise from inside a moving vehicle", 3, R.raw.businterior1);
        Effect effect2 = new Effect("Frogs", "Singing frogs", 10, R.raw.frogs1);
        Effect effect3 = new Effect("Rainforest", "The sound of being inside a rainforest", 61, R.raw.rainforest1);
        Effect effect4 = new Effect("Babbling brook", "The sound of a babbling brook", 11, R.raw.babblingbrook1);
        Effect effect5 = new Effect("Thunderstorm", "Hearing gentle thunder outside", 151, R.raw.thunderstorm1);

        // Five effects with ids 1 to 5; both effect slots of a template look up into this one
        // table.
        createEffect(effect1);
        createEffect(effect2);
        createEffect(effect3);
        createEffect(effect4);
        createEffect(effect5);

        // creating Scripts
        Script script1 = new Script("7 Pools Guided Meditation(20 minutes)", "A very powerful guided meditation to clean and unblock your 7 chakras", 1166, R.raw._7poolsmeditation );
        Script script2 = new Script("Sleep Inducer Guided Meditation (4 minutes)", "Very relaxing, helpful for insomnia", 239, R.raw.sleepinducermeditationnew);
        Script script3 = new Script("Spirit Guide Meditation", "Meet your spirit guide and get answers to your questions (12 minutes)", 712, R.raw.meetingyourspiritguide);
        Script script4 = new Script("Spirit Healers Meditation (12 minutes)", "Heal your body and your mind", 721, R.raw.spirithealersmeditation);
        Script script5 = new Script("A trip to Sheirch - Initial (21 minutes)", "This is a real trip! you will go to a place where you will meet other spiritual travelers. This is an expirimental meditation to take you to an astral realm location.", 1237, R.raw.triptosheirch);
        // Although the variable is named script7, it is the sixth script inserted, so its row id
        // is 6.
        Script script7 = new Script("27:32 Minutes of Silence", "Just Silence", 1652, R.raw._30minutesslience);


        createScript(script1);
        createScript(script2);
        createScript(script3);
        createScript(script4);
        createScript(script5);
        createScript(script7);



        // creating Background music
        BackgroundMusic backgroundMusic1 = new BackgroundMusic("Heavenly Background", "bla 1", 59, R.raw.bg20);
        BackgroundMusic backgroundMusic2 = new BackgroundMusic("Dark Mist", "bla 1", 59, R.raw.bg23);
        BackgroundMusic backgroundMusic3 = new BackgroundMusic("Ice World", "bla 1", 78, R.raw.bg27);
        BackgroundMusic backgroundMusic4 = new BackgroundMusic("Deep Space", "bla 1", 88, R.raw.bg28);
        BackgroundMusic backgroundMusic5 = new BackgroundMusic("Soothing Music", "bla 1", 74, R.raw.bg43);
        BackgroundMusic backgroundMusic6 = new BackgroundMusic("Higher Plane", "bla 1", 70, R.raw.bg44);
        BackgroundMusic backgroundMusic7 = new BackgroundMusic("Swirling", "bla 1", 67, R.raw.bg36);



        // Seven rows with ids 1 to 7 in this order. The list readers use no ORDER BY, so list
        // order is whatever SQLite returns.
        createBackgroundMusic(backgroundMusic1);
        createBackgroundMusic(backgroundMusic2);
        createBackgroundMusic(backgroundMusic3);
        createBackgroundMusic(backgroundMusic4);
        createBackgroundMusic(backgroundMusic5);
        createBackgroundMusic(backgroundMusic6);
        createBackgroundMusic(backgroundMusic7);


        // creating Awakening
        Awakening awakening1 = new Awakening("Counting up awakening (37 sec)", "Quick classic awakening", 37, R.raw.onetosixcountingupawakening);
        Awakening awakening2 = new Awakening("Stairs awakening (1 minute)", "Good for awakening from guided meditation", 60, R.raw.stairsawakening);
        Awakening awakening3 = new Awakening("Light awakening (1 minute)", "Awakening by walking toward the light and counting up", 52, R.raw.lightawakening);
        Awakening awakening4 = new Awakening("Delayed Awakening (6 minutes)", "Suitable for cases you don't want to immediately wake up after a session, for example after the sleep inducer or if you want to continue the relaxation further", 361, R.raw.delayedawakening);
        // Uses the same raw resource as the silence script, so rows in two tables point at one
        // audio file.
        Awakening awakening5 = new Awakening("No Awakening - Silence (27:32 minutes)", "Suitable for the sleep inducer session, and other sessions where you awaken yourself at your own pace", 1652, R.raw._30minutesslience);


        // Ids 1 to 5, in the order of these calls.
        createAwakening(awakening1);
        createAwakening(awakening2);
        createAwakening(awakening3);
        createAwakening(awakening4);
        createAwakening(awakening5);

        // creating session templates
        SessionTemplate ST1= new SessionTemplate("7 Pools meditation","A very powerful guided meditation to clean and unblock your 7 chakras. (approx. 24 minutes)",
                R.drawable._7pools , 4, true, 100, 1, 2, 1, 2, 3, 5, 1, 40, 100, 80, 40, 40, true, null, null,null,null,null,null);
        // Arguments are passed by position to the SessionTemplate constructor, so their meaning
        // follows that constructor's parameter order.
        SessionTemplate ST4 = new SessionTemplate("Sleep Inducer Session 1 (no awakening)","Very relaxing, helpful for insomnia (Music lasts approx 30 minutes)", R.drawable.blackwhiteclouds ,1, false, 100, 4, 1, 2, 5, 5, 3, 4, 50, 100, 80, 40, 40, true, null, null,null,null,null,null);
        SessionTemplate ST5 = new SessionTemplate("Sleep Inducer Session 2 (no awakening)","Very relaxing, helpful for insomnia (Music lasts approx 30 minutes)", R.drawable.blackwhiteclouds ,3, true, 50, 3, 1, 2, 5, 5, 1, 7, 90, 100, 80, 40, 40, true, null, null,null,null,null,null);

        SessionTemplate ST7 = new SessionTemplate("Spirit Healers","Heal your body and your soul with energy healing done by spirit healers (Approx. 17 Minutes)",R.drawable.spirithealers , 4, true, 50, 1, 1, 4, 2, 1, 2, 3, 90, 100, 80, 40, 40, true, null, null,null,null,null,null);
        SessionTemplate ST8 = new SessionTemplate("Meeting your spiritual guide","Meet and talk with your spiritual guide! exceellent meditation to get answers, when you need them (Approx. 17 minutes)",R.drawable.spiritguide , 7, true, 73, 1, 1, 3, 2, 1, 2, 2, 90, 100, 80, 40, 40, true, null, null,null,null,null,null);
        SessionTemplate ST9 = new SessionTemplate("A trip to Sheirch - Initial","A trip to a spiritual meeting place  (Approx. 26 minutes)",R.drawable.trip , 6, true, 73, 1, 2, 5, 3, 1, 2, 3, 90, 100, 80, 40, 40, true, null, null,null,null,null,null);

        SessionTemplate ST11 = new SessionTemplate("Deep induction and 55 minutes of bliss","Deep induction and then just music. (approx. 59 minutes) No awakening - do only if you don't need to perform a task that requires attention right after this session. Falling asleep is likely! ",R.drawable.silence , 2, true, 50, 1, 2, 6, 4, 1, 5, 5, 90, 100, 80, 40, 40, true, null, null, null, null,null,null);

        // The variable numbers skip values, but ids come from insert order: ST1 gets 1, ST4 gets
        // 2, ST5 gets 3, ST7 gets 4, ST8 gets 5, ST9 gets 6 and ST11 gets 7.
        createSessionTemplate(ST1);
        createSessionTemplate(ST4);
        createSessionTemplate(ST5);
        createSessionTemplate(ST7);
        createSessionTemplate(ST8);
        createSessionTemplate(ST9);
        createSessionTemplate(ST11);

    }



    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        //On upgrade drop older table
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_TODO);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_TAG);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_TODO_TAG);
        db.execSQL("DROP TABLE IF EXISTS "+TABLE_AWAKENING);
        db.execSQL("DROP TABLE IF EXISTS "+TABLE_BACKGROUNDMUSIC);
        db.execSQL("DROP TABLE IF EXISTS "+TABLE_EFFECT);
        db.execSQL("DROP TABLE IF EXISTS "+TABLE_INDUCTION);
        db.execSQL("DROP TABLE IF EXISTS "+TABLE_SCRIPT);
        db.execSQL("DROP TABLE IF EXISTS "+TABLE_SESSIONTEMPLATE);
        //Create a new one
        onCreate(db);
    }
/*
    ===============================================================
                                 *** TODO ***
    ===============================================================
 */


    public long createToDo(Todo todo, long[] tag_ids) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_TODO, todo.getNote());
        values.put(KEY_STATUS, todo.getStatus());
        values.put(KEY_CREATED_AT, getDateTime());

        // insert row
        long todo_id = db.insert(TABLE_TODO, null, values);

        // assigning tags to todo
        for (long tag_id : tag_ids) {
            // Each link goes through createTodoTag, which stamps its own created_at.
            createTodoTag(todo_id, tag_id);
        }

        return todo_id;
    }




    /*
     * get single todo
     */
    public Todo getTodo(long todo_id) {
        SQLiteDatabase db = this.getReadableDatabase();

        String selectQuery = "SELECT  * FROM " + TABLE_TODO + " WHERE "
                + KEY_ID + " = " +todo_id;

        Log.e(LOG, selectQuery);

        Cursor c = db.rawQuery(selectQuery, null);

        if (c != null)
            c.moveToFirst();

        Todo td = new Todo();
        td.setId(c.getInt(c.getColumnIndex(KEY_ID)));
        td.setNote((c.getString(c.getColumnIndex(KEY_TODO))));
        td.setCreatedAt(c.getString(c.getColumnIndex(KEY_CREATED_AT)));

        return td;
    }

    /*
     * getting all todos
     */
    public List<Todo> getAllToDos() {
        List<Todo> todos = new ArrayList<Todo>();
        String selectQuery = "SELECT  * FROM " + TABLE_TODO;

        Log.e(LOG, selectQuery);

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (c.moveToFirst()) {
            do {
                Todo td = new Todo();
                td.setId(c.getInt(c.getColumnIndex(KEY_ID)));
                td.setNote(c.getString(c.getColumnIndex(KEY_TODO)));
                td.setCreatedAt(c.getString(c.getColumnIndex(KEY_CREATED_AT)));

                // adding to todos list
                todos.add(td);
            } while (c.moveToNext());
        }

        return todos;
    }

    /*
     * getting all todos under single tag
     */
    public List<Todo> getAllToDosByTag(String tag_name) {
        List<Todo> todos = new ArrayList<Todo>();

        String selectQuery = "SELECT  td.* FROM " + TABLE_TODO + " td, " + TABLE_TAG + " tg, " + TABLE_TODO_TAG + " tt WHERE tg." + KEY_TAG_NAME + " = ?" + " AND tg." + KEY_ID + " = " + "tt." + KEY_TAG_ID + " AND td." + KEY_ID + " = " + "tt." + KEY_TODO_ID;

        Log.e(LOG, selectQuery);

        SQLiteDatabase db = this.getReadableDatabase();
        // The tag name is bound as an argument, so quotes in it are matched literally rather than
        // read as SQL. String.valueOf turns a null name into the text "null".
        Cursor c = db.rawQuery(selectQuery, new String[] { String.valueOf(tag_name) });

        // looping through all rows and adding to list
        if (c.moveToFirst()) {
            do {
                Todo td = new Todo();
                td.setId(c.getInt(c.getColumnIndex(KEY_ID)));
                td.setNote((c.getString(c.getColumnIndex(KEY_TODO))));
                td.setCreatedAt(c.getString(c.getColumnIndex(KEY_CREATED_AT)));

                // adding to todos list
                todos.add(td);
            } while (c.moveToNext());
        }

        return todos;
    }

    /*
     * Getting todo count
     */
    public int getToDoCount() {
        // Counts by loading every row and asking the cursor for its size; the cursor is closed
        // before the count is returned.
        String countQuery = "SELECT  * FROM " + TABLE_TODO;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);

        int count = cursor.getCount();
        cursor.close();

        return count;
    }

    /*
     * Updating a todo
     */
    public int updateToDo(Todo todo) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_TODO, todo.getNote());
        values.put(KEY_STATUS, todo.getStatus());

        // updating row
        return db.update(TABLE_TODO, values, KEY_ID + " = ?",
                new String[] { String.valueOf(todo.getId()) });
    }

    /*
     * Deleting a todo
     */
    public void deleteToDo(long tado_id) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_TODO, KEY_ID + " = ?",
                new String[] { String.valueOf(tado_id) });
    }


/*
    ===============================================================
                                *** END TODO ***
    ===============================================================
 */



/*
    ===============================================================
                                        *** TAG ***
    ===============================================================
 */
    /*
     * Creating tag
     */
    public long createTag(Tag tag) {
        // Inserts a tag stamped with the current time. The schema has no unique constraint on
        // tag_name, so two tags can share a name, and getAllToDosByTag then matches both.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_TAG_NAME, tag.getTagName());
        values.put(KEY_CREATED_AT, getDateTime());

        // insert row
        long tag_id = db.insert(TABLE_TAG, null, values);

        return tag_id;
    }


    /*
     * getting all tags
     * */
    public List<Tag> getAllTags() {
        // Maps each tag row to a Tag with id and name; created_at is not copied.
        List<Tag> tags = new ArrayList<Tag>();
        String selectQuery = "SELECT  * FROM " + TABLE_TAG;

        Log.e(LOG, selectQuery);

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (c.moveToFirst()) {
            do {
                Tag t = new Tag();
                t.setId(c.getInt(c.getColumnIndex(KEY_ID)));
                t.setTagName(c.getString(c.getColumnIndex(KEY_TAG_NAME)));

                // adding to tags list
                tags.add(t);
            } while (c.moveToNext());
        }

        return tags;
    }

    /*
     * Updating a tag
     */
    public int updateTag(Tag tag) {
        // Renames the tag whose id matches tag.getId() and returns the number of rows changed.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_TAG_NAME, tag.getTagName());

        // updating row
        return db.update(TABLE_TAG, values, KEY_ID + " = ?",
                new String[] { String.valueOf(tag.getId()) });
    }

    /*
     * Deleting a tag
     */
    public void deleteTag(Tag tag, boolean should_delete_all_tag_todos) {
        SQLiteDatabase db = this.getWritableDatabase();

        // check if todos under this tag should also be deleted
        if (should_delete_all_tag_todos) {
            // get all todos under this tag
            List<Todo> allTagToDos = getAllToDosByTag(tag.getTagName());

            // delete all todos
            for (Todo todo : allTagToDos) {
                // delete todo
                deleteToDo(todo.getId());
            }
        }

        // now delete the tag
        db.delete(TABLE_TAG, KEY_ID + " = ?",
                new String[] { String.valueOf(tag.getId()) });
    }

/*
    ===============================================================
                                        *** END TAG ***
    ===============================================================
 */



/*
    ===============================================================
                                        *** Awakening ***
    ===============================================================
 */
    /*
    * Create new awakening
    * */
    public long createAwakening(Awakening awakening) {
        // Writes through the db field rather than getWritableDatabase, so it works on the onCreate
        // seeding path (see the field). Returns the new row id.
        ContentValues values = new ContentValues();
        values.put(KEY_NAME, awakening.getName());
        values.put(KEY_DESCRIPTION, awakening.getDescription());
        values.put(KEY_FILENAME, awakening.getFileName());
        values.put(KEY_LENGTH, awakening.getLength());

        // insert row
        long id = db.insert(TABLE_AWAKENING, null, values);

        return id;
    }

    /*
     * getting all awakenings
     * */
    public List<Awakening> getAllAwakenings() {
        // Maps each row to an Awakening, with fileName returned as the int resource id and length
        // in seconds. The cursor is left to the caller's garbage collection.
        List<Awakening> awakenings = new ArrayList<Awakening>();
        String selectQuery = "SELECT  * FROM " + TABLE_AWAKENING;

        Log.e(LOG, selectQuery);
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (c.moveToFirst()) {
            do {
                Awakening t = new Awakening();
                t.setId(c.getInt(c.getColumnIndex(KEY_ID)));
                t.setName(c.getString(c.getColumnIndex(KEY_NAME)));
                t.setDescription(c.getString(c.getColumnIndex(KEY_DESCRIPTION)));
                t.setFileName(c.getInt(c.getColumnIndex(KEY_FILENAME)));
                t.setLength(c.getInt(c.getColumnIndex(KEY_LENGTH)));
                // adding to awakenings list
                awakenings.add(t);
            } while (c.moveToNext());
        }

        return awakenings;
    }

    /**
     * Returns a fresh Awakening whose fields keep their defaults when no row has that id, so a
     * template that references a missing id still gets an object rather than null. Because id is
     * an int, the concatenated SQL can only hold digits and a sign.
     */
    public Awakening geAwakeningByID(int id) {
        Awakening t = new Awakening();
        String selectQuery = "SELECT  * FROM " + TABLE_AWAKENING+ " WHERE "
                + KEY_ID + "=" + id;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);

        // reading the first matching row
        if (c.moveToFirst()) {
            t.setId(c.getInt(c.getColumnIndex(KEY_ID)));
            t.setName(c.getString(c.getColumnIndex(KEY_NAME)));
            t.setDescription(c.getString(c.getColumnIndex(KEY_DESCRIPTION)));
            t.setFileName(c.getInt(c.getColumnIndex(KEY_FILENAME)));
            t.setLength(c.getInt(c.getColumnIndex(KEY_LENGTH)));
        }

        // Closed before returning; the template readers call this and the other by-ID lookups six
        // times per template row.
        c.close();
        return t;
    }

/*
    ===============================================================
                                        *** END ***
    ===============================================================
 */

/*
    ===============================================================
                                        *** BackgroundMusic ***
    ===============================================================
 */
    /*
     * Create new backgroundmusic
     * */
    public long createBackgroundMusic(BackgroundMusic backgroundMusic) {
        // Uses the same db-field rule as createAwakening, so it works on the onCreate seeding
        // path.
        ContentValues values = new ContentValues();
        values.put(KEY_NAME, backgroundMusic.getName());
        values.put(KEY_DESCRIPTION, backgroundMusic.getDescription());
        values.put(KEY_FILENAME, backgroundMusic.getFileName());
        values.put(KEY_LENGTH, backgroundMusic.getLegnth());

        // insert row
        long id = db.insert(TABLE_BACKGROUNDMUSIC, null, values);

        return id;
    }

    /*
     * getting all backgroundmusics
     * */
    public List<BackgroundMusic> getAllBackgroundMusics() {
        // Same row-to-object mapping as getAllAwakenings, for the backgroundmusics table.
        List<BackgroundMusic> backgroundMusics = new ArrayList<BackgroundMusic>();
        String selectQuery = "SELECT  * FROM " + TABLE_BACKGROUNDMUSIC;

        Log.e(LOG, selectQuery);
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (c.moveToFirst()) {
            do {
                BackgroundMusic t = new BackgroundMusic();
                t.setId(c.getInt(c.getColumnIndex(KEY_ID)));
                t.setName(c.getString(c.getColumnIndex(KEY_NAME)));
                t.setDescription(c.getString(c.getColumnIndex(KEY_DESCRIPTION)));
                t.setFileName(c.getInt(c.getColumnIndex(KEY_FILENAME)));
                t.setLength(c.getInt(c.getColumnIndex(KEY_LENGTH)));
                // adding to background musics list
                backgroundMusics.add(t);
            } while (c.moveToNext());
        }

        return backgroundMusics;
    }

    /**
     * Returns an empty BackgroundMusic when the id has no row, the same as the other by-ID
     * lookups.
     */
    public BackgroundMusic geBackgroundMusicByID(int id) {
        BackgroundMusic t = new BackgroundMusic();
        String selectQuery = "SELECT  * FROM " + TABLE_BACKGROUNDMUSIC + " WHERE "
                + KEY_ID + "=" + id;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);

        // reading the first matching row
        if (c.moveToFirst()) {
            t.setId(c.getInt(c.getColumnIndex(KEY_ID)));
            t.setName(c.getString(c.getColumnIndex(KEY_NAME)));
            t.setDescription(c.getString(c.getColumnIndex(KEY_DESCRIPTION)));
            t.setFileName(c.getInt(c.getColumnIndex(KEY_FILENAME)));
            t.setLength(c.getInt(c.getColumnIndex(KEY_LENGTH)));
        }

        c.close();
        return t;
    }


/*
    ===============================================================
                                        *** END ***
    ===============================================================
 */

/*
    ===============================================================
                                        *** Effect ***
    ===============================================================
 */
    /*
     * Create new effect
     * */
    public long createEffect(Effect effect) {
        // Uses the same db-field rule as createAwakening.
        ContentValues values = new ContentValues();
        values.put(KEY_NAME, effect.getName());
        values.put(KEY_DESCRIPTION, effect.getDescription());
        values.put(KEY_FILENAME, effect.getFileName());
        values.put(KEY_LENGTH, effect.getLength());

        // insert row
        long id = db.insert(TABLE_EFFECT, null, values);

        return id;
    }

    /*
     * getting all effects
     * */
    public List<Effect> getAllEffects() {
        List<Effect> effects = new ArrayList<Effect>();
        String selectQuery = "SELECT  * FROM " + TABLE_EFFECT;

        Log.e(LOG, selectQuery);
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (c.moveToFirst()) {
            do {
                Effect t = new Effect();
                t.setId(c.getInt(c.getColumnIndex(KEY_ID)));
                t.setName(c.getString(c.getColumnIndex(KEY_NAME)));
                t.setDescription(c.getString(c.getColumnIndex(KEY_DESCRIPTION)));
                t.setFileName(c.getInt(c.getColumnIndex(KEY_FILENAME)));
                t.setLength(c.getInt(c.getColumnIndex(KEY_LENGTH)));
                // adding to effects list
                effects.add(t);
            } while (c.moveToNext());
        }

        return effects;
    }

    /**
     * Serves both effect slots of a template. Ids assigned by SQLite start at 1, so an id of 0,
     * for example, matches no row and returns an empty Effect.
     */
    public Effect getEffectByID(int id) {
        Effect t = new Effect();
        String selectQuery = "SELECT  * FROM " + TABLE_EFFECT + " WHERE "
                + KEY_ID + "=" + id;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);

        // reading the first matching row
        if (c.moveToFirst()) {
            t.setId(c.getInt(c.getColumnIndex(KEY_ID)));
            t.setName(c.getString(c.getColumnIndex(KEY_NAME)));
            t.setDescription(c.getString(c.getColumnIndex(KEY_DESCRIPTION)));
            t.setFileName(c.getInt(c.getColumnIndex(KEY_FILENAME)));
            t.setLength(c.getInt(c.getColumnIndex(KEY_LENGTH)));
        }

        c.close();
        return t;
    }
/*
    ===============================================================
                                        *** END ***
    ===============================================================
 */

/*
    ===============================================================
                                        *** induction ***
    ===============================================================
 */
    /*
     * Create new induction
     * */
    public long createInduction(Induction induction) {
        // Uses the same db-field rule as createAwakening; on first creation the three seeded
        // inductions go in through here.
        ContentValues values = new ContentValues();
        values.put(KEY_NAME, induction.getName());
        values.put(KEY_DESCRIPTION, induction.getDescription());
        values.put(KEY_FILENAME, induction.getFileName());
        values.put(KEY_LENGTH, induction.getLength());

        // insert row
        long id = db.insert(TABLE_INDUCTION, null, values);

        return id;
    }

    /*
     * getting all inductions
     * */
    public List<Induction> getAllInductions() {
        List<Induction> inductions = new ArrayList<Induction>();
        String selectQuery = "SELECT  * FROM " + TABLE_INDUCTION;

        Log.e(LOG, selectQuery);
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (c.moveToFirst()) {
            do {
                Induction t = new Induction();
                t.setId(c.getInt(c.getColumnIndex(KEY_ID)));
                t.setName(c.getString(c.getColumnIndex(KEY_NAME)));
                t.setDescription(c.getString(c.getColumnIndex(KEY_DESCRIPTION)));
                t.setFileName(c.getInt(c.getColumnIndex(KEY_FILENAME)));
                t.setLength(c.getInt(c.getColumnIndex(KEY_LENGTH)));
                // adding to inductions list
                inductions.add(t);
            } while (c.moveToNext());
        }

        return inductions;
    }

    /**
     * Returns an empty Induction when the id has no row.
     */
    public Induction getInductionByID(int id) {
        Induction t = new Induction();
        String selectQuery = "SELECT  * FROM " + TABLE_INDUCTION + " WHERE "
                + KEY_ID + "=" + id;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);

        // reading the first matching row
        if (c.moveToFirst()) {
            t.setId(c.getInt(c.getColumnIndex(KEY_ID)));
            t.setName(c.getString(c.getColumnIndex(KEY_NAME)));
            t.setDescription(c.getString(c.getColumnIndex(KEY_DESCRIPTION)));
            t.setFileName(c.getInt(c.getColumnIndex(KEY_FILENAME)));
            t.setLength(c.getInt(c.getColumnIndex(KEY_LENGTH)));
        }

        c.close();
        return t;
    }

/*
    ===============================================================
                                        *** END ***
    ===============================================================
 */


/*
    ===============================================================
                                        *** Script ***
    ===============================================================
 */
    /*
     * Create new script
     * */
    public long createScript(Script script) {
        // Uses the same db-field rule as createAwakening.
        ContentValues values = new ContentValues();
        values.put(KEY_NAME, script.getName());
        values.put(KEY_DESCRIPTION, script.getDescription());
        values.put(KEY_FILENAME, script.getFileName());
        values.put(KEY_LENGTH, script.getLength());



        // insert row
        long id = db.insert(TABLE_SCRIPT, null, values);

        return id;
    }

    /*
     * getting all scripts
     * */
    public List<Script> getAllScripts() {
        List<Script> scripts = new ArrayList<Script>();
        String selectQuery = "SELECT  * FROM " + TABLE_SCRIPT;

        Log.e(LOG, selectQuery);
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (c.moveToFirst()) {
            do {
                Script t = new Script();
                t.setId(c.getInt(c.getColumnIndex(KEY_ID)));
                t.setName(c.getString(c.getColumnIndex(KEY_NAME)));
                t.setDescription(c.getString(c.getColumnIndex(KEY_DESCRIPTION)));
                t.setFileName(c.getInt(c.getColumnIndex(KEY_FILENAME)));
                t.setLength(c.getInt(c.getColumnIndex(KEY_LENGTH)));
                // adding to scripts list
                scripts.add(t);
            } while (c.moveToNext());
        }

        return scripts;
    }

    /**
     * Returns an empty Script when the id has no row.
     */
    public Script getScriptByID(int id) {
        Script t = new Script();
        String selectQuery = "SELECT  * FROM " + TABLE_SCRIPT + " WHERE "
                + KEY_ID + "=" + id;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);

        // reading the first matching row
        if (c.moveToFirst()) {
            t.setId(c.getInt(c.getColumnIndex(KEY_ID)));
            t.setName(c.getString(c.getColumnIndex(KEY_NAME)));
            t.setDescription(c.getString(c.getColumnIndex(KEY_DESCRIPTION)));
            t.setFileName(c.getInt(c.getColumnIndex(KEY_FILENAME)));
            t.setLength(c.getInt(c.getColumnIndex(KEY_LENGTH)));
        }

        c.close();
        return t;
    }

/*
    ===============================================================
                                        *** END ***
    ===============================================================
 */

/*
    ===============================================================
                                        *** Session template ***
    ===============================================================
 */
    /*
     * Create new session template
     * */

    public long createSessionTemplate2(SessionTemplate sessionTemplate) {

        // Maps the same columns as createSessionTemplate but opens its own writable handle, so it
        // works on a database that already exists, outside onCreate. The booleans introduction and
        // isBin are stored as 1 or 0.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_NAME, sessionTemplate.getName());
        values.put(KEY_DESCRIPTION, sessionTemplate.getDescription());
        values.put(KEY_BEATVOL, sessionTemplate.getbeatVol());
        values.put(KEY_BEATHZ, sessionTemplate.getbeatHz());
        values.put(KEY_VOICEVOL, sessionTemplate.getvoiceVol());
        values.put(KEY_BACKGROUNDMUSICVOL, sessionTemplate.getbackgroundMusicVol());
        values.put(KEY_EFFECT1VOL, sessionTemplate.geteffect1Vol());
        values.put(KEY_EFFECT2VOL, sessionTemplate.geteffect2Vol());
        values.put(KEY_INTRODUCTION, sessionTemplate.getintroduction()? 1 : 0);
        values.put(KEY_INDUCTIONID, sessionTemplate.getinductionId());
        values.put(KEY_SCRIPTID, sessionTemplate.getscriptId());
        values.put(KEY_AWAKENINGID, sessionTemplate.getawakeningId());
        values.put(KEY_BACKGROUNDMUSICID, sessionTemplate.getbackgroundMusicId());
        values.put(KEY_EFFECT1ID, sessionTemplate.geteffect1Id());
        values.put(KEY_EFFECT2ID, sessionTemplate.geteffect2Id());
        // getImageName's int drawable id goes into the TEXT column and is read back with getInt.
        values.put(KEY_IMAGENAME, sessionTemplate.getImageName());
        values.put(KEY_ISBIN, sessionTemplate.getIsBin() ? 1 : 0);
        values.put(KEY_BEATPARAM2, sessionTemplate.getBeatParam2());
        values.put(KEY_BEATPARAM1, sessionTemplate.getBeatParam1());

        // insert row
        long id = db.insert(TABLE_SESSIONTEMPLATE, null, values);

        return id;
    }

    /**
     * Writes through the db field, so it belongs to the onCreate seeding path; after creation,
     * createSessionTemplate2 does the same insert through a handle of its own. The id column is
     * not set, so SQLite assigns the next row id.
     */
    public long createSessionTemplate(SessionTemplate sessionTemplate) {

        ContentValues values = new ContentValues();
        values.put(KEY_NAME, sessionTemplate.getName());
        values.put(KEY_DESCRIPTION, sessionTemplate.getDescription());
        values.put(KEY_BEATVOL, sessionTemplate.getbeatVol());
        values.put(KEY_BEATHZ, sessionTemplate.getbeatHz());
        values.put(KEY_VOICEVOL, sessionTemplate.getvoiceVol());
        values.put(KEY_BACKGROUNDMUSICVOL, sessionTemplate.getbackgroundMusicVol());
        values.put(KEY_EFFECT1VOL, sessionTemplate.geteffect1Vol());
        values.put(KEY_EFFECT2VOL, sessionTemplate.geteffect2Vol());
        values.put(KEY_INTRODUCTION, sessionTemplate.getintroduction()? 1 : 0);
        values.put(KEY_INDUCTIONID, sessionTemplate.getinductionId());
        values.put(KEY_SCRIPTID, sessionTemplate.getscriptId());
        values.put(KEY_AWAKENINGID, sessionTemplate.getawakeningId());
        values.put(KEY_BACKGROUNDMUSICID, sessionTemplate.getbackgroundMusicId());
        values.put(KEY_EFFECT1ID, sessionTemplate.geteffect1Id());
        values.put(KEY_EFFECT2ID, sessionTemplate.geteffect2Id());
        values.put(KEY_IMAGENAME, sessionTemplate.getImageName());
        values.put(KEY_ISBIN, sessionTemplate.getIsBin() ? 1 : 0);
        values.put(KEY_BEATPARAM2, sessionTemplate.getBeatParam2());
        values.put(KEY_BEATPARAM1, sessionTemplate.getBeatParam1());

        // insert row
        long id = db.insert(TABLE_SESSIONTEMPLATE, null, values);

        return id;
    }

    /*
     * Update session template
     * */

    public void updateSessionTemplate(SessionTemplate sessionTemplate){
        // Overwrites every stored column of the row whose id equals getId(). The update count is
        // discarded, so a template whose id matches no row changes nothing and reports nothing.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_NAME, sessionTemplate.getName());
        values.put(KEY_DESCRIPTION, sessionTemplate.getDescription());
        values.put(KEY_BEATVOL, sessionTemplate.getbeatVol());
        values.put(KEY_BEATHZ, sessionTemplate.getbeatHz());
        values.put(KEY_VOICEVOL, sessionTemplate.getvoiceVol());
        values.put(KEY_BACKGROUNDMUSICVOL, sessionTemplate.getbackgroundMusicVol());
        values.put(KEY_EFFECT1VOL, sessionTemplate.geteffect1Vol());
        values.put(KEY_EFFECT2VOL, sessionTemplate.geteffect2Vol());
        values.put(KEY_INTRODUCTION, sessionTemplate.getintroduction()? 1 : 0);
        values.put(KEY_INDUCTIONID, sessionTemplate.getinductionId());
        values.put(KEY_SCRIPTID, sessionTemplate.getscriptId());
        values.put(KEY_AWAKENINGID, sessionTemplate.getawakeningId());
        values.put(KEY_BACKGROUNDMUSICID, sessionTemplate.getbackgroundMusicId());
        values.put(KEY_EFFECT1ID, sessionTemplate.geteffect1Id());
        values.put(KEY_EFFECT2ID, sessionTemplate.geteffect2Id());
        values.put(KEY_IMAGENAME, sessionTemplate.getImageName());
        values.put(KEY_ISBIN, sessionTemplate.getIsBin() ? 1 : 0);
        values.put(KEY_BEATPARAM2, sessionTemplate.getBeatParam2());
        values.put(KEY_BEATPARAM1, sessionTemplate.getBeatParam1());

        // update row
        db.update(TABLE_SESSIONTEMPLATE, values, KEY_ID+" = "+sessionTemplate.getId(), null);

    }
    /*
     * getting all session template
     * */



    public List<SessionTemplate> getAllSessionTemplates() {
        // For each template row it copies the stored columns, then runs a separate by-ID query for
        // each of the six reference ids. So n templates cost 1 + 6n queries; the seven seeded
        // templates take 43. A reference to a missing row yields an empty object from the lookup,
        // not null.
        List<SessionTemplate> sessionTemplates = new ArrayList<SessionTemplate>();
        String selectQuery = "SELECT  * FROM " + TABLE_SESSIONTEMPLATE;

        Log.e(LOG, selectQuery);
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);



        // looping through all rows and adding to list
        if (c.moveToFirst()) {
            do {
                SessionTemplate t = new SessionTemplate();
                // general
                t.setId(c.getInt(c.getColumnIndex(KEY_ID)));
                t.setName(c.getString(c.getColumnIndex(KEY_NAME)));
                t.setDescription(c.getString(c.getColumnIndex(KEY_DESCRIPTION)));
                // imageName is TEXT in the schema but holds the drawable id written as a number,
                // so getInt turns it back into the int.
                t.setImageName(c.getInt(c.getColumnIndex(KEY_IMAGENAME)));

                //sound volumes
                t.setBackgroundMusicVol(c.getFloat(c.getColumnIndex(KEY_BACKGROUNDMUSICVOL)));
                t.setVoiceVol(c.getFloat(c.getColumnIndex(KEY_VOICEVOL)));
                t.setBeatVol(c.getFloat(c.getColumnIndex(KEY_BEATVOL)));
                t.setBeatHz(c.getFloat(c.getColumnIndex(KEY_BEATHZ)));
                t.setEffect1Vol(c.getFloat(c.getColumnIndex(KEY_EFFECT1VOL)));
                t.setEffect2Vol(c.getFloat(c.getColumnIndex(KEY_EFFECT2VOL)));

                // All references
                t.setIntroduction(c.getInt(c.getColumnIndex(KEY_INTRODUCTION)));
                // References are kept both as numbers and, below, as looked-up objects;
                // updateSessionTemplate writes back only the numbers, through the id getters.
                t.setInductionId(c.getInt(c.getColumnIndex(KEY_INDUCTIONID)));
                t.setScriptId(c.getInt(c.getColumnIndex(KEY_SCRIPTID)));
                t.setAwakeningId(c.getInt(c.getColumnIndex(KEY_AWAKENINGID)));
                t.setBackgroundMusicId(c.getInt(c.getColumnIndex(KEY_BACKGROUNDMUSICID)));
                t.setEffect1Id(c.getInt(c.getColumnIndex(KEY_EFFECT1ID)));
                t.setEffect2Id(c.getInt(c.getColumnIndex(KEY_EFFECT2ID)));

                // load the referenced records
                t.setInduction(getInductionByID(c.getInt(c.getColumnIndex(KEY_INDUCTIONID))));
                // The outer cursor stays on this row while these nested lookups run their own
                // queries on the same database.
                t.setScript(getScriptByID(c.getInt(c.getColumnIndex(KEY_SCRIPTID))));
                t.setAwakening(geAwakeningByID(c.getInt(c.getColumnIndex(KEY_AWAKENINGID))));
                t.setBackgroundMusic(geBackgroundMusicByID(c.getInt(c.getColumnIndex(KEY_BACKGROUNDMUSICID))));
                // Both effect slots read from the effects table, so the same effect may fill both.
                t.setEffect1(getEffectByID(c.getInt(c.getColumnIndex(KEY_EFFECT1ID))));
                t.setEffect2(getEffectByID(c.getInt(c.getColumnIndex(KEY_EFFECT2ID))));

                //session related
                t.setIsBin(c.getInt(c.getColumnIndex(KEY_ISBIN)) == 1);
                t.setBeatParam2(c.getFloat(c.getColumnIndex(KEY_BEATPARAM2)));
                t.setBeatParam1(c.getFloat(c.getColumnIndex(KEY_BEATPARAM1)));




                // adding to session templates list
                sessionTemplates.add(t);
            } while (c.moveToNext());
        }
        // Closed only after the loop, because the nested lookups ran while it was still on each
        // row.
        c.close();

        return sessionTemplates;
    }

    /*
     * getting single session template
     * */
    public SessionTemplate getSessionTemplateByID(int ID) {
        // The WHERE clause names ID in upper case; SQLite matches column names without regard to
        // case, so this is the id column. Because id is the primary key, the loop body runs at
        // most once.
        String selectQuery = "SELECT  * FROM " + TABLE_SESSIONTEMPLATE + " WHERE ID="+ID;

        Log.e(LOG, selectQuery);
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);
        // Created before the result is checked, so an id with no row still returns a template with
        // default fields.
        SessionTemplate t = new SessionTemplate();
        // reading the matching rows into the template
        if (c.moveToFirst()) {
            do {
                // general
                t.setId(c.getInt(c.getColumnIndex(KEY_ID)));
                t.setName(c.getString(c.getColumnIndex(KEY_NAME)));
                t.setDescription(c.getString(c.getColumnIndex(KEY_DESCRIPTION)));
                t.setImageName(c.getInt(c.getColumnIndex(KEY_IMAGENAME)));

                //sound volumes
                t.setBackgroundMusicVol(c.getFloat(c.getColumnIndex(KEY_BACKGROUNDMUSICVOL)));
                t.setVoiceVol(c.getFloat(c.getColumnIndex(KEY_VOICEVOL)));
                t.setBeatVol(c.getFloat(c.getColumnIndex(KEY_BEATVOL)));
                t.setBeatHz(c.getFloat(c.getColumnIndex(KEY_BEATHZ)));
                t.setEffect1Vol(c.getFloat(c.getColumnIndex(KEY_EFFECT1VOL)));
                t.setEffect2Vol(c.getFloat(c.getColumnIndex(KEY_EFFECT2VOL)));

                // All references
                t.setIntroduction(c.getInt(c.getColumnIndex(KEY_INTRODUCTION)));
                t.setInductionId(c.getInt(c.getColumnIndex(KEY_INDUCTIONID)));
                t.setScriptId(c.getInt(c.getColumnIndex(KEY_SCRIPTID)));
                t.setAwakeningId(c.getInt(c.getColumnIndex(KEY_AWAKENINGID)));
                t.setBackgroundMusicId(c.getInt(c.getColumnIndex(KEY_BACKGROUNDMUSICID)));
                t.setEffect1Id(c.getInt(c.getColumnIndex(KEY_EFFECT1ID)));
                t.setEffect2Id(c.getInt(c.getColumnIndex(KEY_EFFECT2ID)));

                // load the referenced records
                t.setInduction(getInductionByID(c.getInt(c.getColumnIndex(KEY_INDUCTIONID))));
                t.setScript(getScriptByID(c.getInt(c.getColumnIndex(KEY_SCRIPTID))));
                t.setAwakening(geAwakeningByID(c.getInt(c.getColumnIndex(KEY_AWAKENINGID))));
                t.setBackgroundMusic(geBackgroundMusicByID(c.getInt(c.getColumnIndex(KEY_BACKGROUNDMUSICID))));
                t.setEffect1(getEffectByID(c.getInt(c.getColumnIndex(KEY_EFFECT1ID))));
                t.setEffect2(getEffectByID(c.getInt(c.getColumnIndex(KEY_EFFECT2ID))));

                //session related
                t.setBeatParam1(c.getFloat(c.getColumnIndex(KEY_BEATPARAM1)));
                t.setBeatParam2(c.getFloat(c.getColumnIndex(KEY_BEATPARAM2)));
                t.setIsBin(c.getInt(c.getColumnIndex(KEY_ISBIN)) == 1);

            } while (c.moveToNext());
        }

        return t;
    }

    /*
     * Deleting a session template
     */
    public void deleteSessionTemplate(long id) {
        // Deletes the template row by id; the catalogue rows it referenced stay in their tables.
        SQLiteDatabase db = this.getWritableDatabase();

        // now delete the sessionTemplate
        db.delete(TABLE_SESSIONTEMPLATE, KEY_ID + " = ?",
                new String[] { String.valueOf(id) });
    }


/*
    ===============================================================
                                        *** END ***
    ===============================================================
 */


/*
    ===============================================================
                             *** todo_tag table ***
    ===============================================================
 */
    /*
     * Creating todo_tag
     */
    public long createTodoTag(long todo_id, long tag_id) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_TODO_ID, todo_id);
        values.put(KEY_TAG_ID, tag_id);
        values.put(KEY_CREATED_AT, getDateTime());

        long id = db.insert(TABLE_TODO_TAG, null, values);

        return id;
    }




    /*
     * Updating a todo tag
     */
    public int updateNoteTag(long id, long tag_id) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_TAG_ID, tag_id);

        // updating row
        return db.update(TABLE_TODO_TAG, values, KEY_ID + " = ?",
                new String[] {String.valueOf(id) });
    }

    /*
     * Deleting a todo tag
     */
    public void deleteToDoTag(long id) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_TODO_TAG, KEY_ID + " = ?",
                new String[] { String.valueOf(id) });
    }

    /*
     * Close database
     */
    public void closeDB() {
        // Gets the helper's shared handle, opening it if needed, and closes it; a later
        // getReadableDatabase or getWritableDatabase call opens the file again.
        SQLiteDatabase db = this.getReadableDatabase();
        if (db != null && db.isOpen())
            db.close();
    }

/*
    ===============================================================
                       *** end todo_tag table ***
    ===============================================================
 */

    /**
     * get datetime
     * */
    private String getDateTime() {
        // Formats the current moment in the device's default time zone with a 24-hour clock, so
        // nine in the evening appears as 21:00:00. A new formatter is built on each call.
        SimpleDateFormat dateFormat = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        Date date = new Date();
        return dateFormat.format(date);
    }
}
