/*
 * On click, copies the row's current drawable into a new ImageView as a bitmap and shows it in a
 * dialog.
 */
package app.image.download

import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.core.graphics.drawable.toBitmap

class ImageClickListener(val adapter: ImageAdapter, val holder: ImageAdapter.ImageHolder) : View.OnClickListener {
    override fun onClick(v: View) {
        var image = ImageView(adapter.context)
        image.adjustViewBounds = true
        // With no drawable, the click returns without opening a dialog.
        image.setImageBitmap(holder.img.drawable?.toBitmap() ?: return)
        AlertDialog.Builder(adapter.context)
            .setView(image)
            .create()
            .show()
    }
}
