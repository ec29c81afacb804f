package adrequest;

/** An ad request of the reader together with the answer it got. */
public class AdRequestParams {
    public AdResponseData responseData;
}
