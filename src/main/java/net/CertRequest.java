package net;

import com.smart.app.jijia.freenovel.net.network.resp.CertResponse;

import java.io.IOException;

import api.ApiClient;

/**
 * Asks the app's server for the device-id SDK's certificate of the package (name given in
 * Base64).
 */
public class CertRequest extends BaseRequest<CertResponse> {
    /**
     * Sent as given; nothing here encodes or checks it.
     */
    private final String pkgNameBase64;

    public CertRequest(String pkgNameBase64) {
        this.pkgNameBase64 = pkgNameBase64;
    }

    @Override
    public CertResponse execute() throws IOException {
        try {
            // blockingFirst waits for the first item; an error or an empty stream comes out as a
            // RuntimeException, turned into IOException so callers see one failure type.
            return ApiClient.getInstance().getCert(pkgNameBase64).blockingFirst();
        } catch (RuntimeException e) {
            throw new IOException(e);
        }
    }
}
