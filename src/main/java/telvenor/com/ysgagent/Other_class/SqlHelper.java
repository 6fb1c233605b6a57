/*
 * Stores the agent's offline data in a local SQLite database named "ysg-field". It holds lookup
 * lists (states, cities, LGAs, wards, polling units, ACGs, groups) and field registrations in REG.
 * Each lookup table has an is...InTable check, an ..._Entry insert and a getter that filters by a
 * parent id. No column other than ID is unique, so callers test with the check before inserting.
 * REG rows are pending while memberID is empty (Reg_Entry, getReg, getRegWithID); Reg_Update sets
 * memberID, after which getRegMember and DeleteRegCompleted act on them.
 */
package telvenor.com.ysgagent.Other_class;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import telvenor.com.ysgagent.Offline.modelOfflineD;
import telvenor.com.ysgagent.Offline.modelOfflineData;
import telvenor.com.ysgagent.activity.offlineDownload.groups.modelGroup;
import telvenor.com.ysgagent.model.Model_List_Values;

public class SqlHelper extends SQLiteOpenHelper {
    /**
     * Schema version passed to SQLiteOpenHelper; raising it makes an existing install run
     * onUpgrade, which drops and recreates every table.
     */
    public static final int VERSION = 4;
    public Context mContext;
    public SessionManager sessionManager ;
    /**
     * Opening the helper does not create the file; the database is created or upgraded on the
     * first getReadableDatabase or getWritableDatabase call made by any method below.
     */
    public SqlHelper(Context context) {
        super(context, "ysg-field", null, VERSION);
        mContext = context;
        sessionManager = new SessionManager(mContext);
    }

