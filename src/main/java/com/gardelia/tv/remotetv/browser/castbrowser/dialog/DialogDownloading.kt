/*
 * Shows a looping "connecting" animation of phone, dot, TV and wifi icons inside an AlertDialog.
 * onCreate inflates the layout and then builds and starts a CountDownTimer in initListener. Each
 * tick draws the frame picked by keyMode and advances it. onStart restarts the loop and onStop
 * cancels it, so the animation runs only while the dialog is visible.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.dialog

import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import com.gardelia.tv.remotetv.browser.castbrowser.ResourceIds
import com.gardelia.tv.remotetv.browser.castbrowser.databinding.DialogDownloadingBinding

class DialogDownloading(
    context: Context
) : AlertDialog(context) {

    /**
     * Index of the next frame to draw: 0, 1 or 2. Each tick draws that frame and moves to the
     * next, with 2 wrapping back to 0. It is not reset on restart, so a reopened dialog resumes
     * from the frame where it stopped.
     */
    private var keyMode = 0
    private lateinit var binding: DialogDownloadingBinding
    /**
     * Stays null until onCreate reaches initListener, so the null-safe calls in onStart and onStop
     * do nothing before then.
     */
    private var timer: CountDownTimer? = null

    private fun initData() {

    }

    private fun initListener() {
        // Cycles the connection icons through three states and restarts itself when finished
        timer = object : CountDownTimer(800, 1000000) {

            override fun onTick(millisUntilFinished: Long) {
                // Frame 2 sets only the TV and wifi icons, so the phone and dot icons keep the
                // states that frame 1 left them in.
                when (keyMode) {
                    0 -> {
                        binding.icPhone.setImageResource(ResourceIds.drawable.ic_phone_connected)
                        binding.dot1.setImageResource(ResourceIds.drawable.ic_dot_dot_dot_connected)
                        binding.icTv.setImageResource(ResourceIds.drawable.ic_tv_disconnected)
                        binding.icDot2.setImageResource(ResourceIds.drawable.ic_dot_dot_dot_disconnected)
                        binding.icWifi.setImageResource(ResourceIds.drawable.ic_wifi_disconnected)
                        keyMode = 1
                    }

                    1 -> {
                        binding.icPhone.setImageResource(ResourceIds.drawable.ic_phone_disconnected)
                        binding.dot1.setImageResource(ResourceIds.drawable.ic_dot_dot_dot_disconnected)
                        binding.icTv.setImageResource(ResourceIds.drawable.ic_tv_connected)
                        binding.icDot2.setImageResource(ResourceIds.drawable.ic_dot_dot_dot_connected)
                        keyMode = 2
                    }

                    2 -> {
                        binding.icTv.setImageResource(ResourceIds.drawable.ic_tv_disconnected)
                        binding.icWifi.setImageResource(ResourceIds.drawable.ic_wifi_connected)
                        keyMode = 0
                    }
                }
            }

            override fun onFinish() {
                // Restarting the same timer from onFinish makes an endless cycle of 800 ms runs.
                // The 1000000 ms interval is far longer than a run, so each run gives at most one
                // tick and therefore advances at most one frame.
                start()
            }
        }.start()
    }

    private fun initView() {
        binding = DialogDownloadingBinding.inflate(LayoutInflater.from(context))
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setContentView(binding.root)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCancelable(true)
        initData()
        initView()
        initListener()
    }

    override fun onStart() {
        super.onStart()
        // On the first show this cancels the run that initListener already started, then begins a
        // fresh 800 ms run, so only one loop drives the icons.
        timer?.cancel()
        timer?.start()
    }

    override fun onStop() {
        // Without this cancel, onFinish would keep restarting the timer and updating views after
        // the dialog is hidden.
        timer?.cancel()
        super.onStop()
    }
}
