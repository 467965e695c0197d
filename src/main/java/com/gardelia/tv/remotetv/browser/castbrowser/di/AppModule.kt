package com.gardelia.tv.remotetv.browser.castbrowser.di

import android.content.Context
import com.bumptech.glide.g
import com.gardelia.tv.remotetv.browser.castbrowser.MainViewModel
import com.gardelia.tv.remotetv.browser.castbrowser.database.AppDatabase
import com.gardelia.tv.remotetv.browser.castbrowser.provider.IMediaProvider
import com.gardelia.tv.remotetv.browser.castbrowser.provider.MediaProvider
import dierror.ContextMissingException
import didsl.buildModule
import dimodule.DependencyModule

val appModule: DependencyModule = buildModule {
    single<IMediaProvider> {
        // A failed Context lookup is rethrown as ContextMissingException, so a missing
        // androidContext() setup fails with that message.
        val context = try {
            get<Context>()
        } catch (e: Exception) {
            throw ContextMissingException("Can't resolve Context instance. Please use androidContext() function in your KoinApplication configuration.")
        }
        MediaProvider(context)
    }

    single {
        AppDatabase.getInstance(g.e(this))
    }

    single {
        MainViewModel(g.e(this), get())
    }
}
