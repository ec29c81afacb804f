package app.reader;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import sdk.service.SdkContextHelper;

public class SplashActivity extends FragmentActivity {

    public boolean shouldShowSplash() {

        // The SDK is initialised in onCreate only when the context helper reports ready.
        return SdkContextHelper.getInstance().isContextReady();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The SDK is initialised before super.onCreate, so FragmentActivity setup already sees it;
        // swapping the two calls breaks that order.
        if (shouldShowSplash()) {
            // 在 super.onCreate 之前初始化 SDK
            SdkContextHelper.getInstance().initSdk();
        }
        super.onCreate(savedInstanceState);
    }
}
