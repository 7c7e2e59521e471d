/*
 * Lists the user's favourite sellers. Each time the fragment resumes, it posts the session user
 * id, rebuilds favoriteslistmodels from the response and attaches a fresh Adapter_Favorite to the
 * RecyclerView. onCreateView creates the session and binds the views that Getfavourites uses, and
 * the fragment lifecycle runs it before onResume. A "false" resp shows the empty-state layout, and
 * a "true" resp hides it.
 */
package com.services.anyservice;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.services.anyservice.Adapter.Adapter_Favorite;
import com.services.anyservice.Session.Session;
import com.services.anyservice.model.Favoriteslistmodel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FavoriteFragment extends Fragment {
    private static final String TAG = "FavoriteFragment";
    View root;
    RecyclerView recvfav;
    /**
     * Shared by every load and cleared at the start of each request, so repeated resumes don't
     * stack duplicate entries.
     */
    ArrayList<Favoriteslistmodel> favoriteslistmodels = new ArrayList<>();
    Adapter_Favorite adapter_favorite;
    Session session;
    LinearLayout llview,llnodata,lldata;
    ImageView imgcall;
    TextView txtname;

    public FavoriteFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        // Hides a header view held in a static field of LandingActivity, so that field must be
        // non-null whenever this view is created.
        LandingActivity.Layout_hader.setVisibility(View.GONE);
        root = inflater.inflate(R.layout.fragment_favorite, container, false);
        session = new Session(getActivity());
        recvfav = root.findViewById(R.id.recvfav);
        llnodata = root.findViewById(R.id.llnodata);
        lldata = root.findViewById(R.id.lldata);

        return root;
    }

    /**
     * The list is emptied before the request, so it stays empty while the request is in flight.
     * The adapter is rebuilt after any resp that parses, true, false or other, so a "false" answer
     * shows an empty list rather than the previous one.
     */
    private void Getfavourites() {
        final ProgressDialog progressDialog = new ProgressDialog(getActivity());
        progressDialog.setTitle("Loading..");
        progressDialog.show();
        favoriteslistmodels.clear();
        AndroidNetworking.post("https://backend.example/app/Api/get_fovorites")
                .addBodyParameter("userid", session.getUserId())
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        progressDialog.dismiss();
                        try {
                            Log.e("get_fovorites-----    ", response.toString());
                            String resp = response.getString("resp");
                            if (resp.equalsIgnoreCase("true")) {
                                JSONArray favorites = response.getJSONArray("value");
                                System.out.println("get_fovorites-------   "+favorites);
                                for (int i = 0; i < favorites.length(); i++) {
                                    JSONObject favorite = favorites.getJSONObject(i);
                                    // Keys are read exactly as the server spells them. getString
                                    // throws on any missing key, which ends parsing, skips the
                                    // adapter step and leaves the entries parsed so far in the
                                    // list.
                                    Favoriteslistmodel favoriteslistmodel = new Favoriteslistmodel(
                                            favorite.getString("seeler_id"),
                                            favorite.getString("seller_profile_pic"),
                                            favorite.getString("service_id"),
                                            favorite.getString("seller_name"),
                                            favorite.getString("phone"),
                                            favorite.getString("expertise"),
                                            favorite.getString("rcat"),
                                            favorite.getString("is_avail"),
                                            favorite.getString("completed_works"),
                                            favorite.getString("totatal_favorite"),
                                            favorite.getString("rating"),
                                            favorite.getString("all_revies"),
                                            favorite.getString("total_reccomened"),
                                            favorite.getString("services_cats")
                                    );
                                    favoriteslistmodels.add(favoriteslistmodel);
                                }
                                // Runs once every entry has parsed, so an empty "true" array also
                                // hides the empty-state layout.
                                llnodata.setVisibility(View.GONE);

                            } else if (resp.equalsIgnoreCase("false")) {
                                Log.e(TAG, "onResponse: enter false " );
                                llnodata.setVisibility(View.VISIBLE);
                            }

                                adapter_favorite = new Adapter_Favorite(favoriteslistmodels, getActivity());
                                LinearLayoutManager llm = new LinearLayoutManager(getActivity());
                                recvfav.setLayoutManager(llm);
                                // This replaces the manager set just above, so the vertical,
                                // non-reversed manager is the one in use.
                                recvfav.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
                                recvfav.setItemAnimator(new DefaultItemAnimator());
                                recvfav.setAdapter(adapter_favorite);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ANError error) {
                        progressDialog.dismiss();
                        Log.e("error_my_join", error.toString());
                    }
                });
    }

    /**
     * Reloads on every resume, including when returning from other screens, so the list reflects
     * the server each time the fragment is shown.
     */
    @Override
    public void onResume() {
        Getfavourites();
        super.onResume();
    }
}
