/*
 * Retrofit declaration of the app's HTTP GET endpoints, with no base URL of its own, so it
 * resolves against whatever base the Retrofit builder is given. Each method only builds a Call,
 * and nothing is sent until the caller executes or enqueues it. The @Query parameters become the
 * request arguments. Every endpoint except the last three carries the dbname query baked into its
 * path. The three ad endpoints have no dbname and name the user parameter uid rather than userid.
 */
package com.telvomex.maithilivideo.service;

import com.telvomex.maithilivideo.model.Ad;
import com.telvomex.maithilivideo.model.Category;
import com.telvomex.maithilivideo.model.Comment;
import com.telvomex.maithilivideo.model.Favourite;
import com.telvomex.maithilivideo.model.Setting;
import com.telvomex.maithilivideo.model.Video;
import com.telvomex.maithilivideo.util.Util;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ApiService {

    /**
     * Interface fields are implicitly public static final, and Util.DB_NAME is a literal, so this
     * is a compile-time constant that annotation values may concatenate. Changing it changes the
     * dbname of every endpoint that uses it.
     */
    String name = Util.DB_NAME;

    @GET("getUserId.php?dbname=" + name)
    Call<String> getUserId(
            @Query("deviceid") String deviceId);

    /**
     * The count parameter sends the app-open count as an int, alongside the user id.
     */
    @GET("getSettings.php?dbname=" + name)
    Call<Setting> getSettings(
            @Query("userid") String userId,
            @Query("count") int appOpenCount);

    @GET("getCategories.php?dbname=" + name)
    Call<ArrayList<Category>> getCategories();

    /**
     * Paged listing: offset is passed through as given, and filter is a free string sent as is.
     */
    @GET("getLatestVideos.php?dbname=" + name)
    Call<ArrayList<Video>> getLatestVideos(
            @Query("offset") int offset,
            @Query("filter") String filter);

    @GET("getHDVideos.php?dbname=" + name)
    Call<ArrayList<Video>> getHDVideos(
            @Query("offset") int offset
    );

    @GET("getTrendingVideos.php?dbname=" + name)
    Call<ArrayList<Video>> getTrendingVideos(
            @Query("offset") int offset,
            @Query("filter") String filter);

    @GET("getHomeVideos.php?dbname=" + name)
    Call<ArrayList<Video>> getHomeVideos(
            @Query("userid") String userId,
            @Query("offset") int offset,
            @Query("filter") String filter);

    /**
     * Same paging and filter shape as the home list, narrowed by the integer category id.
     */
    @GET("getHomeVideosByCategoryId.php?dbname=" + name)
    Call<ArrayList<Video>> getHomeVideosByCategoryId(
            @Query("offset") int offset,
            @Query("categoryid") int categoryId,
            @Query("filter") String filter);

    @GET("getHomeVideosBySubCategoryId.php?dbname=" + name)
    Call<ArrayList<Video>> getHomeVideosBySubCategoryId(
            @Query("offset") int offset,
            @Query("subcategoryid") int subCategoryId,
            @Query("filter") String filter);

    @GET("getNotificationVideo.php?dbname=" + name)
    Call<Video> getNotificationVideo(
            @Query("userid") String userId);

    @GET("getSearchVideos.php?dbname=" + name)
    Call<ArrayList<Video>> getSearchVideos(
            @Query("userid") String userId,
            @Query("keyword") String keyword,
            @Query("offset") int offset);

    /**
     * Unlike the other list endpoints, this one is decoded into a single Favourite rather than a
     * list of videos, and it also sends the package name.
     */
    @GET("getSuggestedVideos2.php?dbname=" + name)
    Call<Favourite> getSuggestedVideos(
            @Query("userid") String userId,
            @Query("videoid") String videoId,
            @Query("categoryid") int categoryId,
            @Query("package") String packageName);

    @GET("getHistoryVideos2.php?dbname=" + name)
    Call<ArrayList<Video>> getHistoryVideos(
            @Query("userid") String userId,
            @Query("offset") int offset,
            @Query("package") String packageName);

    @GET("getFavouriteVideos2.php?dbname=" + name)
    Call<ArrayList<Video>> getFavouriteVideos(
            @Query("userid") String userId,
            @Query("package") String packageName);

    /**
     * Also decoded into a Favourite, sending the user, video and package name.
     */
    @GET("setFavouriteVideo2.php?dbname=" + name)
    Call<Favourite> setFavouriteVideo(
            @Query("userid") String userId,
            @Query("videoid") String videoId,
            @Query("package") String packageName);

    @GET("saveReview.php?dbname=" + name)
    Call<String> saveReview(
            @Query("userid") String userId,
            @Query("review") String review);

    /**
     * The category id is a String here, sent as catid, whereas the listing endpoints take an int
     * named categoryid.
     */
    @GET("insertUserVideo.php?dbname=" + name)
    Call<String> insertUserVideo(
            @Query("userid") String userId,
            @Query("videoid") String videoId,
            @Query("catid") String categoryId);

    @GET("updateOnServerThatUserMadeAdFree.php?dbname=" + name)
    Call<String> updateOnServerThatUserMadeAdFree(
            @Query("userid") String userId);

    /**
     * Sends a free-text reason together with the video and user ids.
     */
    @GET("updateVideoError.php?dbname=" + name)
    Call<String> updateVideoError(
            @Query("reason") String reason,
            @Query("videoid") String videoId,
            @Query("userid") String userId);

    @GET("getComments.php?dbname=" + name)
    Call<ArrayList<Comment>> getComments(
            @Query("userid") String userId,
            @Query("videoid") String videoId);

    @GET("addComment.php?dbname=" + name)
    Call<String> addComment(
            @Query("userid") String userId,
            @Query("comment") String comment,
            @Query("videoid") String videoId);

    /**
     * Ad endpoints drop the dbname query and identify the user as uid, paired with the package
     * name.
     */
    @GET("getAdsForVideoApp.php")
    Call<Ad> getAds(
            @Query("uid") String userId,
            @Query("package") String packageName);

    /**
     * ResponseBody gives the raw, undecoded body, which OkHttp requires the caller to close after
     * a successful response.
     */
    @GET("updateAdsSeen.php")
    Call<ResponseBody> updateAdsSeen(
            @Query("uid") String userId,
            @Query("package") String packageName,
            @Query("adid") String adId);

    @GET("updateBackAdsSeen.php")
    Call<ResponseBody> updateBackAdsSeen(
            @Query("uid") String userId,
            @Query("package") String packageName,
            @Query("adid") String adId);

}
