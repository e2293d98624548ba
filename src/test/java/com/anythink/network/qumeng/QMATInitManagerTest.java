/*
 * Checks the QMATInitManager singleton. Repeated initSDK calls keep the first SDK config but apply
 * the host's personalization status each time, and options set before the first init reach that
 * config. It also checks how extractExtraBundle copies a Bundle or falls back to an empty one.
 */
package com.anythink.network.qumeng;

import static org.junit.Assert.*;

import android.os.Bundle;

import com.anythink.core.api.ATDeviceUtils;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.MediationInitCallback;
import com.qumeng.advlib.api.AiClkAdManager;
import com.qumeng.advlib.core.QMConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QMATInitManagerTest {
    /**
     * Records each MediationInitCallback call without printing.
     */
    private final TestHost host = new TestHost(false);
    private final AiClkAdManager sdk = AiClkAdManager.getInstance();

    @Before
    public void freshManager() throws Exception {
        // Clears the static singleton so options set in one test do not carry into the next.
        TestHost.resetInitManager();
    }

    private void initSDK() {
        QMATInitManager.getInstance().initSDK(TestHost.context(), null, host.listener(MediationInitCallback.class));
    }

    @Test
    public void initStartsTheSdkOnceAndReadsConsentOnEveryCall() {
        // Status 2 turns personal recommendation off, while 0 and 1 turn it on, and each initSDK
        // applies the current status.
        ATSDK.setPersonalizedAdStatus(2);
        initSDK();
        QMConfig config = sdk.getConfig();
        assertFalse(sdk.isPersonalRecommend());

        ATSDK.setPersonalizedAdStatus(0);
        initSDK();
        assertTrue(sdk.isPersonalRecommend());
        ATSDK.setPersonalizedAdStatus(2);
        initSDK();
        assertFalse(sdk.isPersonalRecommend());
        ATSDK.setPersonalizedAdStatus(1);
        initSDK();
        assertTrue(sdk.isPersonalRecommend());

        // The same config object after four calls shows it was built only once, yet every call
        // still reports onSuccess.
        assertSame(config, sdk.getConfig());
        assertEquals(java.util.List.of("onSuccess", "onSuccess", "onSuccess", "onSuccess"), host.calls);
    }

    @Test
    public void optionsSetBeforeTheFirstInitReachTheConfig() {
        QMATInitManager.getInstance().setAgreePrivacyStrategy(true);
        QMATInitManager.getInstance().setQMCustomControl(() -> "custom-oaid");
        initSDK();
        assertTrue(sdk.getConfig().isAgreePrivacyStrategy());
        assertEquals("custom-oaid", sdk.getConfig().getCustomControl().getOaid());
    }

    @Test
    public void withoutAControlTheConfigHandsOutTheDeviceOaid() {
        initSDK();
        assertFalse(sdk.getConfig().isAgreePrivacyStrategy());
        // With no custom control set, the config's control supplies the device OAID.
        assertEquals(ATDeviceUtils.getOaid(), sdk.getConfig().getCustomControl().getOaid());
    }

    @Test
    public void extractExtraBundleCopiesABundleAndElseGivesAnEmptyOne() {
        Bundle given = new Bundle();
        given.putString("k", "v");
        Bundle copy = QMATInitManager.extractExtraBundle(TestHost.extras("qm_extra_bundle", given));
        assertNotSame(given, copy);
        assertEquals("v", copy.getString("k"));

        // A null map, a missing key and a non-Bundle value all yield an empty Bundle rather than
        // null.
        assertTrue(QMATInitManager.extractExtraBundle(null).isEmpty());
        assertTrue(QMATInitManager.extractExtraBundle(TestHost.extras()).isEmpty());
        assertTrue(QMATInitManager.extractExtraBundle(TestHost.extras("qm_extra_bundle", "text")).isEmpty());
    }
}
