/*
 * Searches members by keyword through a remote API and shows the results page by page, with a
 * bottom sheet of actions for one chosen member. The search button clears the list, resets to page
 * 1 and posts the request; each successful reply appends its records to list_item, the list that
 * AdapterMember shows. Scrolling to the last fully visible row calls loadMore, which raises
 * page_number and posts again, while onFailure steps page_number back. A row's menu tap stores
 * that record in model_member and opens the sheet, whose View and Edit actions read that field.
 */
package telvenor.com.ysgagent.fragment.search_member;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.snackbar.Snackbar;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.wang.avi.AVLoadingIndicatorView;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import telvenor.com.ysgagent.Other_class.Aleart_Dailog;
import telvenor.com.ysgagent.Other_class.ConnectionDetector;
import telvenor.com.ysgagent.Other_class.appClass;
import telvenor.com.ysgagent.R;
import telvenor.com.ysgagent.activity.Home;
import telvenor.com.ysgagent.fragment.member.memberDetails;

public class memberList extends Fragment  implements View.OnClickListener {

    public View view;
    public TextView tvTextCancel,tvView,tvEdit;
    public Button btnSearch;
    public EditText editSearch;
    public RecyclerView R_View;
    public LinearLayout LineShimmer;
    public AdapterMember _adapter;
    public ConnectionDetector conn;
    public AVLoadingIndicatorView avi;
    /**
     * Shared by reference with _adapter; records pile up across pages and are cleared only when a
     * new search starts.
     */
    public ArrayList<model_member> list_item = new ArrayList<>();

    public boolean isShow = false ;
    public String STATE_ID = "", CITY_ID = "";
    /**
     * One-based number of the last page asked for; loadMore compares the list size with
     * page_number * 10 to judge whether another page may exist.
     */
    public int page_number = 1;
    public Snackbar loading;