    /**
     * Every table has an auto-increment integer ID and text for all other columns, so ids from the
     * server are stored and compared as strings. CITY.state_id and LGA.state_id hold a
     * STATE.state_id, and WARD.profile_id holds an LGA.profile_id; these links are kept only by
     * the values callers pass in, not by foreign keys.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table STATE(ID integer primary key AUTOINCREMENT NOT NULL,state_id text,state_title text)");
        db.execSQL("create table CITY(ID integer primary key AUTOINCREMENT NOT NULL,city_id text,city_title text,state_id text)");
        db.execSQL("create table LGA(ID integer primary key AUTOINCREMENT NOT NULL,profile_id text,profile_title text,state_id text)");
        db.execSQL("create table WARD(ID integer primary key AUTOINCREMENT NOT NULL,ward_id text,ward_title text,profile_id text,menu_id text)");
        db.execSQL("create table POLING(ID integer primary key AUTOINCREMENT NOT NULL,loc_id text,loc_title text,cat_id text)");
        db.execSQL("create table ACG(ID integer primary key AUTOINCREMENT NOT NULL,acg_id text,acg_title text)");
        db.execSQL("create table REG(ID integer primary key AUTOINCREMENT NOT NULL,name text,lname text,ageGroup text,gender text,phone text,email text,country text,state text,lga text,ward text,polling text,voterCard text,acg text,img text,latitude text,longitude text,acgTitle text,memberID text,NoPhoneReferenceId text,AgentReferenceId text,wardTitle text, pollingTitle text,AppUKey text)");
        db.execSQL("create table GROUPS(ID integer primary key AUTOINCREMENT NOT NULL,AcgId text,Title text,AcgCode text)");
    }

    /**
     * Runs for any version change, whatever the old and new numbers are, and keeps no data: all
     * eight tables are dropped, including REG rows still waiting for a memberID, and then rebuilt
     * empty through onCreate.
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {
        sqLiteDatabase.execSQL("drop table if exists STATE");//delete of tables if exit
        sqLiteDatabase.execSQL("drop table if exists CITY");//delete of tables if exit
        sqLiteDatabase.execSQL("drop table if exists LGA");//delete of tables if exit
        sqLiteDatabase.execSQL("drop table if exists WARD");//delete of tables if exit
        sqLiteDatabase.execSQL("drop table if exists POLING");//delete of tables if exit
        sqLiteDatabase.execSQL("drop table if exists ACG");//delete of tables if exit
        sqLiteDatabase.execSQL("drop table if exists REG");//delete of tables if exit
        sqLiteDatabase.execSQL("drop table if exists GROUPS");//delete of tables if exit
        onCreate(sqLiteDatabase); //creation of table if it's not exit.
    }

    /**
     * Removes one registration by its local auto-increment ID, the value returned by Reg_Entry,
     * and returns the number of rows deleted: 1 for a match, 0 when no row has that ID.
     */
    public long DeleteReg(String id){
        SQLiteDatabase db = this.getReadableDatabase();
        long result = db.delete("REG", "ID=+?", new String[]{String.valueOf(id)}) ;
        if ( result > 0 ){
            Log.e("Delete ","Successfull");
        } else {
            Log.e("Delete ","Invalid Id");
        }
        return result;
    }
    /**
     * Inserts one GROUPS row and returns its new row ID, or -1 if SQLite rejects the insert. This
     * method closes the database afterwards; the next get...Database call on the helper opens it
     * again.
     */
    public long GroupEntry(modelGroup modelGroup){
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("AcgId",modelGroup.getAcgId());
        cv.put("Title",modelGroup.getTitle());
        cv.put("AcgCode",modelGroup.getAcgCode());
        long result = db.insert("GROUPS",null,cv);
        db.close();
        return result;
    }
    /**
     * Empties GROUPS so that a fresh download does not stack duplicates on the old rows, which no
     * unique column would prevent.
     */
    public void deleteGroup(){
        SQLiteDatabase db = this.getReadableDatabase();
        String sql = "DELETE  from GROUPS";
        Cursor cursor = db.rawQuery(sql, null);
        // rawQuery only prepares the statement; stepping the cursor is what makes the DELETE
        // execute, so this empty loop must stay.
        while (cursor.moveToNext()){
        }
    }
    /**
     * Removes every registration that already has a memberID, i.e. rows processed through
     * Reg_Update, and returns how many were deleted. Rows whose memberID is NULL are not matched,
     * because a comparison with NULL is not true; rows made by Reg_Entry always start with "", so
     * they are never NULL.
     */
    public long DeleteRegCompleted(){
        SQLiteDatabase db = this.getReadableDatabase();
        long result = db.delete("REG", "memberID!=+''", null) ;
        if ( result > 0 ){
            Log.e("Delete ","Successfull");
        } else {
            Log.e("Delete ","Invalid Id");
        }
        return result;
    }
    // select registrtion
    public ArrayList<modelOfflineD> getReg(){
        ArrayList<modelOfflineD> array_list = new ArrayList<modelOfflineD>();
        SQLiteDatabase db = this.getReadableDatabase();
        // Only pending rows, those Reg_Entry stored with memberID "" and that Reg_Update has not
        // yet filled in.
        String  sql = "select * from REG where memberID='' ";
        Cursor cursor = db.rawQuery(sql, null);
        while (cursor.moveToNext()) {
            // Arguments follow REG's column order from onCreate. A new REG column must be added
            // here and in getRegWithID and getRegMember, which build the same object.
            array_list.add(new modelOfflineD(
                    SqlTable.getStringFromCursor(cursor, "ID"),
                    SqlTable.getStringFromCursor(cursor, "name"),
                    SqlTable.getStringFromCursor(cursor, "lname"),
                    SqlTable.getStringFromCursor(cursor, "ageGroup"),
                    SqlTable.getStringFromCursor(cursor, "gender"),
                    SqlTable.getStringFromCursor(cursor, "phone"),
                    SqlTable.getStringFromCursor(cursor, "email"),
                    SqlTable.getStringFromCursor(cursor, "country"),
                    SqlTable.getStringFromCursor(cursor, "state"),
                    SqlTable.getStringFromCursor(cursor, "lga"),
                    SqlTable.getStringFromCursor(cursor, "ward"),
                    SqlTable.getStringFromCursor(cursor, "polling"),
                    SqlTable.getStringFromCursor(cursor, "voterCard"),
                    SqlTable.getStringFromCursor(cursor, "acg"),
                    SqlTable.getStringFromCursor(cursor, "img"),
                    SqlTable.getStringFromCursor(cursor, "latitude"),
                    SqlTable.getStringFromCursor(cursor, "longitude"),
                    SqlTable.getStringFromCursor(cursor, "acgTitle"),
                    SqlTable.getStringFromCursor(cursor, "memberID"),
                    SqlTable.getStringFromCursor(cursor, "NoPhoneReferenceId"),
                    SqlTable.getStringFromCursor(cursor, "AgentReferenceId"),
                    SqlTable.getStringFromCursor(cursor, "wardTitle"),
                    SqlTable.getStringFromCursor(cursor, "pollingTitle"),
                    SqlTable.getStringFromCursor(cursor, "AppUKey")
            ));
        }
        cursor.close();
        return array_list;
    }
    /**
     * Returns a list with at most one element, because ID is the primary key. The list is empty
     * when the ID is unknown or when that row already has a memberID, so a row that is already
     * processed cannot be fetched here.
     */
    public ArrayList<modelOfflineD> getRegWithID(String modelOfflineData){
        ArrayList<modelOfflineD> array_list = new ArrayList<modelOfflineD>();
        SQLiteDatabase db = this.getReadableDatabase();
        String  sql = "select * from REG where memberID='' and ID =?";
        // String.valueOf on a null String gives the text "null", which matches no numeric ID, so a
        // null argument yields an empty list.
        Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(modelOfflineData)});
        while (cursor.moveToNext()) {
            array_list.add(new modelOfflineD(
                    SqlTable.getStringFromCursor(cursor, "ID"),
                    SqlTable.getStringFromCursor(cursor, "name"),
                    SqlTable.getStringFromCursor(cursor, "lname"),
                    SqlTable.getStringFromCursor(cursor, "ageGroup"),
                    SqlTable.getStringFromCursor(cursor, "gender"),
                    SqlTable.getStringFromCursor(cursor, "phone"),
                    SqlTable.getStringFromCursor(cursor, "email"),
                    SqlTable.getStringFromCursor(cursor, "country"),
                    SqlTable.getStringFromCursor(cursor, "state"),
                    SqlTable.getStringFromCursor(cursor, "lga"),
                    SqlTable.getStringFromCursor(cursor, "ward"),
                    SqlTable.getStringFromCursor(cursor, "polling"),
                    SqlTable.getStringFromCursor(cursor, "voterCard"),
                    SqlTable.getStringFromCursor(cursor, "acg"),
                    SqlTable.getStringFromCursor(cursor, "img"),
                    SqlTable.getStringFromCursor(cursor, "latitude"),
                    SqlTable.getStringFromCursor(cursor, "longitude"),
                    SqlTable.getStringFromCursor(cursor, "acgTitle"),
                    SqlTable.getStringFromCursor(cursor, "memberID"),
                    SqlTable.getStringFromCursor(cursor, "NoPhoneReferenceId"),
                    SqlTable.getStringFromCursor(cursor, "AgentReferenceId"),
                    SqlTable.getStringFromCursor(cursor, "wardTitle"),
                    SqlTable.getStringFromCursor(cursor, "pollingTitle"),
                    SqlTable.getStringFromCursor(cursor, "AppUKey")
            ));
        }
        cursor.close();
        return array_list;
    }
    /**
     * The opposite filter to getReg: rows that Reg_Update has given a memberID. Rows with a NULL
     * memberID appear in neither list.
     */
    public ArrayList<modelOfflineD> getRegMember(){
        ArrayList<modelOfflineD> array_list = new ArrayList<modelOfflineD>();
        SQLiteDatabase db = this.getReadableDatabase();
        String  sql = "select * from REG where memberID!='' ";
        Cursor cursor = db.rawQuery(sql, null);
        while (cursor.moveToNext()) {
            array_list.add(new modelOfflineD(
                    SqlTable.getStringFromCursor(cursor, "ID"),
                    SqlTable.getStringFromCursor(cursor, "name"),
                    SqlTable.getStringFromCursor(cursor, "lname"),
                    SqlTable.getStringFromCursor(cursor, "ageGroup"),
                    SqlTable.getStringFromCursor(cursor, "gender"),
                    SqlTable.getStringFromCursor(cursor, "phone"),
                    SqlTable.getStringFromCursor(cursor, "email"),
                    SqlTable.getStringFromCursor(cursor, "country"),
                    SqlTable.getStringFromCursor(cursor, "state"),
                    SqlTable.getStringFromCursor(cursor, "lga"),
                    SqlTable.getStringFromCursor(cursor, "ward"),
                    SqlTable.getStringFromCursor(cursor, "polling"),
                    SqlTable.getStringFromCursor(cursor, "voterCard"),
                    SqlTable.getStringFromCursor(cursor, "acg"),
                    SqlTable.getStringFromCursor(cursor, "img"),
                    SqlTable.getStringFromCursor(cursor, "latitude"),
                    SqlTable.getStringFromCursor(cursor, "longitude"),
                    SqlTable.getStringFromCursor(cursor, "acgTitle"),
                    SqlTable.getStringFromCursor(cursor, "memberID"),
                    SqlTable.getStringFromCursor(cursor, "NoPhoneReferenceId"),
                    SqlTable.getStringFromCursor(cursor, "AgentReferenceId"),
                    SqlTable.getStringFromCursor(cursor, "wardTitle"),
                    SqlTable.getStringFromCursor(cursor, "pollingTitle"),
                    SqlTable.getStringFromCursor(cursor, "AppUKey")
            ));
        }
        cursor.close();
        return array_list;
    }
    /**
     * Takes no parameter; every value is read through static getters on modelOfflineData, so the
     * caller must fill those in before calling. Returns the new row ID, or -1 if the insert fails.
     */
    public long Reg_Entry(){
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("name", modelOfflineData.getName());
        cv.put("lname", modelOfflineData.getLname());
        cv.put("ageGroup", modelOfflineData.getAgeGroup());
        cv.put("gender", modelOfflineData.getGender());
        cv.put("phone", modelOfflineData.getPhone());
        cv.put("email", modelOfflineData.getEmail());
        cv.put("country", modelOfflineData.getCountry());
        cv.put("state", modelOfflineData.getState());
        cv.put("lga", modelOfflineData.getLga());
        cv.put("ward", modelOfflineData.getWard());
        cv.put("polling", modelOfflineData.getPolling());
        cv.put("voterCard", modelOfflineData.getVoterCard());
        cv.put("acg", modelOfflineData.getAcg());
        cv.put("img", modelOfflineData.getImg());
        cv.put("latitude", modelOfflineData.getLatitude());
        cv.put("longitude",  modelOfflineData.getLongitude());
        cv.put("acgTitle", modelOfflineData.getAcgTitle());
        cv.put("NoPhoneReferenceId", modelOfflineData.getNoPhoneReferenceId());
        cv.put("AgentReferenceId", modelOfflineData.getAgentReferenceId());
        cv.put("wardTitle", modelOfflineData.getVoteWardTitle());
        cv.put("pollingTitle", modelOfflineData.getVotePollingTitle());
        // An empty memberID marks the row as pending; getReg, getRegWithID and getRegMember all
        // depend on this exact "" value, not NULL.
        cv.put("memberID","");
        cv.put("AppUKey",  modelOfflineData.getAppUKey());
        Log.e("AppUKey",modelOfflineData.getAppUKey());
        // The returned ID is the key that DeleteReg, getRegWithID and Reg_Update take later.
        long result = db.insert("REG" ,null ,  cv);
        return result;
    }
    /**
     * The first argument is the local REG ID as text, not a model. The method sets only memberID
     * and returns the number of rows changed: 1 on a match, 0 if the ID is unknown. Once set, the
     * row leaves getReg and appears in getRegMember.
     */
    public long Reg_Update(String modelOfflineData , String memberID){
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("memberID",memberID);
        // whereArgs binds the ID as a string, and SQLite compares it numerically against the
        // integer ID column, so "7" matches row 7.
        long result = db.update("REG" , cv,  "ID=?",  new String[]{modelOfflineData});
        return result;
    }
    /**
     * Deletes one row from InvoiceSchool by ID and returns the count removed. It uses the same
     * match and logging pattern as DeleteReg.
     */
    public long DeleteJSInvoiceItem(String id){
        SQLiteDatabase db = this.getReadableDatabase();
        long result = db.delete("InvoiceSchool", "ID=+?", new String[]{String.valueOf(id)}) ;
        if ( result > 0 ){
            Log.e("Delete ","Successfull");
        } else {
            Log.e("Delete ","Invalid Id");
        }
        return result;
    }

    /**
     * Empties ACG before a reload. As in deleteGroup, the empty loop below is what makes the
     * DELETE run.
     */
    public void deleteAcg(){
        SQLiteDatabase db = this.getReadableDatabase();
        String sql = "DELETE  from ACG";
        Cursor cursor = db.rawQuery(sql, null);
        while (cursor.moveToNext()){
        }
    }
    /**
     * Returns the open cursor itself rather than a list, so the caller owns it and must close it.
     */
    public Cursor SelectProduct(){
        String query1 = "select * from Product";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c1 = db.rawQuery(query1, null);
        return c1;
    }
    public void DeleteTableSchoolInvoice(){
        String query3 = "delete from InvoiceSchool";
        SQLiteDatabase db = this.getReadableDatabase();
        // execSQL runs the statement at once and returns nothing, so no cursor needs stepping,
        // unlike deleteAcg and deleteGroup.
        db.execSQL(query3);
    }
    public void DeleteTableInvoice(){
        String query3 = "delete from InvoiceCashier";
        SQLiteDatabase db = this.getReadableDatabase();
        db.execSQL(query3);
    }
    //.....................state start...............
    public boolean isProductInTable(String orgpid){
        // Any matching row counts, so the answer is the same whether there is one copy or several.
        SQLiteDatabase db=this.getReadableDatabase();
        String sql ="select * from Product where orgp_id=?";
        Cursor cursor=db.rawQuery(sql,new String[]{String.valueOf(orgpid)});
        if(cursor.getCount()>0){
            return true;
        }
        return false;
    }
    /**
     * Lets a caller skip State_Entry when the id is already stored; without this check, repeated
     * downloads would duplicate STATE rows.
     */
    public boolean isStateInTable(String stateid){
        SQLiteDatabase db=this.getReadableDatabase();
        String sql ="select * from STATE where state_id=?";
        Cursor cursor=db.rawQuery(sql,new String[]{String.valueOf(stateid)});
        if(cursor.getCount()>0){
            return true;
        }
        return false;
    }
    /**
     * Maps the model's ID to state_id and its name to state_title. Returns the new row ID, or -1
     * on failure.
     */
    public long State_Entry(Model_List_Values modelProductData){
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("state_id", modelProductData.getID());
        cv.put("state_title", modelProductData.getName());
        long result = db.insert("STATE" ,null ,  cv);
        return result;
    }
    /**
     * Returns all states with blank third and fourth fields, since STATE has no parent link to
     * carry.
     */
    public ArrayList<Model_List_Values> getState(){
        ArrayList<Model_List_Values> array_list = new ArrayList<Model_List_Values>();
        SQLiteDatabase db = this.getReadableDatabase();
        String  sql = "select * from STATE";
        Cursor cursor = db.rawQuery(sql, null);
        while (cursor.moveToNext()) {
            array_list.add(new Model_List_Values(
                    SqlTable.getStringFromCursor(cursor, "state_id"),
                    SqlTable.getStringFromCursor(cursor, "state_title"),
                    "",
                    ""));
        }
        return array_list;
    }
    /**
     * Returns the title of the last matching row the cursor yields, or "" when the id is unknown.
     * For example, with two rows for state_id "5" titled A then B in cursor order, the result is
     * B.
     */
    public String getStateName(String stateid){
        ArrayList<Model_List_Values> array_list = new ArrayList<Model_List_Values>();
        String stateName="";

        SQLiteDatabase db = this.getReadableDatabase();
        String  sql = "select * from STATE where state_id=?";
        Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(stateid)});
        while (cursor.moveToNext()) {
            stateName=SqlTable.getStringFromCursor(cursor, "state_title");

        }
        return stateName;
    }
    //.....................city start...............
    public long City_Entry(Model_List_Values modelProductData){
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("city_id", modelProductData.getID());
        cv.put("city_title", modelProductData.getName());
        // The model's first extra field carries the parent state id that getCity filters on.
        cv.put("state_id", modelProductData.getE_one());
        long result = db.insert("CITY" ,null ,  cv);
        return result;
    }
    /**
     * Lists the cities whose state_id equals the argument; an unknown or null id gives an empty
     * list.
     */
    public List<Model_List_Values> getCity(String stateid){
        List<Model_List_Values> array = new ArrayList<Model_List_Values>();
        SQLiteDatabase db = this.getReadableDatabase();
        String  sql = "select * from CITY where state_id=?";
        Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(stateid)});
        while (cursor.moveToNext()) {
            array.add(new Model_List_Values(
                    SqlTable.getStringFromCursor(cursor, "city_id"),
                    SqlTable.getStringFromCursor(cursor, "city_title"),
                    "",
                    ""));
        }
        return array;
    }
    //.....................lga start...............
    public boolean isLgaInTable(String profileid){
        // Checks by profile_id, the LGA's own id; WARD rows point back to LGAs through this same
        // value.
        SQLiteDatabase db=this.getReadableDatabase();
        String sql ="select * from LGA where profile_id=?";
        Cursor cursor=db.rawQuery(sql,new String[]{String.valueOf(profileid)});
        if(cursor.getCount()>0){
            return true;
        }
        return false;
    }
    /**
     * Stores an LGA under a state: the ID goes to profile_id and the first extra field to
     * state_id.
     */
    public long Lga_Entry(Model_List_Values modelProductData){
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("profile_id", modelProductData.getID());
        cv.put("profile_title", modelProductData.getName());
        cv.put("state_id", modelProductData.getE_one());
        long result = db.insert("LGA" ,null ,  cv);
        return result;
    }
    /**
     * Filters on the parent state id, so it is used after a state is chosen; it returns the LGA's
     * profile_id as each entry's id.
     */
    public ArrayList<Model_List_Values> getLga(String stateid){
        ArrayList<Model_List_Values> array_list = new ArrayList<Model_List_Values>();
        SQLiteDatabase db = this.getReadableDatabase();
        String  sql = "select * from LGA where state_id=?";
        Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(stateid)});
        while (cursor.moveToNext()) {
            array_list.add(new Model_List_Values(
                    SqlTable.getStringFromCursor(cursor, "profile_id"),
                    SqlTable.getStringFromCursor(cursor, "profile_title"),
                    "",
                    ""));
        }
        return array_list;
    }
    /**
     * Same rule as getStateName: the last match wins, and "" means no LGA has that profile_id.
     */
    public String getLgaName(String profileid){
        ArrayList<Model_List_Values> array_list = new ArrayList<Model_List_Values>();
        String lgaName="";

        SQLiteDatabase db = this.getReadableDatabase();
        String  sql = "select * from LGA where profile_id=?";
        Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(profileid)});
        while (cursor.moveToNext()) {
            lgaName=SqlTable.getStringFromCursor(cursor, "profile_title");

        }
        return lgaName;
    }
    //.....................ward start...............
    public boolean isWardInTable(String wardid){
        // Without this check, Ward_Entry would add a second row for a ward id that is already
        // stored.
        SQLiteDatabase db=this.getReadableDatabase();
        String sql ="select * from WARD where ward_id=?";
        Cursor cursor=db.rawQuery(sql,new String[]{String.valueOf(wardid)});
        if(cursor.getCount()>0){
            return true;
        }
        return false;
    }
    /**
     * Both extra fields are kept: the first holds the parent LGA's profile_id and the second goes
     * to menu_id.
     */
    public long Ward_Entry(Model_List_Values modelProductData){
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("ward_id", modelProductData.getID());
        cv.put("ward_title", modelProductData.getName());
        cv.put("profile_id", modelProductData.getE_one());
        cv.put("menu_id", modelProductData.getE_two());
        long result = db.insert("WARD" ,null ,  cv);
        return result;
    }
    /**
     * Unlike the other getters, this one returns profile_id and menu_id in the third and fourth
     * slots, the same order Ward_Entry read them from.
     */
    public ArrayList<Model_List_Values> getWard(String profileid){
        ArrayList<Model_List_Values> array_list = new ArrayList<Model_List_Values>();
        SQLiteDatabase db = this.getReadableDatabase();
        String  sql = "select * from WARD where profile_id=?";
        Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(profileid)});
        while (cursor.moveToNext()) {
            array_list.add(new Model_List_Values(
                    SqlTable.getStringFromCursor(cursor, "ward_id"),
                    SqlTable.getStringFromCursor(cursor, "ward_title"),
                    SqlTable.getStringFromCursor(cursor,"profile_id"),
                    SqlTable.getStringFromCursor(cursor,"menu_id")));
        }
        return array_list;
    }
    /**
     * Returns the ward title for ward_id, taking the last match, or "" if none is found.
     */
    public String getWardName(String wardid){
        ArrayList<Model_List_Values> array_list = new ArrayList<Model_List_Values>();
        String wardName="";

        SQLiteDatabase db = this.getReadableDatabase();
        String  sql = "select * from WARD where ward_id=?";
        Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(wardid)});
        while (cursor.moveToNext()) {
            wardName=SqlTable.getStringFromCursor(cursor, "ward_title");

        }
        return wardName;
    }
    //.....................polling start...............
    public boolean isPollingInTable(String locid){
        // Same test as the other is...InTable checks, but this one closes the cursor before
        // returning the result.
        SQLiteDatabase db=this.getReadableDatabase();
        String sql ="select * from POLING where loc_id=?";
        Cursor cursor=db.rawQuery(sql,new String[]{String.valueOf(locid)});
        boolean found = cursor.getCount()>0;
        cursor.close();
        return found;
    }
    /**
     * The first extra field is stored as cat_id, the value getPolling later filters on.
     */
    public long Polling_Entry(Model_List_Values modelProductData){
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("loc_id", modelProductData.getID());
        cv.put("loc_title", modelProductData.getName());
        cv.put("cat_id", modelProductData.getE_one());
        long result = db.insert("POLING" ,null ,  cv);
        return result;
    }
    /**
     * Lists the polling units whose cat_id equals the argument; cat_id is also returned in the
     * third slot.
     */
    public ArrayList<Model_List_Values> getPolling(String catId){
        ArrayList<Model_List_Values> array_list = new ArrayList<Model_List_Values>();
        SQLiteDatabase db = this.getReadableDatabase();
        String  sql = "select * from POLING where cat_id=?";
        Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(catId)});
        while (cursor.moveToNext()) {
            array_list.add(new Model_List_Values(
                    SqlTable.getStringFromCursor(cursor, "loc_id"),
                    SqlTable.getStringFromCursor(cursor, "loc_title"),
                    SqlTable.getStringFromCursor(cursor,"cat_id"),
                    ""));
        }
        return array_list;
    }
    /**
     * Returns loc_title for the given loc_id, taking the last match, or "" when none is found.
     */
    public String getPollingName(String locId){
        ArrayList<Model_List_Values> array_list = new ArrayList<Model_List_Values>();
        String pollingName="";

        SQLiteDatabase db = this.getReadableDatabase();
        String  sql = "select * from POLING where loc_id=?";
        Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(locId)});
        while (cursor.moveToNext()) {
            pollingName=SqlTable.getStringFromCursor(cursor, "loc_title");

        }
        return pollingName;
    }
    //.....................acg start...............
    public boolean isAcgInTable(String acgid){
        // Checks for an ACG by acg_id, so Acg_Entry can be skipped when the id is already stored.
        SQLiteDatabase db=this.getReadableDatabase();
        String sql ="select * from ACG where acg_id=?";
        Cursor cursor=db.rawQuery(sql,new String[]{String.valueOf(acgid)});
        if(cursor.getCount()>0){
            return true;
        }
        return false;
    }
    /**
     * Only the id and name are kept; ACG has no parent column.
     */
    public long Acg_Entry(Model_List_Values modelProductData){
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("acg_id", modelProductData.getID());
        cv.put("acg_title", modelProductData.getName());
        long result = db.insert("ACG" ,null ,  cv);
        return result;
    }
    /**
     * Returns every ACG row unfiltered, with blank extras.
     */
    public ArrayList<Model_List_Values> getAcg(){
        ArrayList<Model_List_Values> array_list = new ArrayList<Model_List_Values>();
        SQLiteDatabase db = this.getReadableDatabase();
        String  sql = "select * from ACG";
        Cursor cursor = db.rawQuery(sql, null);
        while (cursor.moveToNext()) {
            array_list.add(new Model_List_Values(
                    SqlTable.getStringFromCursor(cursor, "acg_id"),
                    SqlTable.getStringFromCursor(cursor, "acg_title"),
                    "",
                    ""));
        }
        return array_list;
    }
    /**
     * Reads back what GroupEntry stored, with all three fields, including AcgCode.
     */
    public ArrayList<modelGroup> getGroup(){
        ArrayList<modelGroup> array_list = new ArrayList<modelGroup>();
        SQLiteDatabase db = this.getReadableDatabase();
        String  sql = "select * from GROUPS";
        Cursor cursor = db.rawQuery(sql, null);
        while (cursor.moveToNext()) {
            array_list.add(new modelGroup(
                    SqlTable.getStringFromCursor(cursor, "AcgId"),
                    SqlTable.getStringFromCursor(cursor, "Title"),
                    SqlTable.getStringFromCursor(cursor, "AcgCode")));
        }
        return array_list;
    }

    /**
     * Reads the same GROUPS rows as getGroup but in the Model_List_Values shape that getAcg also
     * uses. AcgCode is dropped and the extras are left blank.
     */
    public ArrayList<Model_List_Values> getGroup1(){
        ArrayList<Model_List_Values> array_list = new ArrayList<Model_List_Values>();
        SQLiteDatabase db = this.getReadableDatabase();
        String  sql = "select * from GROUPS";
        Cursor cursor = db.rawQuery(sql, null);
        while (cursor.moveToNext()) {
            array_list.add(new Model_List_Values(
                    SqlTable.getStringFromCursor(cursor, "AcgId"),
                    SqlTable.getStringFromCursor(cursor, "Title"),
                    "",
                    ""));
        }
        return array_list;
    }
}
