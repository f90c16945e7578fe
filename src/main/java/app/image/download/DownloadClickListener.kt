/*
 * Handles a tap on a row's download button by showing a cancelable "Downloading..." dialog,
 * starting a three-second timer and then writing the holder's current drawable as a PNG. It shares
 * state through the adapter: the context, which must be a MainActivity, the interstitial ad, and
 * lastFileName, which the save sets before the timer's toast reads it. Each early return cancels
 * the timer and dismisses the dialog together, so no toast follows a failed save.
 */
package app.image.download

import android.graphics.Bitmap
import android.os.Environment
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.graphics.drawable.toBitmap
import java.io.File
import java.io.FileOutputStream
import java.util.Timer
import java.util.TimerTask
import tq.tech.pubgpng.MainActivity

/**
 * Saves the image currently shown in the holder to a PNG file on external storage. The write runs
 * on the UI thread; a failure cancels the three-second timer.
 */
class DownloadClickListener(val adapter: ImageAdapter, val holder: ImageAdapter.ImageHolder) : View.OnClickListener {
    override fun onClick(v: View) {
        var dialog = AlertDialog.Builder(adapter.context as MainActivity)
            .setMessage("Downloading...")
            .setCancelable(true)
            .create()
        dialog.show()

        // After three seconds close the dialog, report the file and show the interstitial if it is ready
        var timer = Timer()
        timer.schedule(object : TimerTask() {
            // Timer tasks run on the timer's own background thread, so the dialog, toast and ad
            // calls are posted back to the UI thread.
            override fun run() {
                (adapter.context as MainActivity).runOnUiThread(object : Runnable {
                    override fun run() {
                        dialog.dismiss()
                        // The single task has already run, so cancelling here just ends the
                        // timer's thread.
                        timer.cancel()
                        Toast.makeText(adapter.context, "Downlaoded to /storage/emulated/0/PUBG PNG for LOGO/${adapter.lastFileName}", Toast.LENGTH_LONG).show()
                        if (adapter.interstitialAd.isReady()) {
                            adapter.interstitialAd.showAd();
                        }
                    }
                })
            }
        }, 3000)

        // An ImageView with no drawable yet ends the click at once; cancel() returns Unit, so also
        // only adds the dismissal.
        var bitmap = holder.img.drawable?.toBitmap() ?: return timer.cancel().also { dialog.dismiss() }

        var outstr: FileOutputStream? = null

        val f: File =
            File(Environment.getExternalStorageDirectory().absolutePath.toString() + "/PUBG PNG for LOGO")
        if (!f.exists()) {
            f.mkdirs()
        }
        // A millisecond timestamp names each file, for example 1700000000000 gives
        // 1700000000000.png.
        adapter.lastFileName = String.format("%d.png", System.currentTimeMillis())
        val file = File(
            f, adapter.lastFileName
        )

        try {
            outstr = FileOutputStream(file)
        } catch (e: Exception) {
            e.printStackTrace()
            return timer.cancel().also { dialog.dismiss() }
        }

        // PNG is lossless, so the quality argument of 100 does not change the output.
        bitmap!!.compress(Bitmap.CompressFormat.PNG, 100, outstr)

        // Flush and close failures are only logged, so the timer still shows the saved path.
        try {
            outstr!!.flush()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            outstr!!.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
