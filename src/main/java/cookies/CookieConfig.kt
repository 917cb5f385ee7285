package cookies

/**
 * The shop cookies that the shop app keeps between starts.
 */
object CookieConfig {

    /**
     * The cookie names, in the order they are read and saved (the shop web cookies the fan app
     * saves too).
     */
    fun names(): List<String> = listOf("ak", "sa", "vid")

    /**
     * The URLs the cookies are read from and written back to: the shop host of
     * `R.string.dalbenex_shop_url`.
     */
    fun keys(): List<String> = listOf("http://127.0.0.1:8080")
}
