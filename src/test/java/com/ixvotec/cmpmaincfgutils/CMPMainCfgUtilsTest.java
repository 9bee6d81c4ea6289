/*
 * Runs CMPMainCfgUtils against the test app's manifest meta-data under Robolectric. A key that is
 * present gives its string, while a key that is absent gives "" rather than null, and
 * isContainedKey reports it as absent.
 */
package com.ixvotec.cmpmaincfgutils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CMPMainCfgUtilsTest {

    @Test
    public void readsManifestMetaDataAndMissingKeyGivesEmpty() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("ixvotec.gppay.GPPayPlugin", CMPMainCfgUtils.getStringObject(context, "component.plugins"));
        assertEquals("", CMPMainCfgUtils.getStringObject(context, "no.such.key"));
        assertFalse(CMPMainCfgUtils.isContainedKey(context, "no.such.key"));
    }
}
