/*
 * Stand-in for the app's web API and ad server, which can't be had here: a MockWebServer Dispatcher
 * with its state in memory and its catalogue from catalogue.json. filter and package are not used.
 */
package webapi;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.*;
import java.util.stream.Stream;

import static java.util.stream.Collectors.toList;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

public class ApiDispatcher extends Dispatcher {

    private static class Item {
        String id, title, image, link;
        int categoryId, subCategoryId, views;
        boolean hd;
    }

    private static class Catalogue {
        String youtubeApi;
        JsonElement categories;
        List<Item> videos, ads;
    }

    private static final Gson GSON = new Gson();

    private final Catalogue catalogue;
    private final Map<String, Integer> userIds = new HashMap<>();
    private final Set<String> adFree = new HashSet<>();
    private final Map<String, List<String>> lists = new HashMap<>(); // watched, favourites, seen ads
    private final Map<String, List<Map<String, String>>> comments = new HashMap<>();

    public ApiDispatcher(Path catalogueFile) throws IOException {
        catalogue = GSON.fromJson(Files.readString(catalogueFile), Catalogue.class);
        Collections.reverse(catalogue.videos); // newest first
    }

    @Override
    public synchronized MockResponse dispatch(RecordedRequest request) {
        HttpUrl url = request.getRequestUrl();
        String user = url.queryParameter("userid");
        String video = url.queryParameter("videoid");
        String category = url.queryParameter("categoryid");
        List<String> watched = list("watched", user); // last watched first
        List<String> favourites = list("favourites", user);
        List<String> seenAds = list("ads", url.queryParameter("uid"));
        switch (url.pathSegments().get(url.pathSize() - 1)) {
            case "getUserId.php":
                int id = userIds.computeIfAbsent(url.queryParameter("deviceid"), d -> userIds.size() + 1);
                return new MockResponse().setBody("" + id);
            case "getSettings.php":
                return json(Map.of("youtubeApi", catalogue.youtubeApi,
                        "adsVisibility", !adFree.contains(user)));
            case "getCategories.php":
                return json(catalogue.categories);
            case "getLatestVideos.php":
            case "getHomeVideos.php":
                return page(url, videos());
            case "getHDVideos.php":
                return page(url, videos().filter(v -> v.hd));
            case "getTrendingVideos.php":
                return page(url, videos().sorted(Comparator.comparingInt(v -> -v.views)));
            case "getHomeVideosByCategoryId.php":
                return page(url, videos().filter(v -> category.equals("" + v.categoryId)));
            case "getHomeVideosBySubCategoryId.php":
                String subCategory = url.queryParameter("subcategoryid");
                return page(url, videos().filter(v -> subCategory.equals("" + v.subCategoryId)));
            case "getSearchVideos.php":
                String keyword = url.queryParameter("keyword").toLowerCase();
                return page(url, videos().filter(v -> v.title.toLowerCase().contains(keyword)));
            case "getHistoryVideos2.php":
                return page(url, watched.stream().flatMap(this::video));
            case "getNotificationVideo.php":
                return json(videos().filter(v -> !watched.contains(v.id)).findFirst().orElse(null));
            case "setFavouriteVideo2.php":
                return json(Map.of("isFavourite", !favourites.remove(video) && favourites.add(video)));
            case "getFavouriteVideos2.php":
                return json(favourites.stream().flatMap(this::video).collect(toList()));
            case "getSuggestedVideos2.php":
                return json(Map.of("isFavourite", favourites.contains(video), "videos", videos().filter(v ->
                        category.equals("" + v.categoryId) && !v.id.equals(video)).collect(toList())));
            case "getComments.php":
                return json(comments.getOrDefault(video, List.of()));
            case "getAdsForVideoApp.php":
                List<Item> ads = catalogue.ads;
                return json(ads.stream().filter(a -> !seenAds.contains(a.id)).findFirst().orElse(ads.get(0)));
            case "insertUserVideo.php":
                watched.remove(video);
                watched.add(0, video);
                break;
            case "addComment.php":
                comments.computeIfAbsent(video, v -> new ArrayList<>())
                        .add(Map.of("userId", user, "comment", url.queryParameter("comment")));
                break;
            case "saveReview.php":
            case "updateVideoError.php":
                break; // kept as MockWebServer records every request
            case "updateOnServerThatUserMadeAdFree.php":
                adFree.add(user);
                break;
            case "updateAdsSeen.php":
            case "updateBackAdsSeen.php":
                seenAds.add(url.queryParameter("adid"));
                break;
            default:
                return new MockResponse().setResponseCode(404);
        }
        return new MockResponse().setBody("1");
    }

    private List<String> list(String kind, String user) {
        return lists.computeIfAbsent(kind + ":" + user, k -> new ArrayList<>());
    }

    private Stream<Item> videos() {
        return catalogue.videos.stream();
    }

    private Stream<Item> video(String id) {
        return videos().filter(v -> v.id.equals(id));
    }

    private static MockResponse page(HttpUrl url, Stream<Item> list) {
        return json(list.skip(Integer.parseInt(url.queryParameter("offset"))).limit(10).collect(toList()));
    }

    private static MockResponse json(Object body) {
        return new MockResponse().setBody(GSON.toJson(body));
    }
}
