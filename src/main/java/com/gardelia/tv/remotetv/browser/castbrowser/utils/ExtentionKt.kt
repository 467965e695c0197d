/*
 * Extension helpers for Android contexts and views: two permission checks that branch on API 33,
 * several looping attention animations for views, and a locale switch for resources. The shake
 * helpers chain TranslateAnimations and schedule each next round with postDelayed from the
 * previous animation's end callback. shakeWithPauseLoopSafe keeps its Runnable in a view tag keyed
 * by SHAKE_TAG_KEY so that a later call can remove it. The pulse keeps its AnimatorSet under
 * R.id.animation_tag, and stopPulseAnimation reads that tag, so the pulse must start before it can
 * be stopped on the same view. The zoom helpers use an AnimatorSet, a ValueAnimator and view
 * Animations in turn.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.utils

import android.Manifest
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Build
import android.util.Log
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation
import androidx.core.content.ContextCompat
import com.gardelia.tv.remotetv.browser.castbrowser.R
import java.util.Locale

/**
 * Returns true below API 33, where POST_NOTIFICATIONS is not a runtime permission; on 33 and later
 * it is true only when that permission is granted.
 */
fun Context.checkNotifi(): Boolean {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        ContextCompat.checkSelfPermission(
            this, Manifest.permission.POST_NOTIFICATIONS
        ) == PackageManager.PERMISSION_GRANTED
    } else {
        true
    }
}

/**
 * On API 33 and later, true only when all three media read permissions (images, video, audio) are
 * granted; below that, only when both external storage read and write are granted. A single denied
 * permission makes the result false.
 */
fun Context.checkStorage(): Boolean {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        ContextCompat.checkSelfPermission(
            this, Manifest.permission.READ_MEDIA_IMAGES
        ) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
            this, Manifest.permission.READ_MEDIA_VIDEO
        ) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
            this, Manifest.permission.READ_MEDIA_AUDIO
        ) == PackageManager.PERMISSION_GRANTED
    } else {
        ContextCompat.checkSelfPermission(
            this, Manifest.permission.READ_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
            this, Manifest.permission.WRITE_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED
    }
}

/**
 * Starts an endless shake in which startShakeCycle plays each burst and posts the next one.
 * Clearing any view Animation and cancelling the ViewPropertyAnimator first keeps an animation
 * already running from overlapping the first burst.
 */
fun View.shakeWithPauseLoop1(
    offset: Float = 10f, durationPerCycle: Long = 100, cyclesPerShake: Int = 3, pauseDuration: Long = 1000
) {
    clearAnimation()
    animate().cancel()
    startShakeCycle(offset, this, durationPerCycle, cyclesPerShake, pauseDuration)
}

fun View.shakeWithPauseLoopSafe(
    offset: Float = 10f, durationPerCycle: Long = 100, cyclesPerShake: Int = 3, pauseDuration: Long = 1000
) {
    // Cancel a shake cycle still pending from an earlier call
    (getTag(SHAKE_TAG_KEY) as? Runnable)?.let { removeCallbacks(it) }
    // Declared nullable first so the anonymous Runnable can refer to itself when it reposts from
    // onAnimationEnd.
    var shakeRunnable: Runnable? = null
    shakeRunnable = object : Runnable {
        override fun run() {
            val shake = TranslateAnimation(-offset, offset, 0f, 0f).apply {
                duration = durationPerCycle
                // REVERSE with a repeatCount of cyclesPerShake × 2 gives 1 + 2 × cyclesPerShake
                // passes; with the defaults 3 and 100 ms that is 7 passes, 700 ms of shaking,
                // followed by a 1000 ms pause.
                repeatCount = cyclesPerShake * 2
                repeatMode = Animation.REVERSE
                setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation) {}
                    override fun onAnimationRepeat(animation: Animation) {}
                    override fun onAnimationEnd(animation: Animation) {
                        this@shakeWithPauseLoopSafe.postDelayed(shakeRunnable, pauseDuration)
                    }
                })
            }
            startAnimation(shake)
        }
    }
    // The tag holds the newest Runnable, which the removeCallbacks step above looks up on the next
    // call.
    setTag(SHAKE_TAG_KEY, shakeRunnable)
    shakeRunnable.run()
}

