package com.dorlatra.qmnetbar.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

/** What the screens cache (news, game lists as objects; Rx cache as JSON text) reads back. */
@RunWith(RobolectricTestRunner.class)
public class DiskCacheTest {

    @Test
    public void keepsTextAndObjectsPerKey() {
        DiskCache cache = DiskCache.getInstance(RuntimeEnvironment.getApplication());
        cache.put("json", "{\"a\":1}");
        cache.put("NewsList", new ArrayList<>(Arrays.asList("a", "b")));
        cache.put("json", "{\"a\":2}");

        DiskCache again = DiskCache.getInstance(RuntimeEnvironment.getApplication());
        assertEquals("{\"a\":2}", again.get("json"));
        assertEquals(Arrays.asList("a", "b"), again.getAsObject("NewsList"));
        assertNull(again.get("missing"));
        assertNull(again.getAsObject("json"));
    }
}
