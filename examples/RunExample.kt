/*
 * Builds and starts GameActivity under Robolectric. It then keeps draining the main looper, where
 * the SDK posts its callbacks, until the activity is finishing or 30 seconds pass, and fails if
 * the activity never finished.
 */
package com.example.game

import android.os.Looper
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Runs GameActivity under Robolectric, the Android host here, until it finishes. Started by examples/run. */
@RunWith(RobolectricTestRunner::class)
class RunExample {
    @Test
    fun run() {
        val activity = Robolectric.buildActivity(GameActivity::class.java).setup().get()
        val end = System.currentTimeMillis() + 30_000
        while (!activity.isFinishing && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue("the example did not finish", activity.isFinishing)
    }
}
