/*
 * Runs a WebView browser that gathers video links while pages load and hands a chosen one to
 * casting. Each page start bumps pageLoad and empties listVideo, and onLoadResource adds the video
 * files the page requests. onPageFinished starts collectVideos, which fetches the page's HTML
 * again on a worker thread and scans it with findVideoLinks. It adds the matches back on the main
 * thread only if no newer page has started, and addVideo is the one way into listVideo. The
 * companion's static handlers take the activity as an argument so they can reach its private
 * members.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.screen

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.recyclerview.widget.LinearLayoutManager
import app.telemetry.ScreenUtils
import com.gardelia.tv.remotetv.browser.castbrowser.R
import com.gardelia.tv.remotetv.browser.castbrowser.adapter.ItemWebMediaAdapter
import com.gardelia.tv.remotetv.browser.castbrowser.base.CastBaseActivity
import com.gardelia.tv.remotetv.browser.castbrowser.databinding.ActivityWebmediaBinding
import com.gardelia.tv.remotetv.browser.castbrowser.databinding.BottomSheetWebItemBinding
import com.gardelia.tv.remotetv.browser.castbrowser.dialog.DialogScanDevices
import com.gardelia.tv.remotetv.browser.castbrowser.model.VideoModel
import com.gardelia.tv.remotetv.browser.castbrowser.utils.Utils
import com.google.android.material.bottomsheet.BottomSheetDialog
import ViewUtils.StatusBarHelper
import java.net.HttpURLConnection
import java.net.URL
import java.util.Locale

/**
 * In-app browser. The video links of each loaded page (and the video files the page itself loads)
 * are collected; the list button shows them and the chosen one is cast through PlayVideoActivity,
 * which sends its URL to the TV as it is (is_cast_web).
 */
class WebMediaActivity : CastBaseActivity<ActivityWebmediaBinding>() {
    /**
     * Video links of the current page only, in the order found; cleared at each page start and
     * filled solely through addVideo.
     */
    private val listVideo = arrayListOf<VideoModel>()
    /**
     * The open list sheet, kept so that a chosen item and onDestroy can dismiss it.
     */
    private var bottomSheet: BottomSheetDialog? = null

    /** Counts page loads, so links read from an older page are dropped. */
    private var pageLoad = 0