/**
 * Plays one burst, and its end callback posts a fresh call to this function after pauseDuration,
 * so the chain has no end condition of its own.
 */
private fun startShakeCycle(
    offset: Float, view: View, durationPerCycle: Long, cyclesPerShake: Int, pauseDuration: Long
) {
    val shake = TranslateAnimation(-offset, offset, 0f, 0f).apply {
        duration = durationPerCycle
        repeatCount = cyclesPerShake * 2
        repeatMode = Animation.REVERSE

        setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationRepeat(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                view.postDelayed({
                    startShakeCycle(
                        offset, view, durationPerCycle, cyclesPerShake, pauseDuration
                    )
                }, pauseDuration)
            }
        })
    }

    view.startAnimation(shake)
}

fun View.startSubtlePulseAnimation() {
    // Each axis goes 1 → 1.08 → 1 within one 1000 ms run, and RESTART with INFINITE repeats that
    // pulse.
    val scaleX = ObjectAnimator.ofFloat(this, View.SCALE_X, 1f, 1.08f, 1f)
    val scaleY = ObjectAnimator.ofFloat(this, View.SCALE_Y, 1f, 1.08f, 1f)

    scaleX.duration = 1000
    scaleY.duration = 1000

    scaleX.repeatCount = ValueAnimator.INFINITE
    scaleY.repeatCount = ValueAnimator.INFINITE
    scaleX.repeatMode = ValueAnimator.RESTART
    scaleY.repeatMode = ValueAnimator.RESTART

    val animatorSet = AnimatorSet().apply {
        playTogether(scaleX, scaleY)
        // An interpolator set on an AnimatorSet is applied to both child animators.
        interpolator = AccelerateDecelerateInterpolator()
    }

    animatorSet.start()
    // Stored so that stopPulseAnimation can find and cancel this set.
    setTag(R.id.animation_tag, animatorSet)
}

fun View.stopPulseAnimation() {
    (getTag(R.id.animation_tag) as? AnimatorSet)?.cancel()
    // Cancelling leaves the scale wherever the pulse stopped, so both axes are reset to 1 here.
    scaleX = 1f
    scaleY = 1f
}

/**
 * Splits codes in resource-qualifier style at "-r": "pt-rBR" gives language "pt" and country "BR",
 * while plain "en" gives country "". Null or empty input changes nothing. Otherwise it sets both
 * the JVM default locale and this context's resource configuration.
 */
fun updateResources(context: Context, language: String?) {
    if (!language.isNullOrEmpty()) {
        val locale = Locale(language.substringBefore("-r"), language.substringAfter("-r", ""))
        Locale.setDefault(locale)

        val resources = context.resources
        val configuration = Configuration(resources.configuration)
        configuration.locale = locale

        resources.updateConfiguration(configuration, resources.displayMetrics)
    }
}

/**
 * Tag key under which shakeWithPauseLoopSafe keeps its Runnable.
 */
const val SHAKE_TAG_KEY = -123456789

/**
 * Zooms from startScale up to endScale and then back, each half lasting duration, so with the
 * defaults one round takes 1600 ms.
 */
