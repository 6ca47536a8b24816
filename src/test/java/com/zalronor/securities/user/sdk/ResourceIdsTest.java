/*
 * Checks that resource ids fixed in the SDK's ResourceIds and in HybridResources still point at
 * the app's resources. The confirm string is compared by its text against the one loaded through
 * R. The other two ids are compared by full resource name, "package:type/name", so an id that
 * lands on any other entry fails even when that entry's text matches.
 */
package com.zalronor.securities.user.sdk;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import com.velrodor.sdk.hybrid.HybridResources;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The numeric ids written in the code resolve to the resources of the same name. */
@RunWith(RobolectricTestRunner.class)
public class ResourceIdsTest {

    @Test
    public void pinnedIdsResolveToTheirResources() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(context.getString(com.zalronor.securities.R.string.confirm),
                context.getString(ResourceIds.StringIds.confirm));
        assertEquals("com.zalronor.securities:string/optional_add_success",
                context.getResources().getResourceName(ResourceIds.StringIds.optional_add_success));
        assertEquals("com.zalronor.securities:drawable/notification_bg",
                context.getResources().getResourceName(HybridResources.Drawable.notification_bg));
    }
}
