package coil.size

/**
 * How an image is scaled to fit its target.
 */
enum class Scale {

    FILL,

    FIT
}