    override fun viewBinding(): ActivityWebmediaBinding {
        return ActivityWebmediaBinding.inflate(LayoutInflater.from(this))
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun initView() {
        Utils.setLocale(this)
        setStatusBarHomeTransparent(this)
        // The transparent status bar set just before lets content draw under it, so the top
        // padding by its height keeps the layout below it.
        binding.root.setPadding(0, StatusBarHelper.getStatusBarHeight(this), 0, 0)
        // JavaScript and DOM storage let script-built pages run; the media they request still
        // passes through onLoadResource.
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.domStorageEnabled = true
        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                // Bumping the counter first marks any collectVideos still running for the previous
                // page as stale, and clearing drops that page's links, so the sheet starts empty
                // for the new page.
                pageLoad++
                listVideo.clear()
                // Writing the started URL back keeps the bar in step with link taps and
                // back/forward, not only with typed input.
                binding.edtUrl.setText(url)
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                // Falls back to the URL when the title is null or the view is null.
                binding.txtTitle.text = view?.title ?: url
                // Links written in the HTML are looked for only after the load ends; see
                // collectVideos.
                if (url != null) collectVideos(url)
            }

            override fun onLoadResource(view: WebView?, url: String?) {
                // Catches video files the page fetches itself, including ones no attribute names;
                // addVideo drops repeats of links that collectVideos also finds.
                if (url != null && isVideoUrl(url)) addVideo(url)
            }
        }
    }

    override fun initData() {
        openUrl(HOME_URL)
    }

    override fun initListener() {
        binding.icBack.setOnClickListener { onBackPressed() }
        binding.buttonBack.setOnClickListener(WebMediaClickListener(this, 0))
        binding.buttonForward.setOnClickListener(WebMediaClickListener(this, 1))
        binding.buttonReload.setOnClickListener(WebMediaClickListener(this, 2))
        binding.buttonHome.setOnClickListener(WebMediaClickListener(this, 3))
        binding.icCast.setOnClickListener(WebMediaClickListener(this, 4))
        binding.buttonClear.setOnClickListener(WebMediaClickListener(this, 6))
        binding.buttonListVideo.setOnClickListener(WebMediaClickListener(this, 7))
        // GO or DONE from the keyboard loads the typed text; returning true consumes the action,
        // and false leaves other actions to the default handling.
        binding.edtUrl.setOnEditorActionListener { view, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_GO || actionId == EditorInfo.IME_ACTION_DONE) {
                onSearchClick(this, view)
                true
            } else {
                false
            }
        }
    }

    private fun openUrl(text: String) {
        val input = text.trim()
        // Blank or whitespace-only input shows a toast and loads nothing.
        if (input.isEmpty()) {
            toast(getString(R.string.empty_content))
            return
        }
        val url = if (input.contains("://")) input else "https://$input"
        binding.edtUrl.setText(url)
        binding.webView.loadUrl(url)
    }

    /** Reads the page's HTML off the main thread and keeps the video links found in it. */
    private fun collectVideos(pageUrl: String) {
        // The load number at the time this page finished, compared on the UI thread below.
        val load = pageLoad
        // The page is fetched again over HttpURLConnection on a plain thread, because network
        // access is not allowed on the main thread.
        Thread {
            val links = try {
                findVideoLinks(pageUrl, readPage(pageUrl))
            } catch (e: Exception) {
                // Any failure, from a bad URL to a timeout or an error status, adds nothing.
                emptyList()
            }
            runOnUiThread {
                // Example: page A finishes with pageLoad 3, then B starts and makes it 4; A's
                // links arriving later are dropped instead of mixing into B's list.
                if (load == pageLoad) links.forEach { addVideo(it) }
            }
        }.start()
    }

    private fun addVideo(url: String) {
        // Duplicates are matched by exact URL, so the same file with a different query string is
        // kept twice.
        if (listVideo.any { it.path == url }) return
        // E.g. ".../v/clip.mp4?t=5" gives the name "clip.mp4" and the type "MP4"; a name without a
        // dot gets an empty type.
        val name = Uri.parse(url).lastPathSegment ?: url
        listVideo.add(
            VideoModel(
                name = name,
                path = url,
                type = name.substringAfterLast('.', "").uppercase(Locale.ROOT)
            )
        )
    }

    private fun showListVideo() {
        // An empty list shows a toast instead of an empty sheet.
        if (listVideo.isEmpty()) {
            toast("No video found on this page")
            return
        }
        val sheetBinding = BottomSheetWebItemBinding.inflate(LayoutInflater.from(this))
        val dialog = BottomSheetDialog(this)
        sheetBinding.tvTitle.text = getString(R.string.item_count, listVideo.size)
        sheetBinding.rcvItem.layoutManager = LinearLayoutManager(this)
        // The adapter gets a copy, so clearing or adding to listVideo when the next page starts
        // does not change the rows already shown.
        sheetBinding.rcvItem.adapter =
            ItemWebMediaAdapter(this, ArrayList(listVideo)) { video -> onVideoItemClick(video) }
        sheetBinding.ivClose.setOnClickListener { dialog.dismiss() }
        dialog.setContentView(sheetBinding.root)
        bottomSheet = dialog
        dialog.show()
    }

    private fun onVideoItemClick(video: VideoModel) {
        // Closes the sheet first, so it is not left over the player screen or the device dialog.
        bottomSheet?.dismiss()
        if (viewModel.device != null) {
            // The page's videos become the queue, with the chosen one playing.
            viewModel.videosLiveData.value = ArrayList<Any>(listVideo)
            viewModel.videoPlaying.value = video
            val intent = Intent(this, PlayVideoActivity::class.java)
            intent.putExtra(PlayVideoActivity.IS_CAST_WEB, true)
            // A negative request code returns no result to this screen, so this works as a plain
            // start.
            startActivityForResult(intent, -1, null)
        } else {
            // Without a device the scan dialog opens; its connected callback runs this method
            // again with the same video, which takes the branch above once viewModel.device is
            // set.
            DialogScanDevices(this, ScreenUtils.getDisplayMetrics(this).heightPixels).also {
                it.connected = { onVideoItemClick(video) }
                it.show()
            }
        }
    }

    override fun onDestroy() {
        // The sheet is dismissed while the window still exists, and the WebView is destroyed
        // before super so the page is released first.
        bottomSheet?.dismiss()
        binding.webView.destroy()
        super.onDestroy()
    }

    companion object {
        /**
         * Start page, also loaded by onHomeClick.
         */
        const val HOME_URL = "https://m.youtube.com"
        /**
         * Applies to the connect and to each read in readPage.
         */
        private const val TIMEOUT_MS = 15000
        /**
         * Compared lowercased against the text after the last dot of the URL path.
         */
        private val VIDEO_EXTENSIONS = listOf("mp4", "webm", "m3u8", "mkv", "mov", "3gp")
        /**
         * Captures a quoted value of src, href, content or data-src with no spaces or quotes
         * inside; unquoted values are not matched.
         */
        private val LINK = Regex(
            "(?:src|href|content|data-src)\\s*=\\s*[\"']([^\"'\\s]+)[\"']",
            RegexOption.IGNORE_CASE
        )

        fun isVideoUrl(url: String): Boolean {
            // Uses the path only, so a query does not hide the extension: ".../a.MP4?x=1" matches,
            // and a path with no dot matches nothing.
            val path = Uri.parse(url).path ?: return false
            return path.substringAfterLast('.', "").lowercase(Locale.ROOT) in VIDEO_EXTENSIONS
        }

        /** The absolute URLs of the video files that the page's attributes name, in page order. */
        fun findVideoLinks(pageUrl: String, html: String): List<String> {
            // base resolves relative links: on ".../watch/page", "clip.mp4" becomes
            // ".../watch/clip.mp4" and "/v/a.mp4" starts at the host's root. A bad page URL throws
            // into collectVideos' catch.
            val base = URL(pageUrl)
            return LINK.findAll(html)
                .mapNotNull { match ->
                    try {
                        // Attribute values are HTML-escaped, so "&amp;" is turned back into "&"
                        // before resolving; values that do not form a URL are skipped.
                        URL(base, match.groupValues[1].replace("&amp;", "&")).toString()
                    } catch (e: Exception) {
                        null
                    }
                }
                .filter { isVideoUrl(it) }
                .distinct()
                .toList()
        }

        private fun readPage(pageUrl: String): String {
            val connection = URL(pageUrl).openConnection() as HttpURLConnection
            try {
                connection.connectTimeout = TIMEOUT_MS
                connection.readTimeout = TIMEOUT_MS
                // The whole body is read into memory as UTF-8 text.
                return connection.inputStream.bufferedReader().use { it.readText() }
            } finally {
                // Runs on success and on failure, so the connection is freed before an exception
                // reaches collectVideos.
                connection.disconnect()
            }
        }

        @JvmStatic
        fun onBackClick(activity: WebMediaActivity, view: View) {
            // With no earlier page this does nothing.
            if (activity.binding.webView.canGoBack()) activity.binding.webView.goBack()
        }

        @JvmStatic
        fun onForwardClick(activity: WebMediaActivity, view: View) {
            if (activity.binding.webView.canGoForward()) activity.binding.webView.goForward()
        }

        @JvmStatic
        fun onReloadClick(activity: WebMediaActivity, view: View) {
            activity.binding.webView.reload()
        }

        @JvmStatic
        fun onHomeClick(activity: WebMediaActivity, view: View) {
            activity.openUrl(HOME_URL)
        }

        @JvmStatic
        fun onCastClick(activity: WebMediaActivity, view: View) {
            activity.onConnectDeviceTapped()
        }

        @JvmStatic
        fun onSearchClick(activity: WebMediaActivity, view: View) {
            activity.openUrl(activity.binding.edtUrl.text.toString())
        }

        @JvmStatic
        fun onClearClick(activity: WebMediaActivity, view: View) {
            // Only empties the bar; the page stays loaded.
            activity.binding.edtUrl.setText("")
        }

        @JvmStatic
        fun onMenuClick(activity: WebMediaActivity, view: View) {
            activity.showListVideo()
        }
    }
}