    public BottomSheetBehavior<View> mBottomSheetBehavior;
    /**
     * The record picked through showOptionMenu; the sheet's View and Edit handlers read it, so a
     * row must be chosen before either runs.
     */
    public model_member model_member;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated and wired only once and kept in a field, so when the fragment's
        // view is created again the same layout, listeners and results are returned.
        if (view == null) {
            view = inflater.inflate(R.layout.f_member_list, container, false);
            intiView();

            mBottomSheetBehavior = BottomSheetBehavior.from(view.findViewById(R.id.RelBottomSheet));
            // A peek height of 0 keeps the sheet out of sight until showOptionMenu gives it a real
            // height.
            mBottomSheetBehavior.setPeekHeight(0);
            bottomSheetView(view);

        }
        return view;
    }

    public void showOptionMenu(model_member item){
        model_member = item ;

        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        final int height = metrics.heightPixels;
        final int width = metrics.widthPixels;

        // Using the display height as peek height makes the collapsed state show the sheet up to
        // the full screen height.
        mBottomSheetBehavior.setPeekHeight(height);
        mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    private void bottomSheetView(View view) {
        tvTextCancel = view.findViewById(R.id.tvTextCancel);
        tvView = view.findViewById(R.id.tvView);
        tvEdit = view.findViewById(R.id.tvEdit);

        tvTextCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
            }
        });

        tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The edit action leaves the sheet state as it is and swaps in memberVoterUpdate
                // through the host activity; the cast means the host must be Home, or a
                // ClassCastException is thrown.
                Bundle bundle = new Bundle();
                bundle.putString("AccountId", model_member.getAccountId());
                bundle.putString("StateId", model_member.getStateId());
                bundle.putString("State", model_member.getState());
                bundle.putString("VoteProfileId", model_member.getVoteProfileId());
                bundle.putString("VoteProfileTitle", model_member.getVoteProfileTitle());
                bundle.putString("VoteCategoryId", model_member.getVoteCategoryId());
                bundle.putString("VoteCategoryTitle", model_member.getVoteCategoryTitle());
                bundle.putString("VoteLocationId", model_member.getVoteLocationId());
                bundle.putString("VoteLocationTitle", model_member.getVoteLocationTitle());
                bundle.putString("AcgId", model_member.getAcgId());
                bundle.putString("AcgTitle", model_member.getAcgTitle());

                ((Home)getActivity()).FragmentTransaction(new memberVoterUpdate(),bundle);
            }
        });

        tvView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);

                // The details screen receives plain strings; the name is built last name first,
                // the reverse of the first-then-last form in the list rows.
                Intent intent = new Intent(getActivity(), memberDetails.class);
                intent.putExtra("AccountId", model_member.getAccountId());
                intent.putExtra("name", model_member.getLastName() + " " + model_member.getFirstName());
                intent.putExtra("phone", model_member.getPhone());
                intent.putExtra("gender", model_member.getGenderTitle());
                intent.putExtra("state", model_member.getState());
                intent.putExtra("lga", model_member.getVoteProfileTitle());
                intent.putExtra("ward", model_member.getVoteCategoryTitle());
                intent.putExtra("loc", model_member.getVoteLocationTitle());
                intent.putExtra("url", model_member.getPhotoThumbFileName());
                startActivity(intent);
            }
        });
    }

    public void intiView() {

        conn = new ConnectionDetector(getActivity());
        avi = view.findViewById(R.id.avi);

        editSearch = view.findViewById(R.id.editSearch);
        btnSearch = view.findViewById(R.id.btnSearch);
        btnSearch.setOnClickListener(this);

        LineShimmer = view.findViewById(R.id.LineShimmer);

        R_View = view.findViewById(R.id.R_View);
        // A one-column GridLayoutManager is a LinearLayoutManager subclass, which the cast in
        // onScrolled relies on.
        R_View.setLayoutManager(new GridLayoutManager(getActivity(), 1));
        _adapter = new AdapterMember(getActivity(), list_item,this);
        R_View.setAdapter(_adapter);

        R_View.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (layoutManager == null) {
                    return;
                }

                // This check runs on every onScrolled callback. On an empty list, size() - 1 is
                // -1, which equals RecyclerView.NO_POSITION. The condition can then match with no
                // items shown, and loadMore then asks for nothing.
                int lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
                if (lastVisibleItemPosition == list_item.size() - 1) {
                    // The last fully visible position is read before triggerLoadMore and scrolled
                    // back to afterwards, so the view stays on the same row while the adapter is
                    // notified.
                    LinearLayoutManager mLayoutManager = (LinearLayoutManager) R_View.getLayoutManager();
                    int RVoffset = mLayoutManager.findLastCompletelyVisibleItemPosition();
                    triggerLoadMore(memberList.this);
                    R_View.scrollToPosition(RVoffset);
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

        });
    }
    /**
     * Static wrapper that only calls loadMore on the given fragment.
     */
    public static void triggerLoadMore(memberList act) {
        act.loadMore();
    }

    private void loadMore() {
        // Pages hold 10 records. While a page is on its way, or once one came back short (the
        // end of the results, an empty list too), the list holds fewer than 10 per page asked.
        if (list_item.size() < page_number * 10) return;
        // A placeholder row is inserted and removed at once, with the adapter told of both, so the
        // list has the same size after these lines as before.
        list_item.add(null);
        _adapter.notifyItemInserted(list_item.size() -1);
        list_item.remove(list_item.size() -1);

        int scrollposition = list_item.size();
        _adapter.notifyItemRemoved(scrollposition);

        loading = Snackbar.make(R_View,"Loading....",Snackbar.LENGTH_INDEFINITE);
        loading.show();
        // Example: with page_number 1 and 10 rows, 10 < 10 is false, so page 2 is requested and
        // page_number becomes 2; until it arrives 10 < 20 stops further calls, and if it brings 7
        // rows, 17 < 20 stops every later one.
        page_number = page_number + 1 ;
        GetClient();
    }

    @Override
    public void onClick(View v) {
        if (v == btnSearch){
            // Keywords of zero or one character are refused with a toast; anything longer starts a
            // fresh search.
            if (editSearch.getText().toString().length()<=1){
                Toast.makeText(getActivity(), "Invalid Phone Number!", Toast.LENGTH_SHORT).show();
            }else {
                list_item.clear();
                // The list is emptied and the adapter told before the request, so old results
                // disappear while the shimmer placeholder shows.
                _adapter.notifyDataSetChanged();
                LineShimmer.setVisibility(View.VISIBLE);
                // a new search starts again from the first page
                page_number = 1;
                GetClient();
            }
        }
    }

    public void GetClient() {
        // Each call sends whatever text editSearch holds now, so a load-more after the text was
        // edited asks for the next page of the new keyword.
        RequestParams params = new RequestParams();
        params.put("APIKey", appClass.KEY);
        params.put("APIPassword", appClass.PASS);
        params.put("SpecialAuthCode", appClass.SpecialAuthCode);
        params.put("act", "customer-search");
        // The limit of 10 matches the page size that loadMore assumes.
        params.put("limit", "10");
        params.put("Keyword", editSearch.getText().toString());
        params.put("page", page_number);
        params.put("IsStrictSearchOnly","1");
        RequestGetClient(params);
    }

    private void RequestGetClient(RequestParams params) {

        avi.setVisibility(View.VISIBLE);
        AsyncHttpClient client = new AsyncHttpClient();
        Log.e("GetParams", " : " + appClass.BASE_URL + " URl");
        // A request gets 30 seconds before the client gives up and onFailure runs.
        client.setTimeout(30000);
        client.post(appClass.BASE_URL, params, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    avi.setVisibility(View.GONE);
                    // loading is the load-more Snackbar; it stays null until the first load-more,
                    // hence the check.
                    if (loading != null) loading.dismiss();
                    //Request Success
                    String response = new String(responseBody, "UTF-8");
                    Log.e("GetResponse", response);
                    JSONObject object = new JSONObject(response);
                    // optBoolean gives false when Status is absent or not a boolean, so such a
                    // reply takes the no-results branch.
                    boolean status = object.optBoolean("Status");
                    if (status) {

                        JSONArray Records = object.getJSONArray("Records");
                        for (int i = 0; Records.length() > i; i++) {
                            JSONObject jsonObject = Records.getJSONObject(i);

                            // getString throws when any listed key is missing; the exception is
                            // caught below, records already added from this reply stay in
                            // list_item, and the adapter is not notified for them.
                            model_member model_member = new model_member(jsonObject.getString("AccountId"), jsonObject.getString("AccountType"),
                                    jsonObject.getString("FirstName"), jsonObject.getString("LastName"),
                                    jsonObject.getString("Gender"), jsonObject.getString("GenderTitle"),
                                    jsonObject.getString("AgeGroup"), jsonObject.getString("AgeGroupTitle"),
                                    jsonObject.getString("Latitude"), jsonObject.getString("Longitude"),
                                    jsonObject.getString("Email"), jsonObject.getString("Phone"),
                                    jsonObject.getString("Photo"), jsonObject.getString("PhotoThumbFileName"),
                                    jsonObject.getString("CountryId"), jsonObject.getString("Country"),
                                    jsonObject.getString("StateId"), jsonObject.getString("State"),
                                    jsonObject.getString("CityId"), jsonObject.getString("City"), jsonObject.getString("AcgId"),
                                    jsonObject.getString("AcgTitle"), jsonObject.getString("VoteProfileId"),
                                    jsonObject.getString("VoteProfileTitle"), jsonObject.getString("VoteCategoryId"),
                                    jsonObject.getString("VoteCategoryTitle"), jsonObject.getString("VoteLocationId"),
                                    jsonObject.getString("VoteLocationTitle"), jsonObject.getString("VoteLocationLatitude"),
                                    jsonObject.getString("VoteLocationLongitude"), jsonObject.getString("DoHaveVoterCard"),
                                    jsonObject.getString("AccountStatus"), jsonObject.getString("AccountStatusTitle"),
                                    jsonObject.getString("AccountStatusMessage"), jsonObject.getString("IsPaidMember"),
                                    jsonObject.getString("PaidMembershipExpiryDate"), jsonObject.getString("IsPinSetup"));
                            list_item.add(model_member);

                        }
                        // The shimmer is hidden in both branches; the adapter is refreshed only
                        // when the list holds at least one record, counting rows from earlier
                        // pages.
                        if (list_item.size() > 0) {
                            LineShimmer.setVisibility(View.GONE);
                            _adapter.notifyDataSetChanged();
                        } else {
                            LineShimmer.setVisibility(View.GONE);
                        }
                    } else {
                        LineShimmer.setVisibility(View.GONE);
                        Aleart_Dailog.Progressbar_Dismiss(getActivity());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("Error", "Hello Error in login");
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // The page asked for is not kept, so the next load-more asks for it again.
                avi.setVisibility(View.GONE);
                LineShimmer.setVisibility(View.GONE);
                if (loading != null) loading.dismiss();
                if (page_number > 1) page_number = page_number - 1;
                // The request can finish after the fragment has left its activity; getActivity
                // then returns null and the toast is skipped.
                if (getActivity() == null) return;
                Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.some_thing_went_wroing), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
