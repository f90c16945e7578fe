/*
 * Robolectric tests that launch MainActivity, wait for the three rows to load, then check each
 * row's picture, the tap-to-enlarge dialog and the download flow: progress dialog, saved PNG, a
 * toast naming the file and the interstitial being shown. The download helper runs one download
 * and reloads the ad, so the next call finds it ready again.
 */
package app.image.download

import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Environment
import android.os.Looper
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.graphics.drawable.toBitmap
import androidx.recyclerview.widget.RecyclerView
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import tq.tech.pubgpng.MainActivity

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /**
     * Expected centre-pixel colours of the red and green drawables.
     */
    val red = Color.rgb(220, 40, 40)
    val green = Color.rgb(40, 160, 60)
    lateinit var list: RecyclerView

    @Before
    fun start() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        list = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as RecyclerView
        // Polls up to 100 times, 50 ms apart, idling the main looper until rows 0 to 2 all have a
        // drawable, and returns as soon as they do.
        repeat(100) {
            if ((0..2).all { holder(it).img.drawable != null }) return
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    fun holder(row: Int) = list.findViewHolderForAdapterPosition(row) as ImageAdapter.ImageHolder

    /**
     * Samples pixel (50, 50), so each drawable must be wider and taller than 50 pixels.
     */
    fun colour(view: ImageView) = view.drawable.toBitmap().getPixel(50, 50)

    @Test
    fun showsOneCardPerImageWithItsPicture() {
        assertEquals(3, list.childCount)
        assertEquals(listOf(red, green, Color.rgb(40, 80, 220)), (0..2).map { colour(holder(it).img) })
    }

    @Test
    fun tappingAnImageOpensItInADialog() {
        holder(1).img.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        // The dialog's custom view holds the ImageView that ImageClickListener built.
        assertEquals(green, colour(dialog.findViewById<ViewGroup>(androidx.appcompat.R.id.custom).getChildAt(0) as ImageView))
    }

    fun download(row: Int): File {
        val adapter = list.adapter as ImageAdapter
        // Needs a loaded ad before each download; the helper reloads it afterwards.
        assertTrue(adapter.interstitialAd.isReady())
        holder(row).downloadButton.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("Downloading...", dialog.findViewById<TextView>(android.R.id.message).text.toString())
        assertTrue(dialog.isShowing)
        // Sleeps 3.2 s and idles the main looper, so work posted for the end of the download runs
        // before the dialog is checked.
        Thread.sleep(3200)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(dialog.isShowing)
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("/" + adapter.lastFileName))
        assertFalse(adapter.interstitialAd.isReady()) // shown
        adapter.interstitialAd.loadAd()
        return File(Environment.getExternalStorageDirectory(), "PUBG PNG for LOGO/" + adapter.lastFileName)
    }

    @Test
    fun downloadSavesTheRowsImageAndShowsTheInterstitial() {
        val first = download(0)
        val second = download(1) // the folder is there already
        assertTrue(first.name.matches(Regex("\\d+\\.png")))
        assertEquals(red, BitmapFactory.decodeFile(first.path).getPixel(50, 50))
        assertEquals(green, BitmapFactory.decodeFile(second.path).getPixel(50, 50))
    }

    @Test
    fun anImageNotLoadedOrAFailedWriteNamesNoFile() {
        holder(0).img.setImageDrawable(null) // not loaded yet
        holder(0).img.performClick()
        holder(0).downloadButton.performClick()
        // Creating a file where the folder belongs makes the save fail; the test then expects the
        // dialog closed and no toast at all.
        File(Environment.getExternalStorageDirectory(), "PUBG PNG for LOGO").createNewFile() // so no folder
        holder(1).downloadButton.performClick()
        Thread.sleep(3200)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertEquals(null, ShadowToast.getTextOfLatestToast())
    }
}
