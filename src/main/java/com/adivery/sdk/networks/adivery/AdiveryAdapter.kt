/*
 * Connects the SDK's own ad network to the mediation layer. It reads impression caps, a VAST URL
 * and per-placement policy from the network params, fetches bids, and turns parsed ad data into
 * rewarded, interstitial, banner, native and app-open ads. Each loader passes its params to
 * AdiveryAdData.parse with the SDK cache manager, then hands the parsed ad to a listener or to an
 * adapter helper that builds views or native ad objects. The placements list is shared state:
 * initialize fills it, a bid response carrying this network's policy replaces it, and the
 * placement checks read it. When a database row id exists, request, response and display times are
 * recorded against it in the event logger.
 */
package com.adivery.sdk.networks.adivery

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.ViewGroup
import android.widget.FrameLayout
import com.adivery.sdk.ActivityLifecycleListener
import com.adivery.sdk.AdFuture
import com.adivery.sdk.AdNetworkAdapter
import com.adivery.sdk.MediationConfig.BidCallback
import com.adivery.sdk.MediationConfig.Network
import com.adivery.sdk.AdUrlBuilder
import com.adivery.sdk.AdiveryBannerCallback
import com.adivery.sdk.AdiveryException
import com.adivery.sdk.AdiveryNativeCallback
import com.adivery.sdk.AdiverySdk
import com.adivery.sdk.AppOpenCallback
import com.adivery.sdk.AppOpenLoader
import com.adivery.sdk.AssetSource
import com.adivery.sdk.BannerLoader
import com.adivery.sdk.BannerSize
import com.adivery.sdk.DisplayUtils
import com.adivery.sdk.LoadedAd
import com.adivery.sdk.FutureFunction
import com.adivery.sdk.InterstitialCallback
import com.adivery.sdk.InterstitialLoader
import com.adivery.sdk.Logger
import com.adivery.sdk.NativeLoader
import com.adivery.sdk.OverlayController
import com.adivery.sdk.PlacementConfig
import com.adivery.sdk.RewardedCallback
import com.adivery.sdk.RewardedLoader
import com.adivery.sdk.sendRequestAsync
import functions.AdShownEvent
import functions.OneArgFunction
import org.json.JSONException
import org.json.JSONObject
import java.io.InputStream
import kotlin.math.floor

class AdiveryAdapter : AdNetworkAdapter("ADIVERY", "com.adivery.sdk.Adivery") {
    /**
     * Set only in initialize from the required "vast_url" key, so reading it before initialize has
     * run throws UninitializedPropertyAccessException.
     */
    lateinit var vastUrl: String
    /**
     * Policy entries looked up by placement id; ids missing from this list count as enabled and
     * requestable in the checks below.
     */
    private val placements = mutableListOf<PlacementConfig>()

    /**
     * Caps and policy are optional, but "vast_url" is required. If no policy object is present,
     * placements keep whatever an earlier parse left in them.
     */
    override fun initialize() {
        Logger.info("adivery initialize called")
        val capManager = sdk.impressionCapManager
        val caps = params.optJSONArray("impression_caps")
        if (caps != null) {
            capManager!!.updateCaps(caps)
        } else {
            Logger.w("No ImpressionCap found.")
        }

        // getString throws JSONException when the key is absent, so initialize fails at this point
        // and the policy below is not read.
        vastUrl = params.getString("vast_url")

        params.optJSONObject("policy")?.let { policyJson ->
            parsePlacements(policyJson)
        }
    }

    override fun setTestMode(enabled: Boolean) {
        // Test mode only switches logging here; ad loading is unchanged.
        Logger.enableLogs(enabled)
    }

    override fun isPlacementEnabled(placementId: String): Boolean {
        // With duplicate ids the first entry wins; an unknown id defaults to enabled.
        return placements.find { it.placementId == placementId }?.isActive ?: true
    }

    override fun resetPlacement(placementId: String) {
        // Does nothing for an id that has no policy entry.
        placements.find { it.placementId == placementId }?.reset()
    }

    /**
     * Requestable only when active and not in backoff: an active placement in backoff gives false,
     * while an unknown id gives true.
     */
    override fun canRequestPlacement(placementId: String): Boolean {
        return placements.find { it.placementId == placementId }?.let {
            it.isActive && !it.isBackoff()
        } ?: true
    }

