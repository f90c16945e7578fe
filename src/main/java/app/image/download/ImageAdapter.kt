/*
 * Binds a list of ImageItem entries to rows inflated from R.layout.png. Each bind loads the item's
 * id into the row's ImageView through Glide and attaches two click listeners that hold this
 * adapter and the holder. The adapter also owns state that DownloadClickListener uses: the
 * interstitial ad, created in onCreateViewHolder, and lastFileName. Because the ad is created in
 * onCreateViewHolder, it exists before any download button can be tapped.
 */
package app.image.download

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.ads.MaxInterstitialAd
import com.bumptech.glide.Glide
import tq.tech.pubgpng.MainActivity
import tq.tech.pubgpng.R

/**
 * Adapter over imageList. context must be a MainActivity, because both the interstitial here and
 * the download listener cast it.
 */
class ImageAdapter(val imageList: ArrayList<ImageItem>, var context: Context) : RecyclerView.Adapter<ImageAdapter.ImageHolder>(), MaxAdViewAdListener {

    /**
     * The item's id serves as the row id, and onBindViewHolder passes the same value to Glide.
     */
    override fun getItemId(position: Int): Long {
        return imageList[position].id.toLong()
    }

    override fun onBindViewHolder(holder: ImageHolder, position: Int) {
        val item = imageList[position]
        Glide
            .with(context)
            .load(item.id)
            .into(holder.img)

        // Listeners are rebuilt on each bind, so every click uses the holder that currently shows
        // this position.
        holder.img.setOnClickListener(ImageClickListener(this, holder))

        holder.downloadButton.setOnClickListener(DownloadClickListener(this, holder))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageHolder {
        // This runs for every created holder, so each new holder replaces interstitialAd with a
        // fresh instance and starts another load.
        interstitialAd = MaxInterstitialAd("YOUR_AD_UNIT_ID", context as MainActivity)
        // Ad callbacks come back to this adapter.
        interstitialAd.setListener(this)
        interstitialAd.loadAd()

        val v = LayoutInflater.from(parent.context).inflate(R.layout.png, parent, false)
        return ImageHolder(v)
    }

    override fun getItemCount(): Int {
        return imageList.size
    }

    lateinit var interstitialAd: MaxInterstitialAd
    /**
     * This stays empty until the first download, which sets it to the saved PNG name.
     */
    var lastFileName = ""

    /**
     * Looks up the image view and the download button once per inflated row.
     */
    class ImageHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val img: ImageView
        val downloadButton: Button

        init {
            img = itemView.findViewById(R.id.imgpng)
            downloadButton = itemView.findViewById(R.id.download);
        }
    }

    /**
     * None of the listener callbacks act, so the download listener checks readiness itself through
     * isReady.
     */
    override fun onAdLoaded(ad: MaxAd?) {

    }

    override fun onAdLoadFailed(adUnitId: String?, errorCode: Int) {

    }

    override fun onAdDisplayed(ad: MaxAd?) {

    }

    override fun onAdHidden(ad: MaxAd?) {

    }

    override fun onAdClicked(ad: MaxAd?) {

    }

    override fun onAdDisplayFailed(ad: MaxAd?, errorCode: Int) {

    }

    override fun onAdExpanded(ad: MaxAd?) {

    }

    override fun onAdCollapsed(ad: MaxAd?) {

    }


}
