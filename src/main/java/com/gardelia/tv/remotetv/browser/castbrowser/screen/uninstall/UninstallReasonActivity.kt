/*
 * Collects an uninstall reason and leads the user to this app's system details page, from which it
 * can be uninstalled. Before that page is launched, app-resume handling is turned off for this
 * activity, and the result callback turns it back on when the user returns. Cancel only finishes
 * this screen, while the back icon clears the shortcut flag and restarts MainActivity as a new
 * task.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.screen.uninstall

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import com.gardelia.tv.remotetv.browser.castbrowser.databinding.ActivityUninstallReasonBinding
import com.gardelia.tv.remotetv.browser.castbrowser.screen.MainActivity
import com.gardelia.tv.remotetv.browser.castbrowser.utils.AdsConfig
import com.weldator.baseproject.activity.BaseActivity
import com.nlbn.ads.util.AppOpenManager

class UninstallReasonActivity : BaseActivity<ActivityUninstallReasonBinding>() {

    /**
     * Registered as a property initializer so it exists before the activity starts; the callback
     * ignores the result code and runs whenever the settings page returns.
     */
    private val settingsLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()
    ) {
        AppOpenManager.getInstance().enableAppResumeWithActivity(UninstallReasonActivity::class.java)
    }
    override fun viewBinding(): ActivityUninstallReasonBinding {
        return ActivityUninstallReasonBinding.inflate(layoutInflater)
    }

    override fun initView() {
        getBinding()?.btnCancel?.setOnClickListener(onCancelClick())
        getBinding()?.btnUninstall?.setOnClickListener(onUninstallClick())
        getBinding()?.imgBack?.setOnClickListener(onBackClick())
        getBinding()?.cboxOther?.setOnClickListener(onOtherCheckedClick())
    }

    override fun initData() {

    }

    override fun initListener() {

    }
    private fun onCancelClick(): View.OnClickListener? {
        return View.OnClickListener {
            // Returns to whatever activity lies below, unlike the back icon, which clears the
            // task.
            finish()
        }
    }
    private fun onBackClick(): View.OnClickListener? {
        return View.OnClickListener {
            if(AdsConfig.is_from_shortcut){
                AdsConfig.is_from_shortcut = false
            }
            var i = Intent(this, MainActivity::class.java)
            i.flags= Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(i)
            finishAffinity()
        }
    }
    private fun onUninstallClick(): View.OnClickListener? {
        return View.OnClickListener {
            // Paired with the enable call in the settingsLauncher callback.
            AppOpenManager.getInstance().disableAppResumeWithActivity(UninstallReasonActivity::class.java)
            // The package: scheme points the details page at this app.
            val packageURI = Uri.parse("package:$packageName")
            val uninstallIntent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI)
            settingsLauncher.launch(uninstallIntent)
        }
    }
    private fun onOtherCheckedClick(): View.OnClickListener? {
        return View.OnClickListener {
            // Shows edtOther only while the checkbox is ticked, read after the click has already
            // toggled it.
            getBinding()?.edtOther?.visibility= if(getBinding()?.cboxOther?.isChecked!!) View.VISIBLE else View.GONE
        }
    }
}
