package com.renvavo.library;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

/**
 * Keeps the app language in private shared preferences. Only KEY_LANG is written or read in this
 * class.
 */
@SuppressLint("CommitPrefEdits")
public class SessionManager {

	// Shared Preferences
	SharedPreferences pref;
 
	// Editor for Shared preferences
	Editor editor;
 
	// Context
	Context _context;
 
	// Shared pref mode
	int PRIVATE_MODE = Context.MODE_PRIVATE;
 
	// Sharedpref file name
	private static final String PREF_NAME = "KamusAikidoPref";
 
	// All Shared Preferences Keys
	public static final String KEY_NAME = "name";
 
	// Email address (make variable public to access from outside)
	public static final String KEY_EMAIL = "email";
	
	public static final String KEY_LANG = "lang";
 
	// Constructor
	public SessionManager(Context context){
		this._context = context;
		pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
		editor = pref.edit();
	}
	
	public void setLang(String lang){
		editor.putString(KEY_LANG,lang);
		// commit() writes synchronously, so the value is read back at once by
		// MainActivity.onCreate.
		editor.commit();
	}
	
	/**
	 * Returns null until setLang has been called at least once.
	 */
	public String getLangPref(){
		return pref.getString(KEY_LANG, null);
	}

}
