package api;

import com.google.gson.reflect.TypeToken;
import com.smart.app.jijia.freenovel.bookshelf.PlateBooks;
import com.smart.app.jijia.freenovel.net.network.resp.Result;

import java.util.LinkedHashMap;
import java.util.Map;

import io.reactivex.Observable;

/**
 * The book requests of the shelf; answers come as Result (see ApiClient for the server address).
 */
public class BookApi {

    /**
     * Asks the server for one page of a plate's books for the given gender.
     */
    public Observable<Result<PlateBooks>> getPlateBooks(String gender, int plateId, int page, int pageSize) {
        // LinkedHashMap keeps the params in the order they are put: gender, plate, page, pageSize.
        Map<String, String> query = new LinkedHashMap<>();
        query.put("gender", gender);
        query.put("plate", String.valueOf(plateId));
        query.put("page", String.valueOf(page));
        query.put("pageSize", String.valueOf(pageSize));
        // The anonymous TypeToken subclass keeps the generic type Result<PlateBooks>, which a
        // plain class literal would lose.
        return ApiClient.getInstance().get("getPlateBooks", query, new TypeToken<Result<PlateBooks>>() {}.getType());
    }
}
