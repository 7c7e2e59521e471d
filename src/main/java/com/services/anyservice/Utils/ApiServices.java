/*
 * Declares backend calls as a Retrofit interface: each method is a POST whose path comes from
 * Base_Url or a literal, and whose @Field values form a form-encoded body. Each method returns an
 * unstarted Call that the caller must execute or enqueue; the response is converted to the named
 * model by the Retrofit instance's converter. Retrofit omits null field values from the body.
 */
package com.services.anyservice.Utils;

import com.services.anyservice.model.AddServiceChargeModel;
import com.services.anyservice.model.AddServiceChargeModel2;
import com.services.anyservice.model.AddServicesChargeViewModel;
import com.services.anyservice.model.AddSubcategoryRateModel;
import com.services.anyservice.model.GetRateAdderviceCharge;
import com.services.anyservice.model.ReferAndEarnModel;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ApiServices {
    /**
     * The path is a literal, not a Base_Url constant, but it resolves against the base URL in the
     * same way.
     */
    @FormUrlEncoded
    @POST("add_subcat_rate")
    Call<AddSubcategoryRateModel> add_subcat_rate(
            @Field("seller_id")String seller_id,
            @Field("subcate_rate_id")String subcate_rate_id,
            @Field("rate")String rate
    );


    @FormUrlEncoded
    @POST(Base_Url.get_subcat_rate)
    Call<GetRateAdderviceCharge> get_subcat_rate(
            @Field("seller_id") String seller_id
    );


    @FormUrlEncoded
    @POST(Base_Url.get_top_at_home_rate)
    Call<AddServiceChargeModel2> get_top_at_home_rate(
            @Field("user_id") String user_id,
            @Field("lat") String lat,
            @Field("lang") String lang
    );

    @FormUrlEncoded
    @POST(Base_Url.fixed_rate_services_view)
    Call<AddServicesChargeViewModel> fixed_rate_services_view(
            @Field("user_id") String user_id,
            @Field("subcate_rate_id") String subcate_rate_id
            );

    @POST(Base_Url.refer_and_earn)
    Call<ReferAndEarnModel> refer_and_earn(
    );

    @FormUrlEncoded
    @POST(Base_Url.get_seller_subcategory)
    Call<AddServiceChargeModel> get_seller_subcategory(
            @Field("seller_id") String s_Id
    );
}
