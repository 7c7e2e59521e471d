/*
 * Lists notifications from the admin in a RecyclerView. When the view is created it posts a Volley
 * request with no parameters, parses the JSON reply by hand into AdminNotificationModel.Value
 * objects and hands them to a new AdminNotificationAdapter. A false "resp" flag or a parse error
 * shows the llnodata panel instead of the list. A progress dialog covers the request and is
 * dismissed on each reply, parse error and network error path.
 */
package com.services.anyservice;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.services.anyservice.Adapter.AdminNotificationAdapter;
import com.services.anyservice.Session.Session;
import com.services.anyservice.Utils.VolleySingleton;
import com.services.anyservice.model.AdminNotificationModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdminNotificationFragment extends Fragment {

    /**
     * Kept across requests and cleared at the start of each get_notifications, so rebuilding the
     * view does not double the entries.
     */
    private ArrayList<AdminNotificationModel.Value> notification_mode_lists = new ArrayList<AdminNotificationModel.Value>();
    private RecyclerView recyclerView;
    private View root;

    LinearLayout llnodata;

    Session session;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        root = inflater.inflate(R.layout.fragment_admin_notification, container, false);
        recyclerView= root.findViewById(R.id.recvnotifications);
        // Started before llnodata is bound below; Volley delivers the reply only after
        // onCreateView has returned, by which time the field is set.
        get_notifications();
        session = new Session(getContext());
        llnodata = root.findViewById(R.id.llnodata);
        return root;
    }
    private void get_notifications() {

        final ProgressDialog progressDialog = new ProgressDialog(getActivity());
        progressDialog.show();

        notification_mode_lists.clear();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://app-backend.example/AppService/Api/get_admin_notification",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        try {

                            JSONObject jsonObject = new JSONObject(response);
                            Log.e("Constraints", "onResponse:   get_notifications " + response);
                            // "resp" true means "value" holds the entries. getString throws if any
                            // of the six keys is missing, and the catch then shows the empty state.
                            if (jsonObject.getBoolean("resp")) {
                                JSONArray jsonArray = jsonObject.getJSONArray("value");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject object = jsonArray.getJSONObject(i);
                                    AdminNotificationModel.Value model = new AdminNotificationModel.Value();
                                    model.setId(object.getString("id"));
                                    model.setTitle(object.getString("title"));
                                    model.setDescription(object.getString("description"));
                                    model.setImage(object.getString("image"));
                                    model.setType(object.getString("type"));
                                    model.setStatus(object.getString("status"));
                                    model.setCreatedDate(object.getString("created_date"));

                                    notification_mode_lists.add(model);
                                }
                                // A new adapter and layout manager are made on every reply; the
                                // second setLayoutManager replaces the first with the same
                                // vertical, non-reversed layout.
                                AdminNotificationAdapter adapter = new AdminNotificationAdapter(getContext(), notification_mode_lists);
                                LinearLayoutManager llm = new LinearLayoutManager(getActivity());
                                recyclerView.setLayoutManager(llm);
                                recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
                                recyclerView.setAdapter(adapter);
                                adapter.notifyDataSetChanged();
                                progressDialog.dismiss();
                                llnodata.setVisibility(View.GONE);
                                recyclerView.setVisibility(View.VISIBLE);

                            }
                            else if (!jsonObject.getBoolean("resp")){
                                // A false flag swaps the list for the empty-state panel.
                                llnodata.setVisibility(View.VISIBLE);
                                recyclerView.setVisibility(View.GONE);
                                progressDialog.dismiss();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            llnodata.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                            progressDialog.dismiss();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
               progressDialog.dismiss();
                // Network and HTTP errors leave the views unchanged and show the error text;
                // string concatenation turns a null message into the text "null" instead of
                // failing.
                Toast.makeText(getActivity(), "" + error.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        });

        // Nothing is sent until the request is added to the queue held by VolleySingleton for this
        // activity.
        VolleySingleton.getInstance(getActivity()).addToRequestQueue(stringRequest);
    }
}
