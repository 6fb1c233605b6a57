package telvenor.com.ysgagent.Other_class;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import telvenor.com.ysgagent.activity.Home;

/**
 * Registered by Home for connectivity changes: when the connection is lost, Home offers to
 * work offline.
 */
public class NetworkChangeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Home home = Home.getInstance();
        if (home != null && !new ConnectionDetector(context).isConnectedToInternet()) {
            home.ShowOnlineSnakeBark();
        }
    }
}
