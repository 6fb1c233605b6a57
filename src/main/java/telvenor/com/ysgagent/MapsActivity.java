/*
 * Shows a map with one marker at the agent's last recorded position. onCreate asks the map
 * fragment for its map. The fragment calls onMapReady once the map is ready, and only then is the
 * position read from appClass.
 */
package telvenor.com.ysgagent;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import telvenor.com.ysgagent.Other_class.appClass;

/**
 * The agent's last known location (appClass.DEVICE_LAT/DEVICE_LNG) on a map.
 */
public class MapsActivity extends FragmentActivity implements OnMapReadyCallback {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain a SupportMapFragment with the id map, or the cast and
        // getMapAsync below fail.
        setContentView(R.layout.activity_maps);
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);
    }

    /**
     * DEVICE_LAT and DEVICE_LNG are strings that start as "0.0", so before any screen records a
     * position the marker sits at 0,0. A value that is not a number makes parseDouble throw.
     */
    public LatLng agentLocation() {
        return new LatLng(Double.parseDouble(appClass.DEVICE_LAT), Double.parseDouble(appClass.DEVICE_LNG));
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // The position is read here and not in onCreate, so it takes whatever value appClass holds
        // when the map becomes ready.
        LatLng here = agentLocation();
        googleMap.addMarker(new MarkerOptions().position(here).title("You are here"));
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(here, 15));
    }
}
