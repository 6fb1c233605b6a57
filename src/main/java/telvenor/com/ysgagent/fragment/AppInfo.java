/*
 * Shows the installed app's version name and version code, plus appClass.DEVICE_IMEI, in three
 * text views. onCreateView inflates the layout once and calls initView to fill them.
 */
package telvenor.com.ysgagent.fragment;

import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import telvenor.com.ysgagent.Other_class.SessionManager;
import telvenor.com.ysgagent.Other_class.appClass;
import telvenor.com.ysgagent.R;

public class AppInfo extends Fragment implements View.OnClickListener{
    public View view;
    public TextView text_vname,text_vcode,text_dTocken;
    public SessionManager sess;
    public ImageView imgQr;
    public Bitmap bitmapResult;


    /**
     * Looks up the package info for the app's own package. If NameNotFoundException is thrown, the
     * trace is printed and all three texts stay unset, because the device text is also set inside
     * the try.
     */
    private void initView(){
        sess = new SessionManager(getActivity());
        text_vname = view.findViewById(R.id.text_vname);
        text_vcode = view.findViewById(R.id.text_vcode);
        text_dTocken = view.findViewById(R.id.text_dTocken);
        try {
            String version = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionName;
            // The int version code is turned into text, for example 7 becomes "7".
            String versionCode = String.valueOf(getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionCode);
            text_vname.setText(version);
            text_vcode.setText(versionCode);
            text_dTocken.setText(appClass.DEVICE_IMEI);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }






    @Override
    public void onClick(View v) {

    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Reuses the inflated view on later calls, so initView runs only once per fragment
        // instance.
        if (view == null) {
            view = inflater.inflate(R.layout.f_app_info, container, false);
            initView();
        }
        return view;

    }
}
