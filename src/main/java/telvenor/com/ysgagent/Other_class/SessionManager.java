package telvenor.com.ysgagent.Other_class;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.HashMap;

import telvenor.com.ysgagent.signUp.Login;

/**
 * The app's settings and the agent's login session, in one preferences file.
 */
public class SessionManager {
    public static final String PREF_NAME = "YSGAgentPref";
    public static final String IS_LOGIN = "IsLoggedIn";
    public static final String KEY_AGENT_ID = "agent_id";

    public Context context;
    public SharedPreferences pref;

    public SessionManager(Context context) {
        this.context = context;
        pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /** The stored value, or "" when there is none. */
    public String getPreferences(Context context, String key) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).getString(key, "");
    }

    public void setPreferences(Context context, String key, String value) {
        context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    /** Starts the session; the account screens send its id as customer_id and cust_id. */
    public void createLoginSession(String agentId) {
        pref.edit().putBoolean(IS_LOGIN, true).putString(KEY_AGENT_ID, agentId)
                .putString("customer_id", agentId).putString("cust_id", agentId).apply();
    }

    public boolean isLoggedIn() {
        return pref.getBoolean(IS_LOGIN, false);
    }

    public HashMap<String, String> getUserDetails() {
        HashMap<String, String> user = new HashMap<>();
        user.put(KEY_AGENT_ID, pref.getString(KEY_AGENT_ID, ""));
        return user;
    }

    /** Ends the session and goes back to Login; the device's settings and offline login stay. */
    public void logoutUser() {
        pref.edit().putBoolean(IS_LOGIN, false).apply();
        Intent intent = new Intent(context, Login.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }
}