fun View.zoomLooping(
    startScale: Float = 1.0f, endScale: Float = 1.1f, duration: Long = 800
) {
    val animatorSet = AnimatorSet()
    val zoomInX = ObjectAnimator.ofFloat(this, "scaleX", startScale, endScale).apply {
        this.duration = duration
    }
    val zoomInY = ObjectAnimator.ofFloat(this, "scaleY", startScale, endScale).apply {
        this.duration = duration
    }
    val zoomOutX = ObjectAnimator.ofFloat(this, "scaleX", endScale, startScale).apply {
        this.duration = duration
    }
    val zoomOutY = ObjectAnimator.ofFloat(this, "scaleY", endScale, startScale).apply {
        this.duration = duration
    }
    val scaleUp = AnimatorSet().apply {
        playTogether(zoomInX, zoomInY)
    }
    val scaleDown = AnimatorSet().apply {
        playTogether(zoomOutX, zoomOutY)
    }
    animatorSet.playSequentially(scaleUp,scaleDown)
    // Restarting from onAnimationEnd repeats the zoom while the view is in a window; once its
    // screen closes, the zoom ends.
    animatorSet.addListener(object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            if (isAttachedToWindow) animatorSet.start()
        }
    })
    animatorSet.start()
}

/**
 * Drives a fraction from 0 to 1 that REVERSE plays back and forth, and applyZoomFrame maps that
 * fraction to a scale on each frame. With the defaults this is 800 ms up to 1.10 and 800 ms back.
 */
fun View.zoomLooping1(startScale: Float = 1f, endScale: Float = 1.10f, duration: Long = 800L) {
    val animator = ValueAnimator.ofFloat(0f, 1f).apply {
        this.duration = duration
        this.repeatCount = ValueAnimator.INFINITE
        this.repeatMode = ValueAnimator.REVERSE

        addUpdateListener { animation ->
            applyZoomFrame(startScale, endScale, this@zoomLooping1, animation)
        }
    }
    // Runs only while the view is in a window, so a closed screen neither runs it nor is held by it.
    addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
        // Starts again whenever the view is reattached, so the zoom resumes.
        override fun onViewAttachedToWindow(v: View) = animator.start()
        override fun onViewDetachedFromWindow(v: View) = animator.cancel()
    })
    animator.start()
}

/**
 * Linear interpolation: with 1 and 1.10, a fraction of 0.5 gives 1 + 0.10 × 0.5 = 1.05, which is
 * set on both axes.
 */
private fun applyZoomFrame(
    startScale: Float, endScale: Float, view: View, animation: ValueAnimator
) {
    val fraction = animation.animatedValue as Float
    val scale = startScale + (endScale - startScale) * fraction
    view.scaleX = scale
    view.scaleY = scale
    Log.d("ZoomDebug", "Scale: $scale")
}


/**
 * Scales about the view's centre (pivot 0.5 of its own size) with view Animations, which change
 * only how the view is drawn and not its scaleX or scaleY. This plays one zoom in and out with no
 * repeat.
 */
fun View.zoomLooping2(startScale: Float = 1f, endScale: Float = 1.10f, duration: Long = 800) {
    val zoomIn = ScaleAnimation(
        startScale,
        endScale,
        startScale,
        endScale,
        Animation.RELATIVE_TO_SELF,
        0.5f,
        Animation.RELATIVE_TO_SELF,
        0.5f
    ).apply {
        this.duration = duration
        this.repeatCount = 0
        // Not applied after its end, so it does not multiply zoomOut's scale.
        this.isFillEnabled = true
    }

    val zoomOut = ScaleAnimation(
        endScale,
        startScale,
        endScale,
        startScale,
        Animation.RELATIVE_TO_SELF,
        0.5f,
        Animation.RELATIVE_TO_SELF,
        0.5f
    ).apply {
        // This offset holds zoomOut back until zoomIn ends. The set plays once, for 2 × duration.
        // Not applied before its offset, so it does not multiply zoomIn's scale.
        this.startOffset = duration
        this.duration = duration
        this.isFillEnabled = true
        this.fillBefore = false
    }

    // false makes each child keep its own interpolator instead of sharing the set's.
    val animationSet = AnimationSet(false).apply {
        addAnimation(zoomIn)
        addAnimation(zoomOut)
    }

    animationSet.setAnimationListener(object : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation) {
        }

        override fun onAnimationEnd(animation: Animation) {

        }

        override fun onAnimationRepeat(animation: Animation) {
        }
    })
    this.startAnimation(animationSet)

}
