/*
 * Lets parcelize write Duration fields as a long.
 */
package co.evrato.sdk.launcherkit

import android.os.Parcel
import kotlinx.parcelize.Parceler
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds

/** Parcels a [Duration] as whole milliseconds. */
object DurationParceler : Parceler<Duration> {

    /**
     * Sub-millisecond parts are dropped on writing, so 1.5 ms comes back as 1 ms.
     */
    override fun create(parcel: Parcel): Duration = parcel.readLong().milliseconds

    override fun Duration.write(parcel: Parcel, flags: Int) {
        parcel.writeLong(inWholeMilliseconds)
    }
}
