package broadcast

import android.content.Context
import androidx.localbroadcastmanager.content.LocalBroadcastManager

/** The app's name for androidx's LocalBroadcastManager: in-process broadcasts such as "loadBanner". */
object LocalBroadcastHelper {
    fun getInstance(context: Context): LocalBroadcastManager = LocalBroadcastManager.getInstance(context)
}