    override fun getAdUnitId(
        placementId: String,
        network: Network
    ): String {
        // The placement id is returned as the ad unit id whatever network is passed.
        return placementId
    }

    /**
     * Clears first, so each call replaces the whole list. If an entry lacks "placement_id",
     * "backoff" or "active", the JSONException escapes after the clear and only earlier entries
     * remain. Entries keep array order and duplicates are kept.
     */
    private fun parsePlacements(policyJson: JSONObject) {
        placements.clear()
        val placementsJson = policyJson.getJSONArray("placements")
        (0 until placementsJson.length())
            .map { placementsJson.getJSONObject(it) }
            .forEach { p ->
                PlacementConfig(
                    placementId = p.getString("placement_id"),
                    backoffSeconds = p.getInt("backoff"),
                    isActive = p.getBoolean("active")
                ).also {
                    placements.add(it)
                }
            }
    }

    override fun createRewardedLoader(): RewardedLoader = RewardedAdLoader(this)

    override fun createInterstitialLoader(): InterstitialLoader = InterstitialAdLoader(this)

    /**
     * Not an override; it builds a banner loader with no load/fail callback.
     */
    fun createBannerLoader(size: BannerSize): BannerLoader = BannerAdLoader(this, size)

    override fun createBannerLoaderWithCallback(
        bannerSize: BannerSize,
        onAdLoadedOrFailed: OneArgFunction
    ): BannerLoader {
        return BannerAdLoader(this, bannerSize, onAdLoadedOrFailed)
    }

    /**
     * Returns a future of the bid. A supplied response short-circuits the request, and nothing is
     * logged for it.
     */
    override fun loadAd(
        context: Context,
        adivery: AdiverySdk,
        placementId: String,
        placementType: String,
        response: BidCallback?,
        timeoutMillis: Int
    ): AdFuture<BidCallback?> {
        // A response that is already available is passed through unchanged
        if (response != null) {
            return AdFuture.supplyAsync { response }
        }

        // No response provided, need to load it
        val startedAt = System.currentTimeMillis()
        // dbId is null when the SDK has no event logger; then none of the zone updates below run.
        val dbId = adivery.eventLogger?.addRequest(
            startedAt.toString(),
            AdUrlBuilder.getAdRequestUrl(),
            placementId,
            placementType
        )

        return sendRequestAsync(context, adivery, placementId, placementType, timeoutMillis)
            .thenApply(FutureFunction { result: BidCallback? ->
                val policy = result?.networks
                    ?.firstOrNull { it?.networkName == networkName }
                    ?.params
                    ?.optJSONObject("policy")
                if (policy != null) {
                    parsePlacements(policy)
                }
                // The logged row id travels on the result object itself.
                result?.dbId = dbId
                if (dbId != null) {
                    // Response time is elapsed milliseconds: started at 1000 and finished at 1350
                    // gives "350".
                    adivery.eventLogger?.updateZone(
                        dbId,
                        responseCode = result?.statusCode.toString(),
                        responseTime = (System.currentTimeMillis() - startedAt).toString()
                    )
                }
                result
            }).exceptionally { error ->
                if (error.cause is AdiveryException && dbId != null) {
                    adivery.eventLogger?.updateZone(
                        dbId,
                        responseCode = (error.cause as AdiveryException).code.toString(),
                        responseTime = (System.currentTimeMillis() - startedAt).toString()
                    )
                }
                // Rethrown so the returned future still completes exceptionally instead of with a
                // value.
                throw error
            }
    }

    override fun createNativeLoader(onAdLoadedOrFailed: OneArgFunction): NativeLoader =
        NativeAdLoader(this, onAdLoadedOrFailed)

    override fun createAppOpenLoader(): AppOpenLoader = AppOpenAdLoader(this)

    /**
     * The stream is closed by use. Any exception, including a missing asset, is logged and turns
     * into a null drawable.
     */
    private fun loadImageDrawable(path: String): Drawable? {
        return try {
            AssetSource.openStream(path).use { Drawable.createFromStream(it, null) }
        } catch (e: Exception) {
            Logger.error(String.format("Failed to load image asset from path %s", path), e)
            null
        }
    }

