/*
 * Robolectric tests of ad banner containers and of the AdMob custom event. await() polls a
 * condition and drains the main looper between tries, for about five seconds, then asserts the
 * condition. The container test registers a 300x150 decoration layout, adds a plain container and
 * a named one to a real GameActivity, then checks their settings, their pause and resume with the
 * activity's stop and start, and teardown on hiding. The custom-event test feeds three server
 * parameters and checks how the listener is answered.
 */
package adbanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.mediation.customevent.CustomEventBannerListener;
import com.zalnonex.core.GameActivity;
import com.zalnonex.pipes.R;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class BannerTest {
    static void await(Callable<Boolean> done) throws Exception {
        // 500 tries with a 10 ms sleep give about five seconds; the last call is asserted so that
        // a timeout fails the test.
        for (int i = 0; i < 500 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.call());
    }

    @Test
    public void containersLoadBannersFromTheManifestConfigAndPauseWithTheActivity() throws Exception {
        // Registered before the containers are made, so the decorated layout exists when they
        // load.
        DecorationProvider.register("300x150", DecorationConfig.of(R.layout.native_ad_300x150, R.id.ad_placeholder));
        ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class).setup();
        GameActivity host = controller.get();
        final AdContainerView small = AdContainerView.create(host);
        final AdContainerView big = AdContainerView.createWithName(host, "big");
        host.addContentView(small, new ViewGroup.MarginLayoutParams(-1, -2));
        host.addContentView(big, new ViewGroup.MarginLayoutParams(-1, -2));
        await(() -> small.getChildCount() == 1 && big.getChildCount() == 1);

        AdView smallAd = (AdView) small.getChildAt(0);
        assertEquals(30000L, small.settings.refreshInterval);
        // The big container holds a decorated frame, and its AdView sits inside the placeholder
        // view of that frame.
        AdView bigAd = (AdView) ((ViewGroup) big.getChildAt(0).findViewById(R.id.ad_placeholder)).getChildAt(0);
        // The height is 150 times the display density, so with density 1.5 it is 225; the delta of
        // 1 allows for rounding.
        assertEquals(150 * host.getResources().getDisplayMetrics().density, big.settings.height, 1f);
        assertEquals(AdSize.g, bigAd.adSize);

        controller.stop();
        assertTrue(smallAd.paused);
        // The decorated banner's own view is paused, not its frame.
        assertTrue(bigAd.paused);
        controller.start();
        assertFalse(smallAd.paused);
        assertFalse(bigAd.paused);

        // Hidden, the container drops its banner.
        small.setVisibility(View.GONE);
        // Setting GONE alone must remove the child and destroy the AdView.
        assertEquals(0, small.getChildCount());
        assertTrue(smallAd.destroyed);
    }

    static class Result implements CustomEventBannerListener {
        View loaded;
        Integer error;

        public void onAdLoaded(View view) { loaded = view; }

        public void onAdFailedToLoad(int errorCode) { error = errorCode; }

        /**
         * Empty bodies: the test uses only the load and fail results.
         */
        public void a() {}

        public void b() {}

        public void c() {}
    }

    @Test
    public void admobCustomEventAnswersWithABannerOrAFailure() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final Result ok = new Result();
        // A mediation type loads an AdView whose ad unit is the given id.
        new AdmobSCM().requestBannerAd(activity, ok, "{\"type\":\"mediation\",\"id\":\"unit\"}", AdSize.g, null, null);
        await(() -> ok.loaded != null);
        assertEquals("unit", ((AdView) ok.loaded).adUnitId);

        final Result none = new Result();
        new AdmobSCM().requestBannerAd(activity, none, "{\"type\":\"no_such_type\"}", AdSize.g, null, null);
        await(() -> none.error != null);
        // An unknown type fails asynchronously with error 3.
        assertEquals(3, (int) none.error);

        Result bad = new Result();
        // Unparseable JSON fails at once with 0, so no await is needed before the check.
        new AdmobSCM().requestBannerAd(activity, bad, "not json", AdSize.g, null, null);
        assertEquals(0, (int) bad.error);
    }
}
