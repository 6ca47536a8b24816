/*
 * Robolectric test that points the app at a local server through AppSetup and opens
 * UPHybridPhotoViewActivity with an image_url extra. It waits until the loading view is gone,
 * checks that the photo view holds a drawable, and checks that clicking the photo finishes the
 * activity.
 */
package com.velrodor.sdk.hybrid;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.zalronor.stubserver.AppSetup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The photo viewer a page opens (Media.viewImage): loads the image, a tap closes it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UPHybridPhotoViewActivityTest {

    @Test
    public void loadsImageAndClosesOnTap() {
        Application app = RuntimeEnvironment.getApplication();
        AppSetup.pointApp(app);
        Intent intent = new Intent(app, UPHybridPhotoViewActivity.class)
                .putExtra("image_url", "http://127.0.0.1:18080/news/b1.png");
        final Activity activity = Robolectric.buildActivity(UPHybridPhotoViewActivity.class, intent).setup().get();
        final View loading = activity.findViewById(HybridResources.Id.up_sdk_hybrid_load_view);
        // The image loads asynchronously, so the test polls the loading view instead of asserting
        // right after setup.
        AppSetup.waitFor("image load finished", () -> loading.getVisibility() == View.GONE);
        ImageView photo = activity.findViewById(HybridResources.Id.up_sdk_hybrid_photo_view);
        assertNotNull(photo.getDrawable());

        photo.performClick();
        // isFinishing, not destroyed: the click only has to request finish().
        assertTrue(activity.isFinishing());
    }
}
