/*
 * Declares an empty class whose only constructor ignores its nullable marker.
 */
package app.database

import kotlin.jvm.internal.DefaultConstructorMarker

class AutoCloserCompanion(marker: DefaultConstructorMarker?)
