/*
 * Lists offline-stored member registrations in a RecyclerView and lets the agent delete, upload,
 * view or edit each one. onBindViewHolder fills each row from modelOfflineD and wires its buttons.
 * Upload runs from updateOfflineData, which builds a multipart request per stored row, to
 * RSaveOfflineData, which posts it and, when the reply's Status is true, records the returned
 * AccountId locally and drops the row from the list. View first copies the item into static
 * modelOfflineData fields and then opens AlertDialog_Message, which reads those fields, so the
 * copy must come first. Edit and print cast the context to HomeOffline, so the adapter must be
 * created with that activity.
 */
package telvenor.com.ysgagent.Offline;

import android.app.AlertDialog;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;

import org.json.JSONObject;

import telvenor.com.ysgagent.Other_class.Aleart_Dailog;
import telvenor.com.ysgagent.Other_class.ConnectionDetector;
import telvenor.com.ysgagent.Other_class.SessionManager;
import telvenor.com.ysgagent.Other_class.SqlHelper;
import telvenor.com.ysgagent.Other_class.appClass;
import telvenor.com.ysgagent.R;

public class AdapterOfflineMember extends RecyclerView.Adapter<AdapterOfflineMember.MyViewHolder> {
    /**
     * The caller's list is stored by reference, not copied, so the removals made by delete and by
     * a successful upload also change the caller's list.
     */
    public List<modelOfflineD> itemList;
    public Context context;
    public SessionManager sess;
    public SqlHelper sqlHelper;
    public AlertDialog alertDialog;
    /**
     * Any case of "c" selects the read-only layout that shows the Member ID; any other value shows
     * the action buttons. bind calls equalsIgnoreCase on it, so it must not be null.
     */
    public String type;

    /**
     * Holds the c_member views, looked up once per inflated row so that rebinding does not repeat
     * findViewById.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public Button btnDel,btnUpload;
        public TextView tvName,tvAddress,tvMemberShip;
        public TextView btnEdit,btnView;
        public CircleImageView imgProfile;
        public ImageView tvCloud;
        public RelativeLayout MenuLay;

        public MyViewHolder(View view) {
            super(view);
            tvCloud = view.findViewById(R.id.tvCloud);
            btnDel = view.findViewById(R.id.btnDel);
            btnUpload = view.findViewById(R.id.btnUpload);
            tvMemberShip = view.findViewById(R.id.tvMemberShip);
            tvName = view.findViewById(R.id.tvName);
            tvAddress = view.findViewById(R.id.tvAddress);
            btnEdit =  view.findViewById(R.id.btnEdit);
            btnView =  view.findViewById(R.id.btnView);
            imgProfile = view.findViewById(R.id.imgProfile);
            MenuLay = view.findViewById(R.id.MenuLay);
        }

    }

    /**
     * Opens a SqlHelper here that is shared by bind, upload and the detail dialog for lookups,
     * deletes and updates.
     */
    public AdapterOfflineMember(Context context, List<modelOfflineD> itemList, String type) {
        this.context = context;
        this.itemList = itemList;
        this.type = type;
        sess = new SessionManager(context);
        sqlHelper = new SqlHelper(context);
    }

    @Override
    public AdapterOfflineMember.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.c_member, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        Log.e("AppUKey", itemList.get(position).getAppUKey());
        Log.e("AppUKey", "Miss");
        // Every view toggled in one branch is set again in the other, because recycled holders
        // keep the visibility set by their last bind.
        if (type.equalsIgnoreCase("c")) {
            holder.tvMemberShip.setVisibility(View.VISIBLE);
            holder.btnUpload.setVisibility(View.GONE);
            holder.btnView.setVisibility(View.GONE);
            holder.btnEdit.setVisibility(View.GONE);
            holder.btnDel.setVisibility(View.GONE);
            holder.tvMemberShip.setText("Member ID: "+itemList.get(position).getMemberID());
            holder.tvCloud.setVisibility(View.GONE);
        }else{
            holder.btnUpload.setVisibility(View.VISIBLE);
            holder.btnDel.setVisibility(View.VISIBLE);
            holder.btnView.setVisibility(View.VISIBLE);
            holder.btnEdit.setVisibility(View.VISIBLE);
            holder.tvMemberShip.setVisibility(View.GONE);
            // MULTIPLY tints the cloud icon by multiplying its colours with the red resource; in
            // "c" mode the icon is hidden instead.
            holder.tvCloud.setColorFilter(ContextCompat.getColor(context, R.color.red), android.graphics.PorterDuff.Mode.MULTIPLY);
        }