    /**
     * Reports the ad as loaded right after parsing; the ad activity is started only when show is
     * called.
     */
    internal class RewardedAdLoader(val adapter: AdiveryAdapter) : RewardedLoader() {
        override fun load(
            context: Context,
            params: JSONObject,
            callback: RewardedCallback,
            dbId: Long?
        ) {
            AdiveryAdData.parse(
                params,
                callback,
                adapter.sdk.cacheManager!!
            ) { ad: AdiveryAdData? ->
                callback.onAdLoaded(RewardedLoadedListener(context, ad, dbId, adapter))
            }
        }

        private class RewardedLoadedListener(
            val context: Context,
            val ad: AdiveryAdData?,
            val dbId: Long?,
            val adapter: AdiveryAdapter
        ) :
            LoadedAd() {
            /**
             * Starts the full-screen ad activity with the parsed ad, then marks the logged row as
             * shown with the current time.
             */
            override fun show(onDismiss: AdShownEvent) {
                AdActivity.start(context, ad)

                // Without a row id the display is only logged as an error and not recorded.
                if (dbId != null) {
                    adapter.sdk.eventLogger?.updateZone(
                        dbId,
                        isShown = true,
                        shownAt = System.currentTimeMillis().toString()
                    )
                } else {
                    Logger.error("DB ID should not be null!")
                }
            }
        }
    }

    /**
     * Unlike the rewarded loader, it builds and shows the overlay inside showInterstitial before
     * the callback hears the ad is loaded.
     */
    class InterstitialAdLoader(val adapter: AdiveryAdapter) : InterstitialLoader() {
        override fun load(
            context: Context,
            params: JSONObject,
            callback: InterstitialCallback,
            dbId: Long?
        ) {
            AdiveryAdData.parse(
                params,
                callback,
                adapter.sdk.cacheManager!!
            ) { ad: AdiveryAdData? ->
                adapter.showInterstitial(context, ad!!, callback, dbId)
            }
        }
    }

    /**
     * The optional callback receives true once the banner view has been handed to the banner
     * callback.
     */
    internal class BannerAdLoader(
        val adapter: AdiveryAdapter,
        val size: BannerSize,
        val onAdLoadedOrFailed: OneArgFunction? = null
    ) : BannerLoader() {
        override fun load(
            context: Context,
            params: JSONObject,
            callback: AdiveryBannerCallback,
            dbId: Long?
        ) {
            AdiveryAdData.parse(
                params,
                callback,
                adapter.sdk.cacheManager!!
            ) { ad: AdiveryAdData? ->
                DisplayUtils.runOnUiThread {
                    val group: ViewGroup = FrameLayout(context)
                    // floor truncates to whole pixels. For example, 320 dp at density 2.5 gives
                    // 800.0 and so 800, and a width of -1 uses the raw screen width.
                    val width = floor(adapter.toPixels(size.width, context)).toInt()
                    val height = floor(adapter.toHeightPixels(size.height, context)).toInt()
                    val applicationContext = context.applicationContext
                    // The web view gets the application context, not the passed context; only the
                    // FrameLayout uses the latter.
                    group.addView(
                        FullScreenWebView(applicationContext, ad!!),
                        FrameLayout.LayoutParams(width, height)
                    )
                    callback.onAdLoaded(group)
                    onAdLoadedOrFailed?.invoke(true)

                    // A banner is recorded as shown as soon as its view is delivered, since no
                    // separate show step follows.
                    if (dbId != null) {
                        adapter.sdk.eventLogger?.updateZone(
                            dbId,
                            isShown = true,
                            shownAt = System.currentTimeMillis().toString()
                        )
                    } else {
                        Logger.error("DB ID should not be null!")
                    }
                }
            }
        }
    }

    internal class NativeAdLoader(
        val adapter: AdiveryAdapter,
        val onAdLoadedOrFailed: OneArgFunction
    ) : NativeLoader() {

        override fun load(
            context: Context,
            params: JSONObject,
            callback: AdiveryNativeCallback,
            dbId: Long?
        ) {
            // If parsing yields a null ad, neither the native callback nor onAdLoadedOrFailed is
            // called here.
            AdiveryAdData.parse(
                params,
                callback,
                adapter.sdk.cacheManager!!
            ) { ad: AdiveryAdData? ->
                if (ad != null) {
                    adapter.loadNativeAd(context, ad, dbId, onAdLoadedOrFailed)
                }
            }
        }
    }

