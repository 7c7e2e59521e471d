/*
 * Shows the account screen: it hides the header held by LandingActivity, reads login state, role
 * and cached user details from Session, and shows or hides cards for roles containing "1" or "2".
 * onCreateView binds every view, wires each row to start another activity, then by role starts
 * Sellerinfoapi and Plandetails (role containing "2") or Viewprofile (any other role). Their async
 * callbacks overwrite the header text and fill fields such as is_expired, avail_msg and is_avail,
 * which click listeners read later. Logout posts the user id through Volley and clears the session
 * when the server answers resp "true". Each request shows its own ProgressDialog and dismisses it
 * in both its success and its error callback.
 */
package com.services.anyservice;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.bumptech.glide.Glide;
import com.services.anyservice.Session.Session;
import com.services.anyservice.Utils.VolleySingleton;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link ProfileFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class ProfileFragment extends Fragment {
    /**
     * Bundle keys under which newInstance stores its two strings and onCreate reads them back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Filled in onCreate from the arguments bundle; stays null when the fragment was built without
     * arguments.
     */
    private String mParam1;
    private String mParam2;
    LinearLayout lllanguage, llsettings;


    /**
     * Log tag used by Sellerinfoapi's request logging.
     */
    private static final String TAG = "ProfileFragment";
    /**
     * Inflated layout, kept so every findViewById call in onCreateView resolves against this
     * fragment's own view tree.
     */
    View root;
    CircleImageView imgprofilev;

    ImageView edit;

    TextView txtname, txtnumber, txtemail;
    LinearLayout ll_updateselleraccount;
    CardView add_chargeCard;
    /**
     * Seller profile values written by Sellerinfoapi's response loop; until that response arrives
     * they stay null, apart from seller_profile_pic, which starts empty.
     */
    String seller_profile_pic = "",    seller_name, phone, avail_msg, completed_works;
    String is_avail, totatal_favorite, rating, all_revies;
    /**
     * is_expired starts empty so the expiry click handler can call contains on it before any
     * response; only Sellerinfoapi ever replaces it.
     */
    String total_reccomened, services_cats, expertise, rcat,is_expired="";
    /**
     * expiredate is written only by the success branch of Plandetails; the resp "false" branch
     * reads a local value of the same name and leaves this field alone.
     */
    String seeler_id, service_id,expiredate;

    TextView currentPlan;
    TextView txtexpirydate;
    LinearLayout llshare,llviewprofile;
    LinearLayout shareAvaiblity;
    CardView avil_card,plan_card,register_card,update_card,myca_card;
    LinearLayout llhelp,about_us_liner,llfaq,llprivacypolicy,add_service_Charge,lltermscondition,ll_logout;
    TextView sellerregister,regseller,txtlogin;
    /**
     * Created again in each onCreateView; it supplies login state, role, user id, seller id and
     * the cached profile image URL.
     */
    Session session;
    RelativeLayout ll_loginbutton;
    LinearLayout my_acount_liner,_updatemy_acount_liner;
    public ProfileFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment ProfileFragment.
     */
    public static ProfileFragment newInstance(String param1, String param2) {
        // Arguments go in a Bundle, not fields, because Android rebuilds fragments through the
        // empty constructor and restores only the Bundle.
        ProfileFragment fragment = new ProfileFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments returns null when the fragment came from the plain constructor instead of
        // newInstance, so both params stay null then.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Forces light mode for the whole app every time this view is created, not just for this
        // screen.
        AppCompatDelegate.setDefaultNightMode(
                AppCompatDelegate.MODE_NIGHT_NO);
        // Hides the static header view owned by LandingActivity while this screen is shown;
        // nothing in this class makes it visible again.
        LandingActivity.Layout_hader.setVisibility(View.GONE);
        // Inflate the layout for this fragment
        root = inflater.inflate(R.layout.fragment_profile, container, false);
        // Session is built from the host activity, so this must run while the fragment is
        // attached, which holds during onCreateView.
        session = new Session(getActivity());
        ll_updateselleraccount = root.findViewById(R.id.ll_updateselleraccount);
        currentPlan = root.findViewById(R.id.currentPlan);
   llshare = root.findViewById(R.id.llshare);
       txtexpirydate = root.findViewById(R.id.txtexpirydate);
        shareAvaiblity = root.findViewById(R.id.shareAvaiblity);
        llsettings = root.findViewById(R.id.llsettings);
        txtname = root.findViewById(R.id.txtname);
        txtnumber = root.findViewById(R.id.txtnumber);
        register_card = root.findViewById(R.id.register_card);
        update_card = root.findViewById(R.id.update_card);
        myca_card = root.findViewById(R.id.myac_card);

add_chargeCard = root.findViewById(R.id.add_chargeCard);
        txtemail = root.findViewById(R.id.txtemail);
        imgprofilev = root.findViewById(R.id.imgprofilev);
        ll_loginbutton = root.findViewById(R.id.ll_loginbutton);
        llviewprofile = root.findViewById(R.id.llviewprofile);
      txtlogin=root.findViewById(R.id.txtlogin);
        regseller=root.findViewById(R.id.regseller);
        llhelp=root.findViewById(R.id.llhelp);
        about_us_liner=root.findViewById(R.id.about_us_liner);
        edit = root.findViewById(R.id.edit);
        llfaq=root.findViewById(R.id.llfaq);
        llprivacypolicy=root.findViewById(R.id.llprivacypolicy);
        add_service_Charge=root.findViewById(R.id.add_service_Charge);
        lltermscondition=root.findViewById(R.id.lltermscondition);
        ll_logout=root.findViewById(R.id.logout);
        lllanguage=root.findViewById(R.id.lllanguage);
        plan_card=root.findViewById(R.id.plan_card);
        avil_card=root.findViewById(R.id.avil_card);
        my_acount_liner=root.findViewById(R.id.my_acount_liner);
        _updatemy_acount_liner=root.findViewById(R.id._updatemy_acount_liner);

        // Logged-in users see the profile block; guests see the login button and lose the register
        // card and the seller-registration link.
        if(session.isLoggedIn())
        {
            System.out.println("login seker if------    ");

            llviewprofile.setVisibility(View.VISIBLE);
            ll_loginbutton.setVisibility(View.GONE);

        }else {

            System.out.println("login seker else----   ");
            register_card.setVisibility(View.GONE);
            regseller.setVisibility(View.GONE);
            ll_loginbutton.setVisibility(View.VISIBLE);
            llviewprofile.setVisibility(View.GONE);

        }




            // Cached values go on screen only when the name is a real value: null, empty, the
            // literal text "null" and "0" are all rejected. The network callbacks started below
            // may later overwrite these three fields.
            if (session.getUser_name() != null && !session.getUser_name().isEmpty()  && !session.getUser_name().equals("null") && !session.getUser_name().equals("0"))
            {
                txtname.setText(session.getUser_name());
                txtemail.setText(session.getEmail());
                txtnumber.setText(session.getMobile());
            }


        // Checks use contains, not equality, and "2" is tested first, so a role string holding
        // both digits, such as "12", takes the seller branch. A role with neither digit leaves the
        // cards as the layout defines them.
        if(session.get_role().contains("2")){


            avil_card.setVisibility(View.VISIBLE);
            plan_card.setVisibility(View.VISIBLE);
            myca_card.setVisibility(View.VISIBLE);
            add_chargeCard.setVisibility(View.VISIBLE);
            update_card.setVisibility(View.VISIBLE);
            register_card.setVisibility(View.GONE);
        }else if(session.get_role().contains("1")){

            avil_card.setVisibility(View.GONE);
            plan_card.setVisibility(View.GONE);
            myca_card.setVisibility(View.GONE);
            add_chargeCard.setVisibility(View.GONE);
            update_card.setVisibility(View.GONE);
            register_card.setVisibility(View.GONE);
        }

        // Opens the plan-renewal screen only when is_expired contains "expired"; before
        // Sellerinfoapi answers, is_expired is empty and a tap does nothing.
        txtexpirydate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(is_expired.contains("expired"))
                {
                    Intent intent = new Intent(getActivity(),UpdateCategoryandMembershipplan.class);
                    startActivity(intent);
                }

            }
        });
        llhelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent =new Intent(getActivity(),ActivityHelpandsupport.class);
                startActivity(intent);
            }
        });
  // Sends a plain-text share intent; any exception from startActivity, for example no app able to
  // handle ACTION_SEND, is caught and dropped so the tap simply has no effect.
  llshare.setOnClickListener(v -> {

      try {
          Intent intent = new Intent();
          intent.setAction(Intent.ACTION_SEND);
          intent.putExtra(Intent.EXTRA_TEXT,"Hi "+"Easily find phone numbers of best local service providers (like plumber, electrician, carpenter and so on.)"+"Get your work done at market price. Negotiate more and save more. Hurry!: https://play.google.com/store/apps/details?id=com.services.anyservice");
          intent.setType("text/plain");
          startActivity(intent);
      }catch (Exception ex){}

  });



        // Opens vendor-info editing, the same screen as ll_updateselleraccount and the seller
        // branch of the edit button.
        my_acount_liner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(),AddVendorInfoActivity.class);
                startActivity(intent);
            }
        });
        llfaq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent =new Intent(getContext(),Activity_Faq.class);
                startActivity(intent);
            }
        });
        // Activity_Privacypolicy serves two rows: the "privacy" extra "yes" here and "no" in the
        // about-us handler below choose which content it shows.
        llprivacypolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), Activity_Privacypolicy.class);
                intent.putExtra("privacy","yes");
                startActivity(intent);
            }
        });

        // The "AddServiceCharge" extra is passed as "yes" for the opened activity to read.
        add_service_Charge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), AddServiceChargeActivity.class);
                intent.putExtra("AddServiceCharge","yes");
                startActivity(intent);


            }
        });



        about_us_liner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), Activity_Privacypolicy.class);
                intent.putExtra("privacy","no");
                startActivity(intent);
            }
        });
        lltermscondition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), Actvity_Termsandcondition.class);
                startActivity(intent);
            }
        });
        lllanguage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), SettingsSelectLanguageActivity.class);
                startActivity(intent);
            }
        });
        // Logout starts a network request; the session is cleared only inside its success
        // callback, never at the moment of the tap.
        ll_logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Logout();
            }
        });
        // Users whose role contains "2" get no edit button, so they reach vendor editing through
        // the account rows instead.
        if (session.get_role().contains("2")) {
            edit.setVisibility(View.GONE);

        }

        edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same order of checks as above: "1" first, then "2"; a role with neither digit
                // makes the tap do nothing.
                if (session.get_role().contains("1")) {
                    Intent intent = new Intent(getContext(), CustomerinfoActivity.class);
                    startActivity(intent);

                } else if (session.get_role().contains("2")) {
                    Intent intent = new Intent(getActivity(), AddVendorInfoActivity.class);
                    startActivity(intent);
                }


            }
        });

        // Sellers fire two independent requests, each with its own dialog, and their responses may
        // arrive in either order. Every other role, guests included, calls Viewprofile with
        // whatever user id the session holds.
        if (session.get_role().contains("2")) {
            Sellerinfoapi();
            Plandetails();
        } else {
            Viewprofile();
        }
        Log.e("", "session.get_role()" + session.get_role());


        shareAvaiblity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // avail_msg and is_avail are passed as they stand; if the tap comes before
                // Sellerinfoapi has answered, both extras are null.
                Intent intent = new Intent(getActivity(), SetAvaibalityActivity.class);
                intent.putExtra("avail_msg", avail_msg);
                intent.putExtra("is_avail", is_avail);
                startActivity(intent);

            }
        });
        ll_updateselleraccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), AddVendorInfoActivity.class);
                startActivity(intent);
            }
        });

        currentPlan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(),CurrentPlanActivity.class);
                startActivity(intent);
            }
        });


        llsettings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent  =new Intent(getActivity(),RegerAndEarnActivity.class);
                startActivity(intent);
            }
        });

        // Both the guest login text and the seller-registration link open the same LoginActivity.
        txtlogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent =new Intent(getActivity(),LoginActivity.class);
                startActivity(intent);
            }
        });
      regseller.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
              Intent intent =new Intent(getActivity(),LoginActivity.class);
              startActivity(intent);
          }
      });

        _updatemy_acount_liner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent  = new Intent(getActivity(),UpdatesActivity.class);
                startActivity(intent);
            }
        });

        return root;
    }

    /**
     * Posts the user id as a form parameter; on resp "true" it calls session.logout, and this
     * screen's views are not refreshed afterwards. Any other resp value only dismisses the dialog.
     */
    private void Logout() {
        ProgressDialog pd = new ProgressDialog(getContext());
        pd.setTitle("Loading...");
        pd.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://backend.example/AnyService/Api/api_logout",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("Logout data", response);

                        try {
                            // Dismissed before parsing, so the dialog closes even when the body is
                            // not valid JSON; the catch dismisses it a second time.
                            pd.dismiss();
                            System.out.println("Logout data----  " + response);
                            JSONObject jsonObject = new JSONObject(response);
                            // getString throws JSONException when "resp" is missing; the catch
                            // below then shows the exception text in a toast.
                            if (jsonObject.getString("resp").equalsIgnoreCase("true")) {
                                session.logout();

                            }
                        } catch (JSONException e) {
                            Toast.makeText(getContext(), e.toString(), Toast.LENGTH_LONG).show();
                            pd.dismiss();
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // error.getMessage can be null for some Volley errors, in which case the
                        // toast shows no text.
                        pd.dismiss();
                        Toast.makeText(getContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
        ) {

            // Volley calls getParams to build the form-encoded POST body, so the user id is read
            // when the request is sent, not when it is built.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> paramsV = new HashMap<>();
                paramsV.put("userid", session.getUserId());
                System.out.println(" logout param-      " + paramsV);

                return paramsV;
            }

        };
        // The shared queue from VolleySingleton runs the request; the listeners above fire on the
        // main thread.
        VolleySingleton.getInstance(getContext()).addToRequestQueue(stringRequest);

    }

    /**
     * Fetches the seller profile for the session's user id; on resp "true" it copies each element
     * of the "value" array into the fields. Every loop pass overwrites the same fields, so with a
     * two-element array only index 1's values remain. Any missing key throws JSONException, which
     * is only printed, leaving the fields filled so far and the header unchanged.
     */
    private void Sellerinfoapi() {
        Log.e("session.getUserId()", session.getUserId());
        ProgressDialog progressDialog = new ProgressDialog(getActivity());
        progressDialog.setTitle("Loading..");
        progressDialog.show();
        Log.e(TAG, "Sellerinfoapi: " + session.getUserId());
        AndroidNetworking.post("https://backend.example/AnyService/Api/seller_profile_by_userid")
                .addBodyParameter("userid", session.getUserId())
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.e("seller_profile--   ", response.toString());
                        progressDialog.dismiss();
                        try {
                            if (response.getString("resp").equalsIgnoreCase("true")) {
                                JSONArray jsonArray = response.getJSONArray("value");
                                System.out.println("seller_profile_by_userid-------   " + jsonArray);
                                // email is local, so it is not kept in a field for later use; it
                                // is empty when the array has no elements.
                                String email ="";

                                for (int i = 0; i < jsonArray.length(); i++) {
                                    Log.e("jsonarray", jsonArray.toString());
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                                    seeler_id = jsonObject.getString("seeler_id");
                                  seller_profile_pic = jsonObject.getString("seller_profile_pic");
                                    service_id = jsonObject.getString("service_id");
                                    seller_name = jsonObject.getString("seller_name");
                                    phone = jsonObject.getString("phone");
                                   expertise = jsonObject.getString("expertise");
                                    rcat = jsonObject.getString("rcat");
                                    is_avail = jsonObject.getString("is_avail");
                                    completed_works = jsonObject.getString("completed_works");
                                    totatal_favorite = jsonObject.getString("totatal_favorite");
                                    rating = jsonObject.getString("rating");
                                    all_revies = jsonObject.getString("all_revies");
                                    total_reccomened = jsonObject.getString("total_reccomened");
                                    services_cats = jsonObject.getString("services_cats");
                                    avail_msg = jsonObject.getString("avail_msg");
                                    is_expired = jsonObject.getString("is_expired");
                                    email=jsonObject.getString("email");
                                }
                                // The header is set once, after the loop, from the last element's
                                // values, replacing the cached session values shown in
                                // onCreateView.
                                txtname.setText(seller_name);
                                txtnumber.setText(phone);
                                txtemail.setText(email);

                                // The full image URL is built by appending the returned file name
                                // to the upload folder path and stored in the session, where
                                // Viewprofile also reads it.
                                session.setPro_Image("https://backend.example/AnyService/assets/uploaded/images/" + seller_profile_pic);
                                // with the view, not getActivity(): that is null once another tab replaced this one
                                Glide.with(imgprofilev).load(session.getPro_Image()).into(imgprofilev);


                            }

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
     * Loads a customer profile: the response "value" object holds a "customer" array whose entries
     * set the header directly on each pass, so the last entry is what stays on screen. A resp
     * other than "true" is only logged.
     */
    private void Viewprofile() {
        ProgressDialog progressDialog = new ProgressDialog(getContext());
        progressDialog.setTitle("Loading..");
        progressDialog.show();
        AndroidNetworking.post("https://backend.example/AnyService/Api/get_profile")
                .addBodyParameter("userid", session.getUserId())
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        progressDialog.dismiss();

                        try {
                            Log.e("Viewprofile res--   ", "get_profile get_profile-- " + response.toString());
                            if (response.getString("resp").equalsIgnoreCase("true")) {
                                JSONObject jsonvalue = response.getJSONObject("value");

                                JSONArray jsonArray = jsonvalue.getJSONArray("customer");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    Log.e("jsonarray", jsonArray.toString());
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                                    String username = jsonObject.getString("username");
                                   // Writes the shared phone field, the same one Sellerinfoapi
                                   // fills, while name and email stay local to this pass.
                                   phone = jsonObject.getString("phone");
                                    String image = jsonObject.getString("image");
                                    String useremail = jsonObject.getString("email");
                                    System.out.println("username.... "+username);
                                    txtname.setText(username);
                                    txtnumber.setText(phone);
                                    txtemail.setText(useremail);

                                    // The avatar comes from the URL already stored in the session,
                                    // the one Sellerinfoapi saves with setPro_Image.
                                    Glide.with(imgprofilev).load(session.getPro_Image()).into(imgprofilev);

                                }
                            } else {
                                Log.e("false", response.toString());
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        progressDialog.dismiss();
                        Log.e("error_my_join", anError.toString());


                    }
                });

    }


    /**
     * Sends both the user id and the session's seller id; resp "true" reads the plan list and resp
     * "false" reads a message from the top level. Any other resp value leaves the expiry text as
     * it is.
     */
    private void Plandetails() {
        ProgressDialog pd = new ProgressDialog(getActivity());
        pd.setTitle("Loading..");
        pd.show();

        AndroidNetworking.post("https://backend.example/AnyService/Api/get_seller_plan_detail")
                .addBodyParameter("userid", session.getUserId())
                .addBodyParameter("seller_id", session.getSelerId())
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.e("get_seller_plan_  ", response.toString());
                        pd.dismiss();

                        try {

                            String res = response.getString("resp");

                            if (res.equalsIgnoreCase("true")) {
                                JSONArray jsonArray = response.getJSONArray("value");
                                System.out.println("get_seller_plan_detail-------   " + jsonArray);

                                // Each pass overwrites expiredate, so the last element's date
                                // wins; an empty array leaves the field at its earlier value, null
                                // on first load.
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    Log.e("jsonarray", jsonArray.toString());
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                                    expiredate = jsonObject.getString("expiredate");
                                    System.out.println("+expiredate>>>>>>>>>>      "+expiredate);

                                }
                                // Same filter as the name check in onCreateView: null, empty,
                                // "null" and "0" are skipped, and only other values appear with
                                // the "Plan Expires on " prefix.
                                if (expiredate != null && !expiredate.isEmpty()  && !expiredate.equals("null") && !expiredate.equals("0")) {

                                    txtexpirydate.setText("Plan Expires on " +expiredate);}
                            }

                            else if (res.equalsIgnoreCase("false"))
                                    {

                                // Reads a top-level "expiredate" into a local of the same name
                                // that hides the field, and shows it verbatim without the prefix.
                                String expiredate = response.getString("expiredate");

                                txtexpirydate.setText(expiredate);
                                    }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ANError error) {
                        // On a network or parse error only the dialog closes; the expiry text
                        // keeps the value it had from the layout.
                        pd.dismiss();
                        Log.e("error_my_join", error.toString());

                    }
                });
    }


}
