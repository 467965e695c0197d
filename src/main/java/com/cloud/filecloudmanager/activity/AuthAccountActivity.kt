/*
 * Routes the user to a cloud storage screen chosen by the launching intent's action, but only
 * after checking that there is an active network connection. The action string is stored in
 * serviceType before super.onCreate. initView then either forwards straight to the OneDrive screen
 * or starts the Google sign-in flow, whose result comes back in onActivityResult under request
 * code 111. Dropbox is handled only in onResume, where firstAttempt separates the first resume,
 * which starts authentication, from the resume after returning, where a stored token decides
 * whether to open the Dropbox screen or finish.
 */
package com.cloud.filecloudmanager.activity

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import base.AuthResultHandler
import com.weldator.baseproject.activity.BaseActivity
import com.cloud.filecloudmanager.R
import com.cloud.filecloudmanager.cloud.dropbox.DropboxActivity
import com.cloud.filecloudmanager.cloud.oneDrive.OneDriveActivity
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.Scope
import com.google.android.gms.tasks.TaskExecutors
import databinding.AuthAccountBinding
import dropbox.DropboxAuthHelper
import c3.AppPreferences
import androidx.viewbinding.ViewBinding

open class AuthAccountActivity : BaseActivity<ViewBinding>(){


    /**
     * Holds the intent action once onCreate runs. An intent with no action leaves it null, and
     * then no branch in initView or onResume matches.
     */
    @JvmField
    var serviceType: String? = "google drive"

    /**
     * Stays true until the first Dropbox authentication is launched from onResume, so any later
     * resume is treated as the return from that attempt.
     */
    @JvmField
    var firstAttempt = true

    final override fun onCreate(savedInstanceState: Bundle?) {
        if (intent != null) {
            // Assigned before super.onCreate so that anything the base class runs during creation
            // already sees the chosen service.
            serviceType = intent.action
        }
        super.onCreate(savedInstanceState)
    }

    final override fun viewBinding(): ViewBinding {
        return AuthAccountBinding.inflate(LayoutInflater.from(this))
    }

    final override fun initView() {
        super.initView()
        val activeNetworkInfo = (getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo
        // A missing or disconnected network closes the activity before any sign-in is started.
        if (activeNetworkInfo == null || !activeNetworkInfo.isConnected){
            toast(getString(R.string.check_connect))
            finish()
            return
        }

        if (serviceType == "one drive") {
            startActivity(Intent(this, OneDriveActivity::class.java))
            finish()
        } else if (serviceType == "google drive"){
            // Requests full Drive access plus the email scope.
            val scope = Scope("https://www.googleapis.com/auth/drive")
            val scope_gooogle = Scope("email")
            val account = GoogleSignIn.getLastSignedInAccount(applicationContext)

            val builder = GoogleSignInOptions.Builder()

            builder.requestScopes(scope, scope_gooogle)

            // When the last signed-in account has an email, it is passed as the account name for
            // this sign-in. A blank email is skipped.
            if (account != null) {
                val accountName = account.email.orEmpty()
                if (!TextUtils.isEmpty(accountName)) {
                    builder.setAccountName(accountName)
                }
            }

            val signInClient = GoogleSignIn.getClient(this, builder.build())
            // Request code 111 is the code onActivityResult matches.
            startActivityForResult(signInClient.signInIntent, 111)
        }
    }

    final override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when(requestCode){
            111 ->{
                // A cancelled result or a missing intent ends the activity with a message.
                // Otherwise the sign-in task's outcome goes to AuthResultHandler, and success is
                // delivered on the main thread.
                if (resultCode == Activity.RESULT_OK && data != null){
                    GoogleSignIn.getSignedInAccountFromIntent(data)
                        .addOnSuccessListener(TaskExecutors.MAIN_THREAD,
                            AuthResultHandler(this)
                        )
                        .addOnFailureListener(AuthResultHandler(this))
                }
                else{
                    toast(getString(R.string.unknown_response))
                    finish()
                }

            }
        }

        // Called for every request code, including 111.
        super.onActivityResult(requestCode, resultCode, data)
    }

    final override fun onResume() {
        super.onResume()
        val activeNetworkInfo =
            (getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo
        if (activeNetworkInfo == null || !activeNetworkInfo.isConnected) {
            toast(getString(R.string.check_connect))
            finish()
            return
        }
        // Example: on the first resume with no stored token, firstAttempt becomes false and
        // authentication starts. On the next resume the helper is reset and the token is read
        // again: if present, DropboxActivity opens; if still empty, the activity finishes. If a
        // token is already stored on the first resume, DropboxActivity opens at once.
        if (this.serviceType.equals("dropbox")) {
            if (!this.firstAttempt) {
                DropboxAuthHelper.getInstance(this).reset()
            }
            if (TextUtils.isEmpty(AppPreferences.preferences.getString("dropbox token", ""))) {
                if (this.firstAttempt) {
                    this.firstAttempt = false
                    DropboxAuthHelper.getInstance(this).authenticate()
                } else {
                    finish()
                }
            } else {
                startActivity(Intent(this, DropboxActivity::class.java))
                finish()
            }
        }
    }
    final override fun initListener() {

    }

    final override fun initData() {
    }


    companion object{
        @JvmField
        val defaultCode = 0
    }



}
