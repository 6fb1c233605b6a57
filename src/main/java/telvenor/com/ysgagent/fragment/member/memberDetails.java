/*
 * Fills a fixed member-details layout from string extras of the starting intent. Account id, name,
 * phone, gender, state, LGA, ward and polling unit go into labelled text views, and the "url"
 * extra is loaded as the profile photo.
 */
package telvenor.com.ysgagent.fragment.member;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

import telvenor.com.ysgagent.R;

/**
 * Shows one member found by the search, from the extras memberList sends.
 */
public class memberDetails extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_details);
        setTitle("Member Details");
        // Most labels are fixed text plus the extra, so a missing extra comes back as null and
        // shows as the word null, as in "Gender: null".
        Intent intent = getIntent();
        ((TextView) findViewById(R.id.tvMemberShip)).setText("Membership #: " + intent.getStringExtra("AccountId"));
        ((TextView) findViewById(R.id.tvName)).setText(intent.getStringExtra("name"));
        ((TextView) findViewById(R.id.tvPhone)).setText("Telephone: " + intent.getStringExtra("phone"));
        ((TextView) findViewById(R.id.tvGender)).setText("Gender: " + intent.getStringExtra("gender"));
        ((TextView) findViewById(R.id.tvState)).setText("State: " + intent.getStringExtra("state"));
        ((TextView) findViewById(R.id.tvLGA)).setText("LGA: " + intent.getStringExtra("lga"));
        ((TextView) findViewById(R.id.tvWard)).setText("Ward: " + intent.getStringExtra("ward"));
        ((TextView) findViewById(R.id.tvPU)).setText("Polling Unit: " + intent.getStringExtra("loc"));
        // Glide loads the photo asynchronously and shows ic_profile_dummy when the load fails.
        Glide.with(this).load(intent.getStringExtra("url")).error(R.drawable.ic_profile_dummy)
                .into((ImageView) findViewById(R.id.imgProfile));
    }
}
