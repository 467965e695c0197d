/*
 * Declares the Koin bindings: a shared media provider built from the Android Context, one shared
 * AppDatabase, one MainViewModel instance held as a singleton, and PickImageViewModel through the
 * view-model factory so each owner gets its own. These need androidContext() set up in the
 * KoinApplication, since androidApplication() and the Context lookup read it.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.di

import android.content.Context
import com.gardelia.tv.remotetv.browser.castbrowser.MainViewModel
import com.gardelia.tv.remotetv.browser.castbrowser.database.AppDatabase
import com.gardelia.tv.remotetv.browser.castbrowser.provider.IMediaProvider
import com.gardelia.tv.remotetv.browser.castbrowser.provider.MediaProvider
import com.weldator.baseproject.photopicker.PickImageViewModel
import org.koin.android.error.MissingAndroidContextException
import org.koin.android.ext.koin.androidApplication
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

val appModule: Module = module {
    single<IMediaProvider> {
        // A failed Context lookup is rethrown as MissingAndroidContextException, so a missing
        // androidContext() setup fails with that message.
        val context = try {
            get<Context>()
        } catch (e: Exception) {
            throw MissingAndroidContextException("Can't resolve Context instance. Please use androidContext() function in your KoinApplication configuration.")
        }
        MediaProvider(context)
    }

    single {
        AppDatabase.getInstance(androidApplication())
    }

    single {
        // get() resolves the second constructor argument by its type from this graph.
        MainViewModel(androidApplication(), get())
    }

    viewModel {
        PickImageViewModel(androidApplication())
    }
}
