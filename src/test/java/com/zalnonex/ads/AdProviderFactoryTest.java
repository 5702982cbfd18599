/*
 * Robolectric tests of which AdProvider AdProviderFactory picks from its unity id, admob id and
 * videoAdRatio, with a real GameActivity host and a callback that counts rewards. A single id
 * gives that network's provider, and its show must reach the callback; with both ids, 30 draws
 * must give each kind at least once; with no id, or with videoAdRatio 0, NoAdProvider is returned
 * and is never ready.
 */
package com.zalnonex.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zalnonex.core.GameActivity;
import com.zalnonex.unity.UnityAdProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdProviderFactoryTest {
    int rewards;
    /**
     * A field, since a lambda cannot change a local variable.
     */
    final AdCallback reward = () -> rewards++;
    final GameActivity host = Robolectric.buildActivity(GameActivity.class).setup().get();

    AdProvider create(String unityId, String admobId) {
        AdProviderFactory factory = new AdProviderFactory();
        factory.unityId = unityId;
        factory.admobId = admobId;
        return factory.createAdProvider(host, reward);
    }

    @Test
    public void admobVideoIsReadyAndItsRewardReachesTheCallback() {
        AdProvider provider = create(null, "rewarded-unit");
        assertTrue(provider instanceof AsyncAdProvider);
        assertTrue(provider.isReady(host));
        provider.show(host);
        // The reward arrives during show, so the count is already 1 when it returns.
        assertEquals(1, rewards);
        // The next video is requested right after showing.
        assertTrue(provider.isReady(host));
    }

    @Test
    public void unityVideoIsReadyAndItsRewardReachesTheCallback() {
        AdProvider provider = create("unity-game", null);
        assertTrue(provider instanceof UnityAdProvider);
        assertTrue(provider.isReady(host));
        provider.show(host);
        assertEquals(1, rewards);
    }

    @Test
    public void withBothNetworksEveryDrawPicksOneOfThem() {
        boolean unity = false, admob = false;
        for (int i = 0; i < 30; i++) {
            AdProvider provider = create("unity-game", "rewarded-unit");
            unity |= provider instanceof UnityAdProvider;
            admob |= provider instanceof AsyncAdProvider;
            assertFalse(provider instanceof NoAdProvider);
        }
        assertTrue(unity && admob);
    }

    @Test
    public void withoutNetworkIdsOrVideoShareNoVideoIsOffered() {
        assertTrue(create(null, null) instanceof NoAdProvider);
        AdProviderFactory factory = new AdProviderFactory();
        factory.unityId = "unity-game";
        // A zero share turns video off even with an id set.
        factory.videoAdRatio = 0;
        AdProvider provider = factory.createAdProvider(host, reward);
        assertTrue(provider instanceof NoAdProvider);
        assertFalse(provider.isReady(host));
    }
}
