package app.drive

import kotlin.jvm.internal.DefaultConstructorMarker

// Companion holder of GoogleDriverActivity.
class Companion(@Suppress("UNUSED_PARAMETER") marker: DefaultConstructorMarker?)