    /**
     * Mirrors the rewarded loader: parse, hand over a listener, and start the activity only when
     * show is called.
     */
    class AppOpenAdLoader(val adapter: AdiveryAdapter) : AppOpenLoader() {
        override fun load(
            context: Context,
            params: JSONObject,
            callback: AppOpenCallback,
            dbId: Long?
        ) {
            AdiveryAdData.parse(
                params,
                callback,
                adapter.sdk.cacheManager!!
            ) { ad: AdiveryAdData? ->
                Logger.info("calling on ad loaded")
                callback.onAdLoaded(AppOpenShownListener(context, ad, dbId, adapter))
            }
        }

        private class AppOpenShownListener(
            val context: Context,
            val ad: AdiveryAdData?,
            val dbId: Long?,
            val adapter: AdiveryAdapter
        ) :
            LoadedAd() {
            override fun show(onDismiss: AdShownEvent) {
                AdActivity.start(context, ad)

                if (dbId != null) {
                    adapter.sdk.eventLogger?.updateZone(
                        dbId,
                        isShown = true,
                        shownAt = System.currentTimeMillis().toString()
                    )
                } else {
                    Logger.error("DB ID should not be null!")
                }
            }
        }
    }

    /**
     * Wraps one parsed ad as a native ad. Icon and image drawables are reloaded from their paths
     * on every getIcon/getImage call, with nothing stored here.
     */
    private class NativeAdAdapter(
        private val headline: String, private val description: String,
        private val advertiser: String,
        private val callToAction: String,
        val adapter: AdiveryAdapter,
        private val iconUrl: String,
        private val imageUrl: String, val ad: AdiveryAdData,
        val dbId: Long?,
        val context: Context
    ) : AdiveryNativeAd() {
        override fun getHeadline(): String = headline

        override fun getDescription(): String = description

        override fun getAdvertiser(): String = advertiser

        override fun getCallToAction(): String = callToAction

        override fun getIcon(): Drawable? = adapter.loadImageDrawable(iconUrl)

        override fun getIconUrl(): String = iconUrl

        override fun getImage(): Drawable? = adapter.loadImageDrawable(imageUrl)

        override fun getImageUrl(): String = imageUrl

        /**
         * Order: track the click event, run the ad's click action with the stored context, then
         * notify the native callback.
         */
        override fun recordClick() {
            ad.eventTracker.track("click")
            ad.clickAction.perform(context)
            (ad.callback as AdiveryNativeCallback).onAdClicked()
        }

        /**
         * Tracks the impression and notifies the callback before recording the display time for
         * the row.
         */
        override fun recordImpression() {
            ad.eventTracker.track("impression")
            (ad.callback as AdiveryNativeCallback).onAdShown()

            if (dbId != null) {
                adapter.sdk.eventLogger?.updateZone(
                    dbId,
                    isShown = true,
                    shownAt = System.currentTimeMillis().toString()
                )
            } else {
                Logger.error("DB ID should not be null!")
            }
        }
    }

    /**
     * Requires an Activity context, because of the cast below. All view work runs on the UI
     * thread, and the callback gets the shown-listener only after the overlay is prepared.
     */
    private fun showInterstitial(
        context: Context,
        ad: AdiveryAdData,
        callback: InterstitialCallback,
        dbId: Long?
    ) {
        val activity = context as Activity
        DisplayUtils.runOnUiThread {
            val group: ViewGroup = FrameLayout(context)
            // Uses the localized label resource. If that lookup throws (for example when labelRes
            // is 0 and no resource is found), it falls back to the non-localized label.
            val appName = try {
                sdk.context.getString(sdk.context.applicationInfo.labelRes)
            } catch (e: Throwable) {
                sdk.context.applicationInfo.nonLocalizedLabel.toString()
            }
            val overlayController = OverlayController(activity, group)
            // The same stream is given both to the web view constructor and to setAppIconRes.
            val appIcon: InputStream = DisplayUtils.toInputStream(this@AdiveryAdapter.appIcon)
            // Written into the ad's params before the web view is built from the ad.
            ad.params.put("sdk_version", "4.8.7")
            val applicationContext = activity.applicationContext
            val fullScreenWebView = FullScreenWebView(
                applicationContext,
                ad,
                ViewClickListener(overlayController),
                appName,
                appIcon
            )
            fullScreenWebView.setAppIconRes(appIcon)
            group.addView(
                fullScreenWebView,
                ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            )
            // The overlay is prepared here; InterstitialShownListener.show later places it into
            // the activity it is given.
            overlayController.show()
            callback.onAdLoaded(
                InterstitialShownListener(overlayController, callback, dbId, this@AdiveryAdapter)
            )
        }
    }

