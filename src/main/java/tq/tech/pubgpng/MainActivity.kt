/*
 * Builds the screen in code: asks for storage write permission, then shows a vertical RecyclerView
 * whose ImageAdapter gets three drawable items and this activity.
 */
package tq.tech.pubgpng

import android.Manifest
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.image.download.ImageAdapter
import app.image.download.ImageItem

class MainActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The request does not block, so the list is built at once, whatever the user answers.
        ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 1)
        val list = RecyclerView(this)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = ImageAdapter(arrayListOf(ImageItem(R.drawable.red), ImageItem(R.drawable.green), ImageItem(R.drawable.blue)), this)
        setContentView(list)
    }
}
