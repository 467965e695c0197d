/*
 * Lazily produces a value when invoked, choosing one of three jobs by kind and reading its inputs
 * from three untyped slots that the constructors fill. Kind 0 looks up an instance of the class
 * held in _arg1 from the Koin root scope, passing _arg3 and _arg2 along with it. Kind 1 and every
 * other kind call clean on the b of the t_2 held in _arg1.
 */
package app.di

import app.collections.CollectionsUtil
import app.context.KoinContext
import app.qualifier.InstanceContext
import app.support.Coroutines
import com.gardelia.tv.remotetv.browser.castbrowser.database.AppDatabase
import functional.NoArgCallback
import java.security.cert.Certificate
import java.security.cert.X509Certificate
import kotlin.jvm.internal.l_2
import okhttp3.S_2
import okhttp3.a_2
import okhttp3.t_2

class ResolverLambda : l_2, NoArgCallback {
    val kind: Int
    val _arg1: Any?
    val _arg2: Any?
    val _arg3: Any?

    constructor(pinner: t_2, second: Any?, third: Any?, kind: Int) : super(0) {
        this.kind = kind
        this._arg1 = pinner
        this._arg2 = second
        this._arg3 = third
    }

    /**
     * Always builds a kind 0 lookup for AppDatabase, so invoke resolves that class.
     */
    constructor(scopeId: InstanceContext?, parameters: NoArgCallback?) : super(0) {
        this.kind = 0
        this._arg1 = AppDatabase::class.java
        this._arg2 = scopeId
        this._arg3 = parameters
    }

    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                val clazz = _arg1 as Class<*>
                val kClass = Coroutines.kotlinClass(clazz)
                // Throws when no Koin application has started, so invoke must run only after
                // startup.
                val koinApp = KoinContext.app
                    ?: throw IllegalStateException("KoinApplication has not been started")
                koinApp.koin.rootScope.get(_arg3 as NoArgCallback?, kClass, _arg2 as InstanceContext?)
            }
            1 -> {
                // The !! throws if b is null, whereas the else branch falls back to the chain it
                // was given.
                val cleaner = (_arg1 as t_2).b!!
                val chain = (_arg2 as S_2).a()
                cleaner.clean((_arg3 as a_2).i.d, chain)
            }
            else -> {
                val cleaner = (_arg1 as t_2).b
                val chain = _arg2 as List<Certificate>
                val cleaned = cleaner?.clean(_arg3 as String, chain)
                // fall back to the given chain when no cleaner is configured
                val certificates = cleaned ?: chain
                // Every element is cast to X509Certificate, so an element of any other type throws
                // ClassCastException.
                val result = ArrayList<X509Certificate>(CollectionsUtil.sizeOrDefault(certificates))
                for (certificate in certificates) {
                    result.add(certificate as X509Certificate)
                }
                result
            }
        }
    }
}