        final modelOfflineD item = itemList.get(position);
        holder.tvName.setText(item.getName());
        holder.tvAddress.setText(item.getEmail());
        // The image is stored as a URI string and decoded at full size here on each bind. If
        // decoding throws, setImageBitmap is skipped and the view keeps whatever bitmap it already
        // held.
        Uri uri = Uri.parse(item.getImg());
        try {
            Bitmap bitmap = MediaStore.Images.Media.getBitmap(context.getContentResolver(), uri);
            holder.imgProfile.setImageBitmap(bitmap);
        } catch (IOException e) {
            e.printStackTrace();
        }
        holder.btnDel.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                // The record is removed from the database by id first, then from the list.
                // notifyDataSetChanged rebinds every row, so each listener again captures its
                // row's current position.
                sqlHelper.DeleteReg(item.getId());
                itemList.remove(position);
                notifyDataSetChanged();
            }
        });
        holder.btnUpload.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                // Uploading needs a connection; when offline only a toast is shown and the row
                // stays in the list and the database.
                boolean isConn = new ConnectionDetector(context).isConnectedToInternet();
                if(isConn) {
                    updateOfflineData(item.getId(),position);
                }else {
                    Toast.makeText(context, "Opps! Please check internet connection", Toast.LENGTH_SHORT).show();
                }
            }
        });
        holder.btnView.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                // These setters are called on the class itself, so the values are held statically
                // and shared until the next View click overwrites them.
                modelOfflineData.setAcg(item.getAcg());
                modelOfflineData.setName(item.getName());
                modelOfflineData.setLname(item.getLname());
                modelOfflineData.setState(item.getState());
                modelOfflineData.setWard(item.getWard());
                modelOfflineData.setLga(item.getLga());
                modelOfflineData.setPolling(item.getPolling());
                modelOfflineData.setPhone(item.getPhone());
                modelOfflineData.setImg(item.getImg());
                modelOfflineData.setVoteWardTitle(item.getVoteWardTitle());
                modelOfflineData.setVotePollingTitle(item.getVotePollingTitle());
                // The message passed is empty; the dialog's content comes from the static fields
                // set just above.
                AlertDialog_Message("", context);
            }
        });
        holder.btnEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The item goes into appClass, and isUpdate = "1" in the bundle is passed with the
                // new RegisterOffline fragment to the hosting activity.
                appClass.setListItem(item);
                Bundle bundle = new Bundle();
                bundle.putString("isUpdate", "1");
                ((HomeOffline) context).FragmentTransaction(new RegisterOffline(),bundle);
            }
        });

    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    /**
     * Returning the layout id as the view type gives every row the same type, so all holders are
     * interchangeable.
     */
    @Override
    public int getItemViewType(int position) {
        return R.layout.c_member;
    }

    /**
     * Posts every stored row whose id matches. Each row gets its own RequestParams and its own
     * RSaveOfflineData call, all with the same adapter position. For example, two matching rows
     * mean two posts and two progress dialogs.
     */
    public void updateOfflineData(String id,final int position){
        // Each row with this id (getRegWithID) is read once and all its fields are sent in one request.
        for (int i = 0; i < sqlHelper.getRegWithID(id).size(); i++) {
            modelOfflineD row = sqlHelper.getRegWithID(id).get(i);
        // "act" = "customer-register" picks the server action; the credentials and the device IMEI
        // come from appClass constants.
        RequestParams params = new RequestParams("act", "customer-register");
            params.put("APIKey", appClass.KEY_New);
            params.put("APIPassword", appClass.PASS_New);
            params.put("FirstName",row.getName());
            params.put("LastName",row.getLname());
            params.put("Gender",row.getGender());
            params.put("AgeGroup",row.getAgeGroup());
            params.put("Phone",row.getPhone());
            params.put("Email",row.getEmail());
            params.put("Latitude",row.getLatitude());
            params.put("Longitude",row.getLongitude());
            params.put("CountryId",row.getCountry());
            params.put("StateId",row.getState());
            // CityId is always sent as an empty string; the location ids sent are state, LGA, ward
            // and polling.
            params.put("CityId","");
            params.put("VoteProfileId",row.getLga());
            params.put("VoteCategoryId",row.getWard());
            params.put("VoteLocationId",row.getPolling());
            params.put("DoHaveVoterCard",row.getVoterCard());
            params.put("AcgId",row.getAcg());
            params.put("OS", "Android");
            params.put("DeviceToken", appClass.DEVICE_IMEI);
            params.put("DeviceToken", appClass.DEVICE_IMEI);
            params.put("AcgTitle",row.getAcgTitle());
            params.put("NoPhoneReferenceId",row.getNoPhoneReferenceId());
            params.put("AgentReferenceId",row.getAgentReferenceId());
            params.put("VoteCategoryTitle",row.getVoteWardTitle());
            params.put("VoteLocationTitle",row.getVotePollingTitle());
            params.put("AppUKey",row.getAppUKey());
            // The stored content URI is turned into a file path so that the photo can be sent as a
            // multipart file. If resolving the path throws, the error is only logged and f stays
            // null.
            Uri uri = Uri.parse(row.getImg());
            File f = null;
            try {
                f = new File(getRealPathFromURI(uri));
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // RequestParams.put with a File declares FileNotFoundException for a path that
                // does not exist; that case is only logged.
                params.put("Photo", f);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            RSaveOfflineData(params,row.getId(),position);
        }
    }

    /**
     * id is the local record id to mark as uploaded, and position is the list row to drop on
     * success. A progress dialog is shown here and dismissed in both callbacks.
     */
    private void RSaveOfflineData(RequestParams params2, final String id,final int position) {
        Aleart_Dailog.Progressbar_Show(context);
        // The loopj constructor arguments are: no NoHttpResponseException workaround, port 80 for
        // http and port 443 for https.
        final AsyncHttpClient client = new AsyncHttpClient(false,80,443);
        // request parameters carry the API credentials, so only the URL is logged
        Log.e("Aut"," : "+appClass.BASE_URL+ " URl");
        // 30000 ms is the client timeout; a request that runs past it ends in onFailure, which
        // shows the generic error toast.
        client.setTimeout(30000);
        client.post( appClass.BASE_URL,params2,new AsyncHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                Aleart_Dailog.Progressbar_Dismiss(context);
                Toast.makeText(context, context.getResources().getString(R.string.some_thing_went_wroing), Toast.LENGTH_SHORT).show();
            }
            @Override
            public void onSuccess(int statusCode, Header[] headers, final byte[] responseBody) {
                Aleart_Dailog.Progressbar_Dismiss(context);
                String result;
                try {
                    result = new String(responseBody, "UTF-8");
                    Log.e("RegOfflineSave",result);
                    final JSONObject jsonObject = new JSONObject(result);
                            // optBoolean yields false when Status is missing or not a boolean, so
                            // such a reply is handled as a rejection and its Message is shown.
                            boolean status = jsonObject.optBoolean("Status");
                            if (status) {
                                // getString returns the JSON text of CustomerInfo whether the
                                // server sends it as an object or as a string, so it parses either
                                // way.
                                JSONObject jsonObjectLogin = new JSONObject(jsonObject.getString("CustomerInfo"));
                                // The server's AccountId is stored against the local record before
                                // the row is removed from the list, so the record is marked as
                                // uploaded.
                                sqlHelper.Reg_Update(id,jsonObjectLogin.getString("AccountId"));
                                itemList.remove(position);
                                notifyDataSetChanged();
                                Aleart_Dailog.AlertDialog_Message(jsonObject.getString("Message"), context);
                            }else{
                                Aleart_Dailog.AlertDialog_Message(jsonObject.getString("Message"), context);
                                Aleart_Dailog.Progressbar_Dismiss(context);                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.e("Error","Hello Error in login");
                        }
                    }
        });
    }

    /**
     * Queries the content resolver with all columns and reads the DATA column of the first row. It
     * returns "" when the resolver or the cursor is null. An empty cursor or a missing DATA column
     * makes getString throw, and updateOfflineData catches that.
     */
    public String getRealPathFromURI(Uri uri) {
        String filePath = "";
        if (context.getContentResolver() != null) {
            Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
            if (cursor != null) {
                cursor.moveToFirst();
                int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                filePath = cursor.getString(idx);
                cursor.close();
            }
        }
        return filePath;
    }

    /**
     * Builds the member detail dialog from the static modelOfflineData values; activity supplies
     * the inflater and the content resolver, and print casts it to HomeOffline.
     */
    public void AlertDialog_Message(String Message, final Context activity) {
        LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View promptView = layoutInflater.inflate(R.layout.alert_dailog_member_view, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
        alertDialogBuilder.setView(promptView);
        alertDialogBuilder.setCancelable(true);
        final AlertDialog alertDialog = alertDialogBuilder.create();
        // The transparent window background lets the custom layout's own background show, and
        // DialogAnimation sets the dialog's enter and exit animation.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.getWindow().setWindowAnimations(R.style.DialogAnimation);
        // A failure to show the dialog is only logged; the views below belong to promptView, which
        // is already inflated, so the lookups work either way.
        try {
            alertDialog.show();
        }catch (Exception e){e.printStackTrace();}
        CircleImageView imgProf = promptView.findViewById(R.id.imgProfile);
        TextView tvSurname = promptView.findViewById(R.id.tvSurname);
        TextView tvFname = promptView.findViewById(R.id.tvFname);
        TextView tvState = promptView.findViewById(R.id.tvState);
        TextView tvWard = promptView.findViewById(R.id.tvWard);
        TextView tvLga = promptView.findViewById(R.id.tvLGA);
        TextView tvPU = promptView.findViewById(R.id.tvPU);
        TextView tvPhone = promptView.findViewById(R.id.tvPhone);
        ImageView btnClose = promptView.findViewById(R.id.imgClose);
        Button btnDismiss = promptView.findViewById(R.id.btnClose);
        Button btnPrint = promptView.findViewById(R.id.btnPrint);

                // The photo is decoded the same way as in the list row; on IOException the
                // layout's default image stays.
                Uri uri = Uri.parse(modelOfflineData.getImg());
                try {
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(activity.getContentResolver(), uri);
                    imgProf.setImageBitmap(bitmap);
                } catch (IOException e) {
                    e.printStackTrace();
                }

                tvSurname.setText(modelOfflineData.getLname());
                tvFname.setText(modelOfflineData.getName());
                tvPhone.setText(modelOfflineData.getPhone());
                // State, LGA, ward and polling are stored as ids and are turned into display names
                // through SqlHelper lookups.
                tvLga.setText(sqlHelper.getLgaName(modelOfflineData.getLga()));
                tvState.setText(sqlHelper.getStateName(modelOfflineData.getState()));
                tvWard.setText(sqlHelper.getWardName(modelOfflineData.getWard()));
                tvPU.setText(sqlHelper.getPollingName(modelOfflineData.getPolling()));

                btnClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                    }
                });
                btnDismiss.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        modelOfflineData modelOfflineData = new modelOfflineData();
                        alertDialog.dismiss();
                    }
                });
                // Print asks the HomeOffline activity to print with the "Pending" argument and
                // then closes the dialog.
                btnPrint.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((HomeOffline)activity).printMemberOffline("Pending");
                        alertDialog.dismiss();
                    }
                });

    }


}