    /**
     * Routes the web view's close event to the overlay controller as a click with no view.
     */
    private class ViewClickListener(val overlayController: OverlayController) :
        FullScreenWebView.BannerCloseListener {
        override fun onClose() {
            overlayController.onClick(null)
        }
    }

    private class InterstitialShownListener(
        val overlayController: OverlayController,
        val callback: InterstitialCallback,
        val dbId: Long?,
        val adapter: AdiveryAdapter
    ) : ActivityLifecycleListener() {
        /**
         * Places the overlay in the given activity, tells the callback, then records the display
         * time against the row id.
         */
        override fun show(activity: Activity) {
            overlayController.showIn(activity)
            callback.onAdShown()

            if (dbId != null) {
                adapter.sdk.eventLogger?.updateZone(
                    dbId,
                    isShown = true,
                    shownAt = System.currentTimeMillis().toString()
                )
            } else {
                Logger.error("DB ID should not be null!")
            }
        }
    }

    /**
     * The primary ad and every extra ad share one row id. A JSONException from any of them fails
     * the whole load with "Internal error." and reports false instead of true.
     */
    private fun loadNativeAd(
        context: Context,
        ad: AdiveryAdData,
        dbId: Long?,
        onAdLoadedOrFailed: OneArgFunction
    ) {
        try {
            val primaryAd = buildNativeAd(context, ad, dbId)
            // When there are no extra ads, null is passed on to setExtraAds.
            val extraAds = ad.extraAds?.let {
                extraAds ->
                extraAds.map { buildNativeAd(context, it, dbId) }
            }

            primaryAd.setExtraAds(extraAds)
            (ad.callback as AdiveryNativeCallback).onAdLoaded(primaryAd)
            onAdLoadedOrFailed(true)
        } catch (e: JSONException) {
            Logger.error("Failed to parse ad object", e)
            (ad.callback as AdiveryNativeCallback).onAdLoadFailed("Internal error.")
            onAdLoadedOrFailed(false)
        }
    }

    private fun buildNativeAd(
        context: Context,
        ad: AdiveryAdData,
        dbId: Long?
    ): AdiveryNativeAd {
        // "headline" and "call_to_action" are required and throw when missing. Description,
        // advertiser, icon and image fall back to an empty string through optString.
        val jsonData = ad.params
        val headline = jsonData.getString("headline")
        val callToAction = jsonData.getString("call_to_action")
        val description = jsonData.optString("description")
        val advertiser = jsonData.optString("advertiser")
        val jsonImages = ad.assets

        return NativeAdAdapter(
            headline,
            description,
            advertiser,
            callToAction,
            this, jsonImages.optString("icon"),
            jsonImages.optString("image"), ad, dbId, context
        )
    }

    /**
     * Returns a height in dp from the screen height in dp. For example, 1920 px at density 3.0 is
     * 640 dp, which gives 50; 2560 px at density 2.625 is 975 dp, which gives 90.
     */
    internal fun getAdaptiveBannerHeight(context: Context): Int {
        val metrics = context.resources.displayMetrics
        val screenHeightDp = (metrics.heightPixels / metrics.density).toInt()

        return if (screenHeightDp <= 720) 50 else 90
    }

    /**
     * Raw pixels, not dp; toPixels uses this as-is for a full-width banner.
     */
    internal fun getScreenWidth(context: Context): Int {
        return context.resources.displayMetrics.widthPixels
    }

    // A width of -1 takes the full screen width
    private fun toPixels(size: Int, context: Context): Float =
        if (size != -1) DisplayUtils.dpToPx(size, context) else getScreenWidth(context).toFloat()

    // A height of -2 takes the adaptive banner height
    private fun toHeightPixels(size: Int, context: Context): Float =
        if (size != -2) DisplayUtils.dpToPx(size, context) else getAdaptiveBannerPixels(context)

    /**
     * Converts the chosen 50 or 90 dp height to pixels through dpToPx.
     */
    internal fun getAdaptiveBannerPixels(context: Context): Float =
        DisplayUtils.dpToPx(getAdaptiveBannerHeight(context), context)
}
