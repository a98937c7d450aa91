/*
 * Retrofit service declaring three GET calls whose arguments become query parameters or the whole
 * URL; each returns a Call the caller must execute or enqueue.
 */
package com.brilaza.lte.volte.jiophone.myjio.Interface;

import com.brilaza.lte.volte.jiophone.myjio.Design.NeedASoftwareModel;
import com.brilaza.lte.volte.jiophone.myjio.Design.SendModel;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface APIInterface {
    /**
     * The leading slash resolves this path from the host root, dropping any path in the base URL.
     */
    @GET("/data/regs.php")
    Call<List<SendModel>> register(@Query("name") String name, @Query("email") String email, @Query("contactno") String contactno, @Query("pincode") String pincode, @Query("pid") String pid);

    /**
     * Retrofit omits null arguments from the query string.
     */
    @GET("/cs/Satellite")
    Call<NeedASoftwareModel> getRegResponse(@Query("pagename") String pageName, @Query("fname") String fname, @Query("lname") String lname, @Query("email") String email, @Query("pnumber") String pnumber, @Query("source") String source, @Query("userCaptcha") String userCaptcha, @Query("pincode") String pincode, @Query("param1ID") String param1ID);

    /**
     * The passed string replaces the endpoint; an absolute URL overrides the base URL.
     */
    @GET
    Call<NeedASoftwareModel> needasoftware(@Url String path);
}
